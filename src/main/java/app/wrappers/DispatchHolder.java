/*
 * Implements several callback interfaces in one class, with behaviour picked by the int kind set
 * at construction, beside static helpers that share no state. The listener-taking constructors fix
 * kinds 3 to 7 and keep none of their arguments, so kind 8, the only case apply singles out, comes
 * only from the int constructor. invoke ends the same way for every kind, and e inverts
 * TypedFunctionHolder.e.
 */
package app.wrappers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

// Shared implementation of several callback interfaces; the kind selects the behaviour.
public final class DispatchHolder implements H1.m_2.a_2, m3.d_2, c2.j_2.a_2.a_3, i0.i_2, c2.q_2 {

    public final int kind;

    public DispatchHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public c2.m_2[] c() {
        return new c2.m_2[]{new w2.g_2(z2.m_2.a_2.a, 16)};
    }

    public static float resolveFloat(O.l_2 composer, boolean q, boolean less, int diff, com.gartevio.guoxue.ui.theme.DensityScale density) {
        // The two flags go to the composer in order, q then less, before scaling; the returned
        // float depends only on diff and density.
        composer.U(q);
        composer.U(less);
        return density.scale(diff);
    }

    public static int combineHash(int seed, int multiplier, long value) {
        // Long.hashCode XORs the high and low 32 bits, and int overflow wraps; e.g. value 5, seed
        // 1 and multiplier 31 give (5 + 1) * 31 = 186.
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static G3.k_2 createItem(O.l0_2 state, ArrayList list) {
        int w = state.d();
        return B4.d_2.s(list, String.valueOf(w));
    }


    public static Object invokeAndGet(O.l_2 composer, int index) {
        composer.y();
        composer.K(index);
        return composer.h();
    }

    // StringBuilder constructor with string part
    public static String joinWithNumbers(String prefix, int num1, int num2, String suffix) {
        // The suffix goes between the two numbers, not at the end: ("a", 1, 2, "-") gives "a1-2".
        final StringBuilder sb = new StringBuilder(prefix);
        sb.append(num1);
        sb.append(suffix);
        sb.append(num2);
        return sb.toString();
    }

    // StringBuilder constructor with 2 strings
    public static String joinTwo(String s1, String s2) {
        final StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        return sb.toString();
    }

    // StringBuilder with 5 strings
    public static String joinFive(String s1, String s2, String s3, String s4, String s5) {
        final StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        sb.append(s5);
        return sb.toString();
    }

    public static StringBuilder newJoinBuilder(String s1, String s2, String s3, String s4, String s5) {
        final StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        sb.append(s5);
        return sb;
    }

    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // Loads the class by name at run time; it throws if the class is missing, isn't a c2.m_2
        // (ClassCastException from asSubclass) or has no public no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(c2.m_2.class).getConstructor();
    }

    @Override
    public double e(double v) {
        // The curve is linear below the threshold and a 1/2.4 power above it, and copySign mirrors
        // it for negatives; e.g. 0.214 gives about 0.5, undoing TypedFunctionHolder.e(0.5).
        final double a = Math.abs(v);
        return Math.copySign(
                a >= 0.0031308049535603718
                        ? (Math.pow(a, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : a / 0.07739938080495357, v);
    }

    public DispatchHolder(int itemCount, long itemId, M1.b_2.a_2 onEventListener) {
        this.kind = 5;
    }

    public DispatchHolder(M1.b_2.a_2 onEventListener) {
        this.kind = 6;
    }

    public DispatchHolder(M1.b_2.a_2 onEventListener, int first, int second) {
        this.kind = 7;
    }

    public DispatchHolder(M1.b_2.a_2 onEventListener, E1.t_2 spanGroup, int relativeSpanIndex) {
        this.kind = 4;
    }

    public DispatchHolder(M1.b_2.a_2 onEventListener, E1.I_2 bundle) {
        this.kind = 3;
    }

    @Override
    public void invoke(Object obj) {
        final M1.b_2 listener = (M1.b_2) obj;
        switch (kind) {
            default:
                listener.getClass(); // Explicit null-check for kotlin parameter
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 8:
                final V1.u_2 source = (V1.u_2) obj;
                V1.N_2 nested = source.k();
                final E1.i_2 mapper = new E1.i_2(9);
                return n3.x_2.v(n3.D_2.a(nested.b, mapper));
            default:
                return ((z2.c_2) obj).b;
        }
    }
}
