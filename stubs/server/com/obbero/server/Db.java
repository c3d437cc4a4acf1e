package com.obbero.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.obbero.server.RestServer.obj;

/**
 * The REST stand-in's in-memory state (users, rooms, courses, money, messages) and the rules the
 * route classes share, with the views that turn rows into the field names the app's beans read.
 */
public class Db {

    public static class User {
        public String id, mobile, pwd, name, photo = "", gender = "0", city = "", birthday = "", userType = "0";
        public String roomId = "", token, yunxinToken, openid = "", tradePwd = "", realName = "", idCard = "";
        public BigDecimal xb = BigDecimal.ZERO, zb = BigDecimal.ZERO;
        public boolean appMsg = true;
        public String created = now();
    }

    public static class Room {
        public String id, ownerId, name, cover = "", remark = "", bg = "", messageFlag = "1", chatRoomId;
        public boolean forbidden;
        public final Set<String> followers = new LinkedHashSet<>();
    }

    public static class Course {
        public String id, roomId, ownerId, topic, startTime, endTime = "", cover = "", coursePhoto = "", remark = "";
        public String targetUsers = "", teacherDesc = "", adAddress = "", chargeAmt = "0.00", liveWay = "0";
        public String vertical = "1", recorded = "0", videoAddress = "", trySeeTime = "0", series = "0", seriesId = "";
        public String group = "", planCount = "0", status = "1", inviteCode = "", divideScale = "0", courseType = "1";
        public String index = "0", canConnect = "1", cleanScreenTime = "0", modelUrl = "", cardUrl = "", created = now();
        public boolean live;
        public int top, visits;
        public List<Map<String, Object>> content = new ArrayList<>();
        public final Set<String> joins = new LinkedHashSet<>(), managers = new LinkedHashSet<>(), gags = new LinkedHashSet<>();
        public final Set<String> online = new LinkedHashSet<>(), revoked = new LinkedHashSet<>();
    }

    /** A chat-room message as the room history keeps it. */
    public static class Chat {
        public String id, courseId, userId, type, attach, time = now();
        public long at = System.currentTimeMillis();
        public boolean question;
    }

    public static class Row extends LinkedHashMap<String, Object> {
    }

    public final String baseUrl;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Course> courses = new LinkedHashMap<>();
    public final Map<String, String> sms = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Mobiles whose SMS code was checked, allowed one password reset. */
    public final Set<String> verified = new LinkedHashSet<>();
    /** Course groups (id, seriesId, groupName, groupSort). */
    public final List<Row> groups = new ArrayList<>();
    /** Wallet tracks (userId, coin xb/zb, amount, remark, type, createTime, courseId); types at credit(). */
    public final List<Row> tracks = new ArrayList<>();
    /** Rewards given (userId, courseId, teacherId, payTypeId, count, amount, createTime). */
    public final List<Row> rewards = new ArrayList<>();
    /** System messages (id, userId, tip, type, msgType, content, status 0 unread / 1 read, createTime...). */
    public final List<Row> messages = new ArrayList<>();
    public final List<Row> cards = new ArrayList<>();
    public final List<Row> comments = new ArrayList<>();
    /** Link-mic requests (courseId, userId, status 0 asked / 1 connected / 2 ended, roomToken). */
    public final List<Row> connects = new ArrayList<>();
    public final List<Row> flows = new ArrayList<>();
    /** Devices the app registered (equipmentId, equipmentType, userId, createTime). */
    public final List<Row> devices = new ArrayList<>();
    public final List<Chat> chats = new ArrayList<>();
    /** Button counts the app reported (button, referer, courseId, roomId, rewardId, userId, createTime). */
    public final List<Row> counts = new ArrayList<>();
    /** The newest app version the server offers, and whether older apps must update to it. */
    public String latestVersion;
    public boolean mustUpdate;
    /** The priced items: reward gifts, recharge levels, traffic levels, banks. */
    public final List<Row> rewardTypes = new ArrayList<>(), payTypes = new ArrayList<>(), flowLevels = new ArrayList<>(), banks = new ArrayList<>();
    private int seq;
    private final Random random = new Random();

    public Db(String baseUrl) {
        this.baseUrl = baseUrl;
        seed();
    }

