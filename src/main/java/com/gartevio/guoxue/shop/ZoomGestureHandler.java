/*
 * Handles a four-argument gesture callback by updating a zoom state and an offset state. The
 * stored zoom times the reported factor goes through Z3.g_2.y with 1.0f and 5.0f before being
 * written back. The offset is then recomputed from the new zoom and the pan argument.
 */
package com.gartevio.guoxue.shop;

public final class ZoomGestureHandler implements T3.r_2 {
    public final O.k0_2 zoomState;
    public final O.o0_2 sizeState;

    public ZoomGestureHandler(O.k0_2
                                                           zoomState, O.o0_2 sizeState) {
        this.zoomState = zoomState;
        this.sizeState = sizeState;
    }

    @Override
    public final Object i(Object pointArg, Object panArg, Object zoomArg, Object extraArg) {
        g0.c_2 point = (g0.c_2) pointArg;
        g0.c_2 pan = (g0.c_2) panArg;
        float zoomFactor = ((Float) zoomArg).floatValue();
        Float extra = (Float) extraArg;

        O.k0_2 zoom = this.zoomState;
        // The product passed to y is the old zoom times the factor; for example, a zoom of 2 and a
        // factor of 1.5 give 3.
        zoom.f(Z3.g_2.y(zoom.h() * zoomFactor, 1.0f, 5.0f));
        float currentZoom = zoom.h();
        O.o0_2 offsetState = this.sizeState;
        // The offset starts as 0 and is stored as 0 whenever the new zoom is not above 1, so
        // returning to zoom 1 resets it.
        long j = 0;
        if (currentZoom > 1.0f) {
            // Above zoom 1, the new offset comes from g0.c_2.i on the previous offset and g0.c_2.j
            // of the zoom and the pan.
            j = g0.c_2.i(((g0.c_2) offsetState.getValue()).a, g0.c_2.j(zoom.h(), pan.a));
        }
        offsetState.setValue(new g0.c_2(j));
        return G3.s_2.a;
    }
}
