package com.obbero.server;

import java.util.stream.Collectors;

import static com.obbero.server.RestServer.fail;
import static com.obbero.server.RestServer.obj;
import static com.obbero.server.RestServer.ok;

/**
 * Stands in for the server side of com.obbero.core.net.LoginApi (form-encoded registration and
 * login) and com.obbero.core.net.NoveApi (search).
 */
class LoginApiRoutes {

    static void register(RestServer s) {
        Db db = s.db;
        s.on("/getRegisterSms", r -> db.byMobile(r.p("mobile")) != null ? fail("100001", "该手机号已注册") : MineApiRoutes.sms(db, r.p("mobile")));
        s.on("/checkUnique", r -> db.byMobile(r.p("mobile")) != null ? fail("100001", "该手机号已注册") : ok());
        s.on("/register", r -> {
            if (db.byMobile(r.p("mobile")) != null) return fail("100001", "该手机号已注册");
            if (r.p("password").isEmpty()) return fail("000110", "密码不能为空");
            if (!db.checkSms(r.p("mobile"), r.p("code"))) return fail(MineApiRoutes.WRONG_CODE, "验证码错误");
            Db.User u = db.user(null, r.p("mobile"), null, "用户" + r.p("mobile").substring(Math.max(0, r.p("mobile").length() - 4)), null);
            u.pwd = r.p("password").toLowerCase();
            Db.User inviter = db.users.get(r.p("inviteCode"));
            if (inviter != null) db.message(inviter.id, "4", "4", "邀请好友", u.name + "接受了您的邀请", "0");
            return MineApiRoutes.loggedIn(db, u);
        });
        s.on("/login", r -> {
            Db.User u = db.byMobile(r.p("mobile"));
            if (u == null || !u.pwd.equalsIgnoreCase(r.p("password"))) return fail("000110", "手机号或密码错误");
            return MineApiRoutes.loggedIn(db, u);
        });
        s.on("/videoType/findVideoInfoByTypeId", r -> ok(db.courseViews(db.listed(c -> c.courseType.equals(r.p("id"))
                && c.seriesId.isEmpty()), r.user)));
        s.on("/search", r -> ok(obj("courses", db.courseViews(db.listed(c -> c.topic.contains(r.p("key"))
                && (r.p("type").isEmpty() || c.liveWay.equals(r.p("type")))), r.user),
                "liveRooms", LiveApiRoutes.rooms(db, r.p("key")).stream().collect(Collectors.toList()))));
    }
}
