/*
 * Maps drawable names to int resource IDs that other code reads by field name. Every field is
 * public static but not final, so any code can reassign one at run time and later readers see the
 * new value; because they are not constant expressions, they also cannot serve as switch case
 * labels. Values ascend strictly in the same order as the names sort alphabetically, and no two
 * fields share a value.
 */
package com.gartevio.guoxue;

public final class DrawableRes {
    public static int brand_logo_color = 2131034113;
    public static int brand_seal_white = 2131034114;
    public static int brand_wordmark_white = 2131034115;
    /**
     * The sequence jumps from 2131034115 at brand_wordmark_white to 2131034125 here, so no code
     * can derive one ID from another by adding a fixed offset.
     */
    public static int exo_ic_pause_circle_filled = 2131034125;
    public static int exo_ic_play_circle_filled = 2131034126;
    public static int gx_player_bottom_scrim = 2131034197;
    public static int gx_player_center_bg = 2131034198;
    public static int ic_bazi_compass = 2131034199;
    public static int ic_bazi_edit = 2131034200;
    public static int ic_bazi_eye = 2131034201;
    public static int ic_bazi_filter = 2131034202;
    public static int ic_bell = 2131034203;
    /**
     * From ic_cd_share at 2131034210 to ic_uc_note at 2131034272, the 63 values step by exactly
     * one.
     */
    public static int ic_cd_share = 2131034210;
    public static int ic_collect = 2131034211;
    public static int ic_collect_filled = 2131034212;
    public static int ic_disc_book = 2131034213;
    public static int ic_disc_chevron = 2131034214;
    public static int ic_disc_column = 2131034215;
    public static int ic_disc_q_goods = 2131034216;
    public static int ic_disc_video = 2131034217;
    public static int ic_kk_course = 2131034218;
    public static int ic_kk_free = 2131034219;
    public static int ic_kk_mall = 2131034220;
    public static int ic_kk_paipan = 2131034221;
    public static int ic_kk_read = 2131034222;
    public static int ic_lesson_check = 2131034223;
    public static int ic_lesson_play = 2131034224;
    public static int ic_lesson_text = 2131034225;
    public static int ic_lock_sm = 2131034226;
    public static int ic_more_discuss = 2131034227;
    public static int ic_more_intro = 2131034228;
    public static int ic_more_quit = 2131034229;
    public static int ic_more_share = 2131034230;
    public static int ic_ms_bookmark = 2131034231;
    public static int ic_ms_share = 2131034232;
    public static int ic_nav_back = 2131034233;
    public static int ic_ob_measure = 2131034234;
    public static int ic_paipan_bookmark = 2131034235;
    public static int ic_pause = 2131034236;
    public static int ic_play = 2131034237;
    public static int ic_sc_history = 2131034238;
    public static int ic_sc_mistakes = 2131034239;
    public static int ic_sc_qa = 2131034240;
    public static int ic_sc_schedule = 2131034241;
    public static int ic_search = 2131034242;
    public static int ic_search_thin = 2131034243;
    public static int ic_share = 2131034244;
    public static int ic_st_history = 2131034245;
    public static int ic_st_live = 2131034246;
    public static int ic_st_qa = 2131034247;
    public static int ic_st_wrong = 2131034248;
    public static int ic_svip_compass = 2131034249;
    public static int ic_svip_ruler = 2131034250;
    /**
     * The ic_tab_ block runs from 2131034251 to 2131034265, and each _on name sits one above its
     * base name, e.g. ic_tab_home 2131034254 and ic_tab_home_on 2131034255; ic_tab_goods has no
     * _on partner.
     */
    public static int ic_tab_discover = 2131034251;
    public static int ic_tab_discover_on = 2131034252;
    public static int ic_tab_goods = 2131034253;
    public static int ic_tab_home = 2131034254;
    public static int ic_tab_home_on = 2131034255;
    public static int ic_tab_message = 2131034256;
    public static int ic_tab_message_on = 2131034257;
    public static int ic_tab_mine = 2131034258;
    public static int ic_tab_mine_on = 2131034259;
    public static int ic_tab_mingshi = 2131034260;
    public static int ic_tab_mingshi_on = 2131034261;
    public static int ic_tab_paipan = 2131034262;
    public static int ic_tab_paipan_on = 2131034263;
    public static int ic_tab_study = 2131034264;
    public static int ic_tab_study_on = 2131034265;
    public static int ic_uc_certificate = 2131034266;
    public static int ic_uc_favbookmark = 2131034267;
    public static int ic_uc_historylearn = 2131034268;
    public static int ic_uc_liveschedule = 2131034269;
    public static int ic_uc_mistakebook = 2131034270;
    public static int ic_uc_myqa = 2131034271;
    public static int ic_uc_note = 2131034272;
    /**
     * The sequence jumps from 2131034272 to 2131034286 here.
     */
    public static int rail_logo_white = 2131034286;
    public static int share_default = 2131034287;
}
