// Stand-in for the course platform's catalogue and study API (Course/*, Study/*, the offline class catalogue Classroom/list) and its media host, for local runs and tests.
package stubs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CourseApi {
    /** A live task ("live") also carries its start (an offset from the server's start) and its minutes. */
    static final class Task { int id, length, is_free, minutes; long start_offset; String title = "", type = "", content = ""; }

    static final class Chapter { int id; String title = ""; List<Task> tasks = List.of(); }

    static final class Course {
        int id, plan_id, cate_id, student_num, rating_num, is_free, play_count, created;
        double rating, price, origin_price;
        String title = "", subtitle = "", cover = "", tags = "", summary = "", goals = "", audiences = "";
        List<Integer> teacher_ids = List.of();
        List<Chapter> chapters = List.of();
    }

    static final class Seed {
        List<Map<String, Object>> categories;
        List<Map<String, Object>> teachers;
        List<Course> courses;
    }

    static final int PAGE_SIZE = 12;

    private final Seed seed = StubServer.seed("courses.json", Seed.class);
    private final StudyApi.Seed classrooms = StubServer.seed("study.json", StudyApi.Seed.class);
    /** The online classes' courses (seed/classroom.json): their members learn them. */
    private final List<ClassApi.Room> rooms = StubServer.<ClassApi.Seed>seed("classroom.json", ClassApi.Seed.class).classrooms;
    /** The papers of the exam, practice and homework tasks (seed/exam.json). */
    private final ExamApi.Seed exams = StubServer.seed("exam.json", ExamApi.Seed.class);
    /** Joined plan ids per user id, with the time joined. */
    private final Map<Integer, Map<Integer, Long>> joined = new HashMap<>();
    /** Reported position (seconds) per user id and task id. */
    private final Map<Integer, Map<Integer, Long>> positions = new HashMap<>();
    /** Finished task ids per user id. */
    private final Map<Integer, Set<Integer>> finished = new HashMap<>();
    /** The task last studied per user id and plan id. */
    private final Map<Integer, Map<Integer, Integer>> lastTask = new HashMap<>();
    /** How often each search keyword was asked for. */
    private final Map<String, Integer> searched = new HashMap<>();
    /** Times in the seed are offsets from the server's start. */
    private final long started = System.currentTimeMillis() / 1000;

    /** The running server's course area (the home feed asks it which plans a user has joined; the class ranking reads it). */
    static CourseApi last;

    CourseApi(StubServer s) {
        last = this;
        s.course("Course/categories", r -> Reply.ok(seed.categories));
        s.course("Course/list", this::list);
        s.course("Course/search", this::search);
        s.course("Search/hotwords", this::hotwords);
        s.course("Course/detail", this::detail);
        s.course("Course/catalog", this::catalog);
        s.course("Classroom/list", this::classes);
        s.course("Study/join", this::join);
        s.course("Study/mycourses", this::myCourses);
        s.course("Study/planprogress", this::planProgress);
        s.course("Study/task", this::task);
        s.course("Study/playurl", this::playUrl);
        s.course("Study/report", this::report);
        s.route(StubServer.COURSES, "media/*", this::media);
    }

    private static int num(Request r, String name, int def) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    private Course byId(int id) {
        for (Course c : seed.courses) if (c.id == id) return c;
        return null;
    }

    private Course byPlan(int planId) {
        for (Course c : seed.courses) if (c.plan_id == planId) return c;
        return null;
    }

    private Course byTask(int taskId) {
        for (Course c : seed.courses) for (Chapter ch : c.chapters) for (Task t : ch.tasks) if (t.id == taskId) return c;
        return null;
    }

    private static Task task(Course c, int taskId) {
        for (Chapter ch : c.chapters) for (Task t : ch.tasks) if (t.id == taskId) return t;
        return null;
    }

    private static List<Task> tasks(Course c) {
        List<Task> out = new ArrayList<>();
        for (Chapter ch : c.chapters) out.addAll(ch.tasks);
        return out;
    }

    /** The live tasks of all courses, the one source of the class lives that the live lists show. */
    static List<HomeApi.LiveTask> liveTasks() {
        List<HomeApi.LiveTask> out = new ArrayList<>();
        for (Course c : StubServer.<Seed>seed("courses.json", Seed.class).courses) {
            for (Task t : tasks(c)) {
                if (!"live".equals(t.type)) continue;
                HomeApi.LiveTask l = new HomeApi.LiveTask();
                l.task_id = t.id;
                l.plan_id = c.plan_id;
                l.task_title = t.title;
                l.start_offset = t.start_offset;
                l.minutes = t.minutes;
                out.add(l);
            }
        }
        return out;
    }

    private static boolean free(Course c) { return c.is_free == 1 || c.price <= 0; }

    boolean joined(Accounts.User u, int planId) {
        return u != null && joined.getOrDefault(u.id, Map.of()).containsKey(planId);
    }

    /** Joined, or one of the courses of a class the user is a member of. */
    private boolean owns(Accounts.User u, Course c) {
        return u != null && (joined.getOrDefault(u.id, Map.of()).containsKey(c.plan_id) || classCourses(u).containsKey(c.plan_id));
    }

    /** The plan ids of the courses of the classes the user is a member of (until the membership expires), with the time joined. */
    private Map<Integer, Long> classCourses(Accounts.User u) {
        Map<Integer, Long> out = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        for (StudyApi.Member m : classrooms.members) {
            StudyApi.Classroom k = classrooms.classrooms.stream().filter(x -> x.id == m.classroom_id).findFirst().orElseThrow();
            if (m.user_id != u.id || k.expiry_days > 0 && started + (m.joined_days + k.expiry_days) * StudyApi.DAY < now) continue;
            for (ClassApi.Room x : rooms) if (x.id == m.classroom_id) for (int id : x.course_ids) out.putIfAbsent(byId(id).plan_id, started + m.joined_days * StudyApi.DAY);
        }
        return out;
    }

    /** A user's lessons finished and seconds reached in these courses. */
    ClassApi.Progress learned(int userId, List<Integer> courseIds) {
        ClassApi.Progress p = new ClassApi.Progress();
        p.user_id = userId;
        for (Course c : seed.courses) {
            if (!courseIds.contains(c.id)) continue;
            for (Task t : tasks(c)) {
                if (finished.getOrDefault(userId, Set.of()).contains(t.id)) p.finished++;
                p.seconds += positions.getOrDefault(userId, Map.of()).getOrDefault(t.id, 0L);
            }
        }
        return p;
    }

    private static Map<String, Object> item(Course c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("subtitle", c.subtitle);
        m.put("cover", c.cover);
        m.put("tags", c.tags);
        m.put("cate_id", c.cate_id);
        m.put("student_num", c.student_num);
        m.put("rating", c.rating);
        m.put("rating_num", c.rating_num);
        m.put("plan_id", c.plan_id);
        m.put("price", c.price);
        m.put("origin_price", c.origin_price);
        m.put("is_free", c.is_free);
        m.put("play_count", c.play_count);
        return m;
    }

    private static Map<String, Object> page(List<Course> all, int page, Accounts.User u, CourseApi api) {
        int p = Math.max(page, 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) {
            Map<String, Object> m = item(all.get(i));
            m.put("is_owned", api.owns(u, all.get(i)) ? 1 : 0);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        out.put("page", p);
        out.put("page_size", PAGE_SIZE);
        out.put("total", all.size());
        return out;
    }

    /** Course/list: id = category (absent or 0: all), name = order ("hot" by students, else newest first). */
    private Reply list(Request r) {
        int cate = num(r, "id", 0);
        List<Course> all = new ArrayList<>();
        for (Course c : seed.courses) if ((cate == 0 || c.cate_id == cate) && (!"free".equals(r.param("name")) || free(c))) all.add(c);
        all.sort("hot".equals(r.param("name")) ? Comparator.comparingInt((Course c) -> -c.student_num) : Comparator.comparingInt((Course c) -> -c.created));
        return Reply.ok(page(all, num(r, "page", 1), r.user(), this));
    }

    /** Classroom/list: the offline class catalogue, by sort order; a keyword must occur in the title or about text. */
    private Reply classes(Request r) {
        String keyword = r.param("keyword").trim().toLowerCase();
        List<StudyApi.Classroom> all = new ArrayList<>();
        for (StudyApi.Classroom c : classrooms.classrooms) {
            if (classrooms.classrooms.stream().anyMatch(p -> p.children.contains(c.id))) continue;
            if (keyword.isEmpty() || (c.title + " " + c.about).toLowerCase().contains(keyword)) all.add(c);
        }
        all.sort(Comparator.comparingInt((StudyApi.Classroom c) -> c.sort));
        int page = Math.max(1, num(r, "page", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(entry(all.get(i)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("page", page);
        m.put("page_size", PAGE_SIZE);
        m.put("list", out);
        return Reply.ok(m);
    }

    /** One catalogue entry, with its sub-classes under children. */
    private Map<String, Object> entry(StudyApi.Classroom c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("about", c.about);
        m.put("price", c.price);
        m.put("origin_price", c.origin_price);
        m.put("course_num", ClassApi.courseNum(c.id));
        m.put("student_num", c.student_num);
        m.put("is_closed", c.seats_left == 0 ? 1 : 0);
        m.put("price_mode", c.seats_left == 0 ? "enrolled" : "amount");
        m.put("price_display", "¥" + c.price);
        List<Map<String, Object>> children = new ArrayList<>();
        for (StudyApi.Classroom k : classrooms.classrooms) if (c.children.contains(k.id)) children.add(entry(k));
        m.put("children", children);
        return m;
    }

    /** Search/hotwords: the most searched keywords; before any search, the tags of the most studied courses. */
    private Reply hotwords(Request r) {
        List<String> out = new ArrayList<>();
        synchronized (searched) {
            searched.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(8).forEach(e -> out.add(e.getKey()));
        }
        if (out.isEmpty()) {
            List<Course> all = new ArrayList<>(seed.courses);
            all.sort(Comparator.comparingInt((Course c) -> -c.student_num));
            for (Course c : all) for (String t : c.tags.split("[,，\\s]+")) if (!t.isBlank() && !out.contains(t) && out.size() < 8) out.add(t);
        }
        return Reply.ok(Map.of("list", out));
    }

    /** Course/search: every word of the keyword must occur in the title, subtitle or tags. */
    private Reply search(Request r) {
        String keyword = r.param("keyword").trim();
        if (!keyword.isEmpty()) synchronized (searched) { searched.merge(keyword, 1, Integer::sum); }
        String[] words = keyword.toLowerCase().split("\\s+");
        int cate = num(r, "cate_id", 0);
        List<Course> all = new ArrayList<>();
        for (Course c : seed.courses) {
            String text = (c.title + " " + c.subtitle + " " + c.tags).toLowerCase();
            boolean hit = cate == 0 || c.cate_id == cate;
            for (String w : words) hit &= !w.isEmpty() && text.contains(w);
            if (hit) all.add(c);
        }
        return Reply.ok(page(all, num(r, "page", 1), r.user(), this));
    }

    private Reply detail(Request r) {
        Course c = byId(num(r, "id", 0));
        if (c == null) return Reply.fail("课程不存在");
        Map<String, Object> m = item(c);
        m.put("summary", c.summary);
        m.put("goals", c.goals);
        m.put("audiences", c.audiences);
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (Map<String, Object> t : seed.teachers) {
            if (c.teacher_ids.contains(((Number) t.get("id")).intValue())) teachers.add(t);
        }
        m.put("teachers", teachers);
        m.put("stats", Map.of("student_num", c.student_num, "rating", c.rating, "rating_num", c.rating_num));
        m.put("favored", MineApi.last != null && MineApi.last.favored(r.user(), c.id));
        return Reply.ok(m);
    }

    private Map<String, Object> catalogTask(Accounts.User u, Course c, Task t) {
        boolean open = t.is_free == 1 || owns(u, c);
        boolean done = u != null && finished.getOrDefault(u.id, Set.of()).contains(t.id);
        long pos = u == null ? 0 : positions.getOrDefault(u.id, Map.of()).getOrDefault(t.id, 0L);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("type", t.type);
        m.put("length", t.length);
        m.put("is_free", t.is_free);
        m.put("my_status", !open ? "locked" : done ? "已完成" : pos > 0 ? "学习中" : "未开始");
        m.put("state", done ? "finish" : pos > 0 ? "learning" : "");
        m.put("position", pos);
        return m;
    }

    private Reply catalog(Request r) {
        Course c = byPlan(num(r, "plan_id", 0));
        if (c == null) return Reply.fail("课程不存在");
        Accounts.User u = r.user();
        List<Map<String, Object>> nodes = new ArrayList<>();
        int seq = 1;
        for (Chapter ch : c.chapters) {
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Task t : ch.tasks) tasks.add(catalogTask(u, c, t));
            nodes.add(Map.of("id", ch.id, "title", ch.title, "type", "chapter", "seq", seq++, "tasks", tasks));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("plan_id", c.plan_id);
        out.put("nodes", nodes);
        out.put("top_tasks", List.of());
        out.put("learn_mode", "freeMode");
        out.put("is_member", 0);
        out.put("purchased", owns(u, c) ? 1 : 0);
        return Reply.ok(out);
    }

    /** Study/join: only a free plan can be joined without an order; joining again changes nothing. */
    private Reply join(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Course c = byPlan(num(r, "plan_id", 0));
        if (c == null) return Reply.fail("课程不存在");
        if (!free(c)) return Reply.fail("该课程需购买后学习");
        Map<Integer, Long> mine = joined.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (mine.containsKey(c.plan_id)) return Reply.ok("已在学习中", null);
        mine.put(c.plan_id, System.currentTimeMillis() / 1000);
        c.student_num++;
        return Reply.ok("加入成功", null);
    }

    private Map<String, Object> progress(Accounts.User u, Course c) {
        List<Task> all = tasks(c);
        Set<Integer> done = finished.getOrDefault(u.id, Set.of());
        int n = 0;
        for (Task t : all) if (done.contains(t.id)) n++;
        int last = lastTask.getOrDefault(u.id, Map.of()).getOrDefault(c.plan_id, 0);
        Task lt = last == 0 ? null : task(c, last);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("finished", n);
        m.put("percent", all.isEmpty() ? 0 : n * 100 / all.size());
        m.put("last_task_id", last);
        m.put("last_task_title", lt == null ? "" : lt.title);
        return m;
    }

    private Reply myCourses(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> out = new ArrayList<>();
        Map<Integer, Long> mine = new LinkedHashMap<>(joined.getOrDefault(u.id, Map.of()));
        classCourses(u).forEach(mine::putIfAbsent);
        for (Map.Entry<Integer, Long> e : mine.entrySet()) {
            Course c = byPlan(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("course_id", c.plan_id);
            m.put("course_set_id", c.id);
            m.put("plan", Map.of("id", c.plan_id, "title", c.title, "price", String.format("%.2f", c.price),
                    "origin_price", String.format("%.2f", c.origin_price), "is_free", c.is_free, "status", "published"));
            m.put("set", Map.of("id", c.id, "title", c.title, "cover", c.cover, "teacher_ids", ""));
            m.put("progress", progress(u, c));
            m.put("last_learn_time", e.getValue());
            out.add(m);
        }
        return Reply.ok(out);
    }

    private Reply planProgress(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        Course c = byPlan(num(r, "plan_id", 0));
        if (c == null) return Reply.fail("课程不存在");
        return Reply.ok(progress(u, c));
    }

    private Reply task(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "task_id", 0);
        Course c = byTask(id);
        if (c == null) return Reply.fail("课时不存在");
        Task t = task(c, id);
        if (t.is_free != 1 && !owns(u, c)) return Reply.fail("请先购买该课程后学习");
        lastTask.computeIfAbsent(u.id, k -> new HashMap<>()).put(c.plan_id, id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", t.type);
        m.put("title", t.title);
        m.put("content", t.content);
        m.put("is_trial", t.is_free == 1 && !owns(u, c));
        for (ExamApi.Paper p : exams.papers) {
            if (p.task_id != id) continue;
            m.put("paper_title", p.title);
            m.put("item_count", p.question_ids.size());
        }
        m.put("trial_seconds", 0);
        // The lesson player's watermark: the learner's name and phone tail, moved every 2 s.
        if ("video".equals(t.type)) m.put("watermark", Map.of("fields", List.of("nickname", "phone4"), "opacity", 32,
                "interval_sec", 2, "text", u.user_name + " " + u.tel.substring(Math.max(0, u.tel.length() - 4)) + " · #" + u.id));
        if ("live".equals(t.type)) {
            long start = started + t.start_offset, end = start + t.minutes * 60L;
            // An ended live lesson has its replay (the class schedule's has_replay), which Study/playurl serves.
            m.put("status", replay(t) ? "replay_ready" : HomeApi.status(start, end));
            m.put("start_time", start);
            m.put("end_time", end);
        }
        return Reply.ok(m);
    }

    /** An ended live lesson: its replay plays the lesson clip. */
    private boolean replay(Task t) {
        return "live".equals(t.type) && "ended".equals(HomeApi.status(started + t.start_offset, started + t.start_offset + t.minutes * 60L));
    }

    /** A video lesson's clip, or an ended live lesson's replay. */
    private Reply playUrl(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "task_id", 0);
        Course c = byTask(id);
        if (c == null || !"video".equals(task(c, id).type) && !replay(task(c, id))) return Reply.fail("该课时没有视频");
        if (task(c, id).is_free != 1 && !owns(u, c)) return Reply.fail("请先购买该课程后学习");
        String url = r.base() + StubServer.COURSES + "/media/lesson.mp4";
        String q = r.param("quality").isEmpty() ? "sd" : r.param("quality");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", url);
        m.put("url_type", "mp4");
        m.put("expire_at", System.currentTimeMillis() / 1000 + 3600);
        m.put("duration", String.valueOf(task(c, id).length));
        m.put("quality", q);
        m.put("qualities", List.of(Map.of("quality", "sd", "label", "标清", "url", url, "height", 90),
                Map.of("quality", "hd", "label", "高清", "url", url, "height", 90)));
        return Reply.ok(m);
    }

    /** Study/report: heartbeats store the position; "ended", or a position at the end, marks the task finished. */
    private Reply report(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "task_id", 0);
        Course c = byTask(id);
        if (c == null) return Reply.fail("课时不存在");
        long pos;
        try { pos = Long.parseLong(r.param("position").trim()); } catch (NumberFormatException e) { pos = 0; }
        Task t = task(c, id);
        if (pos > 0) positions.computeIfAbsent(u.id, k -> new HashMap<>()).put(id, pos);
        if ("ended".equals(r.param("type")) || (t.length > 0 && pos >= t.length)) {
            finished.computeIfAbsent(u.id, k -> new HashSet<>()).add(id);
        }
        lastTask.computeIfAbsent(u.id, k -> new HashMap<>()).put(c.plan_id, id);
        if (MineApi.last != null) MineApi.last.studied(u.id, id, c.plan_id, t.title, pos, t.length);
        return Reply.ok(progress(u, c));
    }

    private Reply media(Request r) throws Exception {
        try (InputStream in = CourseApi.class.getResourceAsStream("/" + r.path)) {
            if (in == null || r.path.contains("..")) return Reply.json(404, Map.of("code", 0, "msg", "not found"));
            return new Reply(200, "video/mp4", in.readAllBytes());
        }
    }
}
