/*
 * Runs one of fifteen click actions chosen by kind, from a plain-text share through navigation and
 * state updates to callback forwarding. payload and owner have no fixed type, and invoke casts
 * each of them according to kind. The one-argument-pair constructor always builds kind 11, and the
 * three-argument one takes any kind. Each branch returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.share;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;

import com.gartevio.guoxue.data.BatchEntry;
import com.gartevio.guoxue.data.ClassroomEntry;
import com.gartevio.guoxue.data.EntrySelection;
import com.gartevio.guoxue.data.FeedEntry;
import com.gartevio.guoxue.data.IndexedEntry;
import com.gartevio.guoxue.data.LinkedEntry;
import com.gartevio.guoxue.data.OptionalIdEntry;
import com.gartevio.guoxue.data.QaEntry;
import com.gartevio.guoxue.data.ResultRecord;
import com.gartevio.guoxue.data.SelectedEntry;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.learn.LearnTab;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;
import com.gartevio.guoxue.ui.study.ToolEntry;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;

import java.util.ArrayList;

// Click handler whose behaviour is picked by kind.
public final class ShareActionTask implements Function0 {
    /**
     * Values 0 to 14 have their own branches, and any other value runs the default branch, which
     * needs NavActions in owner and an ArrayList of BatchEntry in payload.
     */
    public final int kind;
    public final Object payload;
    public final Object owner;

    /**
     * Builds kind 11, in which payload is the string that invoke writes into the owner state.
     */
    public ShareActionTask(MutableState owner, String payload) {
        kind = 11;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Used only by kind 10, when the record has no selected index.
        int fallback = 0;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Kind 0: owner must be a Context, and the payload text is sent through the
                    // system chooser; the share sheet is hidden only after startActivity returns.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", (String) payload);
                    Intent chooser = Intent.createChooser(intent, "\u5206\u4eab");
                    ((Context) owner).startActivity(chooser);
                    ShareController.INSTANCE.getClass();
                    ShareController.setSheetVisible(false);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((MutableState) payload).setValue(Boolean.FALSE);
                    ((Function0) owner).invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SelectedEntry selected = ((EntrySelection) owner).getSelected();
                    // Kind 2 does nothing when nothing is selected.
                    if (selected != null) {
                        int id = selected.getId();
                        ((O.l0_2) payload).k(id);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Kind 3 boxes the index into the state, which therefore holds an Integer.
                    int index = ((IndexedEntry) owner).getIndex();
                    ((MutableState) payload).setValue(index);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AuthStorage.INSTANCE.getClass();
                    boolean loggedIn = AuthStorage.isLoggedIn();
                    NavActions nav = (NavActions) owner;
                    // Kind 4 opens ClassroomDetail with the entry id only for a logged-in user and
                    // otherwise runs the logout callback; kind 5 below navigates without this
                    // check.
                    if (loggedIn) {
                        nav.getOnNavigate().invoke(new NavDestination.ClassroomDetail(((ClassroomEntry) payload).getId()));
                    } else {
                        nav.getOnLogout().invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ((NavActions) owner).getOnNavigate().invoke(new NavDestination.FeedDetail(((FeedEntry) payload).getId()));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ((Function1) owner).invoke((FeedEntry) payload);
                    return Unit.INSTANCE;
                }
            case 7:
                ((MutableState) payload).setValue((LearnTab) owner);
                return Unit.INSTANCE;
            case 8:
                {
                    // Kind 8 forwards the boxed id without unboxing it, so a null id reaches the
                    // callback as null instead of throwing.
                    Integer id = ((OptionalIdEntry) payload).getId();
                    ((Function1) owner).invoke(id);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    I0.b_2 value = ((A0.H0_2) payload).a();
                    // Kind 9 passes null to the callback when a() returns null, and otherwise
                    // passes the value's field a.
                    String text = value != null ? value.a : null;
                    ((Function1) owner).invoke(text);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Integer selectedIndex = ((ResultRecord) owner).getSelectedIndex();
                    // Kind 10 sends the selected index to k, or 0 when there is none: null gives
                    // k(0), and 3 gives k(3).
                    int index = selectedIndex != null ? selectedIndex.intValue() : fallback;
                    int ignored = PaipanResultScreenKt.initMarker;
                    ((O.l0_2) payload).k(index);
                    return Unit.INSTANCE;
                }
            case 11:
                ((MutableState) owner).setValue((String) payload);
                return Unit.INSTANCE;
            case 12:
                {
                    // Kind 12 forwards the target id as a boxed Integer, null included, in the
                    // same way as kind 8.
                    Integer targetId = ((LinkedEntry) payload).getTargetId();
                    ((Function1) owner).invoke(targetId);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ((NavActions) owner).getOnNavigate().invoke(((ToolEntry) payload).getDestination());
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Kind 14 sends the entry index to k, in the same way as kind 10 but with no
                    // fallback, because the index here is a primitive int.
                    int index = ((QaEntry) owner).getIndex();
                    int ignored = MyQaScreenKt.initMarker;
                    ((O.l0_2) payload).k(index);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1<NavDestination, Unit> navigate = ((NavActions) owner).getOnNavigate();
                    ArrayList<BatchEntry> entries = (ArrayList<BatchEntry>) payload;
                    // Ids are added in list order, so BatchDetail gets them in the order of the
                    // entries; an empty list still navigates, with an empty id list.
                    ArrayList<Integer> ids = new ArrayList<>(H3.o_2.Z(entries));
                    for (BatchEntry entry : entries) {
                        ids.add(Integer.valueOf(entry.getId()));
                    }
                    navigate.invoke(new NavDestination.BatchDetail(ids));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The general constructor; kind is not checked against the values invoke handles.
     */
    public ShareActionTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
