// Stand-in for the course platform's classroom lists on the Study tab (Classroom/mine, Classroom/enrolling), for local runs and tests.
package stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StudyApi {
    static final class Classroom {
        int id, seats_total, seats_left, student_num, expiry_days, sort;
        long start_days;
        String title = "", about = "", city = "", price = "", origin_price = "";
        /** Sub-classes listed under this one in the catalogue (Classroom/list), by id. */
        List<Integer> children = new ArrayList<>();
    }

    static final class Member { int user_id, classroom_id; long joined_days; }

    static final class Seed { List<Classroom> classrooms; List<Member> members; }

    static final int PAGE_SIZE = 20;
    static final long DAY = 86400L;

    private final Seed seed = StubServer.seed("study.json", Seed.class);
    /** Day offsets in the seed count from the server's start, so open classes always lie ahead. */
    private final long started = System.currentTimeMillis() / 1000;

    StudyApi(StubServer s) {
        s.course("Classroom/mine", this::mine);
        s.course("Classroom/enrolling", this::enrolling);
    }

    private Member membership(Accounts.User u, Classroom c) {
        if (u == null) return null;
        for (Member m : seed.members) if (m.user_id == u.id && m.classroom_id == c.id) return m;
        return null;
    }

    /** Classroom/mine: the user's classes, newest joined first; the deadline runs expiry_days from joining (0: none). */
    private Reply mine(Request r) {
        Accounts.User u = r.user();
        if (u == null) return Reply.needLogin();
        long now = System.currentTimeMillis() / 1000;
        List<Member> mine = new ArrayList<>();
        for (Member m : seed.members) if (m.user_id == u.id) mine.add(m);
        mine.sort(Comparator.comparingLong((Member m) -> -m.joined_days));
        int page;
        try { page = Math.max(1, Integer.parseInt(r.param("page").trim())); } catch (NumberFormatException e) { page = 1; }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Member m = mine.get(i);
            Classroom c = seed.classrooms.stream().filter(x -> x.id == m.classroom_id).findFirst().orElseThrow();
            long deadline = c.expiry_days > 0 ? started + m.joined_days * DAY + c.expiry_days * DAY : 0;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("classroom_id", c.id);
            o.put("title", c.title);
            o.put("about", c.about);
            o.put("price", c.price);
            o.put("expiry_days", c.expiry_days);
            o.put("course_num", ClassApi.courseNum(c.id));
            o.put("student_num", c.student_num);
            o.put("deadline", deadline);
            o.put("is_expired", deadline > 0 && deadline < now ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** Classroom/enrolling: classes that have not started, still have seats, and the user is not in. */
    private Reply enrolling(Request r) {
        Accounts.User u = r.user();
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Classroom c : seed.classrooms) {
            long start = started + c.start_days * DAY;
            if (start <= now || c.seats_left <= 0 || membership(u, c) != null) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", c.id);
            o.put("title", c.title);
            o.put("about", c.about);
            o.put("cover", "");
            o.put("city", c.city);
            o.put("start_date", day.format(new Date(start * 1000)));
            o.put("start_time", start);
            o.put("seats_total", c.seats_total);
            o.put("seats_left", c.seats_left);
            o.put("price", c.price);
            o.put("origin_price", c.origin_price);
            o.put("course_num", ClassApi.courseNum(c.id));
            o.put("sort", c.sort);
            list.add(o);
        }
        return Reply.ok(Map.of("total", list.size(), "list", list));
    }
}
