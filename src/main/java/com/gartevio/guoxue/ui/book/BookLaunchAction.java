/*
 * Guards a launch behind the login check each time a() runs. When AuthStorage reports no login, it
 * triggers the panel's login route instead. Otherwise it builds a BookLaunchTask for the captured
 * video id, status and context, and hands it to e4.e_2.b together with the captured scope.
 */
package com.gartevio.guoxue.ui.book;

import O.o0_2;

import android.content.Context;

import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

import e4.C_2;

public final class BookLaunchAction implements T3.a_2 {
    public final NavActions $panel;
    public final C_2 $toggleScope;
    public final int $videoId;
    public final Context $context;
    public final o0_2 $status;

    public BookLaunchAction(NavActions panel, C_2 toggleScope, int videoId, Context context, o0_2 status) {
        this.$panel = panel;
        this.$toggleScope = toggleScope;
        this.$videoId = videoId;
        this.$context = context;
        this.$status = status;
    }

    @Override
    public final Object a() {
        G3.s_2 unit;
        // The login state is read on every call, not when the action is built, so one instance can
        // take either branch over time.
        if (!AuthStorage.isLoggedIn()) {
            // Not logged in: hand over to the login navigation instead.
            this.$panel.getOpenLogin().a();
            unit = G3.s_2.a;
        } else {
            Context context = this.$context;
            o0_2 status = this.$status;
            int videoId = this.$videoId;
            BookLaunchTask task = new BookLaunchTask(videoId, null, status, context);
            e4.e_2.b(this.$toggleScope, null, null, task, 3);
            unit = G3.s_2.a;
        }
        return unit;
    }
}
