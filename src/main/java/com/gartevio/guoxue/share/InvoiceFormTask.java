/*
 * Runs one of three click actions, chosen by the constructor used: kind 0 starts a link share,
 * kind 1 validates and submits an invoice form, and kind 2 toggles a live-room subscription. The
 * slots target and first through fourth have no fixed type and mean something different for each
 * kind. invoke casts them back according to kind, so a slot holding another type fails with
 * ClassCastException when clicked. Each branch returns Unit.INSTANCE, and work for kinds 0 and 2
 * is passed to e4.e_2.b with the scope held in target.
 */
package com.gartevio.guoxue.share;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.shop.InvoiceInfo;
import com.gartevio.guoxue.shop.ShopComponentsKt;
import com.gartevio.guoxue.ui.live.ToggleSubscribeRetryCoroutine;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlinx.coroutines.CoroutineScope;

// Click handler with three variants: 0 share link, 1 submit invoice form, 2 toggle live subscription.
public final class InvoiceFormTask implements Function0 {
    /**
     * Each constructor sets this to 0, 1 or 2; invoke runs the subscription branch for any value
     * other than 0 or 1.
     */
    public final int kind;
    public final Context context;
    /**
     * Holds the coroutine scope for kinds 0 and 2, and the Function1 that receives the InvoiceInfo
     * for kind 1.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The states are stored rather than their values, so invoke validates and submits whatever the
     * form holds at click time.
     */
    public InvoiceFormTask(Context context, Function1 onSubmit, MutableState name, MutableState type, MutableState taxId, MutableState phone) {
        kind = 1;
        this.context = context;
        this.target = onSubmit;
        this.first = name;
        this.second = type;
        this.third = taxId;
        fourth = phone;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Context context = this.context;
                    String webpageUrl = (String) this.first;
                    String title = (String) this.second;
                    String imageUrl = (String) this.third;
                    String desc = (String) fourth;
                    // Passes true as the second argument, while ShareLinkTask builds the same task
                    // from the same fields with false.
                    SendWxShareContinuation task = new SendWxShareContinuation(context, true, webpageUrl, title, imageUrl, desc, null);
                    e4.e_2.b((CoroutineScope) this.target, null, null, task, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The name goes through c4.o_2.y0 and toString before the emptiness check, and
                    // the same string is later put into InvoiceInfo.
                    String name = c4.o_2.y0((String) ((MutableState) this.first).getValue()).toString();
                    int length = name.length();
                    State typeState = (MutableState) this.second;
                    Context context = this.context;
                    // An empty name stops submission, and the toast text depends on the type: type
                    // 2 gets one message, any other type (for example 1) gets the other.
                    if (length == 0) {
                        ShopComponentsKt.showToast(context,
                                ((Number) typeState.getValue()).intValue() == 2 ? "\u8bf7\u586b\u5199\u516c\u53f8\u5168\u79f0"
                                : "\u8bf7\u586b\u5199\u59d3\u540d");
                    } else {
                        int type = ((Number) typeState.getValue()).intValue();
                        State taxIdState = (MutableState) this.third;
                        // A non-empty name is still rejected for type 2 when c4.o_2.f0 returns
                        // true for the tax id; other types skip this check.
                        if (type == 2 && c4.o_2.f0((String) taxIdState.getValue())) {
                            ShopComponentsKt.showToast(context, "\u4f01\u4e1a\u53d1\u7968\u987b\u586b\u7a0e\u53f7");
                        } else {
                            // The type is read from the state again instead of reusing type; both
                            // reads take place in the same call.
                            int invoiceType = ((Number) typeState.getValue()).intValue();
                            String taxId = c4.o_2.y0((String) taxIdState.getValue()).toString();
                            String phone = c4.o_2.y0((String) ((MutableState) fourth).getValue()).toString();
                            // The InvoiceInfo is built only after both checks pass, and the submit
                            // callback receives it exactly once per click.
                            InvoiceInfo info = new InvoiceInfo(name, invoiceType, taxId, phone);
                            ((Function1) this.target).invoke(info);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AuthStorage.INSTANCE.getClass();
                    // When no one is logged in, the NavActions logout callback runs and no
                    // subscription task is started.
                    if (AuthStorage.isLoggedIn()) {
                        MutableState subscribeLoading = (MutableState) this.third;
                        MutableState subscribed = (MutableState) fourth;
                        LiveOpenRoom room = (LiveOpenRoom) this.second;
                        Context context = this.context;
                        // Both states go to the task, so the task itself is responsible for the
                        // loading flag and the subscribed value.
                        ToggleSubscribeRetryCoroutine task = new ToggleSubscribeRetryCoroutine(room, context, subscribeLoading, subscribed, null);
                        e4.e_2.b((CoroutineScope) this.target, null, null, task, 3);
                    } else {
                        ((NavActions) this.first).getOnLogout().invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds kind 2; first holds the NavActions that is used only when no one is logged in.
     */
    public InvoiceFormTask(NavActions nav, CoroutineScope scope, LiveOpenRoom room, Context context, MutableState subscribeLoading, MutableState subscribed) {
        kind = 2;
        this.first = nav;
        this.target = scope;
        this.second = room;
        this.context = context;
        this.third = subscribeLoading;
        fourth = subscribed;
    }

    /**
     * Builds kind 0; the four strings go into first through fourth in the same order
     * SendWxShareContinuation takes them.
     */
    public InvoiceFormTask(CoroutineScope scope, Context context, String webpageUrl, String title, String imageUrl, String desc) {
        kind = 0;
        this.target = scope;
        this.context = context;
        this.first = webpageUrl;
        this.second = title;
        this.third = imageUrl;
        fourth = desc;
    }
}
