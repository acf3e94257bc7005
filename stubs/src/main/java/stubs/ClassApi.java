// Stand-in for the course platform's online classroom (Classroom/announcements, schedule, homeworks, rank) for the
// class's members, its public class page (Classroom/publicDetail) and service pages (Service/detail), for local runs
// and tests. Membership and expiry come from the Study tab's classes (study.json).
package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClassApi {
    static final class Announcement { int id; long days; String title = "", content = ""; }
    static final class Homework { int task_id; String title = ""; }
    /** One member's learning in the class: an account (user_id) or a classmate known by nickname. */
    static final class Progress { int user_id, finished; long seconds; String nickname = ""; }
    static final class Room {
        int id;
        List<Announcement> announcements = new ArrayList<>();
        List<Integer> course_ids = new ArrayList<>();
        List<Homework> homeworks = new ArrayList<>();
        List<Progress> classmates = new ArrayList<>();
    }
    static final class Service { int id, cate_id, click; long days; String title = "", cate_name = "", summary = "", thumbnail = "", content = ""; }
    static final class Seed { List<Room> classrooms = new ArrayList<>(); List<Service> services = new ArrayList<>(); }

    private final Seed seed = StubServer.seed("classroom.json", Seed.class);
    private final List<Room> rooms = seed.classrooms;
    private final StudyApi.Seed study = StubServer.seed("study.json", StudyApi.Seed.class);
    private final List<TeacherApi.Course> courses = StubServer.<TeacherApi.Courses>seed("courses.json", TeacherApi.Courses.class).courses;
    /** Day offsets in the seeds count from the server's start. */
    private final long started = System.currentTimeMillis() / 1000;

    private final Accounts accounts;

    /** The number of a class's courses: its course_ids here (seed/classroom.json), as its public page lists them. */
    static int courseNum(int classroomId) {
        return StubServer.<Seed>seed("classroom.json", Seed.class).classrooms.stream().filter(x -> x.id == classroomId).mapToInt(x -> x.course_ids.size()).sum();
    }

    ClassApi(StubServer s) {
        accounts = s.accounts;
        s.course("Classroom/announcements", r -> member(r, this::announcements));
        s.course("Classroom/schedule", r -> member(r, this::schedule));
        s.course("Classroom/homeworks", r -> member(r, this::homeworks));
        s.course("Classroom/rank", r -> member(r, this::rank));
        s.course("Classroom/publicDetail", this::publicDetail);
        s.course("Service/detail", this::service);
    }

    /** A class's public page: its terms and its courses (browsable unless only members may learn them). */
    private Reply publicDetail(Request r) {
        StudyApi.Classroom c = study.classrooms.stream().filter(x -> String.valueOf(x.id).equals(r.param("id").trim())).findFirst().orElse(null);
        if (c == null) return Reply.fail("班级不存在");
        Room room = rooms.stream().filter(x -> x.id == c.id).findFirst().orElseGet(Room::new);
        List<Map<String, Object>> list = new ArrayList<>();
        for (TeacherApi.Course k : courses) {
            if (room.course_ids.contains(k.id)) list.add(Map.of("course_set_id", k.id, "title", k.title, "cover", "", "student_num", k.student_num, "plan_id", k.plan_id, "browsable", 1));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("about", c.about);
        m.put("about_text", c.about);
        m.put("price", c.price);
        m.put("origin_price", c.origin_price);
        m.put("city", c.city);
        m.put("start_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((started + c.start_days * StudyApi.DAY) * 1000)));
        m.put("course_num", list.size());
        m.put("student_num", c.seats_total - c.seats_left);
        m.put("is_closed", c.seats_left <= 0 ? 1 : 0);
        m.put("courses", list);
        return Reply.ok(m);
    }

    /** A published service page; each view counts as one read. */
    private Reply service(Request r) {
        Service v = seed.services.stream().filter(x -> String.valueOf(x.id).equals(r.param("id").trim())).findFirst().orElse(null);
        if (v == null) return Reply.fail("研修班不存在或未发布");
        synchronized (v) { v.click++; }
        long time = started + v.days * StudyApi.DAY;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("title", v.title);
        m.put("cate_id", v.cate_id);
        m.put("cate_name", v.cate_name);
        m.put("summary", v.summary);
        m.put("thumbnail", v.thumbnail);
        m.put("time", time);
        m.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(time * 1000)));
        m.put("click", v.click);
        m.put("content", v.content);
        return Reply.ok(m);
    }

    private interface Content { Object of(Room room, Accounts.User u, long now); }

    /** Answers only the class's members whose membership has not expired (expiry_days from joining; 0: none). */
    private Reply member(Request r, Content content) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id;
        try { id = Integer.parseInt(r.param("classroom_id").trim()); } catch (NumberFormatException e) { return Reply.fail("参数错误"); }
        StudyApi.Classroom c = study.classrooms.stream().filter(x -> x.id == id).findFirst().orElse(null);
        StudyApi.Member m = study.members.stream().filter(x -> x.user_id == u.id && x.classroom_id == id).findFirst().orElse(null);
        if (c == null || m == null) return Reply.fail("你还不是该班级的学员");
        long now = System.currentTimeMillis() / 1000;
        if (c.expiry_days > 0 && started + (m.joined_days + c.expiry_days) * StudyApi.DAY < now) return Reply.fail("班级已到期,续期请联系客服");
        Room room = rooms.stream().filter(x -> x.id == id).findFirst().orElseGet(Room::new);
        return Reply.ok(content.of(room, u, now));
    }

    private Object announcements(Room room, Accounts.User u, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Announcement a : room.announcements) {
            list.add(Map.of("id", a.id, "title", a.title, "content", a.content, "created_time", started + a.days * StudyApi.DAY));
        }
        list.sort(Comparator.comparingLong((Map<String, Object> a) -> -(Long) a.get("created_time")));
        return Map.of("list", list);
    }

    /** The live tasks of the class's courses with their state at this moment (ended ones have a replay), then the courses. */
    private Object schedule(Room room, Accounts.User u, long now) {
        List<Map<String, Object>> lives = new ArrayList<>();
        for (HomeApi.LiveTask l : CourseApi.liveTasks()) {
            if (courses.stream().noneMatch(c -> c.plan_id == l.plan_id && room.course_ids.contains(c.id))) continue;
            long start = started + l.start_offset, end = start + l.minutes * 60L;
            String status = now >= end ? "ended" : now >= start ? "living" : "";
            lives.add(Map.of("task_id", l.task_id, "plan_id", l.plan_id, "title", l.task_title, "start_time", start, "end_time", end,
                    "status", status, "has_replay", "ended".equals(status) ? 1 : 0));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (TeacherApi.Course c : courses) {
            if (room.course_ids.contains(c.id)) list.add(Map.of("course_set_id", c.id, "title", c.title, "cover", "", "plan_id", c.plan_id));
        }
        return Map.of("lives", lives, "courses", list);
    }

    private Object homeworks(Room room, Accounts.User u, long now) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Homework h : room.homeworks) list.add(Map.of("task_id", h.task_id, "title", h.title, "status", ExamApi.last.homeworkStatus(u.id, h.task_id)));
        return list;
    }

    /** Every member's progress (an account's from its learning in the class's courses), most lessons finished first, then longest learning; the asking user is marked. */
    private Object rank(Room room, Accounts.User u, long now) {
        List<Progress> all = new ArrayList<>(room.classmates);
        for (StudyApi.Member m : study.members) {
            if (m.classroom_id != room.id) continue;
            Progress p = CourseApi.last.learned(m.user_id, room.course_ids);
            Accounts.User who = accounts.users.get(m.user_id);
            all.add(p);
            if (who != null) p.nickname = who.user_name;
        }
        all.sort(Comparator.comparingInt((Progress p) -> -p.finished).thenComparingLong(p -> -p.seconds));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Progress p = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rank", i + 1);
            row.put("nickname", p.nickname.isEmpty() ? "学员" + p.user_id : p.nickname);
            row.put("avatar", "");
            row.put("seconds", p.seconds);
            row.put("finished", p.finished);
            row.put("is_me", p.user_id != 0 && p.user_id == u.id ? 1 : 0);
            rows.add(row);
        }
        return Map.of("rows", rows);
    }
}
