/*
 * Two callbacks share this class, chosen by constructor. The one taking a QaThread and a T3.l_2
 * sets mode 0 and forwards everything to MyQaScreenPadKt.sendReply. The one taking a Context and
 * NavActions sets mode 1 and runs a flow driven by an integer step holder. At step 1 it hands a
 * SendCodeCoroutine to e4.e_2.b. At any other step it requires the code holder to hold at least
 * four characters before handing over a DeleteAccountAction.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;
import android.widget.Toast;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class VerifyOrLoginAction implements T3.a_2 {
    // 0: send a reply; otherwise: send the code or verify it
    public final int $mode;
    public final e4.C_2 $scope;
    public final O.o0_2 registerName;
    public final O.o0_2 registerPasswd;
    /**
     * Holds a QaThread in mode 0 and a Context in mode 1. repository likewise holds a T3.l_2 or a
     * NavActions, so each field may be cast only in its own branch.
     */
    public final Object config;
    public final Object repository;
    public final O.o0_2 login;

    public VerifyOrLoginAction(e4.C_2 coroutineScope, O.o0_2 mutableState, O.o0_2 mutableState2, QaThread qaThread, T3.l_2 function1, O.o0_2 mutableState3) {
        this.$mode = 0;
        this.$scope = coroutineScope;
        this.registerName = mutableState;
        this.registerPasswd = mutableState2;
        this.config = qaThread;
        this.repository = function1;
        this.login = mutableState3;
    }

    @Override
    public final Object a() {
        switch (this.$mode) {
            case 0:
                MyQaScreenPadKt.sendReply(this.$scope, this.registerName, this.registerPasswd, (QaThread) this.config, (T3.l_2) this.repository, this.login);
                return G3.s_2.a;
            default: {
                O.o0_2 stepState = this.registerName;
                int step = ((Number) stepState.getValue()).intValue();
                e4.C_2 scope = this.$scope;
                Context context = (Context) this.config;
                if (step == 1) {
                    e4.e_2.b(scope, null, null, new SendCodeCoroutine(context, stepState, null), 3);
                } else {
                    O.o0_2 codeState = this.registerPasswd;
                    // A code shorter than four characters, such as three digits, gets a toast and
                    // no request. A length of exactly four passes the check.
                    if (((String) codeState.getValue()).length() < 4) {
                        Toast.makeText(context, "请输入验证码", 0).show();
                        return G3.s_2.a;
                    }
                    e4.e_2.b(scope, null, null, new DeleteAccountAction(context, (NavActions) this.repository, codeState, this.login, null), 3);
                }
                return G3.s_2.a;
            }
        }
    }

    public VerifyOrLoginAction(e4.C_2 coroutineScope, Context context, O.o0_2 mutableState, O.o0_2 mutableState2, NavActions navActions, O.o0_2 mutableState3) {
        this.$mode = 1;
        this.$scope = coroutineScope;
        this.config = context;
        this.registerName = mutableState;
        this.registerPasswd = mutableState2;
        this.repository = navActions;
        this.login = mutableState3;
    }
}
