/*
 * Click callback that opens the course detail destination for one course list item. a() takes the
 * push function from navController and invokes it with a NavDestination.CourseDetail built from
 * the item's id as text, so an id of 42 becomes "42".
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class DiscoverNavClickLambda implements T3.a_2 {

    public final int kind;
    public final NavActions navController;
    public final CourseListItem item;

    public DiscoverNavClickLambda(NavActions navController, CourseListItem item, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.item = item;
    }

    @Override
    public final java.lang.Object a() {
        // Both branches run the same steps, so kind does not change the outcome. a() returns
        // G3.s_2.a in every case.
        switch (this.kind) {
            case 0: {
                NavActions navActions = navController;
                T3.l_2 function1 = navActions.getPush();
                NavDestination.CourseDetail courseDetail = new NavDestination.CourseDetail(String.valueOf(item.getId()));
                function1.invoke(courseDetail);
                return G3.s_2.a;
            }
            default: {
                NavActions navActions = navController;
                T3.l_2 function1 = navActions.getPush();
                NavDestination.CourseDetail courseDetail = new NavDestination.CourseDetail(String.valueOf(item.getId()));
                function1.invoke(courseDetail);
                return G3.s_2.a;
            }
        }
    }
}
