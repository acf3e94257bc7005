// Stand-in for the 玄空 and 紫微 plates of divination.example/{xuankong,ziwei}/api, which no served package computes:
// plain plates worked out here from the request. 玄空: the 运盘 of the period of the building year, the 山星 and 向星
// flown from the sitting and facing mountains (替卦 by the usual substitute-star table), the year and month stars of
// the 流年盘; no 分金. 紫微: 命宫, 身宫, 五行局, the fourteen main stars, 文昌/文曲/左辅/右弼, 四化, 大限 and 长生
// from the lunar birth data (cn.6tail:lunar); no 博士/将前/岁前 stars, no 庙旺, no true solar time.
package stubs;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClassicPlates {
    private static final String GAN = ClassicApi.GAN, ZHI = ClassicApi.ZHI, SHAN24 = ClassicApi.SHAN24, CN = ClassicApi.CN;
    /** Lo Shu palace of each group of three mountains (壬子癸 is 坎 1, 丑艮寅 艮 8 …). */
    private static final int[] PAL = {1, 8, 3, 4, 9, 2, 7, 6};
    /** The flight through the palaces: 中, 乾, 兑, 艮, 离, 坎, 坤, 震, 巽. */
    private static final int[] FLY = {5, 6, 7, 8, 9, 1, 2, 3, 4};
    private static final String GONG = "坎坤震巽中乾兑艮离";
    /** 替卦 substitute star of each mountain, in SHAN24 order. */
    private static final String TI = "211779122666799221977666";

    private ClassicPlates() {}

    private static int num(Request r, String k, int dflt) {
        try {
            return Integer.parseInt(r.param(k).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String yearGz(int y) { return "" + GAN.charAt(Math.floorMod(y - 4, 10)) + ZHI.charAt(Math.floorMod(y - 4, 12)); }

    /** 地元 (first of a palace's three) is yang in the four cardinal palaces, the other two in the four corners. */
    private static boolean yang(int mountain) { return (PAL[mountain / 3] % 2 == 1) == (mountain % 3 == 0); }

    private static int[] fly(int center, boolean forward) {
        int[] s = new int[10];
        for (int i = 0; i < 9; i++) s[FLY[i]] = Math.floorMod(center - 1 + (forward ? i : -i), 9) + 1;
        return s;
    }

    /** 山星 or 向星: the 运盘 star of the mountain's palace goes to the centre, flying by the yin/yang of its own mountain there. */
    private static int[] star(int[] yun, int mountain, boolean ti) {
        int n = yun[PAL[mountain / 3]], m = mountain;
        if (n != 5) for (int g = 0; g < 8; g++) if (PAL[g] == n) m = g * 3 + mountain % 3;
        return fly(ti && n != 5 ? TI.charAt(m) - '0' : n, yang(m));
    }

    private static String side(int mountain) {
        return new String[] {"bottom", "left", "top", "right"}[Math.round(((345 + mountain * 15) % 360) / 90f) % 4];
    }

    static void xuankong(Map<String, Object> c, Request r) {
        @SuppressWarnings("unchecked") Map<String, Object> h = (Map<String, Object>) c.get("header");
        boolean male = !r.param("sex").equals("0");
        h.put("sex", male ? "男" : "女");
        h.put("zao", male ? "乾造" : "坤造");
        int jian = num(r, "jian_year", 2024), period = Math.floorMod(Math.floorDiv(jian - 1864, 20), 9) + 1;
        int zuo = Math.floorMod(num(r, "zuo_shan", 1), 24), xiang = (zuo + 12) % 24, men = Math.floorMod(num(r, "men", 13), 24);
        int gua = num(r, "gua_bie", 0), pan = num(r, "pan_shi", 0);
        int ly = num(r, "liu_year", 2024), lm = Math.floorMod(num(r, "liu_month", 0), 12);
        // 年紫白: 1864 is 一白, one star back a year; 月紫白 from 寅月: 8 in 子午卯酉 years, 5 in 辰戌丑未, 2 in 寅申巳亥, one back a month.
        int[] yearStars = fly(Math.floorMod(-(ly - 1864), 9) + 1, true);
        int[] monthStars = fly(Math.floorMod(new int[] {8, 5, 2}[Math.floorMod(ly - 4, 12) % 3] - 1 - lm, 9) + 1, true);
        int[] yun = fly(period, true);
        Map<String, Object> plates = new LinkedHashMap<>();
        for (String k : List.of("xia", "ti")) {
            int[] s = star(yun, zuo, k.equals("ti")), x = star(yun, xiang, k.equals("ti"));
            List<Map<String, Object>> cells = new ArrayList<>();
            for (int p = 1; p <= 9; p++) cells.add(Map.of("shan", s[p], "xiang", x[p], "yun", yun[p], "year_star", yearStars[p], "month_star", monthStars[p]));
            plates.put(k, cells);
        }
        c.put("pan_shi", pan);
        c.put("pan", plates);
        c.put("grid", List.of(List.of(3, 8, 1), List.of(2, 4, 6), List.of(7, 0, 5)));
        c.put("ring", Map.of("xiang", Map.of("side", side(xiang), "name", "" + SHAN24.charAt(xiang)),
                "zuo", Map.of("side", side(zuo), "name", "" + SHAN24.charAt(zuo)), "men", Map.of("side", side(men), "name", "" + SHAN24.charAt(men))));
        c.put("jian", Map.of("gz", yearGz(jian), "year", jian, "yun_text", "" + CN.charAt(period), "yun_gong", "" + GONG.charAt(period - 1),
                "gua_bie", gua, "gua_bie_text", gua == 1 ? "替卦" : "下卦"));
        c.put("shan", Map.of("text", SHAN24.charAt(zuo) + "山" + SHAN24.charAt(xiang) + "向",
                "ztd", Map.of("text", r.param("ztd_deg") + "度" + r.param("ztd_min") + "分")));
        c.put("men", Map.of("name", "" + SHAN24.charAt(men)));
        if (pan == 1) c.put("liu", Map.of("gz", yearGz(ly), "month_zhi", "" + ZHI.charAt((lm + 2) % 12)));
    }

    private static final String[] PALACES = {"命宫", "兄弟", "夫妻", "子女", "财帛", "疾厄", "迁移", "交友", "官禄", "田宅", "福德", "父母"};
    private static final String[] CHANGSHENG = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    /** 化禄, 化权, 化科, 化忌 of each year stem. */
    private static final String[] SIHUA = {"廉贞破军武曲太阳", "天机天梁紫微太阴", "天同天机文昌廉贞", "太阴天同天机巨门", "贪狼太阴右弼天机",
        "武曲贪狼天梁文曲", "太阳武曲太阴天同", "巨门太阳文曲文昌", "天梁紫微左辅武曲", "破军巨门太阴贪狼"};
    /** 命主 by the branch of 命宫, 身主 by the year branch. */
    private static final String[] MING_ZHU = {"贪狼", "巨门", "禄存", "文曲", "廉贞", "武曲", "破军", "武曲", "廉贞", "文曲", "禄存", "巨门"};
    private static final String[] SHEN_ZHU = {"火星", "天相", "天梁", "天同", "文昌", "天机", "火星", "天相", "天梁", "天同", "文昌", "天机"};
    private static final String[] LIU_TITLE = {"本命", "流年", "流月", "流日"};

    private static String mark(String stemTable, String star) {
        int i = stemTable.indexOf(star);
        return i >= 0 && i % 2 == 0 ? "" + "禄权科忌".charAt(i / 2) : null;
    }

    static void ziwei(Map<String, Object> c, Request r, Lunar l) {
        @SuppressWarnings("unchecked") Map<String, Object> h = (Map<String, Object>) c.get("header");
        boolean male = !r.param("sex").equals("0");
        int month = Math.abs(l.getMonth()), day = l.getDay(), hour = ZHI.indexOf(l.getTimeZhi());
        int yg = GAN.indexOf(l.getYearGan()), yz = ZHI.indexOf(l.getYearZhi());
        int ming = Math.floorMod(1 + month - hour, 12), shen = (1 + month + hour) % 12, yin = (yg % 5) * 2 + 2;
        String[] gz = new String[12];
        for (int z = 0; z < 12; z++) gz[z] = "" + GAN.charAt((yin + Math.floorMod(z - 2, 12)) % 10) + ZHI.charAt(z);
        String element = LunarUtil.NAYIN.get(gz[ming]).substring(2);
        int ju = "  水木金土火".indexOf(element);
        // 紫微: the smallest multiple of the 局 not below the day; the surplus counts on from 寅 when even, back when odd.
        int q = (day + ju - 1) / ju, diff = q * ju - day, zw = Math.floorMod(1 + q + (diff % 2 == 0 ? diff : -diff), 12), tf = Math.floorMod(4 - zw, 12);
        Map<String, Integer> at = new LinkedHashMap<>();
        String[] zwGroup = {"紫微", "天机", "", "太阳", "武曲", "天同", "", "", "廉贞"};
        for (int i = 0; i < zwGroup.length; i++) if (!zwGroup[i].isEmpty()) at.put(zwGroup[i], Math.floorMod(zw - i, 12));
        String[] tfGroup = {"天府", "太阴", "贪狼", "巨门", "天相", "天梁", "七杀", "", "", "", "破军"};
        for (int i = 0; i < tfGroup.length; i++) if (!tfGroup[i].isEmpty()) at.put(tfGroup[i], (tf + i) % 12);
        at.put("文昌", Math.floorMod(10 - hour, 12));
        at.put("文曲", (4 + hour) % 12);
        at.put("左辅", (3 + month) % 12);
        at.put("右弼", Math.floorMod(11 - month, 12));
        int pan = Math.max(0, Math.min(3, num(r, "pan_shi", 0)));
        Lunar ll = null;
        if (pan > 0) {
            ll = Solar.fromYmdHms(num(r, "liu_year", 2024), num(r, "liu_month", 1), num(r, "liu_day", 1), num(r, "liu_hour", 0), num(r, "liu_minute", 0), 0).getLunar();
        }
        String liuStem = ll == null ? "" : pan == 1 ? ll.getYearGan() : pan == 2 ? ll.getMonthGan() : ll.getDayGan();
        boolean forward = (yg % 2 == 0) == male;
        int birthYear = l.getYear();
        int csStart = "水土".contains(element) ? 8 : element.equals("木") ? 11 : element.equals("金") ? 5 : 2;
        // The 大限 the 流盘 time falls in, counted from 命宫 (-1 before the first).
        int xian = ll == null ? -1 : (ll.getYear() - birthYear + 1 - ju) / 10;
        int xianAt = xian < 0 || ll.getYear() - birthYear + 1 < ju ? -1 : Math.floorMod(ming + (forward ? xian : -xian), 12);
        List<Map<String, Object>> gong = new ArrayList<>();
        for (int z = 0; z < 12; z++) {
            List<Map<String, Object>> xing = new ArrayList<>();
            for (Map.Entry<String, Integer> e : at.entrySet()) {
                if (e.getValue() != z) continue;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("name", e.getKey());
                s.put("grade", e.getKey().matches("文昌|文曲|左辅|右弼") ? 2 : 1);
                Map<String, Object> sihua = new LinkedHashMap<>();
                String ben = mark(SIHUA[yg], e.getKey()), liu = liuStem.isEmpty() ? null : mark(SIHUA[GAN.indexOf(liuStem)], e.getKey());
                if (ben != null) sihua.put("ben", ben);
                if (liu != null) sihua.put("l1", liu);
                if (!sihua.isEmpty()) s.put("sihua", sihua);
                xing.add(s);
            }
            int steps = forward ? Math.floorMod(z - ming, 12) : Math.floorMod(ming - z, 12);
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("name", PALACES[Math.floorMod(ming - z, 12)]);
            g.put("gz", gz[z]);
            g.put("is_ming", z == ming);
            g.put("is_shen", z == shen);
            g.put("xing", xing);
            g.put("changsheng", CHANGSHENG[forward ? Math.floorMod(z - csStart, 12) : Math.floorMod(csStart - z, 12)]);
            g.put("daxian", Map.of("from", ju + 10 * steps, "to", ju + 10 * steps + 9));
            if (ll != null) {
                g.put("liu", Map.of("liu_name", PALACES[Math.floorMod(ZHI.indexOf(ll.getYearZhi()) - z, 12)].substring(0, 1),
                        "xian_name", xianAt < 0 ? "" : PALACES[Math.floorMod(xianAt - z, 12)].substring(0, 1), "liu_xing", List.of(), "xian_xing", List.of()));
            }
            gong.add(g);
        }
        List<Map<String, Object>> dayun = new ArrayList<>();
        for (int s = 0; s < 8; s++) {
            int z = Math.floorMod(ming + (forward ? s : -s), 12);
            dayun.add(Map.of("gz", gz[z], "age", (ju + 10 * s) + "岁", "year", "" + (birthYear + ju + 10 * s - 1)));
        }
        h.put("yinyang", (yg % 2 == 0 ? "阳" : "阴") + (male ? "男" : "女"));
        h.put("ju", Map.of("name", element + CN.charAt(ju) + "局"));
        h.put("ming", Map.of("zhu", MING_ZHU[ming]));
        h.put("shen", Map.of("zhu", SHEN_ZHU[yz]));
        // 斗君: from the year branch back to the birth month, then on to the birth hour.
        h.put("doujun", "" + ZHI.charAt(Math.floorMod(yz - (month - 1) + hour, 12)));
        h.put("zty", Map.of("used", false));
        h.put("solar", ((Map<?, ?>) h.get("solar")).get("text"));
        h.put("lunar", ((Map<?, ?>) h.get("lunar")).get("text"));
        h.put("zao", male ? "乾造" : "坤造");
        h.put("qiyun", Map.of("text", (ju - 1) + "年入大限"));
        h.put("dayun", dayun);
        h.put("year_gz", l.getYearInGanZhi());
        c.put("pan_shi", pan);
        c.put("gong", gong);
        c.put("layout", List.of(List.of(5, 6, 7, 8), Arrays.asList(4, null, null, 9), Arrays.asList(3, null, null, 10), List.of(2, 1, 0, 11)));
        if (ll != null) {
            Solar ls = ll.getSolar();
            c.put("liu", Map.of("title", LIU_TITLE[pan], "solar", String.format("%04d-%02d-%02d %02d:%02d", ls.getYear(), ls.getMonth(), ls.getDay(), ls.getHour(), ls.getMinute()),
                    "sizhu", List.of(ll.getYearInGanZhi(), ll.getMonthInGanZhi(), ll.getDayInGanZhi(), ll.getTimeInGanZhi()),
                    "gz", ll.getYearInGanZhi(), "liu_yue", ll.getMonthInGanZhi(), "liu_ri", ll.getDayInGanZhi()));
        }
    }
}
