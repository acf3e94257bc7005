// Stand-in for the chart host's relation and 五行 fields of bazi/api/paipan (no served package computes them): the
// 原局 relations of the four pillars by the common rules (天干 合/冲/克; 地支 六合/半合/冲/刑/自刑/害/破; 三合、三会、拱合),
// the graph rows (neighbouring stems, neighbouring branches, each stem over its branch), the 五行 share of the eight
// characters, and the 十二长生 stage of a stem on a branch.
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChartRelations {
    static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String GAN_WX = "木木火火土土金金水水", ZHI_WX = "水土木木土火火土金金土水", WX = "木火土金水";
    private static final String[] SLOT = {"year", "month", "day", "hour"};
    private static final List<String> GAN_HE = List.of("甲己", "乙庚", "丙辛", "丁壬", "戊癸"), GAN_CHONG = List.of("甲庚", "乙辛", "丙壬", "丁癸");
    private static final List<String> ZHI_CHONG = List.of("子午", "丑未", "寅申", "卯酉", "辰戌", "巳亥"),
        ZHI_HE = List.of("子丑", "寅亥", "卯戌", "辰酉", "巳申", "午未"), ZHI_HAI = List.of("子未", "丑午", "寅巳", "卯辰", "申亥", "酉戌"),
        ZHI_XING = List.of("寅巳", "巳申", "寅申", "丑戌", "戌未", "丑未", "子卯"), ZHI_PO = List.of("子酉", "午卯", "申巳", "寅亥", "辰丑", "戌未");
    /** 三合 (生, 旺, 墓) and 三会, each with its element. */
    private static final String[][] SANHE = {{"申子辰", "水"}, {"亥卯未", "木"}, {"寅午戌", "火"}, {"巳酉丑", "金"}},
        SANHUI = {{"寅卯辰", "木"}, {"巳午未", "火"}, {"申酉戌", "金"}, {"亥子丑", "水"}};
    private static final String[] STAGES = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    /** Where each stem's 长生 falls: yang stems count forward from it, yin stems backward. */
    private static final String CHANGSHENG = "亥午寅酉寅酉巳子申卯";

    static String stage(String gan, String zhi) {
        int g = GAN.indexOf(gan), z = ZHI.indexOf(zhi), start = ZHI.indexOf(CHANGSHENG.charAt(g));
        return STAGES[Math.floorMod(g % 2 == 0 ? z - start : start - z, 12)];
    }

    private static boolean pair(List<String> set, char a, char b) {
        return set.contains("" + a + b) || set.contains("" + b + a);
    }

    private static String wx(char c) {
        int g = GAN.indexOf(c);
        return String.valueOf(g >= 0 ? GAN_WX.charAt(g) : ZHI_WX.charAt(ZHI.indexOf(c)));
    }

    /** 相生 / 相克 / 比助 between two characters' elements; null when neither. */
    private static String[] flow(char a, char b) {
        int x = WX.indexOf(wx(a)), y = WX.indexOf(wx(b));
        if (x == y) return new String[]{"比助", "流通"};
        if ((x + 1) % 5 == y || (y + 1) % 5 == x) return new String[]{"相生", "流通"};
        return new String[]{"相克", "阻塞"};
    }

    private static String[] ganRel(char a, char b) {
        if (a != b && pair(GAN_HE, a, b)) return new String[]{"相合", "流通"};
        if (pair(GAN_CHONG, a, b)) return new String[]{"相冲", "阻塞"};
        return flow(a, b);
    }

    private static String[] zhiRel(char a, char b) {
        if (a == b && "辰午酉亥".indexOf(a) >= 0) return new String[]{"自刑", "阻塞"};
        if (a == b) return new String[]{"比助", "流通"};
        if (pair(ZHI_CHONG, a, b)) return new String[]{"相冲", "阻塞"};
        if (pair(ZHI_XING, a, b)) return new String[]{"相刑", "阻塞"};
        if (pair(ZHI_HAI, a, b)) return new String[]{"相害", "阻塞"};
        if (pair(ZHI_HE, a, b)) return new String[]{"六合", "流通"};
        if (pair(ZHI_PO, a, b)) return new String[]{"相破", "阻塞"};
        for (String[] t : SANHE) if (t[0].indexOf(a) >= 0 && t[0].indexOf(b) >= 0) return new String[]{"半合", "流通"};
        return flow(a, b);
    }

    private static Map<String, Object> rel(char a, char b, String[] r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("a", String.valueOf(a));
        m.put("b", String.valueOf(b));
        m.put("rel", r[0]);
        m.put("polarity", r[1]);
        m.put("text", "" + a + b + r[0].replace("相", ""));
        return m;
    }

    /** relations.yuanju (every pair of pillars; 生/比 left to the graph) and relations.graph. */
    static Map<String, Object> of(List<String> gz) {
        List<Object> gan = new ArrayList<>(), zhi = new ArrayList<>(), ju = new ArrayList<>();
        for (int i = 0; i < 4; i++) for (int j = i + 1; j < 4; j++) {
            String[] g = ganRel(gz.get(i).charAt(0), gz.get(j).charAt(0)), z = zhiRel(gz.get(i).charAt(1), gz.get(j).charAt(1));
            if (!g[0].equals("比助") && !g[0].equals("相生")) gan.add(rel(gz.get(i).charAt(0), gz.get(j).charAt(0), g));
            if (!z[0].equals("比助") && !z[0].equals("相生") && !z[0].equals("相克")) zhi.add(rel(gz.get(i).charAt(1), gz.get(j).charAt(1), z));
        }
        for (String[][] set : new String[][][]{SANHE, SANHUI}) for (String[] t : set) {
            List<String> members = new ArrayList<>(), slots = new ArrayList<>();
            for (int k = 0; k < 3; k++) for (int i = 0; i < 4; i++) if (gz.get(i).charAt(1) == t[0].charAt(k)) {
                if (!members.contains(t[0].substring(k, k + 1))) members.add(t[0].substring(k, k + 1));
                slots.add(SLOT[i]);
            }
            boolean gong = set == SANHE && members.size() == 2 && !members.contains(t[0].substring(1, 2));
            if (members.size() < 3 && !gong) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("kind", gong ? "拱合" : set == SANHE ? "三合" : "三会");
            m.put("zhi", members);
            if (gong) m.put("gong", t[0].substring(1, 2));
            m.put("wuxing", t[1] + "局");
            m.put("slots", slots);
            m.put("polarity", "流通");
            m.put("text", String.join("", members) + (gong ? "拱" + t[0].charAt(1) : m.get("kind") + t[1] + "局"));
            ju.add(m);
        }
        List<Object> ganRow = new ArrayList<>(), zhiRow = new ArrayList<>(), vertical = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            char g = gz.get(i).charAt(0), z = gz.get(i).charAt(1);
            if (i < 3) {
                ganRow.add(rel(g, gz.get(i + 1).charAt(0), ganRel(g, gz.get(i + 1).charAt(0))));
                zhiRow.add(rel(z, gz.get(i + 1).charAt(1), zhiRel(z, gz.get(i + 1).charAt(1))));
            }
            String[] f = flow(g, z);
            Map<String, Object> v = rel(g, z, f);
            int x = WX.indexOf(wx(g)), y = WX.indexOf(wx(z));
            // 生 and 克 point from the giver to the receiver: down from the stem, up from the branch.
            if (x != y) {
                boolean down = f[0].equals("相生") ? (x + 1) % 5 == y : (x + 2) % 5 == y;
                v.put("from", down ? "gan" : "zhi");
                v.put("to", down ? "zhi" : "gan");
            }
            vertical.add(v);
        }
        return Map.of("yuanju", Map.of("gan", gan, "zhi", zhi, "ju", ju),
            "graph", Map.of("ganRow", ganRow, "zhiRow", zhiRow, "vertical", vertical));
    }

    /** The 五行 share of the eight characters (score = count, pct of 8), the elements missing, the strongest, and
     *  each element's ten-god family seen from the day stem. */
    static Map<String, Object> wuxing(List<String> gz) {
        Map<String, Double> score = new LinkedHashMap<>(), pct = new LinkedHashMap<>();
        Map<String, String> god = new LinkedHashMap<>();
        String[] family = {"比劫", "食伤", "财才", "官杀", "印枭"};
        int day = WX.indexOf(wx(gz.get(2).charAt(0)));
        for (int e = 0; e < 5; e++) {
            double n = 0;
            for (String p : gz) for (char c : p.toCharArray()) if (wx(c).equals(WX.substring(e, e + 1))) n++;
            score.put(WX.substring(e, e + 1), n);
            pct.put(WX.substring(e, e + 1), n * 100 / 8);
            god.put(WX.substring(e, e + 1), family[Math.floorMod(e - day, 5)]);
        }
        String strongest = score.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        return Map.of("score", score, "pct", pct, "god", god, "strongest", strongest, "caliber", "八字计数",
            "lack", score.entrySet().stream().filter(x -> x.getValue() == 0).map(Map.Entry::getKey).toList());
    }
}
