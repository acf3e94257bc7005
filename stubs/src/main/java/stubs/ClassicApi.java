// Stand-in for the classical chart hosts: divination.example/{tool}/api (form post; envelope {code:200,message,content})
// and app.service.example/{tool}/yuanwen (原文). The date, lunar date, four pillars, solar terms and 旬空 come from
// cn.6tail:lunar; the 六爻/梅花 hexagram is cast here from the coins, numbers, trigrams or time the user gives, with
// its 京房 palace, 纳甲, 六亲, 六神 and 世应; the 金口诀 four positions (人元, 贵神, 将神, 地分) are worked out here
// too, without the 用爻 and 神煞. No served package computes the 玄空 or 紫微 plates: ClassicPlates builds plain
// stand-ins of them from the request; for 奇门 the 定局 host (api.example/Index/Com/*) gives
// the pillars and the 拆补 局 of the time (the same 局 for every 起局 method) and turns the 转盘 plate (stars, doors,
// spirits, stems) here, without the 断语 (fenxi). The 原文 is a stand-in as well: the two trigrams and
// their images, built from the hexagram name asked for.
package stubs;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class ClassicApi {
    static final String HOST = "divination.example", TEXT = "app.service.example";
    /** The eight trigrams in 先天 order (numbers 1..8), their images, elements and lines from the bottom (1 = yang). */
    static final String GUA = "乾兑离震巽坎艮坤", IMAGE = "天泽火雷风水山地", GUA_WX = "金金火木木水土土";
    static final int[][] BITS = {{1, 1, 1}, {1, 1, 0}, {1, 0, 1}, {1, 0, 0}, {0, 1, 1}, {0, 1, 0}, {0, 0, 1}, {0, 0, 0}};
    /** Hexagram names by upper trigram (row) and lower trigram (column), both in 先天 order. */
    static final String[][] NAMES = {
        {"乾为天", "天泽履", "天火同人", "天雷无妄", "天风姤", "天水讼", "天山遁", "天地否"},
        {"泽天夬", "兑为泽", "泽火革", "泽雷随", "泽风大过", "泽水困", "泽山咸", "泽地萃"},
        {"火天大有", "火泽睽", "离为火", "火雷噬嗑", "火风鼎", "火水未济", "火山旅", "火地晋"},
        {"雷天大壮", "雷泽归妹", "雷火丰", "震为雷", "雷风恒", "雷水解", "雷山小过", "雷地豫"},
        {"风天小畜", "风泽中孚", "风火家人", "风雷益", "巽为风", "风水涣", "风山渐", "风地观"},
        {"水天需", "水泽节", "水火既济", "水雷屯", "水风井", "坎为水", "水山蹇", "水地比"},
        {"山天大畜", "山泽损", "山火贲", "山雷颐", "山风蛊", "山水蒙", "艮为山", "山地剥"},
        {"地天泰", "地泽临", "地火明夷", "地雷复", "地风升", "地水师", "地山谦", "坤为地"}};
    /** 纳甲 of each trigram: the three inner lines, then the three outer lines. */
    static final String[] NAJIA = {"甲子甲寅甲辰壬午壬申壬戌", "丁巳丁卯丁丑丁亥丁酉丁未", "己卯己丑己亥己酉己未己巳",
        "庚子庚寅庚辰庚午庚申庚戌", "辛丑辛亥辛酉辛未辛巳辛卯", "戊寅戊辰戊午戊申戊戌戊子", "丙辰丙午丙申丙戌丙子丙寅",
        "乙未乙巳乙卯癸丑癸亥癸酉"};
    static final String ZHI = "子丑寅卯辰巳午未申酉戌亥", ZHI_WX = "水土木木土火火土金金土水", WX = "木火土金水";
    static final String[] LIUSHEN = {"青龙", "朱雀", "勾陈", "螣蛇", "白虎", "玄武"};
    static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    static final String SHAN24 = "壬子癸丑艮寅甲卯乙辰巽巳丙午丁未坤申庚酉辛戌乾亥";
    static final String[] POS = {"初爻", "二爻", "三爻", "四爻", "五爻", "上爻"};

    ClassicApi(StubServer s) {
        for (String tool : List.of("liuyao", "meihua", "jinkou", "xuankong", "ziwei", "qimen")) {
            s.route(HOST, tool + "/api", r -> paipan(tool, r));
            s.route(TEXT, tool + "/yuanwen", ClassicApi::yuanwen);
        }
        for (String path : List.of("beijingshi_dingju", "difangshi_dingju")) s.route(ChartApi.BAZI, "Index/Com/" + path, ClassicApi::dingju);
        for (String path : List.of("paipan_one", "paipan_two")) s.route(ChartApi.BAZI, "Index/Com/" + path, r -> {
            String hour = r.param("shicheng");
            if (hour.length() != 2 || GAN.indexOf(hour.charAt(0)) < 0 || ZHI.indexOf(hour.charAt(1)) < 0) return Reply.json(200, Map.of("code", 0, "message", "时辰无效"));
            return Reply.json(200, plate(r.param("yinyang").startsWith("阳"), Math.max(1, Math.min(9, num(r, "ju", 1))), hour));
        });
    }

    private static Reply paipan(String tool, Request r) {
        Solar t;
        try {
            int y = num(r, "year", 2000), m = num(r, "month", 1), d = num(r, "day", 1), h = num(r, "hour", 0), mi = num(r, "minute", 0);
            // The 玄空 and 紫微 forms may give a lunar date (leap = its leap month).
            t = r.param("lunar").equals("1") ? Lunar.fromYmdHms(y, r.param("leap").equals("1") ? -m : m, d, h, mi, 0).getSolar() : Solar.fromYmdHms(y, m, d, h, mi, 0);
        } catch (RuntimeException e) {
            return DivinationApi.dlr(0, "时间无效", null);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        Lunar l = t.getLunar();
        c.put("header", header(r, t));
        c.put("rikong", List.of(l.getDayXunKong().split("")));
        if (tool.equals("liuyao") || tool.equals("meihua")) {
            int[] codes;
            try {
                // 梅花 casts by the time unless its form chose a number (3) or the trigrams (2).
                codes = tool.equals("meihua") && !List.of("2", "3").contains(r.param("qi_style")) ? byTime(l) : cast(r, l);
            } catch (IllegalArgumentException e) {
                return DivinationApi.dlr(0, e.getMessage(), null);
            }
            hexagram(c, codes, l.getDayGan().charAt(0));
        }
        if (tool.equals("jinkou")) jinkou(c, r, l);
        if (tool.equals("ziwei")) {
            // The 紫微 result reads the pillars as an ordered list and the time as typed.
            @SuppressWarnings("unchecked") Map<String, Object> h = (Map<String, Object>) c.get("header");
            h.put("sizhu_nongli", List.of(l.getYearInGanZhiExact(), l.getMonthInGanZhiExact(), l.getDayInGanZhi(), l.getTimeInGanZhi()));
            h.put("solar_input", ((Map<?, ?>) h.get("solar")).get("text"));
            ClassicPlates.ziwei(c, r, l);
        }
        if (tool.equals("xuankong")) ClassicPlates.xuankong(c, r);
        return DivinationApi.dlr(200, "ok", c);
    }

    private static Map<String, Object> header(Request r, Solar t) {
        Lunar l = t.getLunar();
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("name", r.param("name"));
        h.put("event", r.param("event"));
        h.put("solar", Map.of("y", t.getYear(), "m", t.getMonth(), "d", t.getDay(), "h", t.getHour(), "i", t.getMinute(), "week", t.getWeekInChinese(),
                "text", String.format("%04d-%02d-%02d %02d:%02d", t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMinute())));
        h.put("lunar", Map.of("month_text", l.getMonthInChinese() + "月", "day_text", l.getDayInChinese(),
                "text", l.getYearInGanZhi() + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese() + " " + l.getTimeZhi() + "时"));
        h.put("sizhu", Map.of("year", l.getYearInGanZhiExact(), "month", l.getMonthInGanZhiExact(), "day", l.getDayInGanZhi(), "hour", l.getTimeInGanZhi()));
        return h;
    }

    /**
     * The six line codes from the bottom (1 少阳, 2 少阴, 3 老阳, 4 老阴) by the 六爻 method qi_style: 0 three coins tossed
     * here, 1/5 the user's coins or lines (yao0 is the top line), 2 chosen trigrams with the chosen moving lines,
     * 3 a number, 4 the 起卦 time (liu_*).
     */
    static int[] cast(Request r, Lunar l) {
        int[] codes = new int[6];
        switch (r.param("qi_style")) {
            case "1", "5" -> {
                for (int i = 0; i < 6; i++) codes[5 - i] = Math.max(1, Math.min(4, num(r, "yao" + i, 1)));
            }
            case "2" -> {
                codes = lines(num(r, "gua_up", 1), num(r, "gua_down", 1));
                for (String d : r.param("dongyao").split(",")) if (!d.isBlank()) codes[Integer.parseInt(d.trim()) % 6] += 2;
            }
            case "3" -> {
                String n = r.param("number").replaceAll("\\D", "");
                if (n.isEmpty()) throw new IllegalArgumentException("请输入数字");
                String dong = r.param("num_dong").replaceAll("\\D", "");
                codes = byNumber(n, dong.isEmpty() ? -1 : Integer.parseInt(dong.length() > 9 ? dong.substring(0, 9) : dong), l);
            }
            case "4" -> codes = byTime(Solar.fromYmdHms(num(r, "liu_year", 2000), num(r, "liu_month", 1), num(r, "liu_day", 1),
                    num(r, "liu_hour", 0), num(r, "liu_minute", 0), 0).getLunar());
            default -> {
                ThreadLocalRandom rnd = ThreadLocalRandom.current();
                for (int i = 0; i < 6; i++) {
                    int backs = rnd.nextInt(2) + rnd.nextInt(2) + rnd.nextInt(2);
                    codes[i] = backs == 0 ? 4 : backs;
                }
            }
        }
        return codes;
    }

    /** 报数: the first half of the digits gives the upper trigram, the rest the lower; the digit sum (or num_dong) the moving line. */
    static int[] byNumber(String digits, int dong, Lunar l) {
        int hour = ZHI.indexOf(l.getTimeZhi()) + 1;
        int up, down, sum = 0;
        for (char ch : digits.toCharArray()) sum += ch - '0';
        if (digits.length() == 1) {
            up = sum;
            down = sum + hour;
            sum += hour;
        } else {
            up = 0;
            for (char ch : digits.substring(0, digits.length() / 2).toCharArray()) up += ch - '0';
            down = sum - up;
        }
        return moving(lines(up, down), dong >= 0 ? dong : sum);
    }

    /** 时间起卦: year branch + lunar month + lunar day gives the upper trigram, plus the hour branch the lower and the moving line. */
    static int[] byTime(Lunar l) {
        int base = ZHI.indexOf(l.getYearZhi()) + 1 + Math.abs(l.getMonth()) + l.getDay();
        int all = base + ZHI.indexOf(l.getTimeZhi()) + 1;
        return moving(lines(base, all), all);
    }

    /** Lines of the hexagram of trigram numbers up/down (taken mod 8, 0 = 8), all still. */
    static int[] lines(int up, int down) {
        int u = Math.floorMod(up - 1, 8), d = Math.floorMod(down - 1, 8);
        int[] codes = new int[6];
        for (int i = 0; i < 3; i++) {
            codes[i] = BITS[d][i] == 1 ? 1 : 2;
            codes[i + 3] = BITS[u][i] == 1 ? 1 : 2;
        }
        return codes;
    }

    private static int[] moving(int[] codes, int n) {
        codes[Math.floorMod(n - 1, 6)] += 2;
        return codes;
    }

    private static boolean yang(int code) { return code == 1 || code == 3; }

    private static int trigram(int[] bits, int from) {
        for (int g = 0; g < 8; g++) if (BITS[g][0] == bits[from] && BITS[g][1] == bits[from + 1] && BITS[g][2] == bits[from + 2]) return g;
        throw new IllegalStateException();
    }

    /** The 京房 palace (trigram index) and 世 line (1..6) of a hexagram given by its six bits from the bottom. */
    static int[] palace(int[] bits) {
        for (int p = 0; p < 8; p++) {
            int[] h = new int[6];
            for (int i = 0; i < 6; i++) h[i] = BITS[p][i % 3];
            if (java.util.Arrays.equals(h, bits)) return new int[] {p, 6};
            for (int k = 1; k <= 5; k++) {
                h[k - 1] ^= 1;
                if (java.util.Arrays.equals(h, bits)) return new int[] {p, k};
            }
            h[3] ^= 1;
            if (java.util.Arrays.equals(h, bits)) return new int[] {p, 4};
            for (int i = 0; i < 3; i++) h[i] = BITS[p][i];
            if (java.util.Arrays.equals(h, bits)) return new int[] {p, 3};
        }
        throw new IllegalStateException();
    }

    private static String liuqin(char me, char other) {
        int a = WX.indexOf(me), b = WX.indexOf(other);
        if (a == b) return "兄弟";
        if ((b + 1) % 5 == a) return "父母";
        if ((a + 1) % 5 == b) return "子孙";
        if ((b + 2) % 5 == a) return "官鬼";
        return "妻财";
    }

    private static String najia(int[] bits, int line) {
        String s = NAJIA[trigram(bits, line < 3 ? 0 : 3)];
        return s.substring(line * 2, line * 2 + 2);
    }

    /** Puts the 本卦, 互卦 and 变卦 (when a line moves), the 梅花 line table and the 六爻 lines into c. */
    static void hexagram(Map<String, Object> c, int[] codes, char dayGan) {
        int[] bits = new int[6], bian = new int[6];
        boolean moves = false;
        for (int i = 0; i < 6; i++) {
            bits[i] = yang(codes[i]) ? 1 : 0;
            bian[i] = codes[i] >= 3 ? 1 - bits[i] : bits[i];
            moves |= codes[i] >= 3;
        }
        int[] hu = {bits[1], bits[2], bits[3], bits[2], bits[3], bits[4]};
        int[] pal = palace(bits);
        char me = GUA_WX.charAt(pal[0]);
        c.put("zhu", Map.of("name", name(bits), "gong", "" + GUA.charAt(pal[0]), "wuxing", "" + me));
        c.put("hu", Map.of("name", name(hu)));
        c.put("bian", moves ? Map.of("name", name(bian)) : null);
        int start = "甲乙丙丁戊己庚辛壬癸".indexOf(dayGan);
        start = new int[] {0, 0, 1, 1, 2, 3, 4, 4, 5, 5}[start];
        List<List<Integer>> table = new ArrayList<>();
        List<Map<String, Object>> yaos = new ArrayList<>();
        for (int i = 5; i >= 0; i--) {
            table.add(moves ? List.of(codes[i], hu[i] == 1 ? 1 : 2, bian[i] == 1 ? 1 : 2) : List.of(codes[i]));
            Map<String, Object> y = new LinkedHashMap<>();
            String nj = najia(bits, i);
            y.put("pos", POS[i]);
            y.put("code", codes[i]);
            y.put("liushen", LIUSHEN[(start + i) % 6]);
            y.put("najia", nj);
            y.put("liuqin", liuqin(me, ZHI_WX.charAt(ZHI.indexOf(nj.charAt(1)))));
            y.put("shiying", i + 1 == pal[1] ? "世" : (i + 1 - pal[1] + 6) % 6 == 3 ? "应" : "");
            if (codes[i] >= 3) {
                String bnj = najia(bian, i);
                y.put("bian_najia", bnj);
                y.put("bian_liuqin", liuqin(me, ZHI_WX.charAt(ZHI.indexOf(bnj.charAt(1)))));
            }
            yaos.add(y);
        }
        c.put("meihua", Map.of("lines", table));
        c.put("yaos", yaos);
    }

    static final String GAN_WX = "木木火火土土金金水水";
    static final String[] GENERAL = {"贵人", "螣蛇", "朱雀", "六合", "勾陈", "青龙", "天空", "白虎", "太常", "玄武", "太阴", "天后"};
    static final String GENERAL_ZHI = "丑巳午卯辰寅戌申未亥酉子";
    static final String[] JIANG_NAME = {"神后", "大吉", "功曹", "太冲", "天罡", "太乙", "胜光", "小吉", "传送", "从魁", "河魁", "登明"};
    /** 贵人 of each day stem: by day, by night. */
    static final String[] GUI = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "午寅", "卯巳", "卯巳"};

    /**
     * 金口诀: 月将 over the hour; the 将神 is the branch above the 地分 (difen, 0 = 子); the 贵神 counts the twelve
     * generals from the day's 贵人 (day or night by the hour, or as guishen 1/2 says) to the 地分; the 人元 and the
     * stems come from 五子元遁.
     */
    static void jinkou(Map<String, Object> c, Request r, Lunar l) {
        int d = Math.floorMod(num(r, "difen", 0), 12), h = ZHI.indexOf(l.getTimeZhi());
        char jiang = DivinationApi.JIANG.getOrDefault(l.getPrevQi().getName(), '子');
        int shift = ZHI.indexOf(jiang) - h, gan = GAN.indexOf(l.getDayGan());
        int js = Math.floorMod(d + shift, 12);
        boolean day = r.param("guishen").equals("1") || (!r.param("guishen").equals("2") && h >= 3 && h <= 8);
        int p = Math.floorMod(ZHI.indexOf(GUI[gan].charAt(day ? 0 : 1)) - shift, 12);
        int step = "亥子丑寅卯辰".indexOf(ZHI.charAt(p)) >= 0 ? Math.floorMod(d - p, 12) : Math.floorMod(p - d, 12);
        int gs = ZHI.indexOf(GENERAL_ZHI.charAt(step));
        int season = WX.indexOf(ZHI_WX.charAt(ZHI.indexOf(l.getMonthZhi())));
        String[][] rows = {{"人元", "" + GAN.charAt(((gan % 5) * 2 + d) % 10), ""}, {"贵神", stem(gan, gs) + ZHI.charAt(gs), GENERAL[step]},
            {"将神", stem(gan, js) + ZHI.charAt(js), JIANG_NAME[js]}, {"地分", stem(gan, d) + ZHI.charAt(d), ""}};
        List<Map<String, Object>> ke = new ArrayList<>();
        for (String[] row : rows) {
            char last = row[1].charAt(row[1].length() - 1);
            boolean isGan = row[1].length() == 1;
            int e = WX.indexOf(isGan ? GAN_WX.charAt(GAN.indexOf(last)) : ZHI_WX.charAt(ZHI.indexOf(last)));
            int idx = isGan ? GAN.indexOf(last) : ZHI.indexOf(last);
            String wang = e == season ? "旺" : (season + 1) % 5 == e ? "相" : (e + 1) % 5 == season ? "休" : (e + 2) % 5 == season ? "囚" : "死";
            ke.add(Map.of("pos", row[0], "gz", row[1], "shen", row[2], "wuxing", "" + WX.charAt(e), "yinyang", idx % 2 == 0 ? "阳" : "阴",
                    "wang", wang, "yong", false, "shensha", List.of()));
        }
        String xun = l.getDayXun();
        String kong = xun.equals("甲子") || xun.equals("甲午") ? "水" : xun.equals("甲寅") || xun.equals("甲申") ? "金" : "";
        @SuppressWarnings("unchecked") Map<String, Object> header = (Map<String, Object>) c.get("header");
        header.put("jieqi", Map.of("jie", term(l.getPrevJie()), "qi", term(l.getPrevQi())));
        c.put("yuejiang", "" + jiang);
        c.put("sidakongwang", kong);
        c.put("ke", ke);
        c.put("legacy", Map.of("name", r.param("name"), "nianming", r.param("birth_year"), "gonglitime", ((Map<?, ?>) header.get("solar")).get("text"),
                "longliitime", ((Map<?, ?>) header.get("lunar")).get("text"), "ganzhi", String.join(" ", l.getYearInGanZhiExact(), l.getMonthInGanZhiExact(), l.getDayInGanZhi(), l.getTimeInGanZhi()),
                "rikong", l.getDayXunKong(), "qijie1", l.getPrevJie().getName() + l.getPrevJie().getSolar().toYmdHms(),
                "qijie2", l.getPrevQi().getName() + l.getPrevQi().getSolar().toYmdHms(), "yuejiang", "" + jiang, "sidakongwang", kong));
    }

    private static String stem(int dayGan, int zhi) { return "" + GAN.charAt(((dayGan % 5) * 2 + zhi) % 10); }

    private static Map<String, Object> term(com.nlf.calendar.JieQi t) {
        return Map.of("name", t.getName(), "text", t.getSolar().toYmdHms().substring(5, 16));
    }

    /** The 局 of each solar term from 冬至 on, for its 上, 中 and 下元 (阳遁 from 冬至, 阴遁 from 夏至). */
    static final String TERMS = "冬至小寒大寒立春雨水惊蛰春分清明谷雨立夏小满芒种夏至小暑大暑立秋处暑白露秋分寒露霜降立冬小雪大雪";
    static final String[] JU = {"174", "285", "396", "852", "963", "174", "396", "417", "528", "417", "528", "639",
        "936", "825", "714", "258", "147", "936", "714", "693", "582", "693", "582", "471"};

    /** 奇门定局 (拆补法): the term in force and the 元 of the day's 符头. */
    private static Reply dingju(Request r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})").matcher(r.param("time"));
        if (!m.find()) return Reply.json(200, Map.of("code", 0, "message", "起局时间不完整"));
        Lunar l = Solar.fromYmdHms(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), 0).getLunar();
        com.nlf.calendar.JieQi term = l.getPrevJieQi();
        int t = TERMS.indexOf(term.getName()) / 2;
        int fu = ZHI.indexOf(l.getDayZhi()) - Math.floorMod(GAN.indexOf(l.getDayGan()), 5);
        int yuan = new int[] {0, 2, 1}[Math.floorMod(fu, 3)];
        List<Object> ju = List.of(t < 12 ? "阳遁" : "阴遁", JU[t].charAt(yuan) - '0');
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", 200);
        d.put("chaibu", ju);
        d.put("zhirun", ju);
        d.put("futou", ju);
        d.put("ganzhi", Map.of("ganzhi_year", l.getYearInGanZhiExact(), "ganzhi_month", l.getMonthInGanZhiExact(), "ganzhi_day", l.getDayInGanZhi(),
                "ganzhi_hour", l.getTimeInGanZhi(), "ganzhi_month_zhi", l.getMonthZhiExact(), "time", r.param("time")));
        d.put("nongli", List.of(l.getYearInGanZhi() + "年", l.getMonthInChinese() + "月", l.getDayInChinese()));
        d.put("rikong", l.getDayXunKong());
        d.put("shikong", l.getTimeXunKong());
        d.put("jieqi", Map.of("name", term.getName(), "timestr", term.getSolar().toYmdHms()));
        d.put("zhongqi", Map.of("name", l.getPrevQi().getName(), "timestr", l.getPrevQi().getSolar().toYmdHms()));
        d.put("content", Map.of("lng", "", "difangshi", r.param("time")));
        d.put("shikong_gua", List.of());
        d.put("maxing", "");
        return Reply.json(200, d);
    }

    static final String YI = "戊己庚辛壬癸丁丙乙", STAR = "蓬芮冲辅禽心柱任英", DOOR = "休死伤杜 开惊生景";
    /** The eight outer palaces clockwise from 坎; 中五 lodges in 坤二. */
    static final int[] RING = {1, 8, 3, 4, 9, 2, 7, 6};
    static final String[] SHEN = {"值符", "螣蛇", "太阴", "六合", "白虎", "玄武", "九地", "九天"};
    static final String[] KEY = {"kan1", "kun2", "zhen3", "xun4", "zhong5", "qian6", "dui7", "gen8", "li9"};
    static final String CN = "〇一二三四五六七八九";

    private static int ring(int palace) {
        for (int i = 0; i < 8; i++) if (RING[i] == (palace == 5 ? 2 : palace)) return i;
        throw new IllegalStateException();
    }

    /**
     * 转盘奇门 of an hour: the 地盘 of the 局, the 值符 star carried to the hour stem, the 值使 door moved one palace an
     * hour from the 旬首, the stars, doors and eight spirits turned round the outer ring with them.
     */
    static Map<String, Object> plate(boolean yang, int ju, String hour) {
        char[] di = new char[10];
        for (int i = 0; i < 9; i++) di[yang ? (ju - 1 + i) % 9 + 1 : Math.floorMod(ju - 1 - i, 9) + 1] = YI.charAt(i);
        int g = GAN.indexOf(hour.charAt(0)), z = ZHI.indexOf(hour.charAt(1)), xunZhi = Math.floorMod(z - g, 12);
        char xunYi = "戊癸壬辛庚己".charAt(xunZhi / 2);
        int fu = new String(di).indexOf(xunYi), to = new String(di).indexOf(g == 0 ? xunYi : hour.charAt(0));
        int starShift = ring(to) - ring(fu);
        int doorAt = Math.floorMod((fu - 1) + (yang ? 1 : -1) * Math.floorMod(z - xunZhi, 12), 9) + 1;
        int doorShift = ring(doorAt) - ring(fu);
        Map<String, Object> qimen = new LinkedHashMap<>();
        for (int p = 1; p <= 9; p++) {
            Map<String, Object> cell = new LinkedHashMap<>();
            // The palace's name: its trigram and number (坎一 ... 中五 ... 离九).
            cell.put("value", "坎坤震巽中乾兑艮离".charAt(p - 1) + "" + CN.charAt(p));
            if (p != 5) {
                int at = ring(p), home = RING[Math.floorMod(at - starShift, 8)], door = RING[Math.floorMod(at - doorShift, 8)];
                cell.put("jiuxing", "天" + STAR.charAt(home - 1) + (home == 2 ? "禽" : ""));
                cell.put("tiangan", home == 2 ? List.of("" + di[2], "" + di[5]) : List.of("" + di[home]));
                cell.put("bamen", "" + DOOR.charAt(door - 1));
                cell.put("zhifu", SHEN[Math.floorMod((yang ? 1 : -1) * (at - ring(to)), 8)]);
                cell.put("digan", p == 2 ? List.of("" + di[2], "" + di[5]) : List.of("" + di[p]));
            }
            qimen.put(KEY[p - 1], cell);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("qimen", qimen);
        m.put("zhiban", Map.of("xing", "" + STAR.charAt((fu == 5 ? 2 : fu) - 1), "men", "" + DOOR.charAt((fu == 5 ? 2 : fu) - 1),
                "xing_text", "" + CN.charAt(to == 5 ? 2 : to), "men_text", "" + CN.charAt(doorAt == 5 ? 2 : doorAt)));
        m.put("shicheng_futou", "甲" + ZHI.charAt(xunZhi) + xunYi);
        return m;
    }

    private static String name(int[] bits) { return NAMES[trigram(bits, 3)][trigram(bits, 0)]; }

    /** 原文 stand-in: each named hexagram's two trigrams and their images. */
    private static Reply yuanwen(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String n : r.param("names").split(",")) {
            for (int u = 0; u < 8; u++) for (int d = 0; d < 8; d++) if (NAMES[u][d].equals(n.trim())) {
                list.add(Map.of("name", NAMES[u][d], "text", "上卦" + GUA.charAt(u) + "（" + IMAGE.charAt(u) + "），下卦"
                        + GUA.charAt(d) + "（" + IMAGE.charAt(d) + "）。"));
            }
        }
        return DivinationApi.dlr(200, "ok", Map.of("list", list));
    }

    private static int num(Request r, String k, int dflt) {
        try {
            return Integer.parseInt(r.param(k).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
