// Stand-in for the course platform's discover content API (Article/*, the articles of Search/all, Book/*) and its open-video API (openvideo/*), for local runs and tests.
package stubs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DiscoverApi {
    static final class Article {
        int id, cate_id, click;
        String title, cate_name, summary, thumbnail, date, content;
        long time;
    }

    record BookCate(int id, String name, List<BookCate> sons) {}

    static final class Chapter { int id; String title, content; }

    static final class Book {
        int id, cate, click;
        String title, author, cover, intro, preface;
        List<Chapter> chapters;
    }

    record OvRoot(int id, String name) {}

    record OvColumn(int id, int root, String name, int sort) {}

    /** An open video; a live one runs from start_min to end_min minutes after this server started; course_ids: the courses it recommends. */
    static final class OvVideo {
        int id, cate_id, views, start_min, end_min;
        String title, teacher, intro, duration, kind;
        List<Integer> course_ids = List.of();
    }

    static final class Seed {
        List<Article> articles;
        List<BookCate> bookCates;
        List<Book> books;
        List<OvRoot> ovRoots;
        List<OvColumn> ovColumns;
        List<OvVideo> ovVideos;
    }

    private final Seed seed = StubServer.seed("discover.json", Seed.class);
    private final TeacherApi.Seed teacherSeed = StubServer.seed("teacher.json", TeacherApi.Seed.class);
    private final ShopApi.Seed shopSeed = StubServer.seed("shop.json", ShopApi.Seed.class);
    private final List<TeacherApi.Course> courses = StubServer.<TeacherApi.Courses>seed("courses.json", TeacherApi.Courses.class).courses;
    /** Favourite book ids per user id. */
    private final Map<Integer, Set<Integer>> bookFavs = new HashMap<>();
    /** Seconds watched per visitor and video id ("visitor/id"), the furthest report kept. */
    final Map<String, Integer> watched = new HashMap<>();
    /** Recommended-course clicks per "videoId/courseSetId". */
    private final Map<String, Integer> recommendClicks = new HashMap<>();
    private final long startedAt = System.currentTimeMillis() / 1000;

    DiscoverApi(StubServer s) {
        s.course("Article/detail", this::article);
        s.course("Search/all", this::searchAll);
        s.course("Book/cates", r -> Reply.ok(Map.of("list", seed.bookCates)));
        s.course("Book/list", this::bookList);
        s.course("Book/detail", this::bookDetail);
        s.course("Book/chapter", this::chapter);
        s.course("Book/favToggle", this::favToggle);
        s.course("Book/favList", this::favList);
        s.route(StubServer.COURSES, "static/*", this::staticFile);
        s.route(StubServer.COURSES, "media/*", this::staticFile);
        s.route(StubServer.COURSES, "openvideo/api_columns", this::ovColumns);
        s.route(StubServer.COURSES, "openvideo/api_videos", this::ovVideos);
        s.route(StubServer.COURSES, "openvideo/api_video", this::ovVideo);
        s.route(StubServer.COURSES, "openvideo/api_live", this::ovLive);
        s.route(StubServer.COURSES, "openvideo/api_watch_report", this::ovWatch);
        s.route(StubServer.COURSES, "openvideo/api_recommend_click", this::ovRecommendClick);
    }

    static int num(String v, int def) {
        try { return v.isEmpty() ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; }
    }

    private Reply article(Request r) {
        int id = num(r.param("id"), 0);
        for (Article a : seed.articles) {
            if (a.id == id) { a.click++; return Reply.ok(a); }
        }
        return Reply.fail("文章不存在");
    }

    /** Search/all: the articles, teachers (teacher.json) and shop goods (shop.json) whose text holds every word of the keyword (courses come from Course/search). */
    private Reply searchAll(Request r) {
        String[] words = r.param("keyword").trim().toLowerCase().split("\\s+");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Article a : seed.articles) {
            if (!hits(words, a.title + " " + a.summary)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id); m.put("title", a.title); m.put("cate_id", a.cate_id); m.put("cate_name", a.cate_name);
            m.put("summary", a.summary); m.put("thumbnail", a.thumbnail); m.put("time", a.time); m.put("date", a.date); m.put("click", a.click);
            list.add(m);
        }
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (TeacherApi.Teacher t : teacherSeed.teachers) {
            if (hits(words, t.name + " " + t.title + " " + t.intro))
                teachers.add(Map.of("id", t.id, "name", t.name, "title", t.title, "avatar", t.avatar, "intro", t.intro, "follow_count", t.follow_count));
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (ShopApi.Product p : shopSeed.products) {
            if (hits(words, p.title + " " + p.summary))
                goods.add(Map.of("id", p.id, "title", p.title, "summary", p.summary, "price", p.price, "sales", p.sales, "cate_id", p.cate_id));
        }
        return Reply.ok(Map.of("articles", Map.of("list", list, "total", list.size()), "teachers", Map.of("list", teachers, "total", teachers.size()),
                "goods", Map.of("list", goods, "total", goods.size())));
    }

    private static boolean hits(String[] words, String text) {
        boolean hit = true;
        for (String w : words) hit &= !w.isEmpty() && text.toLowerCase().contains(w);
        return hit;
    }

    private Book book(int id) {
        for (Book b : seed.books) if (b.id == id) return b;
        return null;
    }

    private static Map<String, Object> item(Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("title", b.title);
        m.put("author", b.author);
        m.put("cover", b.cover);
        m.put("intro", b.intro);
        m.put("chapter_count", b.chapters.size());
        m.put("click", b.click);
        return m;
    }

    private Reply bookList(Request r) {
        int cate = num(r.param("cate"), 0), page = Math.max(1, num(r.param("page"), 1)), size = Math.max(1, num(r.param("page_size"), 20));
        String kw = r.param("kw");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Book b : seed.books) {
            if (cate > 0 && b.cate != cate) continue;
            if (!kw.isEmpty() && !b.title.contains(kw) && !b.author.contains(kw)) continue;
            all.add(item(b));
        }
        List<Map<String, Object>> list = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return Reply.ok(Map.of("list", list, "total", all.size(), "page", page, "page_size", size));
    }

    private Set<Integer> favs(Accounts.User u) { return bookFavs.computeIfAbsent(u.id, k -> new HashSet<>()); }

    private Reply bookDetail(Request r) {
        Book b = book(num(r.param("id"), 0));
        if (b == null) return Reply.fail("典籍不存在");
        b.click++;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", b.id);
        info.put("title", b.title);
        info.put("author", b.author);
        info.put("cover", b.cover);
        info.put("intro", b.intro);
        info.put("preface", b.preface);
        info.put("click", b.click);
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++) {
            Chapter c = b.chapters.get(i);
            chapters.add(Map.of("id", c.id, "title", c.title, "sort", i + 1));
        }
        Accounts.User u = r.user();
        return Reply.ok(Map.of("book", info, "chapters", chapters, "is_fav", u != null && favs(u).contains(b.id)));
    }

    private Reply chapter(Request r) {
        Book b = book(num(r.param("book"), 0));
        if (b == null) return Reply.fail("典籍不存在");
        int id = num(r.param("id"), 0);
        for (int i = 0; i < b.chapters.size(); i++) {
            Chapter c = b.chapters.get(i);
            if (c.id != id) continue;
            Map<String, Object> m = new HashMap<>();
            m.put("chapter", Map.of("id", c.id, "book_id", b.id, "title", c.title, "content", c.content));
            m.put("prev", i > 0 ? brief(b.chapters.get(i - 1)) : null);
            m.put("next", i + 1 < b.chapters.size() ? brief(b.chapters.get(i + 1)) : null);
            return Reply.ok(m);
        }
        return Reply.fail("章节不存在");
    }

    private static Map<String, Object> brief(Chapter c) { return Map.of("id", c.id, "title", c.title); }

    private Reply favToggle(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        int id = num(r.param("book_id"), 0);
        if (book(id) == null) return Reply.fail("典籍不存在");
        Set<Integer> f = favs(u);
        boolean now = !f.remove(id);
        if (now) f.add(id);
        return Reply.ok(now ? "已入书架" : "已移出书架", Map.of("is_fav", now));
    }

    private Reply favList(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : seed.books) if (favs(u).contains(b.id)) list.add(item(b));
        return Reply.ok(Map.of("list", list));
    }

    /** Files under /static/ of the course host, from this server's resources. */
    private Reply staticFile(Request r) throws Exception {
        try (InputStream in = DiscoverApi.class.getResourceAsStream("/" + r.path)) {
            if (in == null || r.path.contains("..")) return Reply.json(404, Map.of("code", 0, "msg", "not found"));
            String type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return new Reply(200, type, in.readAllBytes());
        }
    }

    private OvVideo ov(int id) {
        for (OvVideo v : seed.ovVideos) if (v.id == id) return v;
        return null;
    }

    private long start(OvVideo v) { return startedAt + v.start_min * 60L; }

    private long end(OvVideo v) { return startedAt + v.end_min * 60L; }

    /** not_started before the start, living until the end, then ended; "" for a plain video. */
    private String liveStatus(OvVideo v) {
        if (!"live".equals(v.kind)) return "";
        long now = System.currentTimeMillis() / 1000;
        return now < start(v) ? "not_started" : now < end(v) ? "living" : "ended";
    }

    /** The open videos' clip: 100 s, longer than the 20 s of play after which the player reports watch progress. */
    private static String mediaUrl(Request r) { return r.base() + StubServer.COURSES + "/media/openvideo.mp4"; }

    private Reply ovColumns(Request r) {
        int root = num(r.param("root"), 0);
        OvRoot rt = null;
        for (OvRoot o : seed.ovRoots) if (o.id() == root) rt = o;
        if (rt == null) return Reply.fail("栏目不存在");
        List<Map<String, Object>> cols = new ArrayList<>();
        for (OvColumn c : seed.ovColumns) {
            if (c.root() != root) continue;
            int count = 0;
            for (OvVideo v : seed.ovVideos) if (v.cate_id == c.id()) count++;
            cols.add(Map.of("id", c.id(), "name", c.name(), "sort", c.sort(), "video_count", count));
        }
        return Reply.ok(Map.of("root", rt, "columns", cols));
    }

    private Reply ovVideos(Request r) {
        int cate = num(r.param("cate"), 0), page = Math.max(1, num(r.param("page"), 1)), size = Math.max(1, num(r.param("size"), 20));
        List<Map<String, Object>> all = new ArrayList<>();
        for (OvVideo v : seed.ovVideos) {
            if (cate > 0 && v.cate_id != cate) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("cate_id", v.cate_id);
            m.put("kind", v.kind);
            m.put("title", v.title);
            m.put("teacher", v.teacher);
            m.put("views", v.views);
            m.put("cover", "");
            m.put("live_status", liveStatus(v));
            m.put("live_start_time", "live".equals(v.kind) ? start(v) : 0);
            m.put("live_end_time", "live".equals(v.kind) ? end(v) : 0);
            all.add(m);
        }
        List<Map<String, Object>> list = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return Reply.ok(Map.of("list", list, "total", all.size(), "page", page, "size", size));
    }

    private Reply ovVideo(Request r) {
        OvVideo v = ov(num(r.param("id"), 0));
        if (v == null) return Reply.fail("视频不存在");
        v.views++;
        boolean live = "live".equals(v.kind);
        String status = liveStatus(v);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("cate_id", v.cate_id);
        m.put("title", v.title);
        m.put("intro", v.intro);
        m.put("teacher", v.teacher);
        m.put("duration", v.duration);
        m.put("views", v.views);
        m.put("kind", v.kind);
        m.put("live_status", status);
        m.put("live_start_time", live ? start(v) : 0);
        m.put("live_end_time", live ? end(v) : 0);
        // A live video has a play address only once it has ended (the replay).
        m.put("play_url", !live || "ended".equals(status) ? mediaUrl(r) : "");
        m.put("play_url_type", "mp4");
        List<Map<String, Object>> rec = new ArrayList<>();
        for (TeacherApi.Course c : courses) {
            if (v.course_ids.contains(c.id)) rec.add(Map.of("course_set_id", c.id, "title", c.title, "cover", "", "student_num", c.student_num, "url", ""));
        }
        m.put("recommended_courses", rec);
        return Reply.ok(m);
    }

    private Reply ovLive(Request r) {
        OvVideo v = ov(num(r.param("id"), 0));
        if (v == null || !"live".equals(v.kind)) return Reply.fail("直播不存在");
        String status = liveStatus(v);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("live_status", status);
        m.put("play_hls", "");
        m.put("play_flv", "living".equals(status) ? mediaUrl(r) : "");
        m.put("replay_vod_id", "ended".equals(status) ? String.valueOf(v.id) : "");
        m.put("live_start_time", start(v));
        m.put("live_end_time", end(v));
        return Reply.ok(m);
    }

    private Reply ovWatch(Request r) {
        int id = num(r.param("id"), 0), seconds = num(r.param("watch_seconds"), 0);
        String visitor = r.param("visitor_id");
        if (ov(id) == null || visitor.isEmpty()) return Reply.fail("参数错误");
        int best = watched.merge(visitor + "/" + id, seconds, Math::max);
        return Reply.ok(Map.of("watch_seconds", best));
    }

    private Reply ovRecommendClick(Request r) {
        String key = num(r.param("id"), 0) + "/" + num(r.param("course_set_id"), 0);
        return Reply.ok(Map.of("clicks", recommendClicks.merge(key, 1, Integer::sum)));
    }
}
