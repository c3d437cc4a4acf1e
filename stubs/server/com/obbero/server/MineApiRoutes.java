package com.obbero.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.obbero.server.Db.amount;
import static com.obbero.server.Db.is;
import static com.obbero.server.Db.money;
import static com.obbero.server.Db.now;
import static com.obbero.server.Db.row;
import static com.obbero.server.Db.where;
import static com.obbero.server.LiveApiRoutes.course;
import static com.obbero.server.LiveApiRoutes.own;
import static com.obbero.server.RestServer.fail;
import static com.obbero.server.RestServer.obj;
import static com.obbero.server.RestServer.ok;
import static com.obbero.server.RestServer.page;

/**
 * Stands in for the server side of com.obbero.base.base.net.MineApi: login and SMS codes, profile,
 * room settings, course creation, wallet, earnings, bank cards, trade password, messages, traffic.
 */
class MineApiRoutes {

    static final String WRONG_CODE = "100010";
    /** Withdrawals must lie strictly between these amounts. */
    static final int MIN_WITHDRAWAL = 10, MAX_WITHDRAWAL = 50000;

    /** The pay request a WeChat payment returns; the pay stand-in leaves it unpaid. */
    static Map<String, Object> payRequest(Db db, String what) {
        String nonce = db.next();
        // The app id, partner id and prepay id here are built locally rather than obtained from
        // WeChat Pay's order service, and the sign is computed from only the item and nonce
        // instead of from the request fields and a merchant key as WeChat Pay requires, so the
        // WeChat SDK would not start a real payment with this request.
        return obj("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "prepay-" + what + "-" + nonce,
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                "sign", Db.Md5.hex(what + nonce));
    }

    static Map<String, Object> sms(Db db, String mobile) {
        if (!mobile.matches("1\\d{10}")) return fail("000110", "手机号格式不正确");
        db.sendSms(mobile);
        return ok();
    }

    static Map<String, Object> loggedIn(Db db, Db.User u) {
        db.login(u);
        return ok(db.loginView(u));
    }

    /** Binds the mobile an SMS code was sent to (and sets the password when one is sent). */
    static Map<String, Object> bind(Db db, RestServer.Req r, String codeKey) {
        if (!db.checkSms(r.p("mobile"), r.p(codeKey))) return fail(WRONG_CODE, "验证码错误");
        Db.User other = db.byMobile(r.p("mobile"));
        if (other != null && other != r.user) return fail("000110", "该手机号已被绑定");
        r.user.mobile = r.p("mobile");
        if (!r.p("password").isEmpty()) r.user.pwd = r.p("password").toLowerCase();
        return ok();
    }

    /** A list answer whose empty form is "" (as MyLiveCourseFragment tests it). */
    static Object orEmpty(List<?> l) {
        return l.isEmpty() ? "" : l;
    }

    /** A room's courses: data = not yet ended (first page only), ext = ended ones from offset. */
    static Map<String, Object> roomCourses(Db db, RestServer.Req r, String roomId) {
        int offset = r.pi("alreadyLearnOffset", 0);
        List<Db.Course> all = db.listed(c -> c.roomId.equals(roomId) && c.seriesId.isEmpty() && "0".equals(c.series));
        return ok(orEmpty(offset > 0 ? new ArrayList<>() : db.courseViews(all.stream().filter(c -> c.endTime.isEmpty())
                .collect(Collectors.toList()), r.user)), orEmpty(page(db.courseViews(all.stream().filter(c -> !c.endTime.isEmpty())
                .collect(Collectors.toList()), r.user), offset, 10)));
    }

    /** Income rows (ProfitBean.DataBean) from the wallet tracks of one type. */
    static List<Map<String, Object>> income(Db db, Db.User u, String type, int offset) {
        return page(where(db.tracks, t -> is(t, "userId", u.id) && is(t, "type", type)), offset, 20).stream().map(t -> {
            Db.Course c = db.courses.get(String.valueOf(t.get("courseId")));
            Map<String, Object> v = c == null ? new LinkedHashMap<>() : db.courseView(c, u);
            v.putAll(obj("amount", t.get("amount"), "address", c == null ? "" : c.cover, "createTime", t.get("createTime"),
                    "type", type, "live_way", c == null ? "0" : c.liveWay, "isRelay", "0", "name", t.get("remark")));
            if (t.get("from") != null) v.put("userName", db.users.get(String.valueOf(t.get("from"))).name);
            return v;
        }).collect(Collectors.toList());
    }

