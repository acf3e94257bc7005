/*
 * Holds one of three unrelated click actions in a shared set of Object fields, with kind fixed by
 * the constructor that built it. Kind 0 clears a flag, zeroes an int and a long holder, then calls
 * LiveVideoLayerKt.playUrl with the ExoPlayer and a holder. Kind 1 starts a LoadMoreLambda when no
 * load is flagged and a list is shorter than a total. Kind 2 hands a CaseGroupToggleAction to
 * e4.e_2.b. The field names fit kind 0 only, and each branch casts the fields back to the types
 * its constructor stored.
 */
package com.gartevio.guoxue.ui.live;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.BaziCategory;
import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.ui.order.LoadMoreLambda;
import com.gartevio.guoxue.ui.order.OrderListScreenKt;
import com.gartevio.guoxue.ui.paipan.CaseGroupToggleAction;

import java.util.List;

public final class PlayerCommandAction implements T3.a_2 {
    public final Object $exoPlayer;
    public final O.o0_2 $isPlaying$delegate;
    public final Object $scope;
    public final Object $seekBarVisibleDuration$delegate;
    public final Object $this_LiveVideoLayer;
    public final int kind;

    /**
     * Kind 0 constructor: $scope holds the O.l0_2 and $this_LiveVideoLayer the O.m0_2, which a()
     * zeroes with k(0) and i(0L).
     */
    public PlayerCommandAction(O.l0_2 intState, O.m0_2 longState, O.o0_2 mutableState, O.o0_2 mutableState2, ExoPlayer exoPlayer) {
        this.kind = 0;
        this.$isPlaying$delegate = mutableState;
        this.$scope = intState;
        this.$this_LiveVideoLayer = longState;
        this.$exoPlayer = exoPlayer;
        this.$seekBarVisibleDuration$delegate = mutableState2;
    }

    /**
     * Kind 1 fields: $isPlaying$delegate is the in-progress flag, $seekBarVisibleDuration$delegate
     * the loaded list, $this_LiveVideoLayer the total count, $exoPlayer the holder passed first to
     * LoadMoreLambda, and $scope the e4.C_2.
     */
    public PlayerCommandAction(O.o0_2 mutableState, O.o0_2 obj, O.o0_2 mutableState2, O.o0_2 obj2, e4.C_2 coroutineScope) {
        this.kind = 1;
        this.$scope = coroutineScope;
        this.$isPlaying$delegate = mutableState;
        this.$seekBarVisibleDuration$delegate = obj;
        this.$this_LiveVideoLayer = mutableState2;
        this.$exoPlayer = obj2;
    }

    /**
     * Kind 2 fields: $seekBarVisibleDuration$delegate is the scope, $scope the BaziCaseItem,
     * $this_LiveVideoLayer the BaziCategory, $exoPlayer the T3.l_2 and $isPlaying$delegate the
     * state holder.
     */
    public PlayerCommandAction(e4.C_2 coroutineScope, BaziCaseItem baziCaseItem, BaziCategory baziCategory, T3.l_2 function1, O.o0_2 mutableState) {
        this.kind = 2;
        this.$seekBarVisibleDuration$delegate = coroutineScope;
        this.$scope = baziCaseItem;
        this.$this_LiveVideoLayer = baziCategory;
        this.$exoPlayer = function1;
        this.$isPlaying$delegate = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.$isPlaying$delegate.setValue((Boolean) false);
                ((O.l0_2) this.$scope).k(0);
                ((O.m0_2) this.$this_LiveVideoLayer).i(0L);
                LiveVideoLayerKt.playUrl((ExoPlayer) this.$exoPlayer, (O.o0_2) this.$seekBarVisibleDuration$delegate);
                return G3.s_2.a;
            case 1:
                // Touches the order list screen class so that it is initialized.
                int orderScreenStable = OrderListScreenKt.$stable;
                // Returns early when a load is already flagged or the list has reached the total;
                // e.g. 20 items with a total of 20 returns, while 15 items with a total of 20 goes
                // on to load.
                if (((Boolean) this.$isPlaying$delegate.getValue()).booleanValue() || ((List) ((O.o0_2) this.$seekBarVisibleDuration$delegate).getValue()).size() >= ((Number) ((O.o0_2) this.$this_LiveVideoLayer).getValue()).intValue()) {
                    return G3.s_2.a;
                }
                O.o0_2 mutableState = this.$isPlaying$delegate;
                // The flag is set before the load starts, so a second click while it runs hits the
                // early return above.
                mutableState.setValue((Boolean) true);
                e4.e_2.b((e4.C_2) this.$scope, null, null, new LoadMoreLambda((O.o0_2) this.$exoPlayer, (O.o0_2) this.$seekBarVisibleDuration$delegate, mutableState, null), 3);
                return G3.s_2.a;
            default:
                e4.e_2.b((e4.C_2) this.$seekBarVisibleDuration$delegate, null, null, new CaseGroupToggleAction((BaziCaseItem) this.$scope, (BaziCategory) this.$this_LiveVideoLayer, (T3.l_2) this.$exoPlayer, this.$isPlaying$delegate, null), 3);
                return G3.s_2.a;
        }
    }
}
