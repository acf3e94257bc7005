/*
 * Two mutable static int view IDs, both reassignable at run time.
 */
package com.gartevio.guoxue;

public final class IdRes {
    public static int gx_player_control = 2131296267;
    public static int gx_player_view = 2131296268;
}
