/*
 * Stores the chat sheet's send inputs so that a later call to a() passes them, in the same order,
 * to CsChatSheetKt.sendUserMessage. It holds no logic of its own beyond that forwarding.
 */
package com.gartevio.guoxue.ui.cs;

import android.content.Context;

public final class ClassroomSetupAction implements T3.a_2 {
    public final boolean $isCoursewareExpanded;
    public final j4.c_2 $scope;
    public final O.o0_2 $inputText;
    public final O.o0_2 $messages;
    public final O.o0_2 $sending;
    public final Context $context;
    public final O.o0_2 $selectedAgent;
    public final O.o0_2 $showLogin;
    public final O.o0_2 $replyTarget$delegate;

    /**
     * Each argument is stored unchanged: z becomes the courseware-expanded flag, and replyTarget
     * is kept in the delegate field.
     */
    public ClassroomSetupAction(boolean z, j4.c_2 coroutineScope, O.o0_2 inputText, O.o0_2 messages, O.o0_2 sending, Context context, O.o0_2 selectedAgent, O.o0_2 showLogin, O.o0_2 replyTarget) {
        this.$isCoursewareExpanded = z;
        this.$scope = coroutineScope;
        this.$inputText = inputText;
        this.$messages = messages;
        this.$sending = sending;
        this.$context = context;
        this.$selectedAgent = selectedAgent;
        this.$showLogin = showLogin;
        this.$replyTarget$delegate = replyTarget;
    }

    @Override
    public final Object a() {
        O.o0_2 inputText = this.$inputText;
        O.o0_2 replyTarget = this.$replyTarget$delegate;
        // The nine values are passed by position, so their order must match sendUserMessage's
        // parameter list. a() returns G3.s_2.a once the call returns.
        CsChatSheetKt.sendUserMessage(this.$isCoursewareExpanded, this.$scope, inputText, this.$messages, this.$sending, this.$context, this.$selectedAgent, this.$showLogin, replyTarget);
        return G3.s_2.a;
    }
}
