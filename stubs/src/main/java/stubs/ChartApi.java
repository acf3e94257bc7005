// Stand-in for the Bazi chart host (api.example/bazi/api/*, envelope {code,msg,data}); the pillars, hidden stems,
// na yin, lunar date and luck cycles (with their years) come from cn.6tail:lunar; true solar time from the birth
// place's longitude (seed/bazi.json) and the equation of time; shensha from Shensha's rules; 十神, 空亡, 胎元/命宫/身宫 and
// the 节 before and after the birth from cn.6tail:lunar; relations and 五行 counts from ChartRelations; cases, history and
// categories are kept in memory (notes, 合盘, projects: BaziRecords).
package stubs;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the chart, case, history and category routes, then builds BaziRecords last; that
 * object shares this one's case map and nextId counter. chart turns the request's birth fields
 * into the whole chart reply, and gives null for text with no date or for an impossible date.
 * paipan, historyAdd and caseSave all go through chart. entry turns the request into the stored
 * row, whose sizhu string the case filters search.
 */
final class ChartApi {
    static final String BAZI = "api.example";

    /** Saved cases and history entries per user id (0 = not logged in). */
    final Map<Integer, List<Map<String, Object>>> cases = new HashMap<>();
    final Map<Integer, List<Map<String, Object>>> history = new HashMap<>();
    final Map<Integer, List<Map<String, Object>>> categories = new HashMap<>();
    int nextId = 1;
    BaziRecords records;

    ChartApi(StubServer s) {
        s.route(BAZI, "bazi/api/paipan", r -> paipan(s, r));
        s.route(BAZI, "bazi/api/caseSave", r -> caseSave(s, r));
        s.route(BAZI, "bazi/api/cases", r -> page(r, cases.getOrDefault(uid(s, r), List.of()).stream()
                .filter(c -> r.param("category_id").isEmpty() || ((List<?>) c.getOrDefault("categories", List.of())).contains(num(r.param("category_id"))))
                .filter(c -> r.param("project_id").isEmpty() || c.getOrDefault("project_id", 0).equals(num(r.param("project_id"))))
                .filter(c -> matches(c, r) && records.notesMatch(uid(s, r), c, r))
                .toList()));
        s.route(BAZI, "bazi/api/history", r -> page(r, history.getOrDefault(uid(s, r), List.of())));
        s.route(BAZI, "bazi/api/caseDelete", r -> {
            int id = num(r.param("id"));
            boolean gone = cases.getOrDefault(uid(s, r), new ArrayList<>()).removeIf(c -> c.get("id").equals(id));
            return gone ? bazi(1, "ok", Map.of("id", id)) : bazi(0, "命例不存在", null);
        });
        s.route(BAZI, "bazi/api/categories", r -> bazi(1, "ok", Map.of("list", categories.getOrDefault(uid(s, r), List.of()))));
        s.route(BAZI, "bazi/api/categoryAdd", r -> {
            String title = r.param("title").trim();
            if (title.isEmpty()) return bazi(0, "请输入分组名称", null);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", nextId++);
            c.put("title", title);
            c.put("time", System.currentTimeMillis() / 1000);
            c.put("count", 0);
            categories.computeIfAbsent(uid(s, r), k -> new ArrayList<>()).add(c);
            return bazi(1, "ok", c);
        });
        s.route(BAZI, "bazi/api/historyAdd", r -> {
            Map<String, Object> c = chart(r);
            if (c == null) return bazi(0, "出生时间无效", null);
            Map<String, Object> h = entry(r, c);
            history.computeIfAbsent(uid(s, r), k -> new ArrayList<>()).add(0, h);
            return bazi(1, "ok", Map.of("id", h.get("id")));
        });
        records = new BaziRecords(s, this);
    }

