/*
 * Bundles fifteen small click handlers into one Function0, each reading the two captured objects
 * as the types its kind needs. Many kinds forward one value to a callback or push a NavDestination
 * on NavActions. Kinds 5 and 10 add a login check and a null check, kind 6 opens a link through an
 * Android view Intent, and kind 12 also persists a value. Kind 8 and the default hand a coroutine
 * object to e4.e_2.b. The casts are unchecked, so a primary or secondary of the wrong type for the
 * kind throws ClassCastException.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.BaziCaseParams;
import com.gartevio.guoxue.data.BaziParams;
import com.gartevio.guoxue.data.BaziPrefs;
import com.gartevio.guoxue.data.BannerItem;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.DefaultSettings;
import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.data.RecordItem;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.exam.ExamUiState;
import com.gartevio.guoxue.ui.exam.RedoScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.ErrorRetryEffect;
import com.gartevio.guoxue.ui.paipan.BandItem;
import com.gartevio.guoxue.ui.paipan.TabQueryHolder;
import com.gartevio.guoxue.ui.study.StudySortOrder;
import com.gartevio.guoxue.ui.ucenter.LogoutNavigationTaskAlt;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several captured actions, chosen by the instance's kind.
 */
public final class MultiActionDispatcher implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 13 have their own case, and any other value runs the
     * logout-navigation default.
     */
    public final int kind;
    public final Object secondary;
    /**
     * Read as p1: the callback, NavActions, context, player or value the branch acts through, with
     * the branch's cast deciding the type.
     */
    public final Object primary;

    /**
     * Fixes kind 8, so invoke builds ErrorRetryEffect with primary as its Function1 and uses
     * secondary as the scope.
     */
    public MultiActionDispatcher(final j4.c_2 secondary, final Function1 primary) {
        this.kind = 8;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final Object invoke() {
        final Object p1 = this.primary;
        final Object p2 = this.secondary;

        switch (this.kind) {
            case 0: {
                final Function1 on_select = (Function1) p1;
                final ShopOption option = (ShopOption) p2;
                on_select.invoke(option);
                return Unit.INSTANCE;
            }

            case 1: {
                final Function1 on_result = (Function1) p1;
                final RecordItem record_item = (RecordItem) p2;
                on_result.invoke(record_item);
                return Unit.INSTANCE;
            }

            case 2: {
                final NavActions nav_actions = (NavActions) p1;
                final CourseListItem course_item = (CourseListItem) p2;

                Function1<NavDestination, Unit> push = nav_actions.getPush();
                // CourseDetail takes the id as a String, so getId() is converted with
                // String.valueOf.
                String course_id_str = String.valueOf(course_item.getId());
                push.invoke(new NavDestination.CourseDetail(course_id_str));
                return Unit.INSTANCE;
            }

            case 3: {
                final Function1 on_update_items = (Function1) p1;
                final ExamUiState.Editing editing_state = (ExamUiState.Editing) p2;

                List<ExamItem> items_list = editing_state.getItems();
                on_update_items.invoke(items_list);
                return Unit.INSTANCE;
            }

            case 4: {
                final MutableIntState selected_tab_state = (MutableIntState) p1;
                // selectIndex receives the list, the state, and the state's value read just before
                // the call.
                int selected_index = selected_tab_state.getIntValue();
                RedoScreenKt.selectIndex((List) p2, selected_tab_state, selected_index);
                return Unit.INSTANCE;
            }

            case 5: {
                AuthStorage.INSTANCE.getClass();
                // The login state is read on each click, so a signed-out user goes to the logout
                // callback instead of the live room.
                boolean is_logged_in = AuthStorage.isLoggedIn();
                NavActions nav_actions = (NavActions) p1;

                if (is_logged_in) {
                    Function1<NavDestination, Unit> push = nav_actions.getPush();
                    BannerItem banner_item = (BannerItem) p2;
                    int live_id = banner_item.getLiveId();
                    push.invoke(new NavDestination.LiveRoom(live_id));
                } else {
                    nav_actions.getOnLogout().invoke();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                Context context = (Context) p1;
                String link = (String) p2;
                // Any Throwable from parsing the link or starting the activity is caught here, for
                // example when no app handles the URI. ResultKt.createFailure wraps it, the result
                // is not kept, and the click then has no effect.
                try {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                return Unit.INSTANCE;
            }

            case 7: {
                final ExoPlayer exo_player = (ExoPlayer) p1;
                exo_player.m(false);

                final MutableState state_flag = (MutableState) p2;
                Boolean true_val = true;
                state_flag.setValue(true_val);
                return Unit.INSTANCE;
            }

            case 8: {
                final Function1 on_error = (Function1) p1;
                final ErrorRetryEffect error_retry_effect = new ErrorRetryEffect(on_error, null);
                // p2 must be a j4.c_2 here, matching what the two-argument constructor stores.
                e4.e_2.b((j4.c_2) p2, null, null, error_retry_effect, 3);
                return Unit.INSTANCE;
            }

            case 9: {
                final BandItem band_item = (BandItem) p2;
                ((Function1) p1).invoke(band_item.getIndex());
                return Unit.INSTANCE;
            }

            case 10: {
                final BaziCaseParams case_params = ((BaziCaseItem) p1).getParams();
                // An item without params does nothing: no reset and no navigation.
                if (case_params != null) {
                    TabQueryHolder.INSTANCE.getClass();
                    // TabQueryHolder.reset runs before the push, and only when params exist.
                    TabQueryHolder.reset();

                    NavActions nav_actions = (NavActions) p2;
                    Function1<NavDestination, Unit> push = nav_actions.getPush();

                    BaziParams.Companion.getClass();
                    // The response params become a BaziParams, whose query string is the route
                    // argument for BaziResult.
                    BaziParams params = BaziParams.Companion.fromResponse(case_params);
                    String query_string = params.toQueryString();

                    push.invoke(new NavDestination.BaziResult(query_string));
                }
                return Unit.INSTANCE;
            }

            case 11: {
                final Function1 on_template_selected = (Function1) p1;
                final String template_value = (String) p2;
                on_template_selected.invoke(template_value);
                return Unit.INSTANCE;
            }

            case 12: {
                final String new_user = (String) p1;
                ((MutableState) p2).setValue(new_user);

                BaziPrefs.INSTANCE.getClass();
                DefaultSettings.INSTANCE.getClass();
                String key = DefaultSettings.getKey();
                BaziPrefs.putString2(key, new_user);
                return Unit.INSTANCE;
            }

            case 13: {
                final Function1 on_sort_change = (Function1) p1;
                final StudySortOrder sort_order = (StudySortOrder) p2;

                on_sort_change.invoke(sort_order);
                return Unit.INSTANCE;
            }

            // Kinds 14 and up, and negative kinds, land here. primary must be an e4.C_2, a
            // different type from the j4.c_2 used by kind 8.
            default: {
                final NavActions nav_actions = (NavActions) p2;
                final LogoutNavigationTaskAlt logout_task = new LogoutNavigationTaskAlt(nav_actions, null);
                e4.e_2.b((e4.C_2) p1, null, null, logout_task, 3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor with the order (primary, kind, secondary), kind in the middle.
     */
    public MultiActionDispatcher(final Object primary, final int kind, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
