/*
 * Runs one of eleven small UI reactions from the no-argument a() method, chosen by classId. Most
 * cases either write a state or push a NavDestination through the stored NavActions. The two
 * Object fields are reinterpreted per case. The CourseMode constructor fixes case 3, and the
 * generic constructor takes the case number between its two objects.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.BannerItem;
import com.gartevio.guoxue.data.ClassroomPublicCourse;
import com.gartevio.guoxue.data.DlrRecordGroup;
import com.gartevio.guoxue.data.LpPickRow;
import com.gartevio.guoxue.data.TeacherInfo;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.discover.CourseMode;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.study.StudySortOrder;

import java.util.List;

public final class ShopStateEffect implements T3.a_2 {
    // selects which body a() runs
    public final int classId;
    /**
     * Holds the second object of the generic constructor, or the CourseMode for case 3, whatever
     * the field name suggests.
     */
    public final Object selectedLayoutMode;
    public final Object uiState;

    public ShopStateEffect(CourseMode courseMode, O.o0_2 mutableState) {
        this.classId = 3;
        this.selectedLayoutMode = courseMode;
        this.uiState = mutableState;
    }

    @Override
    public final Object a() {
        Object selectedLayoutMode = this.selectedLayoutMode;
        Object uiState = this.uiState;
        switch (this.classId) {
            // Case 0 writes null into the state held in uiState, then false into the state held in
            // selectedLayoutMode.
            case 0:
                ((O.o0_2) uiState).setValue(null);
                ((O.o0_2) selectedLayoutMode).setValue(Boolean.FALSE);
                return G3.s_2.a;
            case 1:
                ClassroomPublicCourse classroomPublicCourse = (ClassroomPublicCourse) uiState;
                // Only a browsable value of exactly 1 navigates. Any other value does nothing, and
                // the course set id is turned into text, for example 42 becomes "42".
                if (classroomPublicCourse.getBrowsable() == 1) {
                    ((NavActions) selectedLayoutMode).getPush().invoke(new NavDestination.CourseDetail(String.valueOf(classroomPublicCourse.getCourseSetId())));
                }
                return G3.s_2.a;
            case 2:
                TeacherInfo teacherInfo = (TeacherInfo) uiState;
                // An id of 0 or below is ignored, so only positive teacher ids push a
                // TeacherDetail.
                if (teacherInfo.getId() > 0) {
                    ((NavActions) selectedLayoutMode).getPush().invoke(new NavDestination.TeacherDetail(teacherInfo.getId()));
                }
                return G3.s_2.a;
            case 3:
                ((O.o0_2) uiState).setValue((CourseMode) selectedLayoutMode);
                return G3.s_2.a;
            case 4:
                // Logged in, the banner's live id is pushed as a LiveRoom. Logged out,
                // getOnLogout() runs instead and nothing is pushed.
                boolean loggedIn = AuthStorage.isLoggedIn();
                NavActions navActions = (NavActions) uiState;
                if (loggedIn) {
                    navActions.getPush().invoke(new NavDestination.LiveRoom(((BannerItem) selectedLayoutMode).getLiveId()));
                } else {
                    navActions.getOnLogout().a();
                }
                return G3.s_2.a;
            // A non-empty list pushes NavDestination.Free, and an empty list pushes LiveSchedule.
            case 5:
                ((NavActions) uiState).getPush().invoke(!((List) selectedLayoutMode).isEmpty() ? NavDestination.Free.INSTANCE : NavDestination.LiveSchedule.INSTANCE);
                return G3.s_2.a;
            case 6:
                // A supplied callback replaces the default pop. Only a null one falls back to
                // getPop().
                T3.a_2 function0 = (T3.a_2) uiState;
                if (function0 != null) {
                    function0.a();
                } else {
                    ((NavActions) selectedLayoutMode).getPop().a();
                }
                return G3.s_2.a;
            case 7:
                BuyScreenKt.dispatchBack((LayoutMode) uiState, (NavActions) selectedLayoutMode);
                return G3.s_2.a;
            case 8:
                LpPickRow lpPickRow = (LpPickRow) selectedLayoutMode;
                // The id is passed through as a possibly null Integer, unlike case 9, which maps
                // null to 0.
                Integer rowId = lpPickRow.getId();
                String name = lpPickRow.getName();
                ((T3.p_2) uiState).d(rowId, name);
                return G3.s_2.a;
            case 9:
                Integer id = ((DlrRecordGroup) uiState).getId();
                // A null group id becomes 0 before k() is called on the O.l0_2. For example, an id
                // of 7 calls k(7).
                int index = id != null ? id.intValue() : 0;
                int i = PaipanScreen.DEFAULT_INDEX;
                ((O.l0_2) selectedLayoutMode).k(index);
                return G3.s_2.a;
            // Any classId above 9, and also any negative one, invokes the stored T3.l_2 with the
            // StudySortOrder.
            default:
                ((T3.l_2) uiState).invoke((StudySortOrder) selectedLayoutMode);
                return G3.s_2.a;
        }
    }

    /**
     * obj goes to uiState and obj2 to selectedLayoutMode, so callers pass the objects in the order
     * the chosen case reads them.
     */
    public ShopStateEffect(Object obj, int i, Object obj2) {
        this.classId = i;
        this.uiState = obj;
        this.selectedLayoutMode = obj2;
    }
}
