/*
 * Function0 whose result depends on kind. Kind 0 returns the source List's size, and kinds 1 and 2
 * act on an ExoPlayer or a MutableIntState and return Unit. Any other kind looks up the
 * Content-Type value on the source and returns what o4.u_2.a_2.b gives for it, or null.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueExtractor implements Function0 {
    public final int kind;
    public final Object source;

    public ValueExtractor(int type, Object source) {
        this.kind = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final Object source = this.source;
        switch (this.kind) {
            case 0: {
                // The int is boxed into an Integer, so a three-item list returns 3.
                return ((List) source).size();
            }
            case 1: {
                ((ExoPlayer) source).Q();
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableIntState) source).setIntValue(1);
                return Unit.INSTANCE;
            }
            default: {
                final String string = ((d3.a_2) source).f.c("Content-Type");
                o4.u_2 b = null;
                // A missing Content-Type value skips the lookup, so null is returned.
                if (string != null) {
                    final Pattern pattern = o4.u_2.d;
                    b = o4.u_2.a_2.b(string);
                }
                return b;
            }
        }
    }
}
