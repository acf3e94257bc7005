/*
 * A no-argument click callback that performs one of many small UI actions, picked by the kind
 * fixed at construction. Most kinds cast the stored value to the type a Function1 handler in
 * target expects and pass it on. Others change Compose state, such as advancing an index or
 * setting a course source, or push a navigation destination. Because value and target are plain
 * Object fields, a kind paired with the wrong objects builds without complaint and fails with a
 * ClassCastException only when the callback runs.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.ui.discover.CourseMode;
import com.gartevio.guoxue.ui.exam.ExamState;
import com.gartevio.guoxue.ui.exam.RedoScreenKt;
import com.gartevio.guoxue.ui.exam.ResultState;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.QuickEntry;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.CouponStatus;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.ucenter.CourseSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShopClickAction2 implements Function0 {
    public final int kind;
    public final Object value;
    public final Object target;

    /**
     * Fixes kind at 11, the live-entry case, so value must be a HomeLive and target the Function1
     * that is called when the live is not running but has a positive video id.
     */
    public ShopClickAction2(HomeLive homeLive, Function1 handler) {
        this.kind = 11;
        this.value = homeLive;
        this.target = handler;
    }

    /**
     * General form: the caller must pair kind with a target and a value of the types that the
     * matching case casts them to.
     */
    public ShopClickAction2(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((Function1) target).invoke((MallCouponDto) value);
                return Unit.INSTANCE;
            case 1:
                ShopDropdownMenu.handleMenuClick((NavActions) target, (MutableState) value, NavDestination.ShopOrders.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((Function1) target).invoke((CatalogTask) value);
                return Unit.INSTANCE;
            case 3:
                ((Function1) target).invoke((CourseMode) value);
                return Unit.INSTANCE;
            case 4:
                ((Function1) target).invoke((MingshiItem) value);
                return Unit.INSTANCE;
            case 5:
                ((Function1) target).invoke((MingshiClassroom) value);
                return Unit.INSTANCE;
            case 6:
                MutableIntState mutableIntState = (MutableIntState) value;
                // Advances the index by one only while it is below the bound computed from the
                // answering state's items. Once the index reaches that bound, further clicks leave
                // it unchanged.
                if (mutableIntState.getIntValue() < H3.n_2.Q(((ResultState.Answering) target).getItems())) {
                    mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                }
                return Unit.INSTANCE;
            case 7:
                MutableIntState mutableIntState2 = (MutableIntState) target;
                // Passes the list, the index state and that state's current value, so the helper
                // gets both the holder to update and the position it starts from.
                RedoScreenKt.advanceIndex((List) value, mutableIntState2, mutableIntState2.getIntValue());
                return Unit.INSTANCE;
            case 8:
                ExamState.Answering answering = (ExamState.Answering) value;
                ((Function2) target).invoke(answering.getResultId(), answering.getItem());
                return Unit.INSTANCE;
            case 9:
                ((NavActions) target).getPush().invoke(new NavDestination.CourseDetail(String.valueOf(((CourseListItem) value).getId())));
                return Unit.INSTANCE;
            case 10:
                QuickEntry quickEntry = (QuickEntry) target;
                // The entry's go callback receives the NavActions held in value. For this kind
                // target is the QuickEntry, not a handler.
                quickEntry.getGo().invoke((NavActions) value);
                return Unit.INSTANCE;
            case 11:
                HomeLive homeLive = (HomeLive) value;
                // Three-way choice. A running live calls onOpen. A non-running one with videoId
                // above zero goes to the handler. Anything else falls back to onOpen. For example,
                // living false with videoId 7 calls the handler, while living false with videoId 0
                // calls onOpen.
                if (homeLive.getLiving()) {
                    homeLive.getOnOpen().invoke();
                } else if (homeLive.getVideoId() > 0) {
                    ((Function1) target).invoke(homeLive);
                } else {
                    homeLive.getOnOpen().invoke();
                }
                return Unit.INSTANCE;
            case 12:
                ((Function1) target).invoke((CouponStatus) value);
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState = (MutableState) target;
                // The step of 1 is fixed here. Note that value carries the MutableIntState and
                // target the MutableState.
                DaliurenResultScreenKt.shiftTime(1, (MutableIntState) value, mutableState);
                return Unit.INSTANCE;
            case 14:
                // The course-set id is a boxed Integer and is forwarded as is, so a null id
                // reaches the handler as null.
                Integer courseSetId = ((MyCourseItem) value).getCourseSetId();
                ((Function1) target).invoke(courseSetId);
                return Unit.INSTANCE;
            case 15:
                MutableState mutableState2 = (MutableState) value;
                // The roles are reversed here: value holds the state and target is the
                // CourseSource written into it. Kind 16 does the opposite and forwards value to a
                // handler.
                mutableState2.setValue((CourseSource) target);
                return Unit.INSTANCE;
            case 16:
                ((Function1) target).invoke((CourseSource) value);
                return Unit.INSTANCE;
            default:
                ((Function1) target).invoke((String) value);
                return Unit.INSTANCE;
        }
    }
}
