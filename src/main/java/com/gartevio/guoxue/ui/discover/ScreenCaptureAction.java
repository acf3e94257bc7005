/*
 * Bundles four handlers chosen by kind, with $activity and $classroom cast differently in each
 * branch. Kind 0 clears the state and opens a classroom link. Kind 1 forwards to the homework
 * submit handler. Kind 2 pauses an ExoPlayer and writes an error status and a message. Any other
 * kind pushes a BaziChart route built from a copy of the params.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.ui.classroom.ClassroomComposables;
import com.gartevio.guoxue.ui.exam.HomeworkScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ScreenCaptureAction implements T3.a_2 {
    public final int $kind;
    public final Object $activity;
    public final Object $classroom;
    public final O.o0_2 $playerState$delegate;

    public ScreenCaptureAction(int i, O.o0_2 mutableState, Object obj, Object obj2) {
        this.$kind = i;
        this.$activity = obj;
        this.$classroom = obj2;
        this.$playerState$delegate = mutableState;
    }

    @Override
    public final Object a() {
        int i = this.$kind;
        if (i == 0) {
            this.$playerState$delegate.setValue(null);
            MingshiClassroom classroom = (MingshiClassroom) this.$classroom;
            // The classroom id and the "classroom:" prefix go to D.n0_2.d to form the link, and
            // the classroom title travels with it.
            String link = D.n0_2.d(classroom.getId(), "classroom:");
            ClassroomComposables.openLinkOrSupport((Context) this.$activity, "", link, classroom.getTitle());
            return G3.s_2.a;
        }
        if (i == 1) {
            HomeworkScreenKt.onSubmitClicked((NavActions) this.$activity, this.$playerState$delegate, (O.o0_2) this.$classroom);
            return G3.s_2.a;
        }
        if (i == 2) {
            ExoPlayer exoPlayer = (ExoPlayer) this.$activity;
            exoPlayer.setPlayWhenReady(false);
            // Kind 2 sets the status to "error" before writing the user-facing message, so both
            // states change within the same call.
            this.$playerState$delegate.setValue("error");
            O.o0_2 message = (O.o0_2) this.$classroom;
            message.setValue("检测到录屏或投屏，已暂停播放");
            return G3.s_2.a;
        }
        T3.l_2<NavDestination, G3.s_2> push = ((NavActions) this.$activity).getPush();
        // In the default kind, the player-state field holds an O.l0_2, and the value read through
        // d() becomes the selected index in the copied params.
        int selected = ((O.l0_2) this.$playerState$delegate).d();
        // Copy the params with only the selected index replaced, then navigate with the encoded result.
        String route = BaziParams.copy$default((BaziParams) this.$classroom, null, null,
                null, null, null, null, 0, 0, 0, selected, false, false, 0, false, 0, 32255).encode();
        // The encoded params string becomes the route carried by the BaziChart destination.
        push.invoke(new NavDestination.BaziChart(route));
        return G3.s_2.a;
    }

    /**
     * This constructor takes the kind last and requires both extra values to be O.o0_2 states. It
     * therefore fits only the branches that cast $classroom to O.o0_2.
     */
    public ScreenCaptureAction(Object obj, O.o0_2 mutableState, O.o0_2 mutableState2, int i) {
        this.$kind = i;
        this.$activity = obj;
        this.$playerState$delegate = mutableState;
        this.$classroom = mutableState2;
    }
}