    /**
     * Seed: teacher "1" (13800000001 / 123456, token "token-teacher", room "1", 50.00 earnings: 40.50
     * from courses, 5.00 from two relays, 1.50 from a distribution, 2.00 platform and 1.00 agent income,
     * all of course 102 by the student) with
     * free video course 101, paid voice course 102 (10.00, 60 s trial), series 103 (30.00, group 104,
     * lessons 105 and 106); student "2" (13800000002 / 123456, token "token-student", no coins);
     * gifts 107-109, recharge levels 110-112, traffic levels 113-114, banks 115-117; the newest app
     * version is the app's own, 2.3.1.
     */
    public synchronized void seed() {
        for (Map<?, ?> m : new Map<?, ?>[]{users, rooms, courses, sms, files}) m.clear();
        verified.clear();
        for (List<?> l : new List<?>[]{groups, tracks, rewards, messages, cards, comments, connects, flows, devices, chats, counts, rewardTypes, payTypes, flowLevels, banks}) l.clear();
        seq = 100;
        latestVersion = "2.3.1";
        mustUpdate = false;
        User t = user("1", "13800000001", "123456", "王老师", "token-teacher");
        User s = user("2", "13800000002", "123456", "小明", "token-student");
        t.roomId = "1";
        Room r = openRoom(t);
        r.name = "王老师的直播间";
        Course free = course(t, "免费视频课", "0.00", "0", "");
        Course paid = course(t, "付费语音课", "10.00", "1", "");
        paid.trySeeTime = "60";
        Course series = course(t, "系列课", "30.00", "0", "");
        series.series = "1";
        series.planCount = "5";
        Row g = row("id", next(), "seriesId", series.id, "groupName", "第一章", "groupSort", "1");
        groups.add(g);
        for (String name : new String[]{"第一讲", "第二讲"}) {
            Course c = course(t, name, "30.00", "0", series.id);
            c.group = (String) g.get("id");
        }
        free.coursePhoto = baseUrl + "/web/res/image/custom_service.jpg";
        String[][] gifts = {{"鲜花", "1.00"}, {"掌声", "2.00"}, {"火箭", "10.00"}};
        for (String[] gift : gifts) rewardTypes.add(row("id", next(), "remark", gift[0], "amount", gift[1], "picAddress", ""));
        for (String amt : new String[]{"6.00", "30.00", "98.00"}) {
            payTypes.add(row("id", next(), "amount", amt, "llReallyAmount", amt, "userReallyAmount", amt, "status", "1", "type", "1",
                    "remark", amt + "学币", "createTime", now(), "iosCommodityId", "", "iosCommodityName", amt + "学币"));
        }
        for (String[] f : new String[][]{{"10", "9.90"}, {"100", "89.00"}}) {
            flowLevels.add(row("id", next(), "amount", f[0], "prefPrice", f[1], "invalidTime", "30", "chargeFlag", "1"));
        }
        for (String bank : new String[]{"中国银行", "工商银行", "建设银行"}) {
            banks.add(row("id", next(), "name", bank, "status", "1", "orderSort", banks.size() + 1, "picAddress", "",
                    "backgroundStart", "#3366cc", "backgroundEnd", "#6699ff", "remark", ""));
        }
        credit(t, "zb", new BigDecimal("40.50"), "课程收入", "3", paid.id);
        // relay, distribution, platform and agent income, which no screen of the app creates
        for (String[] in : new String[][]{{"14", "3.00", "转发收入"}, {"14", "2.00", "转发收入"}, {"13", "1.50", "分销收入"},
                {"11", "2.00", "平台奖励"}, {"12", "1.00", "代理收入"}}) {
            credit(t, "zb", new BigDecimal(in[1]), in[2], in[0], paid.id);
            tracks.get(tracks.size() - 1).put("from", s.id);
        }
        message(s.id, "4", "94", "系统消息", "欢迎来到直播课堂", "");
    }

    // ---- rows and ids ---------------------------------------------------------------------------

