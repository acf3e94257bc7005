/*
 * Handles a back press by undoing the innermost open layer of navigation, one layer per press. It
 * reads the selected tab, that tab's back stack in the stack map, the tab's entry in detailStack
 * and the modal destination held in pageTitle. It then either hides a visible overlay, changes one
 * of those states, or exits. On the home tab with nothing left to undo, prefs holds the time of
 * the last press, so exiting takes two presses close together.
 */
package com.gartevio.guoxue.ui.nav;

import android.content.Context;
import android.widget.Toast;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import com.gartevio.guoxue.share.FrameManager;
import com.gartevio.guoxue.ui.cs.FrameState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressHandler implements Function0 {
    public final MutableLongState prefs;
    public final Function0 onExit;
    public final SnapshotStateMap detailStack;
    public final MutableState selected;
    public final MutableState pageTitle;
    public final SnapshotStateMap stack;
    public final Context context;
    public final LayoutMode layoutMode;

    public BackPressHandler(LayoutMode layoutMode, SnapshotStateMap detailStack, Function0 function0, Context context, SnapshotStateMap stack, MutableState selected, MutableState pageTitle, MutableLongState prefs) {
        this.layoutMode = layoutMode;
        this.detailStack = detailStack;
        this.onExit = function0;
        this.context = context;
        this.stack = stack;
        this.selected = selected;
        this.pageTitle = pageTitle;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke() {
        SnapshotStateMap stack = this.stack;
        MutableState state = this.selected;
        SnapshotStateList<NavDestination> stackForTab = GxNavKt.stackForTab(stack, state);
        NavBackResult navBackResult = NavBackResult.INSTANCE;
        boolean isEmpty = stackForTab.isEmpty();
        Object detail = this.detailStack.get((NavTab) state.getValue());
        MutableState pageTitle = this.pageTitle;
        boolean z = ((NavDestination) pageTitle.getValue()) != null;
        navBackResult.getClass();
        // The action is chosen before any check runs. A modal in pageTitle wins. Clearing the
        // detail pane is offered only in SPLIT layout with a non-null detail for the current tab.
        // Otherwise the action falls through.
        NavBackResult.NavBackAction navBackAction = z ? NavBackResult.NavBackAction.DISMISS_MODAL : (detail != null && this.layoutMode == LayoutMode.SPLIT ? NavBackResult.NavBackAction.CLEAR_DETAIL : NavBackResult.NavBackAction.FALLTHROUGH);
        FrameManager frameManager = FrameManager.INSTANCE;
        frameManager.getClass();
        Unit unit2 = Unit.INSTANCE;
        // open overlays are closed first, then the modal, the detail stack, the tab, and finally the app
        if (FrameManager.isVisible()) {
            FrameManager.setVisible(false);
        } else {
            FrameState frameState = FrameState.INSTANCE;
            frameState.getClass();
            if (FrameState.isVisible()) {
                FrameState.setVisible(false);
            } else if (navBackAction == NavBackResult.NavBackAction.DISMISS_MODAL) {
                pageTitle.setValue(null);
            } else if (!stackForTab.isEmpty()) {
                GxNavKt.pop(stack, state);
            } else if (navBackAction == NavBackResult.NavBackAction.CLEAR_DETAIL) {
                this.detailStack.put((NavTab) state.getValue(), null);
            } else {
                NavTab navTab = (NavTab) state.getValue();
                NavTab navTab2 = NavTab.HOME;
                // Any tab other than HOME is left by switching to HOME rather than by exiting.
                if (navTab != navTab2) {
                    state.setValue(navTab2);
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    MutableLongState backPressPrefs = this.prefs;
                    // a second press within two seconds exits
                    if (currentTimeMillis - backPressPrefs.getLongValue() < 2000) {
                        this.onExit.invoke();
                    } else {
                        backPressPrefs.setLongValue(currentTimeMillis);
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(this.context, "再按一次退出", 0).show();
                    }
                }
            }
        }
        return unit2;
    }
}
