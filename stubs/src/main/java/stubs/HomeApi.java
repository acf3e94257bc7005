// Stand-in for the course platform's home feed, live list, live subscription and notice APIs
// (Index/homeSections, Live/*, Notify/badge, Notice/*) and the app matrix list (luopanapi/app-recommend), for local runs and tests.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeApi {
    /** The seed file's shape. */
    static final class Seed {
        List<Section> sections;
        List<Course> courses;
        List<OvLive> ov_lives;
        List<Notice> notices;
        List<Map<String, Object>> apps;
    }

    /** What the app reads as CourseListItem. */
    static final class Course {
        int id, plan_id, cate_id, student_num, rating_num, is_free, is_owned, play_count;
        String title = "", subtitle = "", cover = "", tags = "";
        double rating, price, origin_price;
    }

    static final class Section { String key = "", title = ""; List<Integer> course_ids; }

    static final class LiveTask { int task_id, plan_id, minutes; String task_title = ""; long start_offset; }

    static final class OvLive { int id, minutes, online_base, signup_base; String title = "", teacher = ""; long start_offset; }

    static final class Notice {
        int id, target_id, target_plan_id;
        String type = "", title = "", content = "", link = "", target_type = "", target_url = "";
        long created_time;
    }

    private final Seed seed = StubServer.seed("home.json", Seed.class);
    private final List<LiveTask> liveTasks = CourseApi.liveTasks();
    /** Times in the seed are offsets from the server's start, so the feed always has current lives. */
    private final long started = now();
    final Map<Integer, Set<Integer>> subscriptions = new HashMap<>();
    private final Map<Integer, List<Notice>> userNotices = new HashMap<>();
    private final Map<Integer, Set<Integer>> readIds = new HashMap<>();
    private int nextNoticeId = 1;
    /** The newest instance (one server a process): LiveApi's rooms read its subscriptions. */
    static HomeApi last;

    HomeApi(StubServer s) {
        last = this;
        for (Notice n : seed.notices) {
            n.id = nextNoticeId++;
            n.created_time = started - 3600L * (seed.notices.size() - n.id + 1);
        }
        s.course("Index/homeSections", r -> Reply.ok(sections()));
        s.course("Live/schedule", r -> Reply.ok(liveTasks(r.user())));
        s.course("Live/ovLives", r -> Reply.ok(ovLives()));
        s.course("Live/subscribed", this::subscribed);
        s.course("Live/subscribe", this::subscribe);
        s.course("Notify/badge", this::badge);
        s.course("Notice/list", this::noticeList);
        s.course("Notice/read", this::noticeRead);
        s.course("Notice/readAll", this::noticeReadAll);
        // The app matrix answers with its own {code:200,message,data} envelope.
        s.course("luopanapi/app-recommend", r -> Reply.json(200, Map.of("code", 200, "message", "ok", "data", Map.of("list", seed.apps))));
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static int num(Request r, String name) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private Course course(int id) {
        return seed.courses.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private List<Map<String, Object>> sections() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Section sec : seed.sections) {
            List<Course> list = new ArrayList<>();
            for (int id : sec.course_ids) {
                Course c = course(id);
                if (c != null) list.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", sec.key);
            m.put("title", sec.title);
            m.put("list", list);
            out.add(m);
        }
        return out;
    }

    static String status(long start, long end) {
        long t = now();
        return t < start ? "not_started" : t < end ? "living" : "ended";
    }

    /** Upcoming live lessons (the live tasks, not yet ended, of the courses the user has joined); logged out, none. */
    private List<Map<String, Object>> liveTasks(Accounts.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (u == null) return out;
        for (LiveTask t : liveTasks) {
            if (!CourseApi.last.joined(u, t.plan_id)) continue;
            Course c = seed.courses.stream().filter(x -> x.plan_id == t.plan_id).findFirst().orElse(new Course());
            long start = started + t.start_offset, end = start + t.minutes * 60L;
            if (now() >= end) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("task_id", t.task_id);
            m.put("plan_id", t.plan_id);
            m.put("course_set_id", c.id);
            m.put("task_title", t.task_title);
            m.put("plan_title", c.title);
            m.put("set_title", c.title);
            m.put("start_time", start);
            m.put("end_time", end);
            m.put("live_status", status(start, end));
            m.put("kind", "live");
            out.add(m);
        }
        return out;
    }

    int signups(OvLive o) {
        int n = o.signup_base;
        for (Set<Integer> s : subscriptions.values()) if (s.contains(o.id)) n++;
        return n;
    }

    private List<Map<String, Object>> ovLives() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (OvLive o : seed.ov_lives) {
            long start = started + o.start_offset, end = start + o.minutes * 60L;
            String st = status(start, end);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("type", "live");
            m.put("title", o.title);
            m.put("teacher", o.teacher);
            m.put("cover", "");
            m.put("status", st);
            m.put("onlineCount", "living".equals(st) ? o.online_base : 0);
            m.put("signupCount", signups(o));
            m.put("startTime", start);
            m.put("endTime", end);
            out.add(m);
        }
        return out;
    }

    private Reply subscribed(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        return Reply.ok(new ArrayList<>(subscriptions.getOrDefault(u.id, Set.of())));
    }

    /** Subscribing also leaves the user a notice, so the unread count follows the user's action. */
    private Reply subscribe(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "id");
        OvLive o = seed.ov_lives.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (o == null) return Reply.fail("直播不存在");
        Set<Integer> mine = subscriptions.computeIfAbsent(u.id, k -> new HashSet<>());
        boolean sub = !"cancel".equals(r.param("action"));
        if (sub && mine.add(id)) {
            Notice n = new Notice();
            n.id = nextNoticeId++;
            n.type = "course";
            n.title = "预约成功：" + o.title;
            n.content = o.teacher + " · 开播前会在这里提醒你";
            n.target_type = "openvideo";
            n.target_id = id;
            n.created_time = now();
            userNotices.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, n);
        } else if (!sub) {
            mine.remove(id);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subscribed", mine.contains(id) ? 1 : 0);
        m.put("signup_cnt", signups(o));
        m.put("channel", "app");
        return Reply.ok(m);
    }

    /** The user's notices, newest first: their own, then the ones everybody gets. */
    private List<Notice> noticesOf(Accounts.User u) {
        List<Notice> all = new ArrayList<>(userNotices.getOrDefault(u.id, List.of()));
        for (int i = seed.notices.size() - 1; i >= 0; i--) all.add(seed.notices.get(i));
        return all;
    }

    private Map<String, Object> view(Notice n, Set<Integer> read) {
        Map<String, Object> m = new LinkedHashMap<>(Reply.GSON.fromJson(Reply.GSON.toJson(n), Map.class));
        m.put("id", n.id);
        m.put("target_id", n.target_id);
        m.put("target_plan_id", n.target_plan_id);
        m.put("created_time", n.created_time);
        m.put("is_read", read.contains(n.id) ? 1 : 0);
        return m;
    }

    private Reply badge(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Set<Integer> read = readIds.getOrDefault(u.id, Set.of());
        List<Notice> all = noticesOf(u);
        int unread = (int) all.stream().filter(n -> !read.contains(n.id)).count();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("notice_unread", unread);
        m.put("cs_unread", 0);
        m.put("total", unread);
        m.put("cs", null);
        Notice latest = all.isEmpty() ? null : all.get(0);
        m.put("latest_notice", latest == null ? null : Map.of("id", latest.id, "type", latest.type, "title", latest.title, "created_time", latest.created_time));
        m.put("server_time", now());
        return Reply.ok(m);
    }

    private Reply noticeList(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int page = Math.max(num(r, "page"), 1), size = num(r, "size") > 0 ? num(r, "size") : 20;
        Set<Integer> read = readIds.getOrDefault(u.id, Set.of());
        List<Notice> all = noticesOf(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) out.add(view(all.get(i), read));
        return Reply.ok(out);
    }

    private Reply noticeRead(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "id");
        if (noticesOf(u).stream().noneMatch(n -> n.id == id)) return Reply.fail("消息不存在");
        readIds.computeIfAbsent(u.id, k -> new HashSet<>()).add(id);
        return Reply.ok(true);
    }

    private Reply noticeReadAll(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Set<Integer> read = readIds.computeIfAbsent(u.id, k -> new HashSet<>());
        noticesOf(u).forEach(n -> read.add(n.id));
        return Reply.ok(true);
    }
}
