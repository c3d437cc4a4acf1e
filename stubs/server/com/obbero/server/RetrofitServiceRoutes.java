package com.obbero.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Stands in for the server side of com.obbero.core.net.RetrofitService (token, v and clientType come
 * as query parameters): home, category lists, link-mic, follow state, today's earnings, message
 * categories, coin exchange, share cards.
 */
class RetrofitServiceRoutes {

    /** Message categories (tip) and their titles, as MessageNewActivity shows them. */
    static final String[][] TIPS = {{"0", "开课提醒"}, {"1", "课程提醒"}, {"2", "收益提醒"}, {"3", "交易提醒"}, {"4", "其他消息"}, {"103", "活动通知"}};

    /** A link-mic request as RemoteListDataBean. */
    static Map<String, Object> remote(Db db, Db.Row c) {
        Map<String, Object> v = Db.userView(db.users.get((String) c.get("userId")));
        v.putAll(obj("connectId", c.get("id"), "courseId", c.get("courseId"), "status", c.get("status"), "createTime", c.get("createTime"),
                "roomToken", c.get("roomToken"), "roomName", "rtc-" + c.get("courseId")));
        return v;
    }

    /** The newest link-mic row of a course (and user, when given) in one of the states. */
    static Db.Row connect(Db db, String courseId, String userId, String... states) {
        return where(db.connects, c -> is(c, "courseId", courseId) && (userId == null || is(c, "userId", userId))
                && Arrays.asList(states).contains(String.valueOf(c.get("status")))).stream().findFirst().orElse(null);
    }

    static Db.Row ask(Db db, Db.Course c, String userId) {
        Db.Row old = connect(db, c.id, userId, "0", "1");
        if (old != null) return old;
        Db.Row row = row("id", db.next(), "courseId", c.id, "userId", userId, "status", "0", "createTime", now(),
                "roomToken", "rtc-token-" + db.next());
        db.connects.add(row);
        return row;
    }

    static List<Map<String, Object>> remotes(Db db, RestServer.Req r, String status) {
        return page(where(db.connects, c -> is(c, "courseId", r.p("courseId")) && is(c, "status", status)).stream()
                .map(c -> remote(db, c)).collect(Collectors.toList()), r.pi("offset", 0), r.pi("pageSize", 10));
    }

    /** The wallet filters' kinds (WalletDetailedActivity's returnMoneyLevel) as track types; 回播 (3) has none here. */
    static final Map<String, String> WALLET_KINDS = Map.of("0", "1", "1", "2", "2", "4", "99", "9");

    /** The user's earnings tracks of a type (for a course, when given), only today's when today is set. */
    static List<Db.Row> earned(Db db, Db.User u, String type, String courseId, boolean today) {
        return where(db.tracks, t -> is(t, "userId", u.id) && is(t, "type", type) && (courseId == null || is(t, "courseId", courseId))
                && (!today || String.valueOf(t.get("createTime")).startsWith(now().substring(0, 10))));
    }

