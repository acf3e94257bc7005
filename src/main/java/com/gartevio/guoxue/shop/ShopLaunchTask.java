/*
 * Starts one of three jobs through e_2.b in the captured scope, follows two of them with a second
 * step, and returns s_2.a. Three fields change type with caseIndex. Case 0 reads a Context, an
 * o0_2 and a MallRepository; case 1 reads a NavActions, an OvRecCourse and a VideoDetail; any
 * other value reads an a_2, a LiveOpenRoom and a LiveShelfItem.
 */
package com.gartevio.guoxue.shop;

import G3.s_2;
import O.o0_2;
import T3.a_2;
import T3.l_2;
import android.content.Context;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.data.LiveShelfItem;
import com.gartevio.guoxue.data.OvRecCourse;
import com.gartevio.guoxue.data.VideoDetail;
import com.gartevio.guoxue.ui.discover.FreePlayColumnEffect;
import com.gartevio.guoxue.ui.live.LivePlayCoroutine;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import e4.C_2;
import e4.e_2;
import j4.c_2;

/* Click action that launches a coroutine in the captured scope; caseIndex selects the job and follow-up. */
public final class ShopLaunchTask implements a_2 {
    public final int caseIndex;
    public final Object context;
    public final C_2 scope;
    public final Object payload;
    public final Object request;

    public ShopLaunchTask(C_2 scope, Object context, Object payload, Object request, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.context = context;
        this.payload = payload;
        this.request = request;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
        case 0:
            o0_2 mutableState = (o0_2) this.payload;
            // Only this case casts scope to c_2, so it needs a scope of that narrower type.
            e_2.b((c_2) this.scope, null, null, new ReorderCartFetchJob((Context) this.context, mutableState, (MallRepository) this.request, null), 3);
            break;
        case 1:
            e_2.b(this.scope, null, null, new FreePlayColumnEffect((VideoDetail) this.request, (OvRecCourse) this.payload, null), 3);
            l_2<NavDestination, s_2> push = ((NavActions) this.context).getPush();
            // The course-set id is turned into a string for the destination, so an id of 42
            // becomes "42".
            String courseSetId = String.valueOf(((OvRecCourse) this.payload).getCourseSetId());
            push.invoke(new NavDestination.CourseDetail(courseSetId));
            break;
        default:
            e_2.b(this.scope, null, null, new LivePlayCoroutine((LiveOpenRoom) this.payload, (LiveShelfItem) this.request, null), 3);
            ((a_2) this.context).a();
            break;
        }

        return s_2.a;
    }
}
