// Stand-in for the course platform's live API (Live/lives, Live/openRoom, Live/replay, Live/shelfClick, Live/subscribeState, Live/openImToken, Live/imToken): the live schedule
// and the open live rooms, whose state follows the clock (countdown, living, replay), and the chat credentials of the rooms and the courses' live lessons, for local runs and tests.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveApi {
    /** A room's extras; a room not among the home feed's open lives carries its own title, teacher and times. */
    static final class Room {
        int id, minutes;
        long start_offset;
        boolean replay;
        String title = "", teacher = "";
        List<Integer> course_ids = List.of();
        List<Map<String, Object>> agenda = List.of(), chapters = List.of();
        Map<String, Object> shelf = Map.of();
    }

    static final class Seed { List<Room> rooms; }

    private final Seed seed = StubServer.seed("live.json", Seed.class);
    private final HomeApi.Seed home = StubServer.seed("home.json", HomeApi.Seed.class);
    /** Times in the seeds are offsets from the server's start. */
    private final long started = System.currentTimeMillis() / 1000;
    /** Shelf clicks per "roomId/resType/resId". */
    private final Map<String, Integer> shelfClicks = new HashMap<>();
    /** This server's home area (built just before this one), whose subscriptions the rooms read. */
    private final HomeApi homeArea = HomeApi.last;

    LiveApi(StubServer s) {
        s.course("Live/lives", this::lives);
        s.course("Live/openRoom", this::openRoom);
        s.course("Live/replay", this::replay);
        s.course("Live/shelfClick", this::shelfClick);
        s.course("Live/subscribeState", this::subscribeState);
        s.course("Live/openImToken", r -> imToken(r, num(r, "id"), room(num(r, "id")) != null));
        s.course("Live/imToken", r -> imToken(r, num(r, "task_id"), CourseApi.liveTasks().stream().anyMatch(t -> t.task_id == num(r, "task_id"))));
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static int num(Request r, String name) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private HomeApi.OvLive ov(int id) {
        return home.ov_lives.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    private Room room(int id) {
        Room rm = seed.rooms.stream().filter(x -> x.id == id).findFirst().orElse(null);
        HomeApi.OvLive o = ov(id);
        if (rm != null && o != null) {
            rm.title = o.title;
            rm.teacher = o.teacher;
            rm.start_offset = o.start_offset;
            rm.minutes = o.minutes;
        }
        return rm;
    }

    private long start(Room rm) { return started + rm.start_offset; }

    private long end(Room rm) { return start(rm) + rm.minutes * 60L; }

    private String status(Room rm) {
        long t = now();
        if (t < start(rm)) return "not_started";
        if (t < end(rm)) return "living";
        return rm.replay ? "replay_ready" : "ended";
    }

    private boolean ended(String status) { return status.equals("ended") || status.equals("replay_ready"); }

    /** Class lives (the courses' live tasks) and open lives, by range. */
    private Reply lives(Request r) {
        boolean past = "past".equals(r.param("range"));
        String date = r.param("date");
        List<Map<String, Object>> out = new ArrayList<>();
        for (HomeApi.LiveTask t : CourseApi.liveTasks()) {
            HomeApi.Course c = home.courses.stream().filter(x -> x.plan_id == t.plan_id).findFirst().orElse(new HomeApi.Course());
            long start = started + t.start_offset, end = start + t.minutes * 60L;
            String st = now() < start ? "not_started" : now() < end ? "living" : "ended";
            add(out, past, date, t.task_id, t.plan_id, c.id, t.task_title, c.title, start, end, st, "classroom");
        }
        for (Room rm : seed.rooms) {
            room(rm.id);
            add(out, past, date, rm.id, 0, 0, rm.title, "公开课", start(rm), end(rm), status(rm), "open");
        }
        return Reply.ok(out);
    }

    private void add(List<Map<String, Object>> out, boolean past, String date, int id, int planId, int setId, String title,
                     String setTitle, long start, long end, String status, String kind) {
        if (ended(status) != past) return;
        if (!date.isEmpty() && !date.equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start * 1000)))) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task_id", id);
        m.put("plan_id", planId);
        m.put("course_set_id", setId);
        m.put("task_title", title);
        m.put("plan_title", setTitle);
        m.put("set_title", setTitle);
        m.put("start_time", start);
        m.put("end_time", end);
        m.put("live_status", status);
        m.put("kind", kind);
        out.add(m);
    }

    private String mediaUrl(Request r) { return r.base() + StubServer.COURSES + "/media/lesson.mp4"; }

    private Reply openRoom(Request r) {
        Room rm = room(num(r, "id"));
        if (rm == null) return Reply.fail("直播不存在");
        String st = status(rm);
        Accounts.User u = r.user();
        HomeApi h = homeArea;
        HomeApi.OvLive o = ov(rm.id);
        boolean sub = u != null && h != null && h.subscriptions.getOrDefault(u.id, Set.of()).contains(rm.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", rm.id);
        m.put("room_id", rm.id);
        m.put("title", rm.title);
        m.put("teacher", rm.teacher);
        m.put("cover", "");
        m.put("live_status", st);
        m.put("live_start_time", start(rm));
        m.put("live_end_time", end(rm));
        m.put("play_hls", "");
        m.put("play_flv", "living".equals(st) ? mediaUrl(r) : "");
        m.put("replay_vod_id", "replay_ready".equals(st) ? String.valueOf(rm.id) : "");
        m.put("online_cnt", "living".equals(st) && o != null ? o.online_base : 0);
        m.put("signup_cnt", o != null && h != null ? h.signups(o) : 0);
        m.put("subscribed", sub ? 1 : 0);
        m.put("shelf", rm.shelf);
        m.put("agenda", rm.agenda);
        m.put("chapters", rm.chapters);
        List<Map<String, Object>> courses = new ArrayList<>();
        for (int id : rm.course_ids) {
            home.courses.stream().filter(c -> c.id == id).findFirst().ifPresent(c ->
                    courses.add(Map.of("course_set_id", c.id, "title", c.title, "cover", c.cover, "student_num", c.student_num)));
        }
        m.put("courses", courses);
        return Reply.ok(m);
    }

    /** The replay of an ended room that keeps one; before that, none. */
    private Reply replay(Request r) {
        Room rm = room(num(r, "id"));
        if (rm == null || !"replay_ready".equals(status(rm))) return Reply.fail("回放整理中");
        String url = mediaUrl(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", url);
        m.put("qualities", List.of(Map.of("quality", "hd", "label", "高清", "url", url)));
        m.put("defaultQuality", "hd");
        return Reply.ok(m);
    }

    private Reply shelfClick(Request r) {
        String key = num(r, "room_id") + "/" + r.param("res_type") + "/" + num(r, "res_id");
        return Reply.ok(Map.of("clicks", shelfClicks.merge(key, 1, Integer::sum)));
    }

    /** One open live's subscription: the user's and the count (subscribing itself is HomeApi's Live/subscribe). */
    private Reply subscribeState(Request r) {
        HomeApi.OvLive o = ov(num(r, "id"));
        HomeApi h = homeArea;
        if (o == null || h == null) return Reply.fail("直播不存在");
        Accounts.User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subscribed", u != null && h.subscriptions.getOrDefault(u.id, Set.of()).contains(o.id) ? 1 : 0);
        m.put("signup_cnt", h.signups(o));
        m.put("channel", "app");
        return Reply.ok(m);
    }

    /** The IM app the chat runs on; the IM service (the app's in-process engine) signs with the same key. */
    private static final String IM_APP_ID = "guoxue-live", IM_APP_KEY = "guoxue-live-im";

    /** The chat credentials of an open room (Live/openImToken) or a class live task (Live/imToken) for the signed-in user: its group and a token signed over app, user, nonce, expiry and role. */
    private Reply imToken(Request r, int id, boolean exists) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (!exists) return Reply.fail("直播不存在");
        String userId = String.valueOf(u.id), nonce = java.util.UUID.randomUUID().toString(), role = "user";
        long expires = now() + 24 * 3600;
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("nonce", nonce);
        auth.put("timestamp", expires);
        auth.put("role", role);
        auth.put("user_id", userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app_id", IM_APP_ID);
        m.put("app_sign", "sign-" + IM_APP_ID);
        m.put("app_token", sha256(IM_APP_ID + IM_APP_KEY + userId + nonce + expires + role));
        m.put("auth", auth);
        m.put("group_id", "live-" + id);
        return Reply.ok(m);
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
