/*
 * Wraps one T3.a_2 action; calling a runs that wrapped action once and then returns G3.s_2.a,
 * whatever value $r8$classId holds.
 */
package com.gartevio.guoxue.shop;

public final class DelegatingAction implements T3.a_2 {
    // Every branch calls the wrapped action.
    public final int $r8$classId;
    public final T3.a_2 f$0;

    /**
     * The id only picks a switch branch, and any value outside 0 to 6, negative ones included,
     * reaches default.
     */
    public DelegatingAction(T3.a_2 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = function0;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.a();
                break;
            case 1:
                this.f$0.a();
                break;
            case 2:
                this.f$0.a();
                break;
            case 3:
                this.f$0.a();
                break;
            case 4:
                this.f$0.a();
                break;
            case 5:
                this.f$0.a();
                break;
            case 6:
                this.f$0.a();
                break;
            default:
                this.f$0.a();
                break;
        }
        // The wrapped action's own result is discarded, and G3.s_2.a is returned in its place.
        return G3.s_2.a;
    }
}
