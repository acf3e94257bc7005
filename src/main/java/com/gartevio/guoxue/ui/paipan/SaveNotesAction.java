/*
 * Saves the current note. It first writes the note to BaziNotesStore and raises refreshState. Then
 * it either tells a logged-out user the note stayed on the device, or shows a saving toast and
 * launches BaziNotesSectionKt.SaveNoteCoroutine for a logged-in user.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziNote;
import com.gartevio.guoxue.data.BaziNotesStore;
import com.gartevio.guoxue.data.BaziParams;

public final class SaveNotesAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 notesState;
    public final O.o0_2 refreshState;
    public final O.o0_2 loggedInState;
    public final Context context;
    public final BaziContent notesStore;
    public final BaziParams syncRepo;
    public final O.o0_2 nameState;
    public final O.o0_2 genderState;
    public final O.o0_2 dateState;

    public SaveNotesAction(e4.C_2 scope, O.o0_2 notesState, O.o0_2 refreshState, O.o0_2 loggedInState, Context context, BaziContent notesStore, BaziParams syncRepo, O.o0_2 nameState, O.o0_2 genderState, O.o0_2 dateState) {
        this.scope = scope;
        this.notesState = notesState;
        this.refreshState = refreshState;
        this.loggedInState = loggedInState;
        this.context = context;
        this.notesStore = notesStore;
        this.syncRepo = syncRepo;
        this.nameState = nameState;
        this.genderState = genderState;
        this.dateState = dateState;
    }

    @Override
    public Object a() {
        // The local save comes before the login check, so it happens whether or not the user is
        // logged in.
        BaziNotesStore.saveNote((BaziNote) this.notesState.getValue());
        BaziNotesSectionKt.setFlag(this.refreshState, true);
        // Login status comes from loggedInState, not AuthStorage; a null value fails on unboxing.
        boolean loggedIn = (Boolean) this.loggedInState.getValue();
        Context context = this.context;
        if (!loggedIn) {
            // 0 is the short toast duration; the text says the note was saved locally and was not
            // synced because the user is not logged in.
            Toast.makeText(context, "已保存到本机(未登录,未同步)", 0).show();
        } else {
            Toast.makeText(context, "保存中…", 0).show();
            // The coroutine receives the store, syncRepo, the note state, the name, gender and
            // date states, and the context.
            e4.e_2.b(this.scope, null, null, new BaziNotesSectionKt.SaveNoteCoroutine(this.notesStore, this.syncRepo, this.notesState, this.nameState, this.genderState, this.dateState, this.context, null), 3);
        }
        return G3.s_2.a;
    }
}
