/*
 * Three mutable static int IDs, one per font name, that any code can read or reassign.
 */
package com.gartevio.guoxue;

/**
 * 字体资源 ID 常量类。
 */
public final class FontRes {
    public static int ma_shan_zheng = 2131099648;
    public static int noto_sans_sc = 2131099649;
    public static int noto_serif_sc = 2131099650;
}