    /** The case list's filter fields: 性别, 地区 (province), 干支 (each stem or branch in the pillars), 神煞, single 四柱 cells (笔记 fields: BaziRecords.notesMatch). */
    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> c, Request r) {
        Map<String, Object> p = (Map<String, Object>) c.get("params");
        String[] pillars = String.valueOf(c.get("sizhu")).split(" ");
        if (!r.param("xingbie").isEmpty() && !r.param("xingbie").equals(p.get("xingbie"))) return false;
        if (!r.param("region").isEmpty() && !String.valueOf(p.get("province")).startsWith(r.param("region"))) return false;
        for (String gz : r.param("ganzhi").split(",")) if (!gz.isEmpty() && !String.valueOf(c.get("sizhu")).contains(gz)) return false;
        for (String sh : r.param("shensha").split(",")) if (!sh.isEmpty() && !String.valueOf(c.getOrDefault("shensha", "")).contains(sh)) return false;
        String[] cols = {"year", "month", "day", "hour"};
        for (int i = 0; i < 4 && i < pillars.length; i++) {
            String gan = r.param("gz_" + cols[i] + "_gan"), zhi = r.param("gz_" + cols[i] + "_zhi");
            if (!gan.isEmpty() && !pillars[i].startsWith(gan) || !zhi.isEmpty() && !pillars[i].endsWith(zhi)) return false;
        }
        return true;
    }

    /** A whole number sent as text ("3" or "3.0"); 0 when empty. */
    static int num(String v) { return v.isBlank() ? 0 : (int) Double.parseDouble(v); }

    static int uid(StubServer s, Request r) {
        Accounts.User u = s.accounts.user(r.token());
        return u == null ? 0 : u.id;
    }

    static Reply bazi(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return Reply.json(200, m);
    }

    private static final Pattern TIME = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})(?:\\D+(\\d{1,2})(?::(\\d{1,2}))?)?");

    @SuppressWarnings("unchecked")
    /** The chart from the birth data: solar or lunar (leap month when run=1) date, 早晚子时 sect (zwzs=1, 晚子时: a 23:xx birth keeps its day, sect 2). */
    static Map<String, Object> chart(Request r) {
        Matcher m = TIME.matcher(r.param("time"));
        if (!m.find()) return null;
        int y = Integer.parseInt(m.group(1)), mo = Integer.parseInt(m.group(2)), d = Integer.parseInt(m.group(3));
        int h = m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), mi = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
        Lunar lunar;
        try {
            boolean lunarInput = "阴历".equals(r.param("time_yinyang"));
            if (!lunarInput) java.time.LocalDateTime.of(y, mo, d, h, mi);
            lunar = lunarInput
                ? Lunar.fromYmdHms(y, "1".equals(r.param("run")) ? -mo : mo, d, h, mi, 0)
                : Solar.fromYmdHms(y, mo, d, h, mi, 0).getLunar();
        } catch (RuntimeException e) {
            return null;
        }
        Map<String, Object> place = difang(r, lunar.getSolar());
        if ("1".equals(r.param("dfs")) && place.containsKey("difangshi")) {
            java.time.LocalDateTime t = java.time.LocalDateTime.parse((String) place.get("difangshi"), FMT);
            lunar = Solar.fromYmdHms(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond()).getLunar();
            place.put("is_difangshi", "1");
        }
        EightChar ec = lunar.getEightChar();
        ec.setSect("1".equals(r.param("zwzs")) ? 2 : 1);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("time", lunar.getSolar().toYmdHms());
        pillar(g, "year", ec.getYear(), ec.getYearHideGan());
        pillar(g, "month", ec.getMonth(), ec.getMonthHideGan());
        pillar(g, "day", ec.getDay(), ec.getDayHideGan());
        pillar(g, "hour", ec.getTime(), ec.getTimeHideGan());
        for (String k : List.of("year", "month", "day", "hour")) {
            g.put("ganzhi_" + k + "_shensha", Shensha.on((String) g.get("ganzhi_" + k + "_zhi"), ec.getDayGan(), ec.getYearZhi(), ec.getDayZhi()));
        }
        g.put("nayin", new LinkedHashMap<>(Map.of("year", ec.getYearNaYin(), "month", ec.getMonthNaYin(), "day", ec.getDayNaYin(), "hour", ec.getTimeNaYin())));
        Yun yun = ec.getYun("女".equals(r.param("xingbie")) ? 0 : 1);
        List<Map<String, Object>> luck = new ArrayList<>();
        for (DaYun dy : yun.getDaYun()) {
            if (dy.getIndex() == 0) continue;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("gz", dy.getGanZhi());
            c.put("index", dy.getIndex());
            c.put("start", dy.getStartYear());
            c.put("end", dy.getEndYear());
            c.put("sui", dy.getStartAge());
            luck.add(c);
        }
        Map<String, Object> steps = new LinkedHashMap<>();
        for (DaYun dy : yun.getDaYun()) {
            if (dy.getIndex() == 0) continue;
            List<Map<String, Object>> years = new ArrayList<>();
            for (com.nlf.calendar.eightchar.LiuNian ln : dy.getLiuNian()) years.add(Map.of("name", ln.getGanZhi()));
            Map<String, Object> st = new LinkedHashMap<>();
            st.put("ganzhi", dy.getGanZhi());
            st.put("year", dy.getStartYear());
            st.put("age", dy.getStartAge());
            st.put("ten_items", years);
            steps.put(String.format("%02d", dy.getIndex()), st);
        }
        Map<String, Object> dayun = new LinkedHashMap<>();
        dayun.put("yinyang", yun.isForward() ? "顺排" : "逆排");
        dayun.put("nowqiyun", yun.getStartYear() + "年" + yun.getStartMonth() + "个月" + yun.getStartDay() + "天起运");
        dayun.put("nowjiaoyun_year", luck.isEmpty() ? 0 : luck.get(0).get("start"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("xingbie", "女".equals(r.param("xingbie")) ? "坤造" : "乾造");
        content.put("nongli", List.of(lunar.getYearInGanZhi(), lunar.getMonthInChinese() + "月", lunar.getDayInChinese()));
        content.put("ganzhi", g);
        content.put("dayun", dayun);
        content.put("dayun_list", luck);
        content.put("dayun_liunian", steps);
        content.put("difang_time", place);
        Map<String, Object> pro = new LinkedHashMap<>();
        pro.put("shensha_meta", Shensha.meta());
        pro.put("sizhu", sizhu(ec, g));
        content.put("pro", pro);
        ((Map<String, Object>) g.get("nayin")).putAll(Map.of("taiyuan", ec.getTaiYuanNaYin(), "minggong", ec.getMingGongNaYin(), "shengong", ec.getShenGongNaYin()));
        content.put("qian_jieqi", jieqi(lunar.getPrevJie(false)));
        content.put("hou_jieqi", jieqi(lunar.getNextJie(false)));
        content.put("relations", ChartRelations.of(List.of(ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime())));
        content.put("wuxing", ChartRelations.wuxing(List.of(ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime())));
        return content;
    }

    /** A solar term as the app reads it: its name, its moment in epoch seconds (Beijing time) and as text. */
    private static Map<String, Object> jieqi(com.nlf.calendar.JieQi jq) {
        Solar s = jq.getSolar();
        long t = java.time.LocalDateTime.of(s.getYear(), s.getMonth(), s.getDay(), s.getHour(), s.getMinute(), s.getSecond())
            .atZone(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond();
        return Map.of("name", jq.getName(), "time", String.valueOf(t), "timestr", s.toYmdHms());
    }

    private static final String[] ROLE = {"本气", "中气", "余气"};

    /** The four pillars with their ten gods, hidden stems, 星运 (day stem's stage on the branch), 自坐 (own stem's
     *  stage), 空亡 and 纳音, plus 胎元, 命宫 and 身宫 (cn.6tail:lunar). */
    private static Map<String, Object> sizhu(EightChar ec, Map<String, Object> g) {
        Map<String, Object> out = new LinkedHashMap<>();
        String[][] cols = {
            {"year", ec.getYear(), ec.getYearShiShenGan(), ec.getYearXunKong(), ec.getYearNaYin()},
            {"month", ec.getMonth(), ec.getMonthShiShenGan(), ec.getMonthXunKong(), ec.getMonthNaYin()},
            {"day", ec.getDay(), "日元", ec.getDayXunKong(), ec.getDayNaYin()},
            {"hour", ec.getTime(), ec.getTimeShiShenGan(), ec.getTimeXunKong(), ec.getTimeNaYin()}};
        List<List<String>> gods = List.of(ec.getYearShiShenZhi(), ec.getMonthShiShenZhi(), ec.getDayShiShenZhi(), ec.getTimeShiShenZhi());
        List<List<String>> hidden = List.of(ec.getYearHideGan(), ec.getMonthHideGan(), ec.getDayHideGan(), ec.getTimeHideGan());
        for (int i = 0; i < 4; i++) {
            String gz = cols[i][1];
            Map<String, Object> c = col(gz, cols[i][4]);
            c.put("ganGod", cols[i][2]);
            c.put("zhiGod", gods.get(i).get(0));
            List<Map<String, String>> cg = new ArrayList<>();
            for (int k = 0; k < hidden.get(i).size(); k++) cg.add(Map.of("gan", hidden.get(i).get(k), "god", gods.get(i).get(k), "role", ROLE[k]));
            c.put("canggan", cg);
            c.put("star", ChartRelations.stage(ec.getDayGan(), gz.substring(1)));
            c.put("zizuo", ChartRelations.stage(gz.substring(0, 1), gz.substring(1)));
            c.put("kongwang", cols[i][3]);
            c.put("shensha", g.get("ganzhi_" + cols[i][0] + "_shensha"));
            out.put(cols[i][0], c);
        }
        out.put("taiyuan", col(ec.getTaiYuan(), ec.getTaiYuanNaYin()));
        out.put("minggong", col(ec.getMingGong(), ec.getMingGongNaYin()));
        out.put("shengong", col(ec.getShenGong(), ec.getShenGongNaYin()));
        return out;
    }

    private static Map<String, Object> col(String gz, String nayin) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("gz", gz);
        c.put("gan", gz.substring(0, 1));
        c.put("zhi", gz.substring(1));
        c.put("nayin", nayin);
        return c;
    }

    private static final java.time.format.DateTimeFormatter FMT = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Province -> city -> longitude (°E); a province's first city is its capital. */
    private static final Map<String, Map<String, Double>> PLACES =
        StubServer.seed("bazi.json", new com.google.gson.reflect.TypeToken<Map<String, LinkedHashMap<String, Double>>>() {}.getType());

    /** 真太阳时 at the birth place: 4 minutes per degree east of 120°E plus the equation of time, both in seconds; a city
     *  not in the table counts at its province's capital, an unknown province gets no correction. */
    static Map<String, Object> difang(Request r, Solar civil) {
        java.time.LocalDateTime c = java.time.LocalDateTime.of(civil.getYear(), civil.getMonth(), civil.getDay(), civil.getHour(), civil.getMinute(), civil.getSecond());
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("civil_time", c.format(FMT));
        t.put("is_difangshi", "0");
        t.put("matched_province", r.param("province"));
        t.put("matched_city", r.param("city"));
        Map<String, Double> cities = PLACES.get(r.param("province"));
        if (cities == null) {
            t.put("match_level", "none");
            return t;
        }
        boolean exact = cities.containsKey(r.param("city"));
        String city = exact ? r.param("city") : cities.keySet().iterator().next();
        int lng = (int) Math.round((cities.get(city) - 120) * 240);
        double b = 2 * Math.PI * (c.getDayOfYear() - 81) / 365;
        int eot = (int) Math.round(60 * (9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b)));
        t.put("matched_city", city);
        t.put("match_level", exact ? "exact" : "province_fallback");
        t.put("lng", cities.get(city));
        t.put("difangshi_second", lng);
        t.put("zhentaiyangshi_second", eot);
        t.put("difangshi", c.plusSeconds(lng + eot).format(FMT));
        return t;
    }

    private static final String[] QI = {"benqi", "zhongqi", "yuqi"};

    private static void pillar(Map<String, Object> g, String k, String gz, List<String> hidden) {
        g.put("ganzhi_" + k, gz);
        g.put("ganzhi_" + k + "_gan", gz.substring(0, 1));
        g.put("ganzhi_" + k + "_zhi", gz.substring(1));
        Map<String, String> zg = new LinkedHashMap<>();
        for (int i = 0; i < hidden.size() && i < QI.length; i++) zg.put(QI[i], hidden.get(i));
        g.put("ganzhi_" + k + "_zhi_gan", zg);
    }

    private Reply paipan(StubServer s, Request r) {
        if (r.param("time").isBlank()) return bazi(0, "请选择出生时间", null);
        Map<String, Object> c = chart(r);
        if (c == null) return bazi(0, "出生时间无效", null);
        return bazi(1, "ok", c);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> entry(Request r, Map<String, Object> chart) {
        Map<String, Object> g = (Map<String, Object>) chart.get("ganzhi");
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", nextId++);
        e.put("name", r.param("name"));
        e.put("sizhu", g.get("ganzhi_year") + " " + g.get("ganzhi_month") + " " + g.get("ganzhi_day") + " " + g.get("ganzhi_hour"));
        e.put("time", System.currentTimeMillis() / 1000);
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : List.of("name", "time", "xingbie", "province", "city", "time_yinyang")) p.put(k, r.param(k));
        for (String k : List.of("run", "dfs", "zwzs")) p.put(k, r.param(k).isEmpty() ? 0 : (int) Double.parseDouble(r.param(k)));
        e.put("params", p);
        return e;
    }

    private Reply caseSave(StubServer s, Request r) {
        int uid = uid(s, r);
        if (uid == 0) return bazi(401, "请先登录", null);
        Map<String, Object> c = chart(r);
        if (c == null) return bazi(0, "出生时间无效", null);
        Map<String, Object> e = entry(r, c);
        if (!r.param("remark").isEmpty()) e.put("remark", r.param("remark"));
        if (!r.param("shensha").isEmpty()) e.put("shensha", r.param("shensha"));
        e.put("project_id", num(r.param("project_id")));
        e.put("categories", new ArrayList<Integer>());
        List<Map<String, Object>> list = cases.computeIfAbsent(uid, k -> new ArrayList<>());
        String id = r.param("cases_id");
        if (!id.isEmpty()) {
            int cid = num(id);
            // An update keeps the case's groups.
            list.stream().filter(x -> x.get("id").equals(cid)).findFirst().ifPresent(old -> e.put("categories", old.get("categories")));
            list.removeIf(x -> x.get("id").equals(cid));
            e.put("id", cid);
        }
        list.add(0, e);
        return bazi(1, "已保存", Map.of("id", e.get("id")));
    }

    static Reply page(Request r, List<Map<String, Object>> all) {
        int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        int size = r.param("size").isEmpty() ? 20 : Integer.parseInt(r.param("size"));
        String kw = r.param("keyword");
        List<Map<String, Object>> hit = all.stream().filter(c -> kw.isEmpty() || String.valueOf(c.get("name")).contains(kw)).toList();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", hit.size());
        d.put("page", page);
        d.put("size", size);
        d.put("list", hit.subList(Math.min(hit.size(), (page - 1) * size), Math.min(hit.size(), page * size)));
        return bazi(1, "ok", d);
    }
}
