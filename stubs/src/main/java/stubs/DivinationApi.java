// Stand-in for the divination record host (app.example/daliuren/record/*, service.example/daliuren/record/detail:
// records of every tool with groups, moves, archiving to projects and notes, kept in memory per user; envelope
// {code:200,message,content}) and for the AI interpretation host (service.example/daliuren-ai/daliuren/interpret).
// No served model interprets a chart: the AI reply is a plain stand-in built from the question it was sent, and
// each session gets DAILY_AI answers a day before the host answers 429.
package stubs;

import com.google.gson.JsonElement;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DivinationApi {
    static final String RECORDS = "app.example";
    static final String SERVICE = "service.example";
    static final int DAILY_AI = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<Integer, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> groups = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> notes = new HashMap<>();
    private final Map<String, Integer> aiUsed = new HashMap<>();
    private int nextId = 1;

    DivinationApi(StubServer s) {
        rec(s, "save", (uid, r) -> save(uid, r));
        rec(s, "list", (uid, r) -> list(uid, r));
        rec(s, "groups", (uid, r) -> {
            List<Map<String, Object>> gs = new ArrayList<>();
            for (Map<String, Object> g : groups.getOrDefault(uid, List.of())) {
                Map<String, Object> c = new LinkedHashMap<>(g);
                c.put("count", mine(uid).stream().filter(x -> g.get("id").equals(x.get("group_id"))).count());
                gs.add(c);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", gs);
            d.put("ungrouped_count", mine(uid).stream().filter(x -> x.get("group_id").equals(0)).count());
            d.put("total_count", mine(uid).size());
            return ok(d);
        });
        rec(s, "group-save", (uid, r) -> {
            String name = r.param("name").trim();
            if (name.isEmpty()) return dlr(0, "请输入分组名称", null);
            int id = ChartApi.num(r.param("id"));
            Map<String, Object> g = find(groups.computeIfAbsent(uid, k -> new ArrayList<>()), id);
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("id", nextId++);
                groups.get(uid).add(g);
            }
            g.put("name", name);
            return ok(Map.of("id", g.get("id")));
        });
        rec(s, "group-delete", (uid, r) -> {
            int id = ChartApi.num(r.param("id"));
            boolean gone = groups.getOrDefault(uid, new ArrayList<>()).removeIf(g -> g.get("id").equals(id));
            // The group's records fall back to 未分组.
            mine(uid).stream().filter(x -> x.get("group_id").equals(id)).forEach(x -> x.put("group_id", 0));
            return ok(Map.of("affected", gone ? 1 : 0));
        });
        rec(s, "move", (uid, r) -> {
            int gid = ChartApi.num(r.param("group_id"));
            if (gid != 0 && find(groups.getOrDefault(uid, List.of()), gid) == null) return dlr(0, "分组不存在", null);
            return ok(Map.of("affected", each(uid, r, x -> x.put("group_id", gid))));
        });
        rec(s, "archive", (uid, r) -> {
            int pid = ChartApi.num(r.param("project_id"));
            return ok(Map.of("affected", each(uid, r, x -> x.put("project_id", pid))));
        });
        rec(s, "delete", (uid, r) -> {
            List<Integer> ids = ids(r);
            int before = mine(uid).size();
            mine(uid).removeIf(x -> ids.contains((Integer) x.get("id")));
            return ok(Map.of("affected", before - mine(uid).size()));
        });
        rec(s, "notes", (uid, r) -> {
            int rid = ChartApi.num(r.param("record_id"));
            return ok(Map.of("list", notes.getOrDefault(uid, List.of()).stream().filter(n -> n.get("record_id").equals(rid)).toList()));
        });
        rec(s, "note-save", (uid, r) -> {
            List<Map<String, Object>> ns = notes.computeIfAbsent(uid, k -> new ArrayList<>());
            Map<String, Object> n = find(ns, ChartApi.num(r.param("id")));
            String now = LocalDateTime.now().format(TIME);
            if (n == null) {
                if (find(mine(uid), ChartApi.num(r.param("record_id"))) == null) return dlr(0, "记录不存在", null);
                n = new LinkedHashMap<>();
                n.put("id", nextId++);
                n.put("record_id", ChartApi.num(r.param("record_id")));
                n.put("create_time", now);
                ns.add(n);
            }
            n.put("content", r.param("content"));
            n.put("update_time", now);
            return ok(Map.of("id", n.get("id")));
        });
        rec(s, "note-delete", (uid, r) -> {
            int id = ChartApi.num(r.param("id"));
            boolean gone = notes.getOrDefault(uid, new ArrayList<>()).removeIf(n -> n.get("id").equals(id));
            return ok(Map.of("affected", gone ? 1 : 0));
        });
        rec(s, "lp-projects", (uid, r) -> ok(Map.of("total", 0, "categories", List.of())));
        s.route(SERVICE, "daliuren/record/detail", r -> {
            Accounts.User u = s.accounts.user(r.token());
            if (u == null) return dlr(401, "请先登录", null);
            Map<String, Object> x = find(mine(u.id), ChartApi.num(r.param("id")));
            return x == null ? dlr(0, "记录不存在", null) : ok(x);
        });
        s.route(SERVICE, "daliuren-ai/daliuren/interpret", this::interpret);
        s.route(SERVICE, "daliuren/api", DivinationApi::daliuren);
    }

    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** 日干寄宫. */
    private static final Map<Character, Character> JIGONG = Map.of('甲', '寅', '乙', '辰', '丙', '巳', '丁', '未', '戊', '巳',
            '己', '未', '庚', '申', '辛', '戌', '壬', '亥', '癸', '丑');
    /** 月将 by the last 中气: the sun's palace. */
    static final Map<String, Character> JIANG = Map.ofEntries(Map.entry("雨水", '亥'), Map.entry("春分", '戌'),
            Map.entry("谷雨", '酉'), Map.entry("小满", '申'), Map.entry("夏至", '未'), Map.entry("大暑", '午'), Map.entry("处暑", '巳'),
            Map.entry("秋分", '辰'), Map.entry("霜降", '卯'), Map.entry("小雪", '寅'), Map.entry("冬至", '丑'), Map.entry("大寒", '子'));

    /**
     * A Da Liu Ren lesson. The day and hour pillars and the solar term come from cn.6tail:lunar, at the place's true solar
     * time when true_solar_time=1 (ChartApi.difang); the 天盘 (月将 over the
     * hour), the 四课 and a 三传 that simply follows the first lesson (no 九宗门 rules) are a plain stand-in.
     */
    private static Reply daliuren(Request r) {
        LocalDateTime t = LocalDateTime.now();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})\\D+(\\d{1,2})\\D(\\d{1,2})").matcher(r.param("time"));
        if (!"current".equals(r.param("active_time_type")) && m.find()) {
            try {
                t = LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                        Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
            } catch (RuntimeException e) {
                return dlr(0, "起课时间无效", null);
            }
        }
        LocalDateTime at = t;
        if ("1".equals(r.param("true_solar_time"))) {
            // 真太阳时 at the place sent, as the Bazi route corrects a birth time.
            Object sun = ChartApi.difang(r, com.nlf.calendar.Solar.fromYmdHms(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), 0)).get("difangshi");
            if (sun != null) at = LocalDateTime.parse((String) sun, TIME);
        }
        com.nlf.calendar.Lunar l = com.nlf.calendar.Solar.fromYmdHms(at.getYear(), at.getMonthValue(), at.getDayOfMonth(), at.getHour(), at.getMinute(), at.getSecond()).getLunar();
        String day = l.getDayInGanZhi();
        char shi = l.getTimeZhi().charAt(0);
        if ("manual".equals(r.param("active_time_type")) && !r.param("zhan_shi").isEmpty()) shi = r.param("zhan_shi").charAt(0);
        if ("number".equals(r.param("active_time_type")) && !r.param("active_number").isEmpty()) {
            shi = ZHI.charAt(Math.floorMod(ChartApi.num(r.param("active_number")) - 1, 12));
        }
        char jiang = r.param("yuejiang").isEmpty() ? JIANG.getOrDefault(l.getPrevQi().getName(), '子') : r.param("yuejiang").charAt(0);
        int shift = ZHI.indexOf(jiang) - ZHI.indexOf(shi);
        List<Map<String, Object>> tianpan = new ArrayList<>();
        for (int i = 0; i < 12; i++) tianpan.add(Map.of("di", String.valueOf(ZHI.charAt(i)), "shen", String.valueOf(ZHI.charAt(Math.floorMod(i + shift, 12)))));
        java.util.function.Function<Character, Character> up = c -> ZHI.charAt(Math.floorMod(ZHI.indexOf(c) + shift, 12));
        char k1 = up.apply(JIGONG.get(day.charAt(0))), k2 = up.apply(k1), k3 = up.apply(day.charAt(1)), k4 = up.apply(k3);
        List<Map<String, Object>> sike = List.of(Map.of("shang", "" + k1, "xia", "" + day.charAt(0)), Map.of("shang", "" + k2, "xia", "" + k1),
                Map.of("shang", "" + k3, "xia", "" + day.charAt(1)), Map.of("shang", "" + k4, "xia", "" + k3));
        char c1 = k1, c2 = up.apply(c1), c3 = up.apply(c2);
        List<Map<String, Object>> sanchuan = List.of(Map.of("ganzhi", "" + c1), Map.of("ganzhi", "" + c2), Map.of("ganzhi", "" + c3));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("input", Map.of("time", t.format(TIME), "activeTimeType", r.param("active_time_type")));
        c.put("ganzhi", Map.of("year", l.getYearInGanZhiExact(), "month", l.getMonthInGanZhiExact(), "day", day, "hour", l.getTimeInGanZhi()));
        c.put("yuejiang", Map.of("name", "" + jiang));
        c.put("zhanshi", Map.of("name", "" + shi));
        c.put("day_gan_palace", "" + JIGONG.get(day.charAt(0)));
        c.put("tianpan", tianpan);
        c.put("sike", sike);
        c.put("sanchuan", sanchuan);
        return dlr(200, "ok", c);
    }

    interface Handler { Reply handle(int uid, Request r); }

    /** A record-host route that needs a signed-in user. */
    private void rec(StubServer s, String path, Handler h) {
        s.route(RECORDS, "daliuren/record/" + path, r -> {
            Accounts.User u = s.accounts.user(r.token());
            return u == null ? dlr(401, "请先登录", null) : h.handle(u.id, r);
        });
    }

    private Reply save(int uid, Request r) {
        Map<String, Object> x = find(mine(uid), ChartApi.num(r.param("id")));
        String now = LocalDateTime.now().format(TIME);
        if (x == null) {
            if (!r.param("id").isEmpty()) return dlr(0, "记录不存在", null);
            x = new LinkedHashMap<>();
            x.put("id", nextId++);
            x.put("paipan_type", r.param("paipan_type").isEmpty() ? "daliuren" : r.param("paipan_type"));
            x.put("group_id", 0);
            x.put("project_id", 0);
            x.put("create_time", now);
            mine(uid).add(0, x);
        }
        for (String k : List.of("title", "event", "mode")) if (r.params.containsKey(k)) x.put(k, r.param(k));
        if (r.params.containsKey("group_id")) x.put("group_id", ChartApi.num(r.param("group_id")));
        if (r.params.containsKey("project_id")) x.put("project_id", ChartApi.num(r.param("project_id")));
        for (String k : List.of("summary", "input", "result", "ai")) {
            JsonElement e = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().get(k) : null;
            if (e != null) x.put(k, Reply.GSON.fromJson(e, Object.class));
        }
        x.put("update_time", now);
        return ok(Map.of("id", x.get("id")));
    }

    private Reply list(int uid, Request r) {
        int page = Math.max(1, ChartApi.num(r.param("page")));
        int size = r.param("size").isEmpty() ? 20 : ChartApi.num(r.param("size"));
        String type = r.param("paipan_type"), kw = r.param("keyword");
        List<Map<String, Object>> hit = mine(uid).stream()
                .filter(x -> type.isEmpty() || type.equals(x.get("paipan_type")))
                .filter(x -> r.param("group_id").isEmpty() || x.get("group_id").equals(ChartApi.num(r.param("group_id"))))
                .filter(x -> kw.isEmpty() || String.valueOf(x.get("title")).contains(kw) || String.valueOf(x.get("event")).contains(kw))
                .toList();
        if ("asc".equals(r.param("sort"))) {
            hit = new ArrayList<>(hit);
            java.util.Collections.reverse(hit);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", hit.size());
        d.put("page", page);
        d.put("size", size);
        d.put("list", hit.subList(Math.min(hit.size(), (page - 1) * size), Math.min(hit.size(), page * size)));
        return ok(d);
    }

    private Reply interpret(Request r) {
        String session = r.header("Session-ID");
        String key = (session == null || session.isEmpty() ? "anon" : session) + "|" + LocalDate.now();
        int used = aiUsed.getOrDefault(key, 0);
        if (used >= DAILY_AI) return dlr(429, "今日解盘次数已用完,明天再来", null);
        aiUsed.put(key, used + 1);
        String q = r.param("question").trim();
        String first = q.isEmpty() ? "" : q.split("\n")[0];
        if (q.startsWith("{")) {
            // A cast lesson sent as it is: its day, hour and 三传.
            com.google.gson.JsonObject c = com.google.gson.JsonParser.parseString(q).getAsJsonObject();
            com.google.gson.JsonObject g = c.has("ganzhi") ? c.getAsJsonObject("ganzhi") : new com.google.gson.JsonObject();
            StringBuilder chuan = new StringBuilder();
            if (c.has("sanchuan")) c.getAsJsonArray("sanchuan").forEach(e -> chuan.append(e.getAsJsonObject().get("ganzhi").getAsString()));
            first = (g.has("day") ? g.get("day").getAsString() + "日" : "") + (g.has("hour") ? g.get("hour").getAsString() + "时" : "") + "，三传" + chuan;
            q = first;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("conclusion", "（AI 解盘替身）所问之事：" + first);
        answer.put("evidence", q.isEmpty() ? List.of() : List.of(q.length() > 80 ? q.substring(0, 80) : q));
        answer.put("timing", r.param("yanggui").isEmpty() ? "" : "阳贵 " + r.param("yanggui") + "，阴贵 " + r.param("yinggui"));
        answer.put("advice", List.of());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "ok");
        m.put("conversation_id", r.param("conversation_id").isEmpty() ? UUID.randomUUID().toString() : r.param("conversation_id"));
        m.put("answer", Reply.GSON.toJson(answer));
        return Reply.json(200, m);
    }

    private List<Map<String, Object>> mine(int uid) { return records.computeIfAbsent(uid, k -> new ArrayList<>()); }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id) {
        return list.stream().filter(x -> x.get("id").equals(id)).findFirst().orElse(null);
    }

    private static List<Integer> ids(Request r) {
        List<Integer> ids = new ArrayList<>();
        if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("ids")) {
            r.json.getAsJsonObject().getAsJsonArray("ids").forEach(e -> ids.add(e.getAsInt()));
        }
        return ids;
    }

    private int each(int uid, Request r, java.util.function.Consumer<Map<String, Object>> f) {
        List<Integer> ids = ids(r);
        int n = 0;
        for (Map<String, Object> x : mine(uid)) if (ids.contains((Integer) x.get("id"))) { f.accept(x); n++; }
        return n;
    }

    private static Reply ok(Object content) { return dlr(200, "ok", content); }

    static Reply dlr(int code, String msg, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", msg);
        m.put("content", content);
        return Reply.json(200, m);
    }
}
