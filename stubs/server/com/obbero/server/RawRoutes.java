package com.obbero.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stands in for the pages and files the app loads from hand-built URLs (Constant.Url.URL + path):
 * the user agreement, the welfare page, the service QR image, and the uploads served back.
 */
class RawRoutes {

    /** A small solid JPEG, the placeholder for pictures the server would hold. */
    static byte[] picture(Color color) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    static RestServer.Html page(String title, String body) {
        return new RestServer.Html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>");
    }

    static void register(RestServer s) {
        Db db = s.db;
        s.on("/teacher/userAgreement", r -> page("用户协议", "<p>使用本应用即表示您同意本协议。</p>"));
        // the share buttons hand the page's share data (the fields the app's bridge reads) to myObj
        s.on("/weixin/welfareIndex", r -> page("福利", "<p>邀请好友听课，双方各得学币。</p><div data-share='{\"share_title\":\"福利\","
                + "\"share_desc\":\"邀请好友听课，双方各得学币。\",\"share_link\":\"" + db.baseUrl + "/weixin/welfareIndex\","
                + "\"share_type\":\"1\",\"imgUrl\":\"\"}'><button onclick=\"myObj.shareToWx(this.parentNode.dataset.share)\">"
                + "分享给好友</button><button onclick=\"myObj.shareToPyq(this.parentNode.dataset.share)\">分享到朋友圈</button></div>"));
        s.on("/web/res/image/custom_service.jpg", r -> picture(Color.GREEN));
        s.on("/upload/*", r -> db.files.get(r.path.substring("/upload/".length())));
        s.on("/share", r -> page("分享", "<p>" + (r.p("courseId").isEmpty() ? "直播间 " + r.p("roomId") : "课程 " + r.p("courseId")) + "</p>"));
        s.on("/card", r -> picture(Color.ORANGE));
    }
}
