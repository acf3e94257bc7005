/*
 * Passes one incoming value to target.k as an int, either unboxed from an Integer or cut from the
 * long field a of a U0.j_2, then returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

// 适配器：将收到的 int 值写入状态
public final class IntCallbackAdapter implements T3.l_2 {
    public final O.l0_2 target;
    public final int mode;

    public IntCallbackAdapter(int mode, O.l0_2 target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                target.k((Integer) obj);
                return G3.s_2.a;
            // Every mode other than 0 lands here. For example, a = 0x1FFFFFFFF keeps 0xFFFFFFFF,
            // which becomes the int -1.
            default:
                // 取打包值的低 32 位
                target.k((int) (((U0.j_2) obj).a & 0xFFFFFFFFL));
                return G3.s_2.a;
        }
    }
}
