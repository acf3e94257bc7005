/*
 * Implements two callback interfaces with behaviour picked by an int kind, plus static helpers
 * that share no state. The boolean-taking constructor fixes kind 2, and the other takes kind from
 * productType. Neither constructor keeps its other arguments. The helpers scale sizes through
 * DensityScale, feed composer calls in a fixed order, or append to a caller's StringBuilder.
 */
package app.wrappers;

import j0.a_2$b;

import z0.g_2$a_2$a;

// Shared implementation of several callback interfaces; the kind selects the behaviour.
public final class ReplayHelper implements H1.m_2.a_2, q2.g_2.a_2 {

    public final int kind;

    public ReplayHelper(int kind) {
        this.kind = kind;
    }

    public static int combineHash(double value, int seed, int multiplier) {
        // Double.hashCode folds the bit pattern, so 0.0 and -0.0 differ: 0.0 gives seed *
        // multiplier, while -0.0 starts from Integer.MIN_VALUE; overflow wraps.
        return (Double.hashCode(value) + seed) * multiplier;
    }

    // Accepts the ids COMM and MLLT; when the first argument is 2 the fourth character is ignored.
    @Override
    public boolean a(int h, int m, int s, int ms, int tz) {
        // && binds tighter than ||, so the two ids are tested separately; e.g. (2, 67, 79, 77, 0)
        // is true but (1, 67, 79, 77, 0) is false.
        return m == 67 && s == 79 && ms == 77 && (tz == 77 || h == 2)
                || m == 77 && s == 76 && ms == 76 && (tz == 84 || h == 2);
    }

    public static int sumWithComputedSize(int value, int extra1, int extra2, int extra3) {
        return ((((androidx.datastore.preferences.protobuf.k_2.w(value) + extra1) + extra2) + extra3));
    }


    public static a0.h_2 createBorderModifier(int px, com.gartevio.guoxue.ui.theme.DensityScale s, a0.h_2.a_2 companion) {
        float dp = s.scale(px);
        return A3.g_2.b(companion, C.f_2.b(dp));
    }

    public static a0.h_2 applyPaddingFloat(int level, com.gartevio.guoxue.ui.theme.DensityScale s, a0.h_2 modifier, float horizontal, int vertical) {
        float px = s.scale(level);
        // The scaled level goes in the second slot, between horizontal and vertical, not as the
        // first size.
        return androidx.compose.foundation.layout.f_2.j(modifier, horizontal, px, vertical);
    }

    public static a0.h_2 bindModifier(O.l_2 composer, a0.h_2 modifier, a0.h_2.a_2 companion) {
        r0.c_2.D(composer, z0.g_2.a_2.d(), modifier);
        return androidx.compose.foundation.layout.h_2.g(companion);
    }

    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        // Returns the whole buffer, not just what was appended; e.g. "x", 1.5f and 'm' give
        // "x1.5m", and 2f is written as 2.0.
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static v.r0_2 createPainter(int level, com.gartevio.guoxue.ui.theme.DensityScale s,
                                              a0.d_2.b_2 align, O.l_2 composer, int key) {
        float dp = s.scale(level);
        return v.q0_2.b(v.c_2.h(dp), align, composer, key);
    }

    public static g_2$a_2$a bindTwoSlots(O.k_2 composer, v.r0_2 policy, O.k_2 composer2, O.z0_2 token) {
        r0.c_2.D(composer, z0.g_2.a_2.c(), policy);
        r0.c_2.D(composer2, z0.g_2.a_2.e(), token);
        return z0.g_2.a_2.b();
    }

    public static void checkFive(int a, int b, int c, int d, int e) {
        G3.g_2.e(a);
        G3.g_2.e(b);
        G3.g_2.e(c);
        G3.g_2.e(d);
        G3.g_2.e(e);
    }

    public static void applySlot(int key, O.k_2 composer, int num, g_2$a_2$a factory) {
        composer.z(key);
        composer.m(num, factory);
    }

    // StringBuilder for 4 parts: int + three strings
    public static void appendThreeStrings(int num, String s1, String s2, String s3, StringBuilder sb) {
        sb.append(num);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
    }

    public static void appendTimestamp(long millis, String suffix, StringBuilder sb) {
        // The cast picks append(Object), which writes String.valueOf of the formatted value, so
        // null becomes the text null.
        sb.append((Object) h0.y_2.j(millis));
        sb.append(suffix);
    }

    public static void resetAndSetTime(a_2$b timer, long value) {
        timer.a().k();
        timer.j(value);
    }


    public ReplayHelper(M1.b_2.a_2 onEventListener, boolean isDarkTheme, int il) {
        this.kind = 2;
    }

    public ReplayHelper(M1.b_2.a_2 onEventListener, Object productId, int productType) {
        this.kind = productType;
    }


    @Override
    public void invoke(Object obj) {
        // Every kind ends the same way: a non-M1.b_2 argument fails the cast, null fails getClass,
        // and anything else returns with no effect.
        final M1.b_2 listener = (M1.b_2) obj;
        switch (kind) {
            case 1:
                listener.getClass(); // Explicit null-check for kotlin parameter
                return;
            case 2:
                listener.getClass(); // Explicit null-check for kotlin parameter
                return;
            default:
                listener.getClass(); // Explicit null-check for kotlin parameter
                return;
        }
    }

}
