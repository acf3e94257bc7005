/*
 * Records the eight arguments of a LiveVideoLayerKt.LiveVideoLayer call and makes that call again
 * from d() with p0 cast to O.k_2. The subtitle is kept in the field named $this_LiveVideoLayer and
 * passed second, right after the title, so the constructor order and the call order match. The
 * changed flags get bit 1 set before A3.g_2.G, and defaults are passed as given.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.WatermarkConfig;

public final class LiveInputLambda implements T3.p_2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $isEnabled;
    public final T3.l_2 $onBack;
    public final a0.h_2 $modifier;
    public final WatermarkConfig $watermark;
    public final String $this_LiveVideoLayer;
    public final String $title;

    public LiveInputLambda(String title, String subtitle, WatermarkConfig watermark, a0.h_2 modifier, boolean isEnabled, T3.l_2 onBack, int changed, int defaults) {
        this.$title = title;
        this.$this_LiveVideoLayer = subtitle;
        this.$watermark = watermark;
        this.$modifier = modifier;
        this.$isEnabled = isEnabled;
        this.$onBack = onBack;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object d(Object p0, Object p1) {
        O.k_2 p02 = (O.k_2) p0;
        LiveVideoLayerKt.LiveVideoLayer(this.$title, this.$this_LiveVideoLayer, this.$watermark, this.$modifier, this.$isEnabled, this.$onBack, p02, A3.g_2.G(this.$$changed | 1), this.$$default);
        return G3.s_2.a;
    }
}
