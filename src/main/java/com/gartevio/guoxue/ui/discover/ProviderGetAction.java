/*
 * Returns whatever j() gives on the stored w.C_2 each time a() runs, for either classId; unlike
 * the other actions here it returns that value rather than G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

public final class ProviderGetAction implements T3.a_2 {
    public final int classId;
    public final w.C_2 $viewModel;

    public ProviderGetAction(w.C_2 state, int i) {
        this.classId = i;
        this.$viewModel = state;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                return this.$viewModel.j();
            default:
                return this.$viewModel.j();
        }
    }
}
