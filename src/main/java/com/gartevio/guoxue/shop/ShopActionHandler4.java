/*
 * Packs one of seventeen click or callback behaviours into a single object: index picks the branch
 * of a(), and the untyped fields payload and state hold whatever that branch casts them to. Each
 * branch unpacks its pair and then does one of these: navigates through the NavActions push, opens
 * a share chooser, forwards an item to a callback, launches a block on a scope, or writes to state
 * holders. It then returns G3.s_2.a. Callers must pair each index with objects of the types its
 * branch expects, or a() throws ClassCastException.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;
import android.content.Intent;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.Category;
import com.gartevio.guoxue.data.MingshiCourse;
import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.MyCourseItem;
import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.order.ErrorViewRetryState;

import java.util.List;

public final class ShopActionHandler4 implements T3.a_2 {
    public final int index;
    public final Object payload;
    public final Object state;

    /**
     * General form, for branches whose payload is not NavActions; the argument order differs from
     * the field order.
     */
    public ShopActionHandler4(Object state, int index, Object payload) {
        this.index = index;
        this.state = state;
        this.payload = payload;
    }

    /**
     * NavActions form: the navigation actions land in payload, which branches 0, 1 and 15 cast to
     * NavActions.
     */
    public ShopActionHandler4(com.gartevio.guoxue.ui.nav.NavActions navActions, Object state, int index) {
        this.index = index;
        this.payload = navActions;
        this.state = state;
    }

    @Override
    public final Object a() {
        Object payload = this.payload;
        Object state = this.state;
        switch (this.index) {
            case 0:
                ShopSession shopSession = ShopSession.INSTANCE;
                MallOrderDetail mallOrderDetail = (MallOrderDetail) state;
                // The item from H3.t_2.k0 may be null, so the title below falls back to an empty
                // string when it or its title is null.
                MallOrderItem firstItem = H3.t_2.k0(mallOrderDetail.getItems());
                shopSession.getClass();
                // The prefill is stored in ShopSession before the invoice destination is pushed,
                // so it is already set when navigation runs.
                ShopSession.setInvoicePrefill(new MallInvoiceOrder(mallOrderDetail.getOrderId(), mallOrderDetail.getNo(), firstItem != null && firstItem.getTitle() != null ? firstItem.getTitle() : "", mallOrderDetail.getPayPrice(), mallOrderDetail.getOrderTime()));
                ((com.gartevio.guoxue.ui.nav.NavActions) payload).getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice.INSTANCE);
                return G3.s_2.a;
            case 1:
                com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice shopInvoice = com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice.INSTANCE;
                // Menu variant: handleMenuClick receives the nav actions, the state holder and the
                // same ShopInvoice destination.
                ShopDropdownMenu.handleMenuClick((com.gartevio.guoxue.ui.nav.NavActions) payload, (O.o0_2) state, shopInvoice);
                return G3.s_2.a;
            case 2:
                Context context = (Context) payload;
                ShopSession.INSTANCE.getClass();

                // shareUrl comes from D.n0_2.d given the current product id from ShopSession and a
                // fixed address prefix.
                String shareUrl = D.n0_2.d(ShopSession.getProductId(), "https://www.mall.example/h5.php/product?id=");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                O.p1_2 productState = (O.o0_2) state;
                // Fixed fallback title, kept when the state holds no Product or the product name
                // is null.
                String str = "好物推荐";
                Product product = (Product) productState.getValue();
                if (product != null) {
                    String name = product.getName();
                    if (name != null) {
                        str = name;
                    }
                }
                // The subject is a fixed bracketed prefix followed by the title.
                intent.putExtra("android.intent.extra.SUBJECT", "【示例商城】" + str);
                // The name is looked up again for the text extra; it gives the same string unless
                // the state changed in between.
                Product product2 = (Product) productState.getValue();
                if (product2 != null) {
                    String name2 = product2.getName();
                    if (name2 != null) {
                        str = name2;
                    }
                }
                // The body is the title, a newline, then the link; for a product named "Tea" it
                // reads "Tea", a line break, then shareUrl.
                intent.putExtra("android.intent.extra.TEXT", str + "\n" + shareUrl);
                // Any Throwable from startActivity is handed to G3.n_2.a rather than thrown, so
                // a() still returns normally.
                try {
                    context.startActivity(Intent.createChooser(intent, "分享商品"));
                    G3.s_2 unit = G3.s_2.a;
                } catch (Throwable error) {
                    G3.n_2.a(error);
                }
                return G3.s_2.a;
            // Branches 3 to 6, 10, 12 and default only forward payload to the callback held in
            // state.
            case 3:
                ((T3.l_2) state).invoke((String) payload);
                return G3.s_2.a;
            case 4:
                // Only the category id is sent, and it is an Integer object, so it can be null.
                Integer id = ((Category) payload).getId();
                ((T3.l_2) state).invoke(id);
                return G3.s_2.a;
            case 5:
                ((T3.l_2) state).invoke((MingshiItem) payload);
                return G3.s_2.a;
            case 6:
                ((T3.l_2) state).invoke((MingshiCourse) payload);
                return G3.s_2.a;

            case 7:
                List list = (List) payload;
                O.l0_2 indexState = (O.l0_2) state;
                // The index currently in the state is read first, and RedoScreenKt.advanceIndex
                // decides the next value against the list.
                int currentIndex = indexState.d();
                com.gartevio.guoxue.ui.exam.RedoScreenKt.advanceIndex(list, indexState, currentIndex);
                return G3.s_2.a;

            case 8:
                O.l0_2 pendingState = (O.l0_2) state;
                int pendingValue = pendingState.d();
                ((O.l0_2) payload).k(pendingValue);
                // The reset comes after the copy; done first, it would copy 0. For example,
                // pending 3 ends as payload 3 and source 0.
                pendingState.k(0);
                return G3.s_2.a;

            case 9:
                ((O.o0_2) payload).setValue(Boolean.FALSE);
                E1.B_2 player = (ExoPlayer) state;
                // The value from player.b0() is rebuilt with f(2, false) and passed back through
                // D.
                player.D(player.b0().a().f(2, false).a());
                return G3.s_2.a;

            case 10:
                ((T3.l_2) state).invoke((com.gartevio.guoxue.ui.nav.Tab) payload);
                return G3.s_2.a;

            case 11:
                T3.l_2 function1 = (T3.l_2) payload;
                // The callback in payload is wrapped in ErrorViewRetryState and launched through
                // e4.e_2.b on the scope held in state.
                ErrorViewRetryState errorViewRetry = new ErrorViewRetryState(function1, null);
                e4.e_2.b((j4.c_2) state, null, null, errorViewRetry, 3);
                return G3.s_2.a;
            case 12:
                ((T3.l_2) state).invoke((OrderItem) payload);
                return G3.s_2.a;
            case 13:
                ((O.o0_2) payload).setValue((String) state);
                return G3.s_2.a;
            case 14:
                // The state action runs only while the payload flag reads false; a null flag would
                // throw when unboxed.
                if (!((Boolean) ((O.o0_2) payload).getValue()).booleanValue()) {
                    ((T3.a_2) state).a();
                }
                return G3.s_2.a;
            case 15:
                T3.l_2<com.gartevio.guoxue.ui.nav.NavDestination, G3.s_2> push = ((com.gartevio.guoxue.ui.nav.NavActions) payload).getPush();
                // The course-set id is turned into a String because CourseDetail is built from
                // one.
                String course_set_id = String.valueOf(((MyCourseItem) state).getCourseSetId());
                push.invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseDetail(course_set_id));
                return G3.s_2.a;
            // Catches every index above 15 and any negative index, and forwards the NoteItem to
            // the state callback.
            default:
                ((T3.l_2) state).invoke((NoteItem) payload);
                return G3.s_2.a;
        }
    }
}
