// Stand-in for the course platform's teacher wall, teacher pages and follows (Discover/teachers, Teacher/list, Teacher/detail, Teacher/follow), for local runs and tests.
package stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TeacherApi {
    /** One teacher; the seed file uses these field names. follow_count: followers besides the app's users. */
    static final class Teacher {
        int id, follow_count;
        String name = "", avatar = "", title = "", lineage = "", motto = "", row_layout = "B", intro = "", banner = "";
        List<Map<String, Object>> items = new ArrayList<>();
        /** The offline classes (study.json) this teacher leads. */
        List<Integer> classroom_ids = new ArrayList<>();
    }

    static final class Seed { List<Teacher> teachers = new ArrayList<>(); }

    /** The course fields a teacher page shows (courses.json). */
    static final class Course {
        int id, student_num, is_free, plan_id;
        String title = "", subtitle = "", price = "", origin_price = "";
        List<Integer> teacher_ids = new ArrayList<>();
    }

    static final class Courses { List<Course> courses = new ArrayList<>(); }

    private final List<Teacher> teachers;
    private final List<Course> courses = StubServer.<Courses>seed("courses.json", Courses.class).courses;
    private final List<StudyApi.Classroom> classrooms = StubServer.<StudyApi.Seed>seed("study.json", StudyApi.Seed.class).classrooms;
    /** Day offsets in the seed count from the server's start. */
    private final long started = System.currentTimeMillis() / 1000;
    /** Followers by teacher id (user ids). */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();

    TeacherApi(StubServer s) {
        Seed seed = StubServer.seed("teacher.json", Seed.class);
        teachers = seed.teachers;
        s.course("Discover/teachers", this::wall);
        s.course("Teacher/list", this::list);
        s.course("Teacher/detail", this::detail);
        s.course("Teacher/follow", this::follow);
    }

    /** One teacher's page: works, courses, offline classes, and the user's follow with the current count. */
    private Reply detail(Request r) {
        Teacher t = find(r.param("id"));
        if (t == null) return Reply.fail("老师不存在");
        Accounts.User u = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("title", t.title);
        m.put("avatar", t.avatar);
        m.put("intro", t.intro);
        m.put("lineage", t.lineage);
        m.put("motto", t.motto);
        m.put("banner", t.banner);
        m.put("row_layout", t.row_layout);
        m.put("follow_count", t.follow_count + followers(t.id).size());
        m.put("followed", u != null && followers(t.id).contains(u.id));
        m.put("items", t.items);
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("all", t.items.size());
        for (String type : List.of("vlog", "clip", "openvideo", "replay", "live")) counts.put(type, count(t, type));
        m.put("counts", counts);
        List<Map<String, Object>> cs = new ArrayList<>();
        for (Course c : courses) {
            if (!c.teacher_ids.contains(t.id)) continue;
            cs.add(Map.of("id", c.id, "title", c.title, "subtitle", c.subtitle, "student_num", c.student_num,
                    "price", c.price, "origin_price", c.origin_price, "is_free", c.is_free));
        }
        m.put("courses", cs);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (StudyApi.Classroom c : classrooms) {
            if (!t.classroom_ids.contains(c.id)) continue;
            rooms.add(Map.of("id", c.id, "title", c.title, "city", c.city,
                    "start_date", day.format(new Date((started + c.start_days * StudyApi.DAY) * 1000)),
                    "seats_total", c.seats_total, "student_num", c.seats_total - c.seats_left,
                    "price", c.price, "origin_price", c.origin_price));
        }
        m.put("classrooms", rooms);
        return Reply.ok(m);
    }

    /** The wall: every teacher with works; "mine" are those the user follows. */
    private Reply wall(Request r) {
        Accounts.User u = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Teacher t : teachers) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("avatar", t.avatar);
            m.put("title", t.title);
            m.put("lineage", t.lineage);
            m.put("motto", t.motto);
            m.put("row_layout", t.row_layout);
            m.put("is_mine", u != null && followers(t.id).contains(u.id));
            m.put("live_status", "");
            m.put("items", t.items);
            m.put("item_count", t.items.size());
            m.put("vlog_count", count(t, "vlog"));
            m.put("clip_count", count(t, "clip"));
            m.put("openvideo_count", count(t, "openvideo"));
            m.put("replay_count", count(t, "replay"));
            out.add(m);
        }
        return Reply.ok(Map.of("teachers", out));
    }

    /** Every teacher with the current follower count, 10 a page. */
    private Reply list(Request r) {
        int page = r.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Teacher t : teachers.subList(Math.min(teachers.size(), (page - 1) * 10), Math.min(teachers.size(), page * 10))) {
            out.add(Map.of("id", t.id, "name", t.name, "title", t.title, "avatar", t.avatar, "intro", t.motto,
                    "follow_count", t.follow_count + followers(t.id).size()));
        }
        return Reply.ok(Map.of("list", out, "total", teachers.size()));
    }

    /** Toggles the user's follow; the count follows it. */
    private Reply follow(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Teacher t = find(r.param("id"));
        if (t == null) return Reply.fail("老师不存在");
        Set<Integer> f = followers(t.id);
        boolean followed = f.add(u.id) || !f.remove(u.id);
        return Reply.ok(followed ? "已关注" : "已取消关注", Map.of("followed", followed, "follow_count", t.follow_count + f.size()));
    }

    private Teacher find(String id) {
        return teachers.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
    }

    private Set<Integer> followers(int teacherId) { return follows.computeIfAbsent(teacherId, k -> new HashSet<>()); }

    private static long count(Teacher t, String type) {
        return t.items.stream().filter(i -> type.equals(i.get("type"))).count();
    }
}
