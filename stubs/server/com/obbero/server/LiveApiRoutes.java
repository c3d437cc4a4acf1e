/*
 * register() binds each path to a handler lambda on the RestServer. Every handler reads request
 * parameters through Req, works on the one shared Db, and answers through ok(), fail() or page().
 * Course lookups go through course(), which tries the given parameter names in order and throws a
 * refusal when none of them names a course. own() makes the same lookup and also requires the
 * token's user to own the course. Several paths use one handler or one helper (chats(), online(),
 * buy(), mute(), home, info), so those paths give the same answer shape.
 */
package com.obbero.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.obbero.server.Db.amount;
import static com.obbero.server.Db.is;
import static com.obbero.server.Db.money;
import static com.obbero.server.Db.now;
import static com.obbero.server.Db.row;
import static com.obbero.server.Db.where;
import static com.obbero.server.RestServer.fail;
import static com.obbero.server.RestServer.obj;
import static com.obbero.server.RestServer.ok;
import static com.obbero.server.RestServer.page;

/**
 * Stands in for the server side of com.obbero.base.base.net.LiveApi: courses, rooms, chat history,
 * managers and mutes, buying and rewards. Paths LiveApi shares with another API are answered here
 * in a shape both readers accept.
 */
class LiveApiRoutes {

    /** The course named by the first present parameter, or an error answer. */
    static Db.Course course(Db db, RestServer.Req r, String... keys) {
        for (String k : keys) {
            Db.Course c = db.courses.get(r.p(k));
            if (c != null) return c;
        }
        throw new RestServer.Refusal("课程不存在");
    }

    /** The course, when the token's user owns it. */
    static Db.Course own(Db db, RestServer.Req r, String... keys) {
        Db.Course c = course(db, r, keys);
        if (r.user == null || !r.user.id.equals(c.ownerId)) throw new RestServer.Refusal("无权操作该课程");
        return c;
    }

    /** Applies the course fields an edit sends (only those present). */
    static void edit(Db.Course c, RestServer.Req r) {
        if (r.params.containsKey("liveTopic")) c.topic = r.p("liveTopic");
        if (r.params.containsKey("startTime")) c.startTime = r.p("startTime");
        if (r.params.containsKey("remark")) c.remark = r.p("remark");
        if (r.params.containsKey("coverssAddress")) c.cover = r.p("coverssAddress");
        if (r.params.containsKey("coursePhoto")) c.coursePhoto = r.p("coursePhoto");
        if (r.params.containsKey("adAddress")) c.adAddress = r.p("adAddress");
        if (r.params.containsKey("teacherDesc")) c.teacherDesc = r.p("teacherDesc");
        if (r.params.containsKey("targetUsers")) c.targetUsers = r.p("targetUsers");
        if (r.params.containsKey("trySeeTime")) c.trySeeTime = r.p("trySeeTime");
        if (r.params.containsKey("courseGroup")) c.group = r.p("courseGroup");
        if (r.params.containsKey("courseType")) c.courseType = r.p("courseType");
        if (r.params.containsKey("coursePlanCount")) c.planCount = String.valueOf(r.pi("coursePlanCount", 0));
        if (r.params.containsKey("modelUrl")) c.modelUrl = r.p("modelUrl");
        if (r.params.containsKey("cardUrl")) c.cardUrl = r.p("cardUrl");
        if (r.params.containsKey("chargeAmt")) c.chargeAmt = money(amount(r.p("chargeAmt")));
        String content = r.p("courseContent");
        if (content.startsWith("[")) {
            c.content = new Gson().fromJson(content, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
    }

    /** The chat history view: the MatterBarrage and HistoryMessage fields. */
    static Map<String, Object> chatView(Db db, Db.Chat m) {
        Db.User u = db.users.get(m.userId);
        Db.Course c = db.courses.get(m.courseId);
        return obj("id", m.id, "msgidClient", m.id, "fromAccount", m.userId, "fromNick", u.name, "fromAvator", u.photo,
                "fromExt", "", "attach", m.attach, "msgType", m.type, "customMsgType", m.question ? "5" : "",
                "msgTimestamp", String.valueOf(m.at), "isAnchor", m.userId.equals(c.ownerId),
                "riimId", db.rooms.get(c.roomId).chatRoomId, "isAttention", false, "status", 0, "value", 0, "read", false,
                "showTime", false, "currentPosition", 0, "plaStatus", 0, "createTime", m.time);
    }

    /** Chat messages of a course older than the msgId cursor (all when absent or 0), newest first. */
    static List<Map<String, Object>> chats(Db db, RestServer.Req r, boolean teacherOnly, boolean questions) {
        Db.Course c = course(db, r, "courseId");
        long before = r.pi("msgId", 0) > 0 ? r.pi("msgId", 0) : Long.MAX_VALUE;
        return where(db.chats, m -> m.courseId.equals(c.id) && Long.parseLong(m.id) < before && !c.revoked.contains(m.id)
                && (!teacherOnly || m.userId.equals(c.ownerId)) && (!questions || m.question)).stream()
                .map(m -> chatView(db, m)).collect(Collectors.toList());
    }

    /** The users in the room, as ShowUser / OnlinStudent. */
    static List<Map<String, Object>> showUsers(Db db, Db.Course c, int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : c.online) {
            if (out.size() == max) break;
            Map<String, Object> v = Db.userView(db.users.get(id));
            v.put("index", String.valueOf(out.size()));
            out.add(v);
        }
        return out;
    }

    /**
     * The users in a course's room by pages of pageSize: allUser holds each page's ids joined by
     * ",", users the users of the page named by ids (the first when absent).
     */
    static Map<String, Object> online(Db db, RestServer.Req r, Db.Course c, boolean studentsOnly) {
        int size = r.pi("pageSize", 20);
        List<String> ids = c.online.stream().filter(id -> !studentsOnly || !id.equals(c.ownerId)).collect(Collectors.toList());
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < ids.size(); i += size) pages.add(String.join(",", ids.subList(i, Math.min(ids.size(), i + size))));
        String want = r.p("ids").isEmpty() ? (pages.isEmpty() ? "" : pages.get(0)) : r.p("ids");
        List<Map<String, Object>> users = new ArrayList<>();
        for (String id : want.split(",")) if (db.users.containsKey(id)) users.add(Db.userView(db.users.get(id)));
        return obj("allUser", pages, "users", users);
    }

