/*
 * Holds one of two submit actions run by a(), chosen by classId and fixed by the constructor. Case
 * 0 clears a state, then gives e4.e_2.b an AddressListDeleteAction built from the repository, the
 * address, the context, the scope, a Y.q_2 and two states. Case 1 passes the text in
 * textState$delegate through c4.o_2.y0. If the result is empty it shows a Toast, and otherwise it
 * gives e4.e_2.b a ShopSubmitTask built from the note, that text and the remaining states. The
 * Object fields hold different types in the two cases.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.ucenter.NoteEditScreen;
import com.gartevio.guoxue.ui.ucenter.ShopSubmitTask;

public final class ShopSubmitContinuation implements T3.a_2 {
    // selects which body a() runs
    public final int classId;
    public final Context context;
    public final e4.C_2 scope;
    /**
     * Holds the NoteItem in case 1 and the MallRepository in case 0. uiState and vm are shared the
     * same way: LayoutMode or MallAddress, and a state or a Y.q_2.
     */
    public final Object session;
    public final O.o0_2 textState$delegate;
    public final Object uiState;
    public final O.o0_2 user;
    public final O.o0_2 viewModel;
    public final Object vm;

    /**
     * Sets classId 1, so a() takes the default branch. mutableState holds the text that is checked
     * and submitted.
     */
    public ShopSubmitContinuation(Context context, e4.C_2 coroutineScope, O.o0_2 mutableState, NoteItem noteItem, O.o0_2 mutableState2, LayoutMode layoutMode, O.o0_2 mutableState3, O.o0_2 mutableState4) {
        this.classId = 1;
        this.context = context;
        this.scope = coroutineScope;
        this.textState$delegate = mutableState;
        this.session = noteItem;
        this.user = mutableState2;
        this.uiState = layoutMode;
        this.viewModel = mutableState3;
        this.vm = mutableState4;
    }

    @Override
    public final Object a() {
        e4.C_2 coroutineScope = this.scope;
        Object uiState = this.uiState;
        Object session = this.session;
        Object vm = this.vm;
        O.o0_2 mutableState = this.textState$delegate;
        switch (this.classId) {
            case 0: {
                // Case 0 nulls textState$delegate before building the delete action, so that state
                // is already null when the action is handed over.
                mutableState.setValue(null);
                MallAddress mallAddress = (MallAddress) uiState;
                j4.c_2 contextScope = (j4.c_2) coroutineScope;
                O.o0_2 mutableState2 = this.user;
                O.o0_2 mutableState3 = this.viewModel;
                MallRepository mallRepository = (MallRepository) session;
                Context ctx = this.context;
                Y.q_2 dataSource = (Y.q_2) vm;
                // The scope is cast to j4.c_2 and used twice: it is given to e4.e_2.b and also
                // captured inside the AddressListDeleteAction.
                e4.e_2.b(contextScope, null, null, new AddressListDeleteAction(mallRepository, mallAddress, ctx, contextScope, dataSource, mutableState2, mutableState3, null), 3);
                return G3.s_2.a;
            }
            default: {
                int defaultMode = NoteEditScreen.DEFAULT_MODE;
                // The text comes from the state's getValue, cast to String. Only the string
                // produced by c4.o_2.y0 is checked and sent, not the raw value.
                String obj = c4.o_2.y0((String) mutableState.getValue()).toString();
                int length = obj.length();
                Context ctx = this.context;
                G3.s_2 result;
                // Length 0 shows a short Toast (duration 0) and launches nothing. Any non-empty
                // result is passed on to ShopSubmitTask.
                if (length == 0) {
                    Toast.makeText(ctx, "内容不能为空", 0).show();
                    result = G3.s_2.a;
                } else {
                    O.o0_2 mutableState3 = this.viewModel;
                    O.o0_2 mutableState4 = (O.o0_2) vm;
                    NoteItem noteItem = (NoteItem) session;
                    O.o0_2 mutableState2 = this.user;
                    LayoutMode layoutMode = (LayoutMode) uiState;
                    e4.e_2.b(coroutineScope, null, null, new ShopSubmitTask(noteItem, obj, ctx, mutableState2, layoutMode, mutableState3, mutableState4, null), 3);
                    result = G3.s_2.a;
                }
                return result;
            }
        }
    }

    /**
     * Sets classId 0, putting the MallRepository into session, the address into uiState and the
     * Y.q_2 into vm for the delete branch.
     */
    public ShopSubmitContinuation(j4.c_2 coroutineScope, O.o0_2 mutableState, MallRepository mallRepository, MallAddress mallAddress, Context context, Y.q_2 dataSource, O.o0_2 mutableState2, O.o0_2 mutableState3) {
        this.classId = 0;
        this.scope = coroutineScope;
        this.textState$delegate = mutableState;
        this.session = mallRepository;
        this.uiState = mallAddress;
        this.context = context;
        this.vm = dataSource;
        this.user = mutableState2;
        this.viewModel = mutableState3;
    }
}