    /** Wallet tracks as WalletDetailedBean.DataBean. */
    static List<Map<String, Object>> tracks(Db db, Db.User u, java.util.function.Predicate<Db.Row> test, int offset, int size) {
        return page(where(db.tracks, t -> is(t, "userId", u.id) && test.test(t)), offset, size).stream()
                .map(t -> {
                    Map<String, Object> v = new LinkedHashMap<>(t);
                    v.putAll(obj("level", t.get("type"), "optStatus", "1", "orderType", t.get("type"), "aAMOUNT", t.get("amount"),
                            "oAMOUNT", t.get("amount"), "statusName", "成功", "typeName", t.get("remark"), "create_time", t.get("createTime")));
                    return v;
                }).collect(Collectors.toList());
    }

    static Map<String, Object> cardView(Db db, Db.Row c) {
        Db.Row bank = where(db.banks, b -> is(b, "id", String.valueOf(c.get("bankId")))).stream().findFirst().orElse(new Db.Row());
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.putAll(obj("picAddress", bank.get("picAddress"), "bankPic", bank.get("picAddress"), "cardId", c.get("id"),
                "backgroundStart", bank.get("backgroundStart"), "backgroundEnd", bank.get("backgroundEnd")));
        return v;
    }

    /** Creates a course or a series lesson from the create form (legacy and new paths). */
    static Map<String, Object> create(Db db, RestServer.Req r) {
        if (db.myRoom(r.user).forbidden) return fail("000110", "直播间已被禁用");
        Db.Course series = db.courses.get(r.p("seriesCourseId"));
        if (series != null && !r.user.id.equals(series.ownerId)) return fail("000110", "无权操作该系列课");
        if (series != null && db.lessons(series.id).size() >= Integer.parseInt(series.planCount)) {
            return fail("100020", "系列课已达计划节数");
        }
        Db.Course c = db.course(r.user, r.p("liveTopic"), r.p("chargeAmt"), r.p("liveWay").isEmpty() ? "0" : r.p("liveWay"),
                series == null ? "" : series.id);
        LiveApiRoutes.edit(c, r);
        c.vertical = r.p("isVerticalScreen").isEmpty() ? "1" : r.p("isVerticalScreen");
        c.inviteCode = r.p("livePwd");
        c.divideScale = r.p("divideScale").isEmpty() ? r.p("customDistribution") : r.p("divideScale");
        if (!r.p("courseImg").isEmpty()) c.coursePhoto = r.p("courseImg");
        if (series != null) c.chargeAmt = series.chargeAmt;
        return ok(obj("courseId", c.id, "seriesCourseId", c.seriesId, "id", c.id));
    }