    public synchronized String next() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A time as now() writes it, in epoch milliseconds. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    static Row row(Object... kv) {
        Row r = new Row();
        r.putAll(obj(kv));
        return r;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Rows of a list that pass the test, newest first. */
    static <T> List<T> where(List<T> rows, Predicate<T> test) {
        List<T> out = rows.stream().filter(test).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    static boolean is(Row r, String key, String value) {
        return value.equals(String.valueOf(r.get(key)));
    }

    // ---- users ----------------------------------------------------------------------------------

    public synchronized User user(String id, String mobile, String password, String name, String token) {
        User u = new User();
        u.id = id == null ? next() : id;
        u.mobile = mobile;
        u.pwd = password == null ? "" : Md5.hex(password);
        u.name = name;
        u.token = token;
        u.yunxinToken = "yx-" + u.id;
        users.put(u.id, u);
        return u;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    /** Issues a fresh 6-digit SMS code for the mobile. */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        return code;
    }

    /** True once when the code matches the last one issued to the mobile. */
    public synchronized boolean checkSms(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(sms.get(mobile))) return false;
        sms.remove(mobile);
        return true;
    }

    /** Starts a session: the user keeps a live token, or gets a new one after logging out. */
    public synchronized String login(User u) {
        if (u.token == null) u.token = "t" + next() + Long.toHexString(random.nextLong());
        return u.token;
    }

    /** The login answer's data, as LoginPhoneFragment / LoginCodeFragment / LoginActivity store it. */
    public Map<String, Object> loginView(User u) {
        return obj("id", u.id, "token", u.token, "yunxinToken", u.yunxinToken, "name", u.name, "photo", u.photo,
                "mobile", u.mobile, "gender", u.gender, "city", u.city, "birthday", u.birthday, "level", "1",
                "userType", u.userType, "roomId", u.roomId);
    }

    public static Map<String, Object> userView(User u) {
        return obj("id", u.id, "userId", u.id, "student", u.id, "name", u.name, "userName", u.name, "appUserName", u.name,
                "photo", u.photo, "userPhoto", u.photo, "headPhoto", u.photo, "mobile", u.mobile);
    }

    // ---- money ------------------------------------------------------------------------------------

    /**
     * Adds to a user's study coins (xb) or earnings (zb) and records the track. Track types: 1
     * recharge, 2 course bought, 3 course income, 4 reward given, 5 reward income, 6 exchange, 9
     * withdrawal, 11 platform, 12 agent, 13 distribution and 14 relay income (seed only, "from" the
     * user it came from).
     */
    public synchronized void credit(User u, String coin, BigDecimal amount, String remark, String type, String courseId) {
        if ("xb".equals(coin)) u.xb = u.xb.add(amount);
        else u.zb = u.zb.add(amount);
        tracks.add(row("id", next(), "userId", u.id, "coin", coin, "amount", money(amount), "remark", remark,
                "type", type, "createTime", now(), "courseId", courseId));
    }

    /** Takes study coins if there are enough. */
    public synchronized boolean debit(User u, BigDecimal amount, String remark, String type, String courseId) {
        if (u.xb.compareTo(amount) < 0) return false;
        credit(u, "xb", amount.negate(), remark, type, courseId);
        return true;
    }

    // ---- rooms and courses --------------------------------------------------------------------------

    /** The user's live room; refused when none was opened. */
    public Room myRoom(User u) {
        Room r = rooms.get(u.roomId);
        if (r == null) throw new RestServer.Refusal("请先开通直播间");
        return r;
    }

    /** Opens the user's live room (once), making the user a teacher. */
    public synchronized Room openRoom(User u) {
        Room r = rooms.get(u.roomId);
        if (r == null) {
            r = new Room();
            r.id = u.roomId = u.roomId.isEmpty() ? next() : u.roomId;
            r.ownerId = u.id;
            r.name = u.name + "的直播间";
            r.chatRoomId = "chat-" + r.id;
            rooms.put(r.id, r);
            u.userType = "1";
        }
        return r;
    }

    public synchronized Course course(User owner, String topic, String chargeAmt, String liveWay, String seriesId) {
        Course c = new Course();
        c.id = next();
        c.ownerId = owner.id;
        c.roomId = myRoom(owner).id;
        c.topic = topic;
        c.chargeAmt = money(amount(chargeAmt));
        c.liveWay = liveWay;
        c.seriesId = seriesId;
        c.startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3600_000L));
        courses.put(c.id, c);
        return c;
    }

    public List<Course> lessons(String seriesId) {
        return courses.values().stream().filter(c -> seriesId.equals(c.seriesId) && "1".equals(c.status)).collect(Collectors.toList());
    }

    /** Courses on sale, listed newest first, pinned ones on top. */
    public List<Course> listed(Predicate<Course> test) {
        List<Course> out = where(new ArrayList<>(courses.values()), c -> "1".equals(c.status) && test.test(c));
        out.sort((a, b) -> b.top - a.top);
        return out;
    }

    /** 0 upcoming, 1 live, 2 ended. */
    public static String timeStatus(Course c) {
        return !c.endTime.isEmpty() ? "2" : c.live ? "1" : "0";
    }

    /** Joined means bought (or free, or own, or a manager); a series lesson follows its series. */
    public boolean joined(Course c, User u) {
        if (u == null) return false;
        Course s = courses.get(c.seriesId);
        return c.joins.contains(u.id) || u.id.equals(c.ownerId) || (s != null && s.joins.contains(u.id));
    }

    /** Every field name the course beans read, under each of the names they use. */
    public Map<String, Object> courseView(Course c, User viewer) {
        User t = users.get(c.ownerId);
        Room r = rooms.get(c.roomId);
        Course s = courses.get(c.seriesId);
        String status = timeStatus(c);
        List<Course> lessons = lessons(c.id);
        long done = lessons.stream().filter(l -> !l.endTime.isEmpty()).count();
        String push = "rtmp://127.0.0.1/live/" + c.id;
        return obj("id", c.id, "courseId", c.id, "appId", c.ownerId, "roomId", c.roomId, "chatRoomId", r.chatRoomId,
                "liveTopic", c.topic, "topic", c.topic, "title", c.topic, "remark", c.remark, "roomRemark", r.remark,
                "targetUsers", c.targetUsers, "teacherDesc", c.teacherDesc, "adAddress", c.adAddress,
                "coverssAddress", c.cover, "startTime", c.startTime, "stratTime", c.startTime, "startTimeStr", c.startTime,
                "endTime", c.endTime, "createTime", c.created, "updateTime", c.created, "liveTimeStatus", status,
                "timeStatus", status, "statusStr", status, "status", c.status, "liveWay", c.liveWay, "liveType", c.liveWay,
                "isVerticalScreen", c.vertical, "isRecorded", c.recorded, "videoAddress", c.videoAddress,
                "pushAddress", push, "liveAddress", push, "liveAddress480p", push + "@480p", "liveAddress720p", push, "hlsLiveAddress", push,
                "chargeAmt", c.chargeAmt, "seriesChargeAmt", s == null ? "0.00" : s.chargeAmt,
                "isPay", amount(c.chargeAmt).signum() > 0 ? "1" : "0", "distribution", c.divideScale, "divideScale", c.divideScale,
                "stuDisAmount", "0.00", "joinCount", String.valueOf(c.joins.size()), "visitCount", String.valueOf(c.visits),
                "studyCount", String.valueOf(c.joins.size()), "isSeriesCourse", c.series, "seriesId", c.seriesId,
                "seriesCourseId", c.seriesId, "seriesCourse", c.series, "courseGroup", c.group,
                "coursePlanCount", c.planCount, "updatedCount", String.valueOf(lessons.size()), "count", String.valueOf(lessons.size()),
                "noUpdatedCount", String.valueOf(Math.max(0, Integer.parseInt(c.planCount) - lessons.size())),
                "notStartedCount", String.valueOf(lessons.size() - done), "trySeeTime", c.trySeeTime, "recoTime", c.trySeeTime,
                "userName", t.name, "name", t.name, "photo", t.photo, "userPhoto", t.photo, "liveRoomName", r.name,
                "isInviteCode", c.inviteCode.isEmpty() ? "0" : "1", "isShowWare", c.coursePhoto.isEmpty() ? "0" : "1",
                "courseType", c.courseType, "topId", c.top, "cleanScreenTime", c.cleanScreenTime, "clearTime", c.cleanScreenTime,
                "managerId", String.join(",", c.managers), "gagUserId", String.join(",", c.gags), "isManager",
                viewer != null && c.managers.contains(viewer.id) ? "1" : "0", "isJoin", joined(c, viewer) ? "1" : "0",
                "hasConnectAuth", "1", "isCanConnect", c.canConnect, "proTimeH5", "", "isOther", viewer == null || !viewer.id.equals(c.ownerId),
                "poorTime", untilStart(c), "shareTile", c.topic, "courseStartTime", c.startTime, "courseEndTime", c.endTime);
    }

    /** The time left before a course starts, as "2小时5分", or "" once it is due. */
    static String untilStart(Course c) {
        try {
            long min = (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(c.startTime).getTime() - System.currentTimeMillis()) / 60000;
            return min <= 0 || !c.endTime.isEmpty() ? "" : (min / 60 > 0 ? min / 60 + "小时" : "") + min % 60 + "分";
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    public List<Map<String, Object>> courseViews(List<Course> list, User viewer) {
        return list.stream().map(c -> courseView(c, viewer)).collect(Collectors.toList());
    }

    /** Pictures of a ";"-joined address list as {address}. */
    static List<Map<String, Object>> pictures(String joined) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String a : joined.split("[;,]")) {
            if (!a.trim().isEmpty()) out.add(obj("address", a.trim(), "showAddress", a.trim(), "content", ""));
        }
        return out;
    }

    /** Course detail: the StudentCourse / StudentCourseDetailBean data. */
    public Map<String, Object> detailView(Course c, User viewer) {
        Room r = rooms.get(c.roomId);
        User t = users.get(c.ownerId);
        long teaching = courses.values().stream().filter(x -> x.ownerId.equals(c.ownerId) && "1".equals(x.status)).count();
        List<Map<String, Object>> intro = new ArrayList<>();
        for (Map<String, Object> m : c.content) {
            intro.add(obj("address", m.get("img"), "showAddress", m.get("img"), "content", m.get("content")));
        }
        Map<String, Object> course = courseView(c, viewer);
        return obj("course", course, "seriesCourse", course, "isJoin", course.get("isJoin"),
                "isFollow", String.valueOf(viewer != null && r.followers.contains(viewer.id)), "followNum", String.valueOf(r.followers.size()),
                "myLiveRoom", r.id, "teachCourseCount", String.valueOf(teaching), "studyAllCount", String.valueOf(c.joins.size()),
                "commentCount", String.valueOf(where(comments, m -> is(m, "courseId", c.id)).size()),
                "seriesCourseCount", String.valueOf("1".equals(c.series) ? lessons(c.id).size() : courses.values().stream()
                        .filter(x -> x.ownerId.equals(c.ownerId) && "1".equals(x.series) && "1".equals(x.status)).count()), "alreadyCourseCount",
                String.valueOf(lessons(c.id).stream().filter(l -> !l.endTime.isEmpty()).count()),
                "notCourseCount", String.valueOf(lessons(c.id).stream().filter(l -> l.endTime.isEmpty()).count()),
                "managerId", course.get("managerId"), "gagUserId", course.get("gagUserId"),
                "msgCancelId", String.join(",", c.revoked), "pushAddress", course.get("pushAddress"),
                "courseImgList", intro, "courseWaresList", pictures(c.coursePhoto), "teacherName", t.name);
    }

    // ---- messages -----------------------------------------------------------------------------------

    /**
     * A system message to a user: tip is the category the message screens group by
     * (RetrofitServiceRoutes.TIPS), type what a tap on it opens (MessageListAdapter), title its row title.
     */
    public synchronized Row message(String userId, String tip, String type, String title, String content, String courseId) {
        Course c = courses.get(courseId);
        Row m = row("id", next(), "userId", userId, "tip", tip, "type", type, "msgType", title, "content", content, "status", "0",
                "createTime", now(), "readTime", "", "courseId", courseId, "tableId", c == null ? "0" : courseId, "name", "系统消息",
                "isSeriesCourse", c == null ? "" : c.series, "seriesCourseId", c == null ? "" : c.seriesId,
                "teacherId", c == null ? "" : c.ownerId, "roomId", c == null ? "" : c.roomId,
                "courseStatus", c == null ? "" : timeStatus(c), "pushUrl", "", "amount", "", "cAct", "");
        messages.add(m);
        return m;
    }

    /**
     * Keeps a chat-room message in the course history, as the chat service reports it: type TEXT,
     * PICTURE, AUDIO (attach {"url","dur"}) or CUSTOM; a question is a "问" message.
     */
    public synchronized Chat chat(String courseId, String userId, String type, String attach, boolean question) {
        Chat m = new Chat();
        m.id = next();
        m.courseId = courseId;
        m.userId = userId;
        m.type = type;
        m.attach = attach;
        m.question = question;
        chats.add(m);
        return m;
    }

    /** Stores an upload and returns the URL it is served back at. */
    public synchronized String store(byte[] data, String name) {
        String key = next() + "-" + (name == null || name.isEmpty() ? "file.jpg" : name.replaceAll("[^\\w.]", "_"));
        files.put(key, data);
        return baseUrl + "/upload/" + key;
    }

    /** MD5 as the app sends passwords: lower-case hex. */
    static final class Md5 {
        static String hex(String s) {
            try {
                StringBuilder b = new StringBuilder();
                for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                    b.append(String.format("%02x", x));
                }
                return b.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