    static BigDecimal income(Db db, Db.Course c) {
        return where(db.rewards, w -> is(w, "courseId", c.id)).stream().map(w -> amount((String) w.get("amount")))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The share texts of a course or a room. */
    static Map<String, Object> share(Db db, Db.Room room, Db.Course c) {
        String link = db.baseUrl + "/share?" + (c == null ? "roomId=" + room.id : "courseId=" + c.id);
        return obj("shareTitle", c == null ? room.name : c.topic, "shareContent", c == null ? room.remark : c.remark,
                "coverssAddress", c == null ? room.cover : c.cover, "shareAddress", link, "inviCardArress", link,
                "inviCardAddress", link, "userCount", String.valueOf(c == null ? room.followers.size() : c.joins.size()));
    }

    /** Buys (or probes buying) a course or series: the rules of JOBS.md "Licence / purchase / payment checks". */
    static Map<String, Object> buy(Db db, RestServer.Req r) {
        Db.Course c = course(db, r, "courseId");
        Db.User u = r.user;
        BigDecimal price = amount(c.chargeAmt);
        if (db.joined(c, u)) return fail("100008", "已购买");
        switch (r.p("payType")) {
            case "13":
                return ok(MineApiRoutes.payRequest(db, "course" + c.id));
            case "16":
                if (c.inviteCode.isEmpty() || !c.inviteCode.equals(r.p("ext"))) return fail("100030", "邀请码无效");
                c.joins.add(u.id);
                return ok();
            default:
                if (price.signum() > 0) {
                    if (u.xb.compareTo(price) < 0) {
                        BigDecimal need = price.subtract(u.xb);
                        Map<String, Object> m = u.zb.compareTo(need) >= 0 ? fail("100012", "学币不足，可用直播币兑换") : fail("100002", "学币不足");
                        m.put("attach", money(need));
                        return m;
                    }
                    if (!"1".equals(r.p("isBuy"))) return fail("100025", "确认支付" + c.chargeAmt + "学币");
                    db.debit(u, price, "购买课程《" + c.topic + "》", "2", c.id);
                    db.credit(db.users.get(c.ownerId), "zb", price, "课程收入《" + c.topic + "》", "3", c.id);
                }
                c.joins.add(u.id);
                db.message(u.id, "3", "88", "购买成功", "您已成功购买《" + c.topic + "》", c.id);
                return ok();
        }
    }

    static void register(RestServer s) {
        Db db = s.db;
        s.on("/course/uploadCourse.user", r -> {
            edit(own(db, r, "id"), r);
            return ok();
        });
        s.on("/teacher/live/getPushAddr.user", r -> {
            Db.Course c = own(db, r, "courseId");
            c.live = true;
            String push = (String) db.courseView(c, r.user).get("pushAddress");
            return ok(obj("pushAddr", push, "playAddr1", push), obj("coverssAddress", c.cover, "hasConnectAuth", "1",
                    "isCanConnect", c.canConnect, "incomeAmt", money(income(db, c)), "managerId", String.join(",", c.managers),
                    "serverTime", String.valueOf(System.currentTimeMillis()), "showUsers", showUsers(db, c, 3),
                    "userCount", String.valueOf(c.online.size())));
        });
        s.on("/chatRoom/findLastThreeMsg.user", r -> ok(page(chats(db, r, false, false), 0, 3)));
        s.on("/chatRoom/findMsgByCourseId.user", r -> ok(page(chats(db, r, false, false), 0, r.pi("pageSize", 20))));
        s.on("/chatRoom/findAllMsg.user", r -> ok(page(chats(db, r, false, false), 0, r.pi("pageSize", 20))));
        s.on("/chatRoom/findQuestry.user", r -> ok(page(chats(db, r, false, true), 0, r.pi("pageSize", 20))));
        s.on("/chatRoom/findTeacherMsg.user", r -> ok(page(chats(db, r, true, false), r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/weixin/live/getHistoryMsg.user", r -> ok(page(chats(db, r, false, false), (r.pi("offSet", 1) - 1) * 100, 100)));
        s.on("/teacher/noLiveInfoPage.user", r -> ok(db.courseViews(page(db.listed(c -> c.ownerId.equals(r.user.id)
                && c.endTime.isEmpty()), (r.pi("pageNum", 1) - 1) * r.pi("pageSize", 20), r.pi("pageSize", 20)), r.user)));
        s.on("/teacher/getMoreCourse.user", r -> ok(db.courseViews(page(db.listed(c -> c.ownerId.equals(r.user.id)
                && !c.endTime.isEmpty()), r.pi("offset", 0), r.pi("pageSize", 20)), r.user)));
        s.on("/teacher/teacherHome.user", r -> ok(obj(
                "livingCourse", db.courseViews(db.listed(c -> c.ownerId.equals(r.user.id) && c.endTime.isEmpty()), r.user),
                "endCourse", db.courseViews(db.listed(c -> c.ownerId.equals(r.user.id) && !c.endTime.isEmpty()), r.user))));
        s.on("/course/findCourseInfoById.user", r -> {
            Db.Course c = course(db, r, "courseId");
            Map<String, Object> v = db.detailView(c, r.user);
            Map<String, Object> data = db.courseView(c, r.user);
            data.putAll(v);
            data.put("coursePhoto", v.get("courseWaresList"));
            data.put("courseCount", v.get("teachCourseCount"));
            data.put("lastCommentList", commentViews(db, c.id, ""));
            return ok(data);
        });
        s.on("/courseGroup/listBySeries.user", r -> ok(where(db.groups, g -> is(g, "seriesId", r.p("seriesId")))));
        s.on("/courseGroup/create.user", r -> {
            Db.Course series = own(db, r, "courseId", "id");
            db.groups.add(row("id", db.next(), "seriesId", series.id, "groupName", r.p("groupName"), "groupSort", r.p("groupSort")));
            return ok();
        });
        s.on("/courseGroup/update.user", r -> {
            Db.Course series = own(db, r, "courseId");
            for (Db.Row g : where(db.groups, g -> is(g, "id", r.p("id")) && is(g, "seriesId", series.id))) {
                g.put("groupName", r.p("groupName"));
                g.put("groupSort", r.p("groupSort"));
            }
            return ok();
        });
        s.on("/courseGroup/delete.user", r -> {
            List<Db.Row> gone = where(db.groups, g -> is(g, "id", r.p("courseGroupId"))
                    && r.user.id.equals(db.courses.get((String) g.get("seriesId")).ownerId));
            if (gone.isEmpty()) return fail("000110", "分组不存在");
            db.groups.removeAll(gone);
            db.courses.values().stream().filter(c -> c.group.equals(r.p("courseGroupId"))).forEach(c -> c.group = "");
            return ok();
        });
        s.on("/courseComment/evaluateCourse.user", r -> comment(db, r.user, r.p("content"), course(db, r, "courseId").id, ""));
        s.on("/courseComment/evaluateServiesCourse.user", r -> comment(db, r.user, r.p("content"), r.p("courseId"),
                // the series page sends the series as courseId, with no seriesId
                course(db, r, r.params.containsKey("seriesId") ? "seriesId" : "courseId").id));
        s.on("/courseComment/getCommentListByCourseId.user", r -> ok(page(commentViews(db, r.p("courseId"), ""),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/courseComment/getCommentListByServiesCourseId.user", r -> ok(page(commentViews(db, "", r.p("seriesId")),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/course/setCourseIndex.user", r -> {
            own(db, r, "courseId").index = String.valueOf(r.pi("index", 0));
            return ok();
        });
        s.on("/series/getLastCourseType.user", r -> {
            List<Db.Course> ls = db.lessons(course(db, r, "seriesid").id);
            Db.Course last = ls.isEmpty() ? null : ls.get(ls.size() - 1);
            return ok(last == null ? "" : "1".equals(last.liveWay) ? "1" : "0".equals(last.vertical) ? "2" : "3");
        });
        s.on("/series/updateSeriesCourse.user", r -> {
            edit(own(db, r, "id"), r);
            return ok();
        });
        s.on("/course/getCourseWareById.user", r -> {
            Db.Course c = course(db, r, "id");
            return ok(Db.pictures(c.coursePhoto), c.index);
        });
        s.on("/teacher/getShareAddress", r -> {
            Db.Course c = db.courses.get(r.p("courseId"));
            Db.Room room = c != null ? db.rooms.get(c.roomId) : r.user != null ? db.rooms.get(r.user.roomId) : null;
            return room != null ? ok(share(db, room, c)) : r.user == null ? fail(RestServer.RELOGIN, "请重新登录") : fail("000110", "直播间不存在");
        });
        s.on("/file/upload", r -> {
            byte[] f = r.files.values().stream().findFirst().orElse(null);
            if (f == null) return fail("000110", "没有文件");
            String url = db.store(f, r.p(r.files.keySet().iterator().next() + ".filename"));
            return ok(obj("url", url, "photo", url, "blurPhoto", url));
        });
        s.on("/liveRoom/findFlow.user", r -> ok(db.flows.stream().anyMatch(f -> is(f, "userId", r.user.id)
                && "1".equals(f.get("status"))) ? "1" : "0"));
        s.on("/live/getAllUsers.user", r -> ok(online(db, r, course(db, r, "courseId"), false)));
        s.on("/live/getCourse4App.user", r -> {
            Db.Course c = course(db, r, "courseId");
            if (c.online.add(r.user.id)) c.visits++;
            return ok(obj("course", db.courseView(c, r.user), "incomeAmt", money(income(db, c)), "serverTime",
                    String.valueOf(System.currentTimeMillis()), "showUsers", showUsers(db, c, 3),
                    "teacherName", db.users.get(c.ownerId).name, "userCount", String.valueOf(c.online.size())));
        });
        s.on("/series/getSeriesCourseInfo", r -> {
            Db.Course c = course(db, r, "seriesid");
            Map<String, Object> d = db.detailView(c, r.user);
            d.put("seriesCourse", d.get("course"));
            return ok(d);
        });
        s.on("/course/findCoursebyNamePageV2", r -> ok(page(db.courseViews(db.listed(c -> c.topic.contains(r.p("name"))), r.user),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        RestServer.Handler info = r -> ok(db.detailView(course(db, r, "id"), r.user));
        s.on("/course/getCourseInfo", info);
        s.on("/course/getCourseInfo.user", info);
        s.on("/liveRoom/findCourseAndLiveRoomByCondition", r -> ok(obj(
                "coursesD", db.courseViews(db.listed(c -> "0".equals(c.series) && c.topic.contains(r.p("name"))), r.user),
                "coursesX", db.courseViews(db.listed(c -> "1".equals(c.series) && c.topic.contains(r.p("name"))), r.user),
                "liveRooms", rooms(db, r.p("name")))));
        s.on("/liveRoom/findCourseByLiveTopic", r -> ok(page(db.courseViews(db.listed(c -> c.seriesId.isEmpty()
                && c.series.equals(r.p("isSeriesCourse").isEmpty() ? "0" : r.p("isSeriesCourse")) && c.topic.contains(r.p("name"))), r.user),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/userFollow/follow.user", r -> {
            Db.Room room = db.rooms.get(r.p("liveRoomId"));
            if (room == null) return fail("000110", "直播间不存在");
            room.followers.add(r.user.id);
            return ok(true);
        });
        s.on("/series/getMyCourseList", r -> ok(page(db.courseViews(db.lessons(r.p("seriesid")), r.user),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/series/getMyCourseListV2", r -> {
            List<Db.Course> ls = db.lessons(course(db, r, "seriesid").id);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Db.Row> gs = where(db.groups, g -> is(g, "seriesId", r.p("seriesid")));
            Collections.reverse(gs);
            gs.add(row("id", "", "groupName", "未分组"));
            for (Db.Row g : gs) {
                List<Db.Course> in = ls.stream().filter(c -> c.group.equals(g.get("id"))).collect(Collectors.toList());
                if (!in.isEmpty() || !"".equals(g.get("id"))) {
                    out.add(obj("id", g.get("id"), "groupName", g.get("groupName"), "courses", db.courseViews(in, r.user)));
                }
            }
            return ok(out);
        });
        s.on("/msgCancel/cancelMsgOption.user", r -> {
            Db.Course c = course(db, r, "courseId");
            if (!r.user.id.equals(c.ownerId) && !c.managers.contains(r.user.id)) return fail("000110", "无权撤回");
            c.revoked.add(r.p("msgClientId"));
            return ok();
        });
        RestServer.Handler home = r -> ok(obj(
                "advertisingList", db.listed(c -> c.top > 0).stream().map(c -> obj("advertType", "2", "courseId", c.id, "openUrl", "",
                        "picAddress", c.cover, "mapCourseInfo", obj("appId", c.ownerId, "id", c.id, "isSeriesCourse", c.series)))
                        .collect(Collectors.toList()),
                "beingroadcastive", db.courseViews(db.listed(c -> c.live && c.endTime.isEmpty()), r.user),
                "advance", db.courseViews(db.listed(c -> !c.live && c.endTime.isEmpty() && c.seriesId.isEmpty()), r.user),
                "courseWeeklySelection", db.courseViews(page(db.listed(c -> c.seriesId.isEmpty()), 0, 4), r.user),
                "courseAllSelection", db.courseViews(page(db.listed(c -> c.seriesId.isEmpty()), 0, 20), r.user)),
                String.valueOf(r.user == null ? 0 : where(db.messages, m -> is(m, "userId", r.user.id) && is(m, "status", "0")).size()));
        s.on("/homeV2", home);
        s.on("/wonderfulrecommendation", home);
        s.on("/getLiveing4HomeV2", r -> ok(page(db.courseViews(db.listed(c -> c.live && c.endTime.isEmpty()), r.user),
                r.pi("liveingOffset", 0), 20)));
        s.on("/getCommend4HomeV2", r -> ok(page(db.courseViews(db.listed(c -> c.seriesId.isEmpty()), r.user), r.pi("commendOffset", 0), 20)));
        s.on("/findCourseAllSelection", r -> ok(page(db.courseViews(db.listed(c -> c.seriesId.isEmpty()), r.user),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/course/getMyLiveCourseList.user", r -> {
            List<Db.Course> mine = db.listed(c -> c.ownerId.equals(r.user.id) && c.seriesId.isEmpty());
            return ok(obj("nolivedCourseList", db.courseViews(mine.stream().filter(c -> c.endTime.isEmpty()).collect(Collectors.toList()), r.user),
                    "havelivedCourseList", db.courseViews(page(mine.stream().filter(c -> !c.endTime.isEmpty())
                            .collect(Collectors.toList()), r.pi("liveOffset", 0), 10), r.user)));
        });
        s.on("/course/getMyBuyFreeCourseList.user", r -> ok(page(db.courseViews(db.listed(c -> c.joins.contains(r.user.id)
                && amount(c.chargeAmt).signum() == 0), r.user), r.pi("buyOffset", 0), 10)));
        s.on("/course/getMyHistoryCourseList.user", r -> ok(page(db.courseViews(db.listed(c -> c.online.contains(r.user.id)), r.user),
                r.pi("historyOffset", 0), 10)));
        s.on("/course/findFreeAdmissionCoursePage", r -> ok(page(db.courseViews(db.listed(c -> c.seriesId.isEmpty()
                && amount(c.chargeAmt).signum() == 0), r.user), r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/course/findRankingListPage", r -> {
            List<Db.Course> l = db.listed(c -> c.seriesId.isEmpty());
            l.sort((a, b) -> b.joins.size() - a.joins.size());
            return ok(page(db.courseViews(l, r.user), r.pi("offset", 0), r.pi("pageSize", 20)));
        });
        s.on("/course/findBeingroadcastive", r -> ok(page(db.courseViews(db.listed(c -> c.live && c.endTime.isEmpty()), r.user),
                r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/course/findCommend4HomeV4Page", r -> ok(page(db.courseViews(db.listed(c -> !c.live && c.endTime.isEmpty()
                && c.seriesId.isEmpty()), r.user), r.pi("offset", 0), r.pi("pageSize", 20))));
        s.on("/courseManager/findAppUserById.user", r -> {
            Db.User u = db.users.get(r.p("userId"));
            if (u == null) return ok(new ArrayList<>());
            Map<String, Object> v = Db.userView(u);
            v.put("isManager", db.courses.values().stream().anyMatch(c -> c.ownerId.equals(r.user.id) && c.managers.contains(u.id)) ? "1" : "0");
            v.put("status", "1");
            return ok(Collections.singletonList(v));
        });
        s.on("/gag/setGay.user", r -> mute(db, r, true));
        s.on("/gag/delGay.user", r -> mute(db, r, false));
        s.on("/courseManager/createCourseManager.user", r -> {
            if (!db.users.containsKey(r.p("userId"))) return fail("000110", "用户不存在");
            db.courses.values().stream().filter(c -> c.ownerId.equals(r.user.id)).forEach(c -> c.managers.add(r.p("userId")));
            return ok();
        });
        s.on("/courseManager/delCourseManagerById.user", r -> {
            db.courses.values().stream().filter(c -> c.ownerId.equals(r.user.id)).forEach(c -> c.managers.remove(r.p("id")));
            return ok();
        });
        s.on("/courseManager/createManagerReal.user", r -> {
            if (!db.users.containsKey(r.p("userId"))) return fail("000110", "用户不存在");
            own(db, r, "courseId").managers.add(r.p("userId"));
            return ok();
        });
        s.on("/courseManager/delManagerRealById.user", r -> {
            own(db, r, "courseId").managers.remove(r.p("userId"));
            return ok();
        });
        s.on("/thirdPay/pay.user", r -> buy(db, r));
        s.on("/userRewardType/getUserRewardList", r -> ok(obj("accountAmount", r.user == null ? "0.00" : money(r.user.xb),
                "userRewardList", db.rewardTypes)));
        s.on("/thirdPay/userRewardPay.user", r -> {
            Db.Course c = course(db, r, "courseId");
            Db.Row type = where(db.rewardTypes, t -> is(t, "id", r.p("payTypeId"))).stream().findFirst().orElse(null);
            if (type == null) return fail("000110", "礼物不存在");
            BigDecimal cost = amount((String) type.get("amount")).multiply(new BigDecimal(Math.max(1, r.pi("count", 1))));
            if (!db.debit(r.user, cost, "打赏《" + c.topic + "》", "4", c.id)) return fail("100002", "学币不足，请充值");
            db.credit(db.users.get(c.ownerId), "zb", cost, "打赏收入《" + c.topic + "》", "5", c.id);
            db.rewards.add(row("id", db.next(), "userId", r.user.id, "courseId", c.id, "teacherId", c.ownerId,
                    "payTypeId", type.get("id"), "count", String.valueOf(Math.max(1, r.pi("count", 1))), "amount", money(cost), "createTime", now()));
            return ok(obj("code", "000", "desc", "打赏成功", "afterBalance", money(r.user.xb), "data", type));
        });
        s.on("/userRewardRecord/getUserRewardSort", r -> {
            Db.Course c = course(db, r, "courseId");
            Map<String, BigDecimal> sum = new java.util.LinkedHashMap<>();
            for (Db.Row w : where(db.rewards, w -> is(w, "courseId", c.id))) {
                sum.merge((String) w.get("userId"), amount((String) w.get("amount")), BigDecimal::add);
            }
            List<Map<String, Object>> rank = new ArrayList<>();
            sum.entrySet().stream().sorted((a, b) -> b.getValue().compareTo(a.getValue())).forEach(e -> {
                Map<String, Object> v = Db.userView(db.users.get(e.getKey()));
                v.put("amount", money(e.getValue()));
                rank.add(v);
            });
            return ok(page(rank, r.pi("offset", 0), 20), money(income(db, c)));
        });
        s.on("/user/invitationCard.user", r -> card(db, r));
        s.on("/course/clearScreen.user", r -> {
            Db.Course c = course(db, r, "courseId");
            if (!r.user.id.equals(c.ownerId) && !c.managers.contains(r.user.id)) return fail("000110", "无权清屏");
            c.cleanScreenTime = String.valueOf(System.currentTimeMillis());
            return ok();
        });
        s.on("/button/count", r -> {
            db.counts.add(row("button", r.p("button"), "referer", r.p("referer"), "courseId", r.p("courseId"), "roomId", r.p("roomId"),
                    "rewardId", r.p("rewardId"), "userId", r.user == null ? "" : r.user.id, "createTime", now()));
            return ok();
        });
        s.on("/teacher/live/endLive.user", r -> {
            Db.Course c = own(db, r, "courseId");
            c.live = false;
            c.endTime = now();
            c.online.clear();
            return ok();
        });
        s.on("/course/setRecoTimeById.user", r -> {
            own(db, r, "courseId").trySeeTime = String.valueOf(r.pi("recoTime", 0));
            return ok();
        });
    }

    /** Keeps a comment on a course or series (or, with seriesId "feedback", an opinion on the app). */
    static Map<String, Object> comment(Db db, Db.User u, String content, String courseId, String seriesId) {
        if (content.trim().isEmpty()) return fail("000110", "内容不能为空");
        db.comments.add(row("id", db.next(), "courseId", courseId, "seriesId", seriesId, "userId", u.id,
                "content", content, "createTime", now()));
        return ok();
    }

    static List<Map<String, Object>> commentViews(Db db, String courseId, String seriesId) {
        return where(db.comments, m -> courseId.isEmpty() ? is(m, "seriesId", seriesId) : is(m, "courseId", courseId)).stream().map(m -> {
            Map<String, Object> v = Db.userView(db.users.get((String) m.get("userId")));
            v.putAll(m);
            return v;
        }).collect(Collectors.toList());
    }

    static List<Map<String, Object>> rooms(Db db, String name) {
        return db.rooms.values().stream().filter(rm -> rm.name.contains(name) && !rm.forbidden).map(rm -> obj("id", rm.id, "name", rm.name,
                "coverssAddress", rm.cover, "followCount", String.valueOf(rm.followers.size()), "remark", rm.remark))
                .collect(Collectors.toList());
    }

    /** Mutes or unmutes a user in a course; the owner and managers may. */
    static Map<String, Object> mute(Db db, RestServer.Req r, boolean on) {
        Db.Course c = course(db, r, "courseId");
        if (!r.user.id.equals(c.ownerId) && !c.managers.contains(r.user.id)) return fail("000110", "无权禁言");
        if (on) c.gags.add(r.p("userId"));
        else c.gags.remove(r.p("userId"));
        return ok();
    }

    /** The invitation-card answer (CardJsonBean / PleaseCardBean data). */
    static Map<String, Object> card(Db db, RestServer.Req r) {
        Db.Course c = db.courses.get(r.p("courseId"));
        Db.Room room = c != null ? db.rooms.get(c.roomId) : db.rooms.get(r.p("roomId"));
        if (room == null && r.user != null) room = db.rooms.get(r.user.roomId);
        if (room == null) return fail("000110", "直播间不存在");
        Map<String, Object> sh = share(db, room, c);
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String url = db.baseUrl + "/card?temp=" + i + (c == null ? "&roomId=" + room.id : "&courseId=" + c.id);
            cards.add(obj("id", i, "code", String.valueOf(i), "name", "模板" + i, "pic", url, "address", url, "xy", ""));
        }
        // no template asked for: the default, the first
        String temp = r.p("temp").isEmpty() ? "1" : r.p("temp");
        String selected = db.baseUrl + "/card?temp=" + temp;
        // a course card ("1") only once the course has its card image; else the template cards
        return ok(obj("code", temp, "url", selected, "cardUrl", c == null ? "" : c.cardUrl, "shareAddress",
                sh.get("shareAddress"), "isPermit", c == null || c.cardUrl.isEmpty() ? "0" : "1", "listInviCards", cards));
    }
}
