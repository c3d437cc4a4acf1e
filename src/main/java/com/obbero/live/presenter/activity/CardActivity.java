/*
 * Shows invitation card images for a course, lets the user step through them and shares the
 * current one to WeChat. onCreate injects the use cases and reads the token and intent extras. It
 * then starts two separate requests: loadBg for a card and getShareContent for the share title,
 * text and address. Each loaded card is cached by its code, with the image URL in pics and the
 * share URL in picsShare, while list holds the card codes the server offers. changeCard either
 * fetches an uncached code through tempCode and loadBg or, once all are cached, rotates through
 * pics. cCode marks the card on screen and is the one shareWeixin shares.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obbero.base.base.domain.usercase.live.InvitecardUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.core.bean.json.CardJsonBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.cmd.CardCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewCard;
import com.obbero.live.ui.ui_interface.VuCard;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CardActivity extends LiveBaseActivity<CardCommand, VuCard> implements CardCommand {

    /**
     * Lazy, so the use case is obtained only at the first get() in loadBg and reused after that.
     */
    @Inject
    Lazy<InvitecardUserCase> invitecardUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;

    /**
     * Image URL per card code, kept in insertion order; changeCard walks this order to pick the
     * next card.
     */
    LinkedHashMap<String, String> pics = new LinkedHashMap<>();
    /**
     * Share address per card code, filled with the same keys as pics.
     */
    LinkedHashMap<String, String> picsShare = new LinkedHashMap<>();
    /**
     * Card codes offered by the server; replaced by each response that carries a non-empty card
     * list.
     */
    ArrayList<String> list = new ArrayList<>();
    String courseId;
    String appId;
    String isOther;
    String roomId;
    /**
     * Card code sent with the next loadBg: null on the first call and after changeCard resets it,
     * otherwise a code from list not yet in pics.
     */
    String tempCode;
    PreferencesUtil ps;
    String token;
    /**
     * Code of the card on screen; set by each loadBg response and by the rotation in changeCard.
     */
    String cCode;

    private String shareTitle;
    private String shareContent;
    private String coverssAddress;
    private String inviCardArress;
    private String shareAddress;

    public static void startActivity(Context context, String courseId) {
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLiveActivityComponent().inject(this);
        ps = new PreferencesUtil(this);
        // The token is read once and reused by loadBg; getShareContent reads it from preferences
        // again.
        token = ps.gPrefStringValue("TOKEN");
        courseId = getIntent().getStringExtra("courseId");
        appId = getIntent().getStringExtra("appId");
        isOther = getIntent().getStringExtra("isOther");
        roomId = getIntent().getStringExtra("roomId");
        // hideChage is called only when the "isOther" extra is the string "true"; any other value,
        // including a missing extra, leaves the control shown.
        if ("true".equals(isOther)) {
            getVu().hideChage();
        }
        loadBg();
        getShareContent();
    }

    public void loadBg() {
        // appId is blanked unless isOther is "true", so the intent's appId is sent only in that
        // case; the blank value stays for later calls.
        if (!"true".equals(isOther)) {
            appId = "";
        }
        // Errors and completion are ignored, so a failed request leaves the current card and both
        // caches unchanged.
        invitecardUserCaseLazy.get().fill(token, tempCode, courseId, roomId, appId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s;
                try {
                    s = responseBody.string();
                    Log.e("shareresult", s);
                    CardJsonBean bean = JsonUtilChain.json2Bean(s, CardJsonBean.class);
                    if (bean != null) {
                        if (bean.data != null) {
                            // The returned card becomes the current one and is cached under its
                            // code, so changeCard will not request it again.
                            cCode = bean.data.code;
                            pics.put(bean.data.code, bean.data.url);
                            picsShare.put(bean.data.code, bean.data.shareAddress);
                            List<CardJsonBean.Card> listInviCards = bean.data.listInviCards;
                            // A missing or empty card list keeps the codes already known instead
                            // of clearing them.
                            if (listInviCards != null && listInviCards.size() > 0) {
                                list.clear();
                                for (int i = 0; i < listInviCards.size(); i++) {
                                    list.add(listInviCards.get(i).code);
                                }
                            }
                            // Glide decodes the image asynchronously; the background changes only
                            // once the bitmap is ready.
                            Glide.with(CardActivity.this).asBitmap().load(bean.data.url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    getVu().setBg(resource);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected Class<? extends VuCard> getVuClass() {
        return ViewCard.class;
    }

    @Override
    protected CardCommand getCommand() {
        return this;
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void changeCard() {
        // With nothing cached or no codes known, the requested code is cleared and a fresh card is
        // loaded.
        if (pics.size() == 0 || list.size() == 0) {
            tempCode = null;
            loadBg();
            return;
        }
        // All cards loaded: show the next cached one, wrapping around
        if (pics.size() == list.size()) {
            // position counts entries in insertion order; temp ends as the index of cCode, or
            // stays 0 if cCode is not a key.
            int position = 0;
            int temp = 0;
            for (Map.Entry<String, String> entity : pics.entrySet()) {
                if (entity.getKey().equals(cCode)) {
                    temp = position;
                }
                position++;
            }
            // Example: with 3 cached cards and cCode at index 2, temp wraps to 0; at index 0 it
            // moves to 1.
            if (temp == pics.size() - 1) {
                temp = 0;
            } else {
                temp++;
            }

            int pTemp = 0;
            // The second pass finds the entry at the new index, makes it current and loads its
            // image.
            for (Map.Entry<String, String> entity : pics.entrySet()) {
                if (temp == pTemp) {
                    cCode = entity.getKey();
                    Glide.with(CardActivity.this).asBitmap().load(entity.getValue()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            getVu().setBg(resource);
                        }
                    });
                }
                pTemp++;
            }
            return;
        }
        // Otherwise load the first card not yet fetched
        for (int i = 0; i < list.size(); i++) {
            // Example: list is [a, b, c] and pics holds only a, so tempCode becomes b and loadBg
            // caches it; each later press adds one more card to pics.
            if (!pics.containsKey(list.get(i))) {
                tempCode = list.get(i);
                loadBg();
                return;
            }
        }
    }

    @Override
    public void shareWeixin() {
        // Sharing goes ahead only when the current card has an image URL and getShareContent has
        // set shareAddress; otherwise a short toast is shown.
        if (pics.get(cCode) != null) {
            if (shareAddress != null) {
                // The image is the current card's URL and the link is that card's own address from
                // picsShare, with title and text from getShareContent.
                UiUtils.share(Wechat.NAME, getApplicationContext(), shareTitle, shareContent, pics.get(cCode), picsShare.get(cCode), null);
            } else {
                Toast.makeText(CardActivity.this, "分享地址为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(CardActivity.this, "分享地址为空", Toast.LENGTH_SHORT).show();
        }
    }

    public void getShareContent() {
        // The share fields are set only when the response code equals "000000"; other codes,
        // errors and IO failures leave them null, and shareWeixin then shows the toast.
        shareAdressUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    Log.e("getShare", string);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        shareContent = data.getString("shareContent");
                        shareTitle = data.getString("shareTitle");
                        coverssAddress = data.getString("coverssAddress");
                        inviCardArress = data.getString("inviCardArress");
                        shareAddress = data.getString("shareAddress");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
