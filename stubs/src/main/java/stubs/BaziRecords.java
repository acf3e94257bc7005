// Stand-in for the record side of the Bazi host (api.example/bazi/api/*): notes and their events, 合盘 records,
// archive projects, case groups and archiving, the account summary, and solar/lunar conversion and the reverse
// lookup of four pillars (both by cn.6tail:lunar). "aiRecognize" has no served model: it reads the date, sex and
// name out of the text with plain patterns. Everything is kept in memory per user.
package stubs;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers its routes on the server when it is built, and reads and writes ChartApi's case map
 * and its nextId counter, so notes, events, 合盘 and projects draw ids from the same sequence as
 * cases. A note is found by a string joined from the chart's name and birth fields, so it follows
 * a chart only while those fields match exactly. ChartApi's case list calls notesMatch for its 笔记
 * filter.
 */
final class BaziRecords {
    private final ChartApi chart;
    /** Notes per user, keyed by the chart's birth data. */
    private final Map<Integer, Map<String, Map<String, Object>>> notes = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> events = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> hepans = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> projects = new HashMap<>();

    BaziRecords(StubServer s, ChartApi chart) {
        this.chart = chart;
        String h = ChartApi.BAZI;
        s.route(h, "bazi/api/note", r -> {
            Map<String, Object> n = notes.getOrDefault(ChartApi.uid(s, r), Map.of()).get(key(r));
            // With no note yet the answer names the chart's own case, so the first save updates it, not a second one.
            if (n == null) return ChartApi.bazi(1, "ok", Map.of("cases_id", chart.cases.getOrDefault(ChartApi.uid(s, r), List.of()).stream()
                    .filter(c -> key((Map<?, ?>) c.get("params")).equals(key(r))).map(c -> c.get("id")).findFirst().orElse(0)));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("note", n);
            d.put("events", events.getOrDefault((Integer) n.get("id"), List.of()));
            d.put("cases_id", n.get("cases_id"));
            // The 点评 is the remark of the case the note was synced to, or (synced before the case had an id) of the
            // newest case of the same chart.
            chart.cases.getOrDefault(ChartApi.uid(s, r), List.of()).stream()
                    .filter(c -> c.get("id").equals(n.get("cases_id")) || key((Map<?, ?>) c.get("params")).equals(key(r)))
                    .findFirst().ifPresent(c -> d.put("master_comment", c.getOrDefault("remark", "")));
            return ChartApi.bazi(1, "ok", d);
        });
        s.route(h, "bazi/api/noteSave", r -> {
            int uid = ChartApi.uid(s, r);
            if (uid == 0) return ChartApi.bazi(401, "请先登录", null);
            Map<String, Object> n = notes.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(key(r), k -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", chart.nextId++);
                return m;
            });
            for (String k : List.of("job", "edu", "wealth", "marriage", "health", "liuqin", "xingqing")) n.put(k, r.param(k));
            n.put("cases_id", ChartApi.num(r.param("cases_id")));
            n.put("update_time", System.currentTimeMillis() / 1000);
            return ChartApi.bazi(1, "ok", Map.of("id", n.get("id")));
        });
        s.route(h, "bazi/api/noteEventSave", r -> {
            if (ChartApi.uid(s, r) == 0) return ChartApi.bazi(401, "请先登录", null);
            List<Map<String, Object>> list = events.computeIfAbsent(ChartApi.num(r.param("note_id")), k -> new ArrayList<>());
            int id = r.param("id").isEmpty() ? chart.nextId++ : ChartApi.num(r.param("id"));
            list.removeIf(e -> e.get("id").equals(id));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", id);
            e.put("year", ChartApi.num(r.param("year")));
            for (String k : List.of("title", "pillar", "level", "note")) e.put(k, r.param(k));
            e.put("sort", ChartApi.num(r.param("sort")));
            list.add(e);
            list.sort((a, b) -> Integer.compare((Integer) a.get("sort"), (Integer) b.get("sort")));
            return ChartApi.bazi(1, "ok", Map.of("id", id));
        });
        s.route(h, "bazi/api/noteEventDelete", r -> {
            int id = ChartApi.num(r.param("id"));
            boolean gone = events.values().stream().anyMatch(l -> l.removeIf(e -> e.get("id").equals(id)));
            return gone ? ChartApi.bazi(1, "ok", Map.of("id", id)) : ChartApi.bazi(0, "事件不存在", null);
        });
        s.route(h, "bazi/api/categoryToggle", r -> {
            Map<String, Object> c = findCase(ChartApi.uid(s, r), ChartApi.num(r.param("cases_id")));
            if (c == null) return ChartApi.bazi(0, "命例不存在", null);
            @SuppressWarnings("unchecked") List<Integer> cats = (List<Integer>) c.get("categories");
            Integer cat = ChartApi.num(r.param("category_id"));
            boolean on = r.param("on").isEmpty() ? !cats.contains(cat) : ChartApi.num(r.param("on")) == 1;
            cats.remove(cat);
            if (on) cats.add(cat);
            return ChartApi.bazi(1, "ok", Map.of("on", on));
        });
        s.route(h, "bazi/api/caseArchive", r -> {
            Map<String, Object> c = findCase(ChartApi.uid(s, r), ChartApi.num(r.param("cases_id")));
            if (c == null) return ChartApi.bazi(0, "命例不存在", null);
            c.put("project_id", ChartApi.num(r.param("project_id")));
            return ChartApi.bazi(1, "ok", Map.of("id", c.get("id")));
        });
        s.route(h, "bazi/api/me", r -> {
            Accounts.User u = s.accounts.user(r.token());
            if (u == null) return ChartApi.bazi(401, "请先登录", null);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", u.id);
            d.put("case_count", chart.cases.getOrDefault(u.id, List.of()).size());
            d.put("history_count", chart.history.getOrDefault(u.id, List.of()).size());
            return ChartApi.bazi(1, "ok", d);
        });
        // No served package computes shensha, so there are no shensha names to filter cases by.
        s.route(h, "bazi/api/shenshaOptions", r -> ChartApi.bazi(1, "ok", Map.of("list", List.of(), "pending", 0)));
        s.route(h, "bazi/api/lpProjects", r -> ChartApi.bazi(1, "ok", tree(ChartApi.uid(s, r))));
        s.route(h, "bazi/api/lpProjectSave", r -> {
            int uid = ChartApi.uid(s, r);
            if (uid == 0) return ChartApi.bazi(401, "请先登录", null);
            String name = r.param("name").trim();
            if (name.isEmpty()) return ChartApi.bazi(0, "请输入项目名称", null);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", chart.nextId++);
            p.put("name", name);
            projects.computeIfAbsent(uid, k -> new ArrayList<>()).add(p);
            return ChartApi.bazi(1, "ok", p);
        });
        s.route(h, "bazi/api/hepans", r -> {
            List<Map<String, Object>> all = hepans.getOrDefault(ChartApi.uid(s, r), List.of());
            boolean starred = !r.param("starred").isEmpty();
            return ChartApi.page(r, all.stream().filter(x -> !starred || x.get("starred").equals(1)).toList());
        });
        s.route(h, "bazi/api/hepanAdd", r -> {
            int uid = ChartApi.uid(s, r);
            if (uid == 0) return ChartApi.bazi(401, "请先登录", null);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", chart.nextId++);
            x.put("name_a", r.param("a_name"));
            x.put("name_b", r.param("b_name"));
            x.put("sizhu_a", r.param("sizhu_a"));
            x.put("sizhu_b", r.param("sizhu_b"));
            x.put("params_a", side(r, "a_"));
            x.put("params_b", side(r, "b_"));
            x.put("starred", 0);
            x.put("time", System.currentTimeMillis() / 1000);
            hepans.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, x);
            return ChartApi.bazi(1, "ok", Map.of("id", x.get("id")));
        });
        s.route(h, "bazi/api/hepanStar", r -> {
            Map<String, Object> x = findHepan(ChartApi.uid(s, r), ChartApi.num(r.param("id")));
            if (x == null) return ChartApi.bazi(0, "合盘不存在", null);
            x.put("starred", ChartApi.num(r.param("on")) == 1 ? 1 : 0);
            return ChartApi.bazi(1, "ok", Map.of("id", x.get("id"), "starred", x.get("starred")));
        });
        s.route(h, "bazi/api/hepanNoteSave", r -> {
            Map<String, Object> x = findHepan(ChartApi.uid(s, r), ChartApi.num(r.param("id")));
            if (x == null) return ChartApi.bazi(0, "合盘不存在", null);
            for (String k : List.of("title", "note_a", "note_b", "summary")) if (r.params.containsKey(k)) x.put(k, r.param(k));
            return ChartApi.bazi(1, "ok", Map.of("id", x.get("id")));
        });
        s.route(h, "bazi/api/hepanDelete", r -> {
            int id = ChartApi.num(r.param("id"));
            boolean gone = hepans.getOrDefault(ChartApi.uid(s, r), new ArrayList<>()).removeIf(x -> x.get("id").equals(id));
            return gone ? ChartApi.bazi(1, "ok", Map.of("id", id)) : ChartApi.bazi(0, "合盘不存在", null);
        });
        s.route(h, "bazi/api/convertL2S", r -> {
            try {
                int m = ChartApi.num(r.param("month"));
                Lunar l = Lunar.fromYmd(ChartApi.num(r.param("year")), ChartApi.num(r.param("run")) == 1 ? -m : m, ChartApi.num(r.param("day")));
                return ChartApi.bazi(1, "ok", lunarData(l));
            } catch (RuntimeException e) {
                return ChartApi.bazi(0, "农历日期无效", null);
            }
        });
        s.route(h, "bazi/api/convertS2L", r -> {
            Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(r.param("date"));
            if (!m.find()) return ChartApi.bazi(0, "日期无效", null);
            try {
                java.time.LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                return ChartApi.bazi(1, "ok", lunarData(Solar.fromYmd(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).getLunar()));
            } catch (RuntimeException e) {
                return ChartApi.bazi(0, "日期无效", null);
            }
        });
        s.route(h, "bazi/api/fantui", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String hour = null;
            for (Solar so : Solar.fromBaZi(r.param("ganzhi_year"), r.param("ganzhi_month"), r.param("ganzhi_day"), r.param("ganzhi_hour"), 2, 1900)) {
                Lunar l = so.getLunar();
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("date_date", so.toYmd());
                it.put("year", String.valueOf(l.getYear()));
                it.put("lunar_month", String.valueOf(Math.abs(l.getMonth())));
                it.put("lunar_day", String.valueOf(l.getDay()));
                it.put("ganzhi_year", l.getYearInGanZhi());
                it.put("zodiac", l.getYearShengXiao());
                list.add(it);
                hour = String.format("%02d:00", so.getHour());
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("hour", hour);
            return ChartApi.bazi(1, "ok", d);
        });
        s.route(h, "bazi/api/aiRecognize", r -> {
            String text = r.param("text");
            Map<String, Object> d = new LinkedHashMap<>();
            Matcher m = Pattern.compile("(\\d{4})\\D{1,2}(\\d{1,2})\\D{1,2}(\\d{1,2})\\D{0,2}(?:\\s*(\\d{1,2})(?:[:：点时](\\d{1,2}))?)?").matcher(text);
            if (m.find()) {
                d.put("time", m.group(1) + "-" + m.group(2) + "-" + m.group(3) + " " + (m.group(4) == null ? "0" : m.group(4))
                        + (m.group(5) == null ? "" : ":" + m.group(5)));
            }
            if (text.contains("农历") || text.contains("阴历")) d.put("time_yinyang", "阴历");
            if (text.contains("女")) d.put("xingbie", "女");
            else if (text.contains("男")) d.put("xingbie", "男");
            Matcher n = Pattern.compile("(?:姓名|名字|叫)[:：\\s]*([\\u4e00-\\u9fa5]{2,4})").matcher(text);
            if (n.find()) d.put("name", n.group(1));
            return ChartApi.bazi(1, "ok", d);
        });
    }

    /** The case list's 笔记 filter: for each note_* field given, the case's note (synced to it, or of its chart) holds one of its values. */
    boolean notesMatch(int uid, Map<String, Object> c, Request r) {
        Map<String, Map<String, Object>> mine = notes.getOrDefault(uid, Map.of());
        Map<String, Object> n = mine.values().stream().filter(x -> c.get("id").equals(x.get("cases_id"))).findFirst()
                .orElse(mine.get(key((Map<?, ?>) c.get("params"))));
        for (String k : List.of("job", "edu", "wealth", "marriage")) {
            String want = r.param("note_" + k);
            if (!want.isEmpty() && (n == null || !List.of(want.split(",")).contains(n.get(k)))) return false;
        }
        return true;
    }

    /** The note's key: the chart's birth data and name. */
    private static String key(Request r) {
        return key(r.params);
    }

    private static String key(Map<?, ?> p) {
        StringBuilder b = new StringBuilder();
        for (String k : List.of("name", "time", "xingbie", "time_yinyang", "run", "province", "city")) b.append(p.get(k) == null ? "" : String.valueOf(p.get(k))).append('|');
        return b.toString();
    }

    private static Map<String, Object> side(Request r, String prefix) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : List.of("name", "time", "xingbie", "province", "city", "time_yinyang")) p.put(k, r.param(prefix + k));
        for (String k : List.of("run", "dfs", "zwzs")) p.put(k, ChartApi.num(r.param(prefix + k)));
        return p;
    }

    private Map<String, Object> findCase(int uid, int id) {
        return chart.cases.getOrDefault(uid, List.of()).stream().filter(c -> c.get("id").equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> findHepan(int uid, int id) {
        return hepans.getOrDefault(uid, List.of()).stream().filter(c -> c.get("id").equals(id)).findFirst().orElse(null);
    }

    /** One category holding one sub-category with the user's projects. */
    private Map<String, Object> tree(int uid) {
        List<Map<String, Object>> ps = projects.getOrDefault(uid, List.of());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", ps.size());
        d.put("categories", ps.isEmpty() ? List.of() : List.of(Map.of("name", "默认", "subs", List.of(Map.of("name", "默认", "projects", ps)))));
        return d;
    }

    private static Map<String, Object> lunarData(Lunar l) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("solar", l.getSolar().toYmd());
        d.put("lunar_year", l.getYear());
        d.put("lunar_month", Math.abs(l.getMonth()));
        d.put("lunar_day", l.getDay());
        d.put("is_run", l.getMonth() < 0 ? 1 : 0);
        d.put("label_month", (l.getMonth() < 0 ? "闰" : "") + l.getMonthInChinese() + "月");
        d.put("label_day", l.getDayInChinese());
        d.put("zodiac", l.getYearShengXiao());
        d.put("ganzhi_year", l.getYearInGanZhi());
        d.put("ganzhi_month", l.getMonthInGanZhi());
        d.put("ganzhi_day", l.getDayInGanZhi());
        return d;
    }
}
