/*
 * Carries the thirteen values needed by ExamScreenKt2.ExamScreen and invokes it from d. It first
 * copies each field into a local, then passes them in the stored order.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamPagerLambda implements T3.p_2 {

    public final int kind;
    public final int width;
    public final int height;
    public final int count;
    public final ExamState owner;
    public final Object key;
    public final T3.l_2 pageContent;
    public final boolean enabled;
    public final T3.a_2 onPrev;
    public final T3.a_2 onNext;
    public final T3.p_2 body;
    public final int flags;
    public final int extraFlags;

    public ExamPagerLambda(int kind, int width, int height, int count, ExamState owner, Object key,
            T3.l_2 pageContent, boolean enabled, T3.a_2 onPrev, T3.a_2 onNext, T3.p_2 body, int flags,
            int extraFlags) {
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.count = count;
        this.owner = owner;
        this.key = key;
        this.pageContent = pageContent;
        this.enabled = enabled;
        this.onPrev = onPrev;
        this.onNext = onNext;
        this.body = body;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        // The two flag words are treated differently: flags has bit 0 set before A3.g_2.G, while
        // extraFlags goes through A3.g_2.G as is. So flags 0 and extraFlags 0 yield G(1) and G(0).
        int i1 = A3.g_2.G(flags | 1);
        int i2 = A3.g_2.G(extraFlags);
        // Here kind is just one more value passed to ExamScreen; it does not choose a branch as it
        // does in other lambdas of this package.
        int kind = this.kind;
        int width = this.width;
        int height = this.height;
        int count = this.count;
        ExamState owner = this.owner;
        Object key = this.key;
        T3.l_2 pageContent = this.pageContent;
        boolean enabled = this.enabled;
        // The second argument of d is unused, and the cast of the first fails with
        // ClassCastException if a caller passes something that is not an O.k_2.
        ExamScreenKt2.ExamScreen(kind, width, height, count, owner, key, pageContent, enabled, this.onPrev, this.onNext, this.body, thisStr, i1, i2);
        return G3.s_2.a;
    }
}
