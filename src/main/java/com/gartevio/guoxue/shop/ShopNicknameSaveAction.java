/*
 * Holds one of two click handlers behind a shared set of fields whose meaning depends on the mode.
 * Mode 0, built by the second constructor, forwards a scope, a state, a MallRepository, a context
 * and the navigator to ShopPayScreenKt.checkPayResult, with a true flag. Mode 1, built by the
 * first constructor, checks the nickname text. When that text is not empty, it hands a
 * SaveNicknameCoroutine to e4.e_2.b on the stored scope; otherwise it shows a toast.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;
import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.SaveNicknameCoroutine;

public final class ShopNicknameSaveAction implements T3.Function0 {
    public final int mode;
    public final Context context;
    public final e4.C_2 scope;
    public final MutableState nicknameState;
    public final Object productState;
    public final Object navigatorRef;

    /**
     * Mode 1: the second and third states go into productState and navigatorRef, and later reach
     * the coroutine cast back to MutableState.
     */
    public ShopNicknameSaveAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, e4.C_2 coroutineScope) {
        this.mode = 1;
        this.context = context;
        this.scope = coroutineScope;
        this.nicknameState = mutableState;
        this.productState = mutableState2;
        this.navigatorRef = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.mode) {
            case 0:
                ShopPayScreenKt.checkPayResult((j4.c_2) this.scope, this.nicknameState, (MallRepository) this.productState, this.context, (NavActions) this.navigatorRef, true);
                unit = Unit.INSTANCE;
                break;
            default:
                // The nickname is passed through c4.o_2.y0 and the result is turned into a string.
                // Only that result is checked and saved.
                String trim = c4.o_2.y0((String) this.nicknameState.getValue()).toString();
                Context context = this.context;
                // An empty result skips the save and only shows a short toast (duration 0,
                // Toast.LENGTH_SHORT) saying the nickname must not be empty.
                if (trim.length() != 0) {
                    SaveNicknameCoroutine saveNicknameCoroutine = new SaveNicknameCoroutine(trim, context, (MutableState) this.productState, (MutableState) this.navigatorRef, null);
                    e4.e_2.b(this.scope, null, null, saveNicknameCoroutine, 3);
                    unit = Unit.INSTANCE;
                    break;
                } else {
                    Toast.makeText(context, "昵称不能为空", 0).show();
                    unit = Unit.INSTANCE;
                    break;
                }
        }
        return unit;
    }

    /**
     * Mode 0: the scope is stored in a field declared as e4.C_2 and is cast back to j4.c_2 in
     * invoke().
     */
    public ShopNicknameSaveAction(MutableState mutableState, Context context, MallRepository mallRepository, NavActions navActions, j4.c_2 coroutineScope) {
        this.mode = 0;
        this.scope = coroutineScope;
        this.nicknameState = mutableState;
        this.productState = mallRepository;
        this.context = context;
        this.navigatorRef = navActions;
    }
}