    /** Compares dotted versions part by part as numbers ("2.10" is after "2.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? amount(x[i]).intValue() : 0, i < y.length ? amount(y[i]).intValue() : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static void register(RestServer s) {
        Db db = s.db;
        s.on("/user/getSeriesCourseList", r -> ok(page(db.courseViews(db.listed(c -> "1".equals(c.series)
                && c.roomId.equals(r.p("roomId"))), r.user), r.pi("offset", 0), 20)));
        s.on("/user/invitationCard", r -> LiveApiRoutes.card(db, r));
        s.on("/userFollow/followLiveRoom.user", r -> ok(page(db.rooms.values().stream().filter(m -> m.followers.contains(r.user.id))
                .map(m -> obj("id", m.id, "name", m.name, "photo", db.users.get(m.ownerId).photo, "coverssAddress", m.cover,
                        "count", String.valueOf(m.followers.size()), "attention", true)).collect(Collectors.toList()),
                (r.pi("pageNum", 1) - 1) * r.pi("pageSize", 20), r.pi("pageSize", 20))));
        s.on("/liveRoom/updateMessageFlag.user", r -> {
            Db.Room m = db.myRoom(r.user);
            m.messageFlag = r.p("messageFlag");
            return ok();
        });
        s.on("/course/findCourseByRoomId", r -> roomCourses(db, r, r.p("roomId")));
        s.on("/teacher/liveInfoPage.user", r -> roomCourses(db, r, db.myRoom(r.user).id));
        s.on("/teacher/loginByMobile", r -> {
            Db.User u = db.byMobile(r.p("mobile"));
            if (!db.checkSms(r.p("mobile"), r.p("code"))) return fail(WRONG_CODE, "验证码错误");
            if (u == null) u = db.user(null, r.p("mobile"), null, "用户" + r.p("mobile").substring(7), null);
            return loggedIn(db, u);
        });
        s.on("/teacher/loginSendCode", r -> sms(db, r.p("mobile")));
        s.on("/teacher/sendMobileCode", r -> db.byMobile(r.p("mobile")) == null ? fail("000110", "该手机号未注册") : sms(db, r.p("mobile")));
        s.on("/forget/sendVerificationCode", r -> db.byMobile(r.p("mobile")) == null ? fail("000110", "该手机号未注册") : sms(db, r.p("mobile")));
        s.on("/teacher/bindingSendCode", r -> sms(db, r.p("mobile")));
        s.on("/user/getApplySms.user", r -> sms(db, r.p("mobile")));
        s.on("/forget/personalCenterSendVerificationCode.user", r -> sms(db, r.p("mobile")));
        s.on("/account/sendCheckCode.user", r -> sms(db, r.user.mobile));
        s.on("/forget/verificationCode", r -> {
            if (!db.checkSms(r.p("mobile"), r.p("code"))) return fail(WRONG_CODE, "验证码错误");
            db.verified.add(r.p("mobile"));
            return ok();
        });
        s.on("/forget/setNewPassword", r -> {
            Db.User u = db.byMobile(r.p("mobile"));
            if (u == null || !db.verified.remove(r.p("mobile"))) return fail("000110", "请先验证手机号");
            u.pwd = Db.Md5.hex(r.p("password"));
            return ok();
        });
        s.on("/teacher/setNewPassword", r -> {
            Db.User u = db.byMobile(r.p("mobile"));
            if (u == null || !db.checkSms(r.p("mobile"), r.p("code"))) return fail(WRONG_CODE, "验证码错误");
            u.pwd = r.p("password").toLowerCase();
            return ok();
        });
        s.on("/forget/personalCenterSetNewPassword.user", r -> {
            if (!r.p("mobile").equals(r.user.mobile)) return fail("000110", "手机号不一致");
            r.user.pwd = Db.Md5.hex(r.p("password"));
            return ok();
        });
        s.on("/user/registerMobile.user", r -> bind(db, r, "checkCode"));
        s.on("/teacher/bindingMobile.user", r -> bind(db, r, "code"));
        s.on("/series/createSeriesCourse.user", r -> {
            if (db.myRoom(r.user).forbidden) return fail("000110", "直播间已被禁用");
            Db.Course c = db.course(r.user, r.p("liveTopic"), r.p("chargeAmt"), "0", "");
            c.series = "1";
            LiveApiRoutes.edit(c, r);
            c.divideScale = r.p("divideScale").isEmpty() ? r.p("customDistribution") : r.p("divideScale");
            return ok(c.id);
        });
        s.on("/series/limitedCoursePlanCount.user", r -> {
            Db.Course c = own(db, r, "seriesid");
            return db.lessons(c.id).size() < Integer.parseInt(c.planCount) ? ok() : fail("100020", "系列课已达计划节数");
        });
        s.on("/course/getCourseList.user", r -> ok(page(db.courseViews(db.listed(c -> c.roomId.equals(r.p("roomId"))), r.user),
                (r.pi("pageNum", 1) - 1) * 20, 20)));
        s.on("/userFollow/cancelFollow.user", r -> {
            Db.Room m = db.rooms.get(r.p("liveRoomId"));
            if (m == null) return fail("000110", "直播间不存在");
            m.followers.remove(r.user.id);
            return ok(false);
        });
        s.on("/course/isSameCoureForLiving.user", r -> ok(obj("sameCourseId",
                db.courses.values().stream().filter(c -> c.ownerId.equals(r.user.id) && c.live && c.endTime.isEmpty())
                        .map(c -> c.id).findFirst().orElse("0"))));
        s.on("/liveRoom/isForbiddenRoom.user", r -> {
            Db.Room m = db.rooms.get(r.user.roomId);
            return m == null ? fail("100016", "请先开通直播间") : m.forbidden ? fail("100015", "直播间已被禁用") : ok();
        });
        s.on("/course/getCourseDetails.user", r -> {
            Db.Course c = course(db, r, "id");
            Map<String, Object> v = db.courseView(c, r.user);
            return ok(obj("course", v, "courseCommentNum", 0, "payNum", c.joins.size(), "studyMum", c.visits,
                    "commentCount", where(db.comments, m -> is(m, "courseId", c.id)).size(),
                    "courseSourceMap", obj("invitationCard", 0, "distributorsShareLinks", 0, "normal", c.joins.size())));
        });
        s.on("/certification/certification.user", r -> {
            if (r.p("realName").trim().isEmpty() || !r.p("cardNo").matches("\\d{17}[\\dXx]")) return fail("000110", "请填写正确的姓名和身份证号");
            r.user.realName = r.p("realName");
            r.user.idCard = r.p("cardNo");
            Db.Room m = db.openRoom(r.user);
            m.remark = r.p("remark");
            return ok(m.id);
        });
        s.on("/course/setCourseDown.user", r -> {
            own(db, r, "id").status = "0";
            return ok();
        });
        s.on("/course/closeSeries.user", r -> {
            Db.Course c = own(db, r, "courseId");
            c.status = "0";
            db.lessons(c.id).forEach(l -> l.status = "0");
            return ok();
        });
        s.on("/teacher/loginIn", r -> {
            Db.User u = db.byMobile(r.p("mobile"));
            if (u == null) return fail("000110", "该手机号未注册");
            if (!u.pwd.equalsIgnoreCase(r.p("passWord"))) return fail("000110", "密码错误");
            return loggedIn(db, u);
        });
        s.on("/loginIn4Wechat", r -> {
            Db.User u = db.users.values().stream().filter(x -> !r.p("openid").isEmpty() && x.openid.equals(r.p("openid")))
                    .findFirst().orElse(null);
            if (r.p("openid").isEmpty()) return fail("000110", "微信授权失败");
            if (u == null) {
                u = db.user(null, "", null, r.p("nickname"), null);
                u.openid = r.p("openid");
                u.photo = r.p("headimgurl");
                u.city = r.p("city");
                u.gender = "2".equals(r.p("sex")) ? "1" : "0";
            }
            return loggedIn(db, u);
        });
        s.on("/bankCard/getAllBank", r -> ok(db.banks));
        s.on("/file/avatar.user", r -> {
            byte[] f = r.files.values().stream().findFirst().orElse(null);
            if (f == null && r.p("file").isEmpty()) return fail("000110", "没有文件");
            r.user.photo = f == null ? r.p("file") : db.store(f, "avatar.jpg");
            return ok(obj("url", r.user.photo, "photo", r.user.photo, "blurPhoto", r.user.photo));
        });
        s.on("/account/getAccountBalance.user", r -> ok(money(r.user.zb), r.user.tradePwd.isEmpty() ? "0" : "1"));
        s.on("/account/checkCode.user", r -> {
            if (!db.checkSms(r.user.mobile, r.p("code"))) return fail("000008", "验证码错误");
            r.user.tradePwd = "";
            return ok();
        });
        s.on("/courseType/getCourseType", r -> ok(List.of(row("id", "1", "name", "职场", "status", "1", "orderSort", "1", "picAddress", "", "remark", ""),
                row("id", "2", "name", "生活", "status", "1", "orderSort", "2", "picAddress", "", "remark", ""),
                row("id", "1010", "name", "免费专区", "status", "1", "orderSort", "3", "picAddress", "", "remark", ""),
                row("id", "4", "name", "其他", "status", "1", "orderSort", "4", "picAddress", "", "remark", ""))));
        s.on("/account/checkTradePwd.user", r -> r.user.tradePwd.isEmpty() || !r.user.tradePwd.equalsIgnoreCase(r.p("password"))
                ? fail("000110", "交易密码错误") : ok());
        s.on("/account/setPwd.user", r -> {
            if (!r.p("pwd").matches("\\S{6,}")) return fail("000110", "交易密码格式不正确");
            r.user.tradePwd = r.p("pwd");
            return ok();
        });
        s.on("/bankCard/delBankCardById.user", r -> db.cards.removeIf(c -> is(c, "id", r.p("id")) && is(c, "userId", r.user.id))
                ? ok() : fail("000110", "银行卡不存在"));
        s.on("/user/userInfo.user", r -> {
            Db.Room m = db.rooms.get(r.user.roomId);
            Map<String, Object> v = Db.userView(r.user);
            v.putAll(obj("wechat", r.user.openid.isEmpty() ? "0" : "1", "followCount", m == null ? 0 : m.followers.size(),
                    "isAppMsg", r.user.appMsg ? 1 : 0, "userType", r.user.userType, "roomId", r.user.roomId,
                    "xb", money(r.user.xb), "zb", money(r.user.zb)));
            return ok(v);
        });
        s.on("/user/updateUser.user", r -> {
            if (r.p("name").trim().isEmpty()) return fail("000110", "昵称不能为空");
            if (db.users.values().stream().anyMatch(u -> u != r.user && u.name.equals(r.p("name").trim()))) return fail("000005", "昵称已被使用");
            r.user.name = r.p("name").trim();
            return ok();
        });
        s.on("/accountTrack/findTodayWalletNew.user", r -> {
            Map<String, BigDecimal> by = new LinkedHashMap<>();
            String today = now().substring(0, 10);
            BigDecimal todaySum = BigDecimal.ZERO;
            for (Db.Row t : where(db.tracks, t -> is(t, "userId", r.user.id) && is(t, "coin", "zb"))) {
                by.merge((String) t.get("type"), amount((String) t.get("amount")), BigDecimal::add);
                if (String.valueOf(t.get("createTime")).startsWith(today)) todaySum = todaySum.add(amount((String) t.get("amount")));
            }
            return ok(obj("todayAmount", money(todaySum), "livAmount", money(by.getOrDefault("3", BigDecimal.ZERO)),
                    "rewAmount", money(by.getOrDefault("5", BigDecimal.ZERO)), "disAmount", money(by.getOrDefault("13", BigDecimal.ZERO)),
                    "plaAmount", money(by.getOrDefault("11", BigDecimal.ZERO)), "proAmount", money(by.getOrDefault("12", BigDecimal.ZERO)),
                    "relayAmount", money(by.getOrDefault("14", BigDecimal.ZERO)),
                    "isHaveTradePwd", r.user.tradePwd.isEmpty() ? "0" : "1", "isProxy", "0", "zb", money(r.user.zb)));
        });
        s.on("/bankCard/getMyBank.user", r -> ok(where(db.cards, c -> is(c, "userId", r.user.id)).stream()
                .map(c -> cardView(db, c)).collect(Collectors.toList())));
        s.on("/bankCard/findBankCardInfo.user", r -> where(db.cards, c -> is(c, "id", r.p("id")) && is(c, "userId", r.user.id))
                .stream().findFirst().map(c -> ok(cardView(db, c))).orElse(fail("000110", "银行卡不存在")));
        s.on("/userFollow/getCountUserFollow.user", r -> {
            Db.Room m = db.rooms.get(r.p("roomId").isEmpty() ? r.user.roomId : r.p("roomId"));
            if (m == null) return fail("000110", "直播间不存在");
            List<Map<String, Object>> fans = m.followers.stream().map(id -> {
                Map<String, Object> v = Db.userView(db.users.get(id));
                v.putAll(obj("createTime", db.users.get(id).created, "isReaderd", "1"));
                return v;
            }).collect(Collectors.toList());
            return ok(obj("addUserFollowList", "", "addUserFollowListNum", "0", "historyUserFollowListNum", String.valueOf(fans.size())),
                    page(fans, r.pi("offSet", 0), 20));
        });
        s.on("/bankCard/insertAppBankCard.user", r -> {
            String no = r.p("cardNo").replace(" ", "");
            if (!no.matches("\\d{12,19}") || r.p("name").trim().isEmpty() || where(db.banks, b -> is(b, "id", r.p("bankId"))).isEmpty()) {
                return fail("000110", "请填写正确的银行卡信息");
            }
            db.cards.add(row("id", db.next(), "userId", r.user.id, "bankId", r.p("bankId"), "bankName", r.p("bankName"),
                    "cardNo", no, "name", r.p("name"), "idCard", r.p("idCard")));
            return ok();
        });
        s.on("/accountTrack/getWalletsPage.user", r -> ok(tracks(db, r.user, t -> is(t, "coin", "zb"), r.pi("offset", 0), 20)));
        s.on("/accountTrack/platIncomeDetailsPage.user", r -> ok(income(db, r.user, "11", r.pi("offset", 0)).stream()
                .peek(v -> v.putAll(obj("type", v.get("name"), "createTime", String.valueOf(Db.millis(String.valueOf(v.get("createTime")))))))
                .collect(Collectors.toList())));
        s.on("/accountTrack/proxyIncomeDetailsPage.user", r -> ok(income(db, r.user, "12", r.pi("offset", 0))));
        s.on("/liveRoom/disIncomeDetailsPage.user", r -> ok(income(db, r.user, "13", r.pi("offset", 0))));
        s.on("/liveRoom/courseIncomeDetailsPage.user", r -> ok(income(db, r.user, "3", r.pi("offset", 0))));
        s.on("/userRewardRecord/findRewInfoPage.user", r -> ok(page(RetrofitServiceRoutes.rewardsByCourse(db, r.user, ""), r.pi("offset", 0), 20)));
        s.on("/withdrawals/showAccountInfo.user", r -> {
            List<Db.Row> mine = where(db.cards, c -> is(c, "userId", r.user.id));
            Db.Row card = mine.stream().filter(c -> is(c, "id", r.p("cardId"))).findFirst().orElse(mine.isEmpty() ? null : mine.get(0));
            Map<String, Object> v = card == null ? obj("cardId", "", "cardNo", "", "bankName", "", "bankPic", "") : cardView(db, card);
            v.putAll(obj("balance", r.user.zb, "freezeAmount", 0, "reason", "", "bankOutRemark", "1-3个工作日到账",
                    "bankOutMinMoney", MIN_WITHDRAWAL, "bankOutMaxMoney", MAX_WITHDRAWAL));
            return ok(v);
        });
        s.on("/withdrawals/option.user", r -> {
            BigDecimal a = amount(r.p("amount"));
            if (r.user.tradePwd.isEmpty() || !r.user.tradePwd.equalsIgnoreCase(r.p("tradePassword"))) return fail("000110", "交易密码错误");
            if (where(db.cards, c -> is(c, "id", r.p("cardId")) && is(c, "userId", r.user.id)).isEmpty()) return fail("000110", "银行卡不存在");
            if (a.compareTo(new BigDecimal(MIN_WITHDRAWAL)) <= 0 || a.compareTo(new BigDecimal(MAX_WITHDRAWAL)) >= 0) {
                return fail("000110", "提现金额需大于" + MIN_WITHDRAWAL + "且小于" + MAX_WITHDRAWAL);
            }
            if (r.user.zb.compareTo(a) < 0) return fail("000110", "可提现金额不足");
            db.credit(r.user, "zb", a.negate(), "提现", "9", "");
            return ok();
        });
        RestServer.Handler create = r -> create(db, r);
        s.on("/course/createCourse.user", create);
        s.on("/course/createCourseNew.user", create);
        s.on("/teacher/newShare", r -> {
            Db.Room m = db.rooms.get(r.p("roomId"));
            return m == null ? fail("000110", "直播间不存在") : ok(LiveApiRoutes.share(db, m, null));
        });
        s.on("/course/getCourseDivideScale", r -> ok(List.of(obj("key", 0, "value", "0", "isUse", 1), obj("key", 1, "value", "10", "isUse", 1),
                obj("key", 2, "value", "20", "isUse", 1))));
        RestServer.Handler room = r -> {
            Db.Room m = db.rooms.get(r.p("id").isEmpty() ? r.p("liveRoomId") : r.p("id"));
            if (m == null && r.user != null) m = db.rooms.get(r.user.roomId);
            if (m == null) return fail("000110", "直播间不存在");
            Db.User o = db.users.get(m.ownerId);
            return ok(obj("id", m.id, "name", m.name, "coverssAddress", m.cover, "remark", m.remark, "bgAddress", m.bg,
                    "messageFlag", m.messageFlag, "userName", o.name, "headPhoto", o.photo, "otherAppId", o.id, "followNum", m.followers.size(),
                    "isFollow", r.user != null && m.followers.contains(r.user.id) ? "1" : "0", "todayAmount", "0.00",
                    "liveRoom", obj("id", m.id, "name", m.name, "coverssAddress", m.cover, "messageFlag", m.messageFlag),
                    "appUser", obj("id", o.id, "name", o.name), "account", o.zb));
        };
        s.on("/liveRoom/getLiveRoomById.user", room);
        s.on("/liveRoom/getLiveRoomInfoByApp", room);
        s.on("/liveRoom/setLiveRoom.user", r -> {
            Db.Room m = db.myRoom(r.user);
            if (!r.p("name").isEmpty()) m.name = r.p("name");
            if (r.params.containsKey("coverssAddress")) m.cover = r.p("coverssAddress");
            if (r.params.containsKey("remark")) m.remark = r.p("remark");
            if (r.params.containsKey("bgAddress")) m.bg = r.p("bgAddress");
            if (!r.p("userAvatar").isEmpty()) r.user.photo = r.p("userAvatar");
            return ok();
        });
        s.on("/appMsg/getAppMsgList.user", r -> ok(page(where(db.messages, m -> is(m, "userId", r.user.id)),
                (r.pi("pageNum", 1) - 1) * 20, 20)));
        s.on("/appMsg/updateAppMsg.user", r -> where(db.messages, m -> is(m, "id", r.p("id")) && is(m, "userId", r.user.id)).stream()
                .findFirst().map(m -> {
                    m.put("status", "1");
                    m.put("readTime", now());
                    return ok(m);
                }).orElse(fail("000110", "消息不存在")));
        s.on("/appMsg/deleteAppMsg.user", r -> db.messages.removeIf(m -> is(m, "id", r.p("id")) && is(m, "userId", r.user.id))
                ? ok() : fail("000110", "消息不存在"));
        s.on("/appMsg/emptyAppMsg.user", r -> {
            db.messages.removeIf(m -> is(m, "userId", r.user.id));
            return ok();
        });
        s.on("/appMsg/readAllMessage.user", r -> {
            where(db.messages, m -> is(m, "userId", r.user.id)).forEach(m -> m.put("status", "1"));
            return ok();
        });
        s.on("/version/check", r -> {
            if (compareVersions(r.p("version"), db.latestVersion) >= 0) return ok();
            Map<String, Object> m = fail("000095", "发现新版本");
            m.put("data", obj("version", db.latestVersion, "isMustUpdate", db.mustUpdate ? "1" : "0",
                    "content", "新版本" + db.latestVersion + "已发布", "address", db.baseUrl + "/upload/app.apk"));
            return m;
        });
        s.on("/aboutUs/getInfo", r -> ok(obj("appName", "直播课堂", "company", "直播课堂", "address", "")));
        s.on("/teacher/loginOut.user", r -> {
            r.user.token = null;
            return ok();
        });
        s.on("/comment/createComment.user", r -> LiveApiRoutes.comment(db, r.user, r.p("comment"), "", "feedback"));
        s.on("/userRewardRecord/findRewInfoPageByCourseId.user", r -> ok(page(where(db.rewards, w -> is(w, "courseId", r.p("courseId"))
                && is(w, "teacherId", r.user.id)).stream().map(w -> obj("name", "打赏", "userName", db.users.get((String) w.get("userId")).name,
                "amount", w.get("amount"), "oAmount", w.get("amount"), "createTime", w.get("createTime"), "type", "5"))
                .collect(Collectors.toList()), r.pi("offset", 0), 20)));
        s.on("/llAccountTrack/findMyCourseProfit.user", r -> {
            Db.Course c = own(db, r, "courseId");
            return ok(page(c.joins.stream().map(id -> obj("name", c.topic, "userName", db.users.get(id).name, "amount", c.chargeAmt,
                    "oAmount", c.chargeAmt, "createTime", c.created, "type", "3")).collect(Collectors.toList()), r.pi("offset", 0), 20));
        });
        s.on("/dataChargeLevel/getDataChargeLevelList.user", r -> ok(db.flowLevels, where(db.flows, f -> is(f, "userId", r.user.id)
                && is(f, "status", "1")).stream().map(f -> amount((String) f.get("balAmount"))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString()));
        s.on("/thirdPay/buyFlowApp.user", r -> where(db.flowLevels, f -> is(f, "id", r.p("levelId"))).isEmpty()
                ? fail("000110", "流量包不存在") : ok(payRequest(db, "flow" + r.p("levelId"))));
        RestServer.Handler flows = r -> {
            Map<String, List<Db.Row>> byMonth = new LinkedHashMap<>();
            for (Db.Row f : page(where(db.flows, f -> is(f, "userId", r.user.id)), r.pi("offset", 0), 20)) {
                byMonth.computeIfAbsent(String.valueOf(f.get("orderTime")).substring(0, 7), k -> new ArrayList<>()).add(f);
            }
            return ok(byMonth);
        };
        s.on("/flowRecord/getAllRecord.user", flows);
        s.on("/cdnVisit/getAllCourseFlow.user", flows);
        s.on("/liveRoom/findLiveRoomByNamePage", r -> ok(page(LiveApiRoutes.rooms(db, r.p("name")), r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/thirdPay/rechargePay.user", r -> where(db.payTypes, p -> is(p, "id", r.p("payTypeId"))).isEmpty()
                ? fail("000110", "充值档位不存在") : ok(payRequest(db, "recharge" + r.p("payTypeId"))));
        s.on("/llaccount/getAccountBalance.user", r -> ok(obj("xb", money(r.user.xb), "zb", money(r.user.zb)),
                r.user.tradePwd.isEmpty() ? "0" : "1"));
        s.on("/iosPayType/getIosPayInfo.user", r -> ok(db.payTypes, money(r.user.xb)));
        s.on("/joinCourseRecord/getMyBuyCourseListV3.user", r -> {
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            for (Db.Course c : db.listed(c -> c.joins.contains(r.user.id))) {
                byDay.computeIfAbsent(c.created.substring(0, 10), k -> new ArrayList<>()).add(db.courseView(c, r.user));
            }
            List<Map<String, Object>> out = byDay.entrySet().stream().map(e -> obj("dateStr", e.getKey(), "dataList", e.getValue()))
                    .collect(Collectors.toList());
            return ok(page(out, (r.pi("pageNum", 1) - 1) * r.pi("pageSize", 20), r.pi("pageSize", 20)));
        });
        s.on("/joinCourseRecord/getMyBuyCourseListV2.user", r -> ok(page(db.courseViews(db.listed(c -> c.joins.contains(r.user.id)), r.user),
                (r.pi("pageNum", 1) - 1) * 20, 20)));
        s.on("/courseManager/findAllManagers.user", r -> {
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            db.courses.values().stream().filter(c -> c.ownerId.equals(r.user.id)).forEach(c -> ids.addAll(c.managers));
            return ok(page(ids.stream().map(id -> {
                Map<String, Object> v = Db.userView(db.users.get(id));
                v.putAll(obj("isManager", "1", "status", "1"));
                return v;
            }).collect(Collectors.toList()), r.pi("offset", 0), 20));
        });
        s.on("/course/findWeeklySelectionPage", r -> ok(page(db.courseViews(db.listed(c -> c.seriesId.isEmpty()), r.user),
                r.pi("offset", 0), r.pi("pageSize", 20))));
    }
}
