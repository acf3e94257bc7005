/*
 * One class serves two composable call sites, chosen by the constructor used. The constructor
 * taking an a0.h_2 sets kind 0, and d() then renders MineTabScreenKt.MineMenuItem. The constructor
 * taking a T3.p_2 payload sets kind 1, and d() then renders ProfileScreens2.SettingsScaffold.
 * $payload is typed Object, so each branch casts it back to the type its own constructor stored.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class ScopedActionLambda implements T3.p_2 {
    // 0: menu item row; otherwise: settings scaffold with content
    public final int $kind;
    public final String $title;
    // kind 0: item argument; otherwise: changed flags
    public final int $number;
    public final Object $payload;
    public final T3.a_2 $onClick;
    // kind 0: changed flags; otherwise: default mask
    public final int $flags;

    public ScopedActionLambda(String title, int number, a0.h_2 payload, T3.a_2 onClick, int flags) {
        this.$kind = 0;
        this.$title = title;
        this.$number = number;
        this.$payload = payload;
        this.$onClick = onClick;
        this.$flags = flags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        switch (this.$kind) {
            case 0: {
                // Only this branch ORs 1 into $flags. The kind-1 branch ORs it into $number
                // instead and passes $flags unchanged as the last argument, so for example a
                // stored 4 reaches A3.g_2.G as 5 here.
                int changed = A3.g_2.G(this.$flags | 1);
                MineTabScreenKt.MineMenuItem(this.$title, this.$number, (a0.h_2) this.$payload, this.$onClick, composer, changed);
                return G3.s_2.a;
            }
            default: {
                int changed = A3.g_2.G(this.$number | 1);
                ProfileScreens2.SettingsScaffold(this.$title, this.$onClick, (T3.p_2) this.$payload, composer, changed, this.$flags);
                return G3.s_2.a;
            }
        }
    }

    public ScopedActionLambda(String title, T3.a_2 onClick, T3.p_2 payload, int number, int flags) {
        this.$kind = 1;
        this.$title = title;
        this.$onClick = onClick;
        this.$payload = payload;
        this.$number = number;
        this.$flags = flags;
    }
}
