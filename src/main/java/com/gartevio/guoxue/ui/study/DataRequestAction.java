/*
 * Sends either a classroom's id or the classroom itself to one callback, depending on the int
 * given at construction. 0 passes getId(), and any other value passes the whole
 * EnrollingClassroom, so the callback must handle whichever shape its creator chose.
 */
package com.gartevio.guoxue.ui.study;

import G3.s_2;

import T3.a_2;
import T3.l_2;

import com.gartevio.guoxue.data.EnrollingClassroom;

public final class DataRequestAction implements a_2 {
    public final l_2 $onSwitchTab;
    public final int $switching;
    public final EnrollingClassroom $viewModel;

    public DataRequestAction(l_2 onSwitchTab, EnrollingClassroom viewModel, int switching) {
        this.$switching = switching;
        this.$viewModel = viewModel;
        this.$onSwitchTab = onSwitchTab;
    }

    @Override
    public final Object a() {
        switch (this.$switching) {
            case 0:
                this.$onSwitchTab.invoke(this.$viewModel.getId());
                return s_2.a;
            default:
                this.$onSwitchTab.invoke(this.$viewModel);
                return s_2.a;
        }
    }
}
