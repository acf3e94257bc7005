// Stand-in for the course platform's lesson notes (Note/*, with uploaded note images) and course Q&A (Qa/*), for local runs and tests.
package stubs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LearnApi {
    static final class Note { int id, user_id, task_id, plan_id, at_sec; long created_time, updated_time; String content = "", task_title = "", image = ""; }

    static final class Question { int id, user_id, course_set_id, plan_id; long created_time, updated_time; String title = "", content = ""; }

    static final class Post { int id, thread_id, user_id; long created_time; String content = ""; }

    static final int PAGE_SIZE = 20;

    private final StubServer server;
    private final CourseApi.Seed courses = StubServer.seed("courses.json", CourseApi.Seed.class);
    private final List<Note> notes = new ArrayList<>();
    private final List<Question> threads = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1;

    LearnApi(StubServer s) {
        server = s;
        s.course("Note/save", this::saveNote);
        s.course("Note/list", this::listNotes);
        s.course("Note/delete", this::deleteNote);
        s.course("Note/uploadImage", this::uploadImage);
        s.route(StubServer.COURSES, "notes/*", this::image);
        s.course("Qa/list", this::listQa);
        s.course("Qa/create", this::createQa);
        s.course("Qa/detail", this::detailQa);
        s.course("Qa/reply", this::replyQa);
    }

    private static int num(Request r, String name, int def) {
        try { return Integer.parseInt(r.param(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private String taskTitle(int taskId) {
        for (CourseApi.Course c : courses.courses) for (CourseApi.Chapter ch : c.chapters) for (CourseApi.Task t : ch.tasks) if (t.id == taskId) return t.title;
        return "";
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** Note/save: a new note (no id) or an edit of the user's own note; a note needs text or an image. */
    private synchronized Reply saveNote(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String content = r.param("content").trim(), image = r.param("image").trim();
        if (content.isEmpty() && image.isEmpty()) return Reply.fail("笔记内容不能为空");
        int id = num(r, "id", 0);
        Note n;
        if (id > 0) {
            n = notes.stream().filter(x -> x.id == id && x.user_id == u.id).findFirst().orElse(null);
            if (n == null) return Reply.fail("笔记不存在");
        } else {
            n = new Note();
            n.id = nextId++;
            n.user_id = u.id;
            n.task_id = num(r, "task_id", 0);
            n.plan_id = num(r, "plan_id", 0);
            n.at_sec = num(r, "at_sec", 0);
            n.task_title = taskTitle(n.task_id);
            n.created_time = now();
            notes.add(n);
        }
        n.content = content;
        if (!image.isEmpty()) n.image = image;
        n.updated_time = now();
        return Reply.ok("保存成功", Map.of("id", n.id));
    }

    /** Note/list: the user's notes, newest first, of one plan when plan_id is given. */
    private synchronized Reply listNotes(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int planId = num(r, "plan_id", 0), page = Math.max(1, num(r, "page", 1)), size = Math.max(1, num(r, "page_size", PAGE_SIZE));
        List<Note> mine = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (n.user_id == u.id && (planId == 0 || n.plan_id == planId)) mine.add(n);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page(mine, page, size));
        m.put("total", mine.size());
        m.put("page", page);
        m.put("page_size", size);
        return Reply.ok(m);
    }

    private synchronized Reply deleteNote(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "id", 0);
        if (!notes.removeIf(n -> n.id == id && n.user_id == u.id)) return Reply.fail("笔记不存在");
        return Reply.ok("已删除", null);
    }

    /** Note/uploadImage: stores the image and answers the path that Note/save takes and notes/* serves. */
    private synchronized Reply uploadImage(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        if (r.files.isEmpty()) return Reply.fail("请选择图片");
        byte[] data = r.files.values().iterator().next();
        String path = "notes/" + u.id + "-" + (nextId++) + ".png";
        images.put(path, data);
        return Reply.ok(Map.of("path", "/" + path));
    }

    private synchronized Reply image(Request r) {
        byte[] data = images.get(r.path);
        return data == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "image/png", data);
    }

    private Map<String, Object> thread(Question t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("course_set_id", t.course_set_id);
        m.put("user_id", t.user_id);
        m.put("title", t.title);
        m.put("content", t.content);
        m.put("type", "question");
        m.put("status", posts.stream().anyMatch(p -> p.thread_id == t.id && p.user_id != t.user_id) ? "replied" : "open");
        m.put("post_num", (int) posts.stream().filter(p -> p.thread_id == t.id).count());
        m.put("created_time", t.created_time);
        m.put("updated_time", t.updated_time);
        m.put("nickname", nick(t.user_id));
        return m;
    }

    private Map<String, Object> post(Post p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("thread_id", p.thread_id);
        m.put("user_id", p.user_id);
        m.put("content", p.content);
        m.put("created_time", p.created_time);
        m.put("nickname", nick(p.user_id));
        return m;
    }

    private String nick(int userId) {
        Accounts.User u = server.accounts.users.get(userId);
        return u == null ? "" : u.user_name;
    }

    /** Qa/list: questions of a plan (plan_id), the user's own (mine=1) or those the user has replied under (replied=1). */
    private synchronized Reply listQa(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int planId = num(r, "plan_id", 0), page = Math.max(1, num(r, "page", 1));
        boolean mine = num(r, "mine", 0) == 1, replied = num(r, "replied", 0) == 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = threads.size() - 1; i >= 0; i--) {
            Question t = threads.get(i);
            if (planId > 0 && t.plan_id != planId) continue;
            if (mine && t.user_id != u.id) continue;
            if (replied && posts.stream().noneMatch(p -> p.thread_id == t.id && p.user_id == u.id)) continue;
            out.add(thread(t));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page(out, page, 10));
        m.put("page", page);
        m.put("page_size", 10);
        m.put("total", out.size());
        return Reply.ok(m);
    }

    private synchronized Reply createQa(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        String title = r.param("title").trim(), content = r.param("content").trim();
        if (title.isEmpty()) return Reply.fail("请填写问题标题");
        Question t = new Question();
        t.id = nextId++;
        t.user_id = u.id;
        t.plan_id = num(r, "plan_id", 0);
        t.course_set_id = num(r, "course_set_id", 0);
        for (CourseApi.Course c : courses.courses) if (c.plan_id == t.plan_id && t.course_set_id == 0) t.course_set_id = c.id;
        t.title = title;
        t.content = content;
        t.created_time = t.updated_time = now();
        threads.add(t);
        return Reply.ok("提问成功", thread(t));
    }

    private synchronized Reply detailQa(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "id", 0), page = Math.max(1, num(r, "page", 1));
        Question t = threads.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (t == null) return Reply.fail("问题不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : posts) if (p.thread_id == id) list.add(post(p));
        Map<String, Object> ps = new LinkedHashMap<>();
        ps.put("list", page(list, page, 10));
        ps.put("page", page);
        ps.put("page_size", 10);
        ps.put("total", list.size());
        return Reply.ok(Map.of("thread", thread(t), "posts", ps));
    }

    private synchronized Reply replyQa(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r, "thread_id", 0);
        String content = r.param("content").trim();
        Question t = threads.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (t == null) return Reply.fail("问题不存在");
        if (content.isEmpty()) return Reply.fail("回复内容不能为空");
        Post p = new Post();
        p.id = nextId++;
        p.thread_id = id;
        p.user_id = u.id;
        p.content = content;
        p.created_time = now();
        posts.add(p);
        t.updated_time = p.created_time;
        return Reply.ok("回复成功", post(p));
    }
}
