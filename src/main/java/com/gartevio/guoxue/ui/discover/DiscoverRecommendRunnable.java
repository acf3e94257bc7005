/*
 * Holds a scope and five O.o0_2 values. Each call to a builds a new CatalogLoader from the five
 * values, hands it with the scope to e4.e_2.b and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverRecommendRunnable implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 first;
    public final O.o0_2 second;
    public final O.o0_2 third;
    public final O.o0_2 fourth;
    public final O.o0_2 fifth;

    public DiscoverRecommendRunnable(e4.C_2 scope, O.o0_2 first, O.o0_2 second, O.o0_2 third, O.o0_2 fourth, O.o0_2 fifth) {
        this.scope = scope;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object a() {
        // A fresh loader is created on every call, so two calls hand two separate loaders to
        // e4.e_2.b.
        CatalogLoader courseCatalogTask = new CatalogLoader(this.first, this.second, this.third, this.fourth, this.fifth, null);
        e4.e_2.b(scope, null, null, courseCatalogTask, 3);
        return G3.s_2.a;
    }
}
