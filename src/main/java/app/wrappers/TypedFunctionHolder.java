/*
 * Bundles callback interfaces chosen by an int kind with static helpers that hold no state.
 * Constructors taking an exception or an event take kind from errorType or eventKey and keep
 * nothing else. e applies a linear segment below a threshold and a power of 2.4 above it, and
 * DispatchHolder.e undoes it. apply reads field c of z2.c_2, where DispatchHolder's default reads
 * b.
 */
package app.wrappers;

import com.gartevio.guoxue.ui.paipan.PaipanScreen;

import java.util.Iterator;
import java.util.List;

import z0.g_2$a_2$c;

// Shared implementation of several callback interfaces; the kind selects the behaviour.
public final class TypedFunctionHolder implements m3.d_2, H1.m_2.a_2, I0.A_2, i0.i_2 {

    public final int kind;

    public TypedFunctionHolder(int kind) {
        this.kind = kind;
    }

    public static G3.k_2 createLabelItem(long timestamp, Float valueY) {
        return B4.d_2.s(valueY, h0.y_2.a(A3.c_2.c(timestamp)));
    }


    @Override
    public boolean a(g0.d_2 colorSpace, g0.d_2 destSpace) {
        return colorSpace.f(destSpace);
    }

    @Override
    public double e(double v) {
        final double a = Math.abs(v);
        // copySign keeps the sign, so only the magnitude is curved; e.g. 0.5 becomes (0.9479 * 0.5
        // + 0.0521)^2.4, about 0.214, while 0.01 falls below 0.04045 and becomes about 0.00077.
        return Math.copySign(a >= 0.04045 ? Math.pow(0.9478672985781991 * a + 0.05213270142180095, 2.4)
                : a * 0.07739938080495357, v);
    }

    @Override
    public Object apply(Object obj) {
        return ((z2.c_2) obj).c;
    }


    public static a0.h_2 applyPadding(int level, com.gartevio.guoxue.ui.theme.DensityScale s, a0.h_2 modifier, float dp, int edge) {
        float px = s.scale(level);
        return androidx.compose.foundation.layout.h_2.j(modifier, px, dp, edge);
    }


    public static String concatIntString(int num, String str) {
        // The string comes first even though num is the first parameter: (5, "px") gives "px5".
        final StringBuilder sb = new StringBuilder(str);
        sb.append(num);
        return sb.toString();
    }

    public static String joinMixed(String prefix, int num1, String mid, int num2, String suffix) {
        // Numbers and text alternate: ("a", 1, "x", 2, "b") gives "a1x2b".
        final StringBuilder sb = new StringBuilder(prefix);
        sb.append(num1);
        sb.append(mid); sb.append(num2);
        sb.append(suffix);
        return sb.toString();
    }

    public static String addItemAndFormat(String k1, String k2, I3.b_2 list,
                                                 Y.s_2 src, String key) {
        final G3.k_2 pair = new G3.k_2(k1, k2);
        // The pair is added to the caller's list before the lookup, so it stays added even if the
        // lookup throws.
        list.add(pair);
        return PaipanScreen.getFieldOrEmpty(src, key);
    }

    public static String appendFour(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        // Returns everything in the builder, including text that was there before the call.
        return sb.toString();
    }

    public static StringBuilder newMixedBuilder(String prefix, int num1, String mid, int num2, String suffix) {
        final StringBuilder sb = new StringBuilder(prefix);
        sb.append(num1); sb.append(mid); sb.append(num2); sb.append(suffix);
        return sb;
    }

    public static Iterator prepareIterator(O.l_2 composer, a0.h_2 modifier,
                                                  g_2$a_2$c factory, int key, List list) {
        r0.c_2.D(composer, factory, modifier);
        composer.K(key);
        return list.iterator();
    }

    public static void showPadded(int level, com.gartevio.guoxue.ui.theme.DensityScale s, a0.h_2.a_2 companion, O.l_2 composer) {
        float px = s.scale(level);
        F2.f_2.a(composer, androidx.compose.foundation.layout.h_2.h(companion, px));
    }

    public static void appendMixed(StringBuilder sb, int num1, String mid, int num2, String suffix) {
        sb.append(num1);
        sb.append(mid);
        sb.append(num2);
        sb.append(suffix);
    }

    public TypedFunctionHolder(M1.b_2.a_2 onEventListener, Exception exception, int errorType) {
        this.kind = errorType;
    }


    public TypedFunctionHolder(M1.b_2.a_2 onEventListener, Object eventType, Object payload, int eventKey) {
        this.kind = eventKey;
    }

    @Override
    public void invoke(Object obj) {
        final M1.b_2 listener = (M1.b_2) obj;
        switch (kind) {
            default:
                // With only a default branch, kind makes no difference here; a wrong type fails
                // the cast and null fails getClass.
                listener.getClass(); // Explicit null-check for kotlin parameter
                return;
        }
    }
}