    static BigDecimal sum(List<Db.Row> rows) {
        return rows.stream().map(t -> amount(String.valueOf(t.get("amount")))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static Map<String, List<Db.Row>> by(List<Db.Row> rows, String key) {
        return rows.stream().collect(Collectors.groupingBy(t -> String.valueOf(t.get(key)), LinkedHashMap::new, Collectors.toList()));
    }

    /** Relay income by course, as MyprofitTurnBean / MyprofitTurnsBeans. */
    static List<Map<String, Object>> relayCourses(Db db, List<Db.Row> relays) {
        return by(relays, "courseId").entrySet().stream().map(e -> {
            Db.Course c = db.courses.get(e.getKey());
            return obj("ID", c.id, "LIVE_TOPIC", c.topic, "topic", c.topic, "COVERSS_ADDRESS", c.cover, "address", c.cover, "liveWay", c.liveWay,
                    "INCOME_TOTAL", money(sum(e.getValue())), "RELAYER_CNT", String.valueOf(by(e.getValue(), "from").size()));
        }).collect(Collectors.toList());
    }

    /** Relay income of one course by relayer, as MyprofitTurntBean. */
    static Map<String, Object> relay(Db db, RestServer.Req r, boolean today) {
        Db.Course c = course(db, r, "courseId");
        List<Db.Row> relays = earned(db, r.user, "14", c.id, today);
        Map<String, List<Db.Row>> byRelayer = by(relays, "from");
        List<Map<String, Object>> list = byRelayer.entrySet().stream().map(e -> {
            Db.User u = db.users.get(e.getKey());
            Object time = e.getValue().get(0).get("createTime");
            return obj("USER_NAME", u.name, "USER_PHOTO", u.photo, "CREATE_TIME", time, "createTime", time,
                    "PAY_COUNT", String.valueOf(e.getValue().size()), "TOTAL", money(sum(e.getValue())));
        }).collect(Collectors.toList());
        return ok(obj("course", obj("ID", Integer.parseInt(c.id), "LIVE_TOPIC", c.topic, "RELAY_SCALE", "0"),
                "TOTAL_PROFIT", money(sum(relays)), "TOTAL_RELAY", String.valueOf(relays.size()),
                "relayerCnt", String.valueOf(byRelayer.size()), "list", page(list, r.pi("offset", 0), 20)));
    }

    /** Reward income by course (RewardBean / ProfitBean rows), from the rewards given on days starting with since. */
    static List<Map<String, Object>> rewardsByCourse(Db db, Db.User teacher, String since) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Db.Row> given = where(db.rewards, w -> is(w, "teacherId", teacher.id) && String.valueOf(w.get("createTime")).startsWith(since));
        by(given, "courseId").forEach((id, ws) -> {
            Db.Course c = db.courses.get(id);
            rows.add(obj("courseId", c.id, "topic", c.topic, "address", c.cover, "liveWay", c.liveWay, "isRelay", "0",
                    "courseCount", String.valueOf(by(ws, "userId").size()), "totalAmount", money(sum(ws))));
        });
        return rows;
    }

    /** A course's tab in the live statistics (DataCountNewActivity): "0" ended, "1" taken down, "2" live. */
    static String statsTab(Db.Course c) {
        return "0".equals(c.status) ? "1" : !c.endTime.isEmpty() ? "0" : c.live ? "2" : "";
    }

    static void register(RestServer s) {
        Db db = s.db;
        s.on("/wonderfulrecommendationV164", s.routes.get("/wonderfulrecommendation"));
        s.on("/course/getCoursesByType", r -> ok(page(db.courseViews(db.listed(c -> c.seriesId.isEmpty() && ("1010".equals(r.p("courseType"))
                ? amount(c.chargeAmt).signum() == 0 : c.courseType.equals(r.p("courseType")))), r.user), r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/course/getCourseCardAmt.user", r -> ok(obj("type", "1", "value", course(db, r, "id").divideScale)));
        s.on("/live/insertEquipmentInfo", r -> {
            db.devices.removeIf(d -> is(d, "equipmentId", r.p("equipmentId")));
            db.devices.add(row("equipmentId", r.p("equipmentId"), "equipmentType", r.p("equipmentType"),
                    "userId", r.user == null ? "" : r.user.id, "createTime", now()));
            return ok();
        });
        s.on("/course/getCourseList", r -> ok(page(db.courseViews(db.courses.values().stream().filter(c -> c.roomId.equals(r.p("roomId"))
                && (r.p("status").isEmpty() || statsTab(c).equals(r.p("status")))).collect(Collectors.toList()), r.user),
                (r.pi("pageNum", 1) - 1) * r.pi("pageSize", 20), r.pi("pageSize", 20))));
        s.on("/llAccountTrack/getWalletsPage.user", r -> ok(MineApiRoutes.tracks(db, r.user, t -> !r.params.containsKey("returnMoneyLevel")
                || is(t, "type", WALLET_KINDS.getOrDefault(r.p("returnMoneyLevel"), "")), r.pi("offset", 0), r.pi("pageSize", 20))));
        // "0" while the course is listed, "1" once it is taken down
        s.on("/getCourseStatus", r -> ok(obj("STATUS", "1".equals(course(db, r, "id").status) ? "0" : "1")));
        s.on("/userRewardRecord/findTodayRewInfoPage.user", r -> ok(page(rewardsByCourse(db, r.user, now().substring(0, 10)),
                r.pi("offset", 0), 20)));
        s.on("/courseCard/getPreviewCourseCard", r -> {
            Db.Course c = own(db, r, "courseId");
            return ok(db.baseUrl + "/card?courseId=" + c.id + "&model=" + java.net.URLEncoder.encode(r.p("modelUrl"), "UTF-8"));
        });
        s.on("/live/getOutOfRoom.user", r -> {
            Db.Course c = course(db, r, "courseId");
            c.online.remove(r.user.id);
            where(db.connects, x -> is(x, "courseId", c.id) && is(x, "userId", r.user.id)).forEach(x -> x.put("status", "2"));
            return ok();
        });
        s.on("/live/isConnected.user", r -> ok(connect(db, r.p("courseId"), r.user.id, "1") == null ? "0" : "1"));
        s.on("/liveConnect/getEvenForWheatListPage.user", r -> ok(remotes(db, r, "0")));
        s.on("/liveConnect/getEvenForWheatEndListPage.user", r -> ok(remotes(db, r, "2")));
        s.on("/liveConnect/getAllCanConnectUsers.user", r -> ok(LiveApiRoutes.online(db, r, course(db, r, "courseId"), true)));
        s.on("/student/applyConnect.user", r -> {
            Db.Course c = course(db, r, "courseId");
            if (!"1".equals(c.canConnect)) return fail("100040", "老师未开启连麦");
            return ok(remote(db, ask(db, c, r.user.id)));
        });
        s.on("/teacher/applyConnect.user", r -> {
            Db.Course c = own(db, r, "courseId");
            if (!db.users.containsKey(r.p("toUser"))) return fail("000110", "用户不存在");
            return ok(remote(db, ask(db, c, r.p("toUser"))));
        });
        s.on("/liveConnect/agreeConnect.user", r -> {
            Db.Course c = course(db, r, "courseId");
            // the owner names no student: the one accepted is connected by updateConnectStatus once the call starts
            if (r.user.id.equals(c.ownerId)) return ok();
            Db.Row x = connect(db, c.id, r.user.id, "0");
            if (x == null) return fail("000110", "没有连麦申请");
            x.put("status", "1");
            return ok(remote(db, x));
        });
        s.on("/liveConnect/updateConnectStatus.user", r -> {
            Db.Row x = connect(db, r.p("courseId"), db.users.containsKey(r.p("applyUser")) ? r.p("applyUser") : r.user.id, "0", "1");
            if (x == null) return fail("000110", "没有连麦申请");
            x.put("status", "1".equals(r.p("status")) ? "1" : "2");
            return ok();
        });
        s.on("/liveConnect/getRoomToken.user", r -> {
            Db.Course c = course(db, r, "courseId");
            Db.Row x = connect(db, c.id, r.user.id.equals(c.ownerId) ? null : r.user.id, "1");
            return ok(x == null ? obj("roomName", "rtc-" + c.id, "roomToken", "rtc-token-" + c.id + "-" + r.user.id, "userId", r.user.id)
                    : remote(db, x));
        });
        s.on("/liveConnect/close.user", r -> {
            where(db.connects, x -> is(x, "courseId", r.p("courseId")) && is(x, "status", "1")
                    && (r.p("nowConnectedId").isEmpty() || is(x, "userId", r.p("nowConnectedId")))).forEach(x -> x.put("status", "2"));
            return ok();
        });
        s.on("/course/setCanConnect.user", r -> {
            own(db, r, "courseId").canConnect = r.pi("isCan", 0) == 1 ? "1" : "0";
            return ok();
        });
        s.on("/courseCard/isPermitForApp", r -> {
            Db.Course c = course(db, r, "courseId");
            Map<String, Object> m = ok(r.user != null && r.user.id.equals(c.ownerId) ? "1" : "0");
            m.put("attach", c.modelUrl);
            return m;
        });
        s.on("/course/queryCourseById.user", r -> ok(db.courseView(course(db, r, "courseId"), r.user)));
        s.on("/course/stickCourseById.user", r -> {
            Db.Course c = own(db, r, "courseId");
            c.top = r.params.containsKey("status") ? 0 : db.courses.values().stream().mapToInt(x -> x.top).max().orElse(0) + 1;
            return ok();
        });
        s.on("/live/queryIsFollow", r -> {
            Db.Room m = db.rooms.get(r.p("roomId"));
            return ok(m != null && r.user != null && m.followers.contains(r.user.id));
        });
        s.on("/courseCard/delCourseCard", r -> {
            Db.Course c = own(db, r, "courseId");
            c.cardUrl = "";
            c.modelUrl = "";
            return ok();
        });
        s.on("/account/getAccountTransRecord.user", r -> ok(MineApiRoutes.tracks(db, r.user, t -> is(t, "coin", "xb") && is(t, "type", "6"),
                (r.pi("pageNum", 1) - 1) * r.pi("pageSize", 20), r.pi("pageSize", 20))));
        s.on("/user/liveRoomFollowCount.user", r -> {
            Db.User u = db.users.get(r.p("userId"));
            Db.Room m = u == null ? null : db.rooms.get(u.roomId);
            return ok(obj("userFollowCount", String.valueOf(m == null ? 0 : m.followers.size())));
        });
        s.on("/liveRoom/disIncomeTodayDetailsPage.user", r -> ok(page(MineApiRoutes.income(db, r.user, "13", 0).stream()
                .filter(v -> String.valueOf(v.get("createTime")).startsWith(now().substring(0, 10))).collect(Collectors.toList()),
                r.pi("offset", 0), 20)));
        s.on("/liveRoom/income/relay/course/list.user", r -> ok(obj("list", page(relayCourses(db, earned(db, r.user, "14", null, false)),
                r.pi("offset", 0), 20), "total", money(sum(earned(db, r.user, "14", null, false))))));
        s.on("/userRewardRecord/income/today/relay/course/list.user", r -> ok(page(relayCourses(db, earned(db, r.user, "14", null, true)),
                r.pi("offset", 0), 20)));
        s.on("/liveRoom/courseIncomeTodayDetailsPage.user", r -> ok(page(MineApiRoutes.income(db, r.user, "3", 0).stream()
                .filter(v -> String.valueOf(v.get("createTime")).startsWith(now().substring(0, 10)))
                .peek(v -> v.put("amount", amount((String) v.get("amount")).intValue())).peek(v -> v.put("IsRelay", v.get("isRelay")))
                .collect(Collectors.toList()), r.pi("offset", 0), 20)));
        s.on("/llAccountTrack/income/today/relay/relaier/list.user", r -> relay(db, r, true));
        s.on("/llAccountTrack/income/relay/relaier/list.user", r -> relay(db, r, false));
        s.on("/userRewardRecord/getTodayIncomeNew.user", r -> {
            BigDecimal course = sum(earned(db, r.user, "3", null, true)), reward = sum(earned(db, r.user, "5", null, true));
            BigDecimal dis = sum(earned(db, r.user, "13", null, true)), relay = sum(earned(db, r.user, "14", null, true));
            BigDecimal plaPro = sum(earned(db, r.user, "11", null, true)).add(sum(earned(db, r.user, "12", null, true)));
            return ok(obj("totalIncome", course.add(reward).add(dis).add(relay).add(plaPro), "rewardIncome", reward, "courseIncome", course,
                    "disIncome", dis, "relayIncome", relay));
        });
        s.on("/appMsg/updateStatusByMsgType.user", r -> {
            where(db.messages, m -> is(m, "userId", r.user.id) && is(m, "tip", r.p("type"))).forEach(m -> m.put("status", "1"));
            return ok();
        });
        s.on("/appMsg/getNewAppMsgTypeInfo.user", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] tip : TIPS) {
                List<Db.Row> ms = where(db.messages, m -> is(m, "userId", r.user.id) && is(m, "tip", tip[0]));
                if (ms.isEmpty()) continue;
                out.add(obj("tip", Integer.parseInt(tip[0]), "title", tip[1], "content", ms.get(0).get("content"),
                        "createTime", ms.get(0).get("createTime"), "acount", String.valueOf(ms.stream().filter(m -> is(m, "status", "0")).count())));
            }
            return ok(out);
        });
        s.on("/appMsg/getNewAppMsgTypeList.user", r -> ok(page(where(db.messages, m -> is(m, "userId", r.user.id) && is(m, "tip", r.p("type"))),
                r.pi("pageNum", 0), r.pi("pageSize", 20))));
        s.on("/appMsg/deleteAppMsgByIds.user", r -> {
            List<String> ids = Arrays.asList(r.p("ids").split(","));
            db.messages.removeIf(m -> is(m, "userId", r.user.id) && ids.contains(String.valueOf(m.get("id"))));
            return ok();
        });
        s.on("/account/transforZb2Xb.user", r -> {
            BigDecimal a = amount(r.p("amount"));
            if (a.signum() <= 0 || r.user.zb.compareTo(a) < 0) return fail("000110", "直播币不足");
            db.credit(r.user, "zb", a.negate(), "兑换学币", "6", "");
            db.credit(r.user, "xb", a, "直播币兑换", "6", "");
            return ok(money(r.user.xb));
        });
    }
}
