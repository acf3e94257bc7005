// Stand-in for the Bazi host's shensha (神煞) rules: a few classic ones, looked up from the chart's own stems and
// branches (the day stem; the 三合 groups of the year and day branches). Feeds bazi/api/paipan's ganzhi_*_shensha and
// pro.shensha_meta (each name with its group).
package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Shensha {
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String[] TRIADS = {"申子辰", "寅午戌", "巳酉丑", "亥卯未"};
    /** Name, group, then the branches it falls on for each day stem 甲..癸. */
    private static final String[][] BY_STEM = {
        {"天乙贵人", "吉神", "丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "卯巳", "卯巳"},
        {"文昌", "吉神", "巳", "午", "申", "酉", "申", "酉", "亥", "子", "寅", "卯"},
        {"禄神", "吉神", "寅", "卯", "巳", "午", "巳", "午", "申", "酉", "亥", "子"},
        {"羊刃", "凶煞", "卯", "辰", "午", "未", "午", "未", "酉", "戌", "子", "丑"},
    };
    /** Name, group, then the branch it falls on for each 三合 group of the year or day branch. */
    private static final String[][] BY_BRANCH = {
        {"将星", "吉神", "子", "午", "酉", "卯"},
        {"驿马", "中性", "寅", "申", "亥", "巳"},
        {"华盖", "中性", "辰", "戌", "丑", "未"},
        {"桃花", "凶煞", "酉", "卯", "午", "子"},
    };

    static List<Map<String, String>> meta() {
        List<Map<String, String>> out = new ArrayList<>();
        for (String[][] rules : List.of(BY_STEM, BY_BRANCH)) for (String[] r : rules) out.add(Map.of("name", r[0], "group", r[1]));
        return out;
    }

    /** The shensha on a pillar's branch. */
    static List<String> on(String zhi, String dayGan, String yearZhi, String dayZhi) {
        List<String> out = new ArrayList<>();
        for (String[] r : BY_STEM) if (r[2 + GAN.indexOf(dayGan)].contains(zhi)) out.add(r[0]);
        for (String[] r : BY_BRANCH) if (r[2 + triad(yearZhi)].equals(zhi) || r[2 + triad(dayZhi)].equals(zhi)) out.add(r[0]);
        return out;
    }

    private static int triad(String zhi) {
        for (int i = 0; i < TRIADS.length; i++) if (TRIADS[i].contains(zhi)) return i;
        throw new IllegalArgumentException(zhi);
    }
}
