/*
 * Zero-argument action that sets one int state to 0, then builds a LearnResetCoroutine from the
 * repo field, a course id and eight more states. It passes that coroutine with the stored
 * CoroutineScope to e4.e_2.b.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchResetCoroutine implements Function0 {
    public final CoroutineScope scope;
    public final MutableIntState state;
    public final O.m0_2 repo;
    public final int courseId;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final MutableState fourth;
    public final MutableState fifth;
    public final MutableState sixth;
    /**
     * seventh is an int state, unlike its neighbours, and it fills the ninth argument slot of
     * LearnResetCoroutine.
     */
    public final MutableIntState seventh;
    public final MutableState eighth;

    public LaunchResetCoroutine(CoroutineScope scope, MutableIntState state, O.m0_2 repo, int courseId, MutableState first, MutableState second, MutableState third, MutableState fourth, MutableState fifth, MutableState sixth, MutableIntState seventh, MutableState eighth) {
        this.scope = scope;
        this.state = state;
        this.repo = repo;
        this.courseId = courseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final Object invoke() {
        // The reset happens synchronously, before the coroutine is built. state itself is never
        // passed to the coroutine, so this is the only write to it from this class.
        this.state.setIntValue(0);
        // first through eighth go to LearnResetCoroutine in declaration order after repo and
        // courseId, followed by null. Reordering them here would change which state the coroutine
        // updates.
        LearnResetCoroutine coroutine = new LearnResetCoroutine(this.repo, this.courseId, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, null);
        e4.e_2.b(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
