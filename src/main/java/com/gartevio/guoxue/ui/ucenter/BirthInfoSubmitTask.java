/*
 * Runs one of three actions when called with no arguments, chosen by the state field. For 0 and 1
 * it builds a SendSmsCodeAction or a SaveBioCoroutine from the shared input, result and profile
 * states and the context, then hands it to e4.e_2.b with the scope. For any other value it checks
 * the pasted birth text and, if there is any, starts an AiRecognizeCoroutine. The first
 * constructor always sets state to 1, while the second takes the type as an argument.
 */
package com.gartevio.guoxue.ui.ucenter;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.ui.paipan.AiRecognizeCoroutine;
import com.gartevio.guoxue.ui.paipan.PaipanStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class BirthInfoSubmitTask implements Function0 {
    // Selects which of the three actions this instance runs
    public final int state;
    public final CoroutineScope scope;
    public final MutableState birthInput;
    public final MutableState resultState;
    public final MutableState profileState;
    /**
     * Typed as Object because its kind depends on state. States 0 and 1 cast it to Context, and
     * the default branch casts it to MutableState, so passing the wrong kind throws
     * ClassCastException in invoke.
     */
    public final Object context;

    /**
     * Always gives state 1, so invoke takes the SaveBioCoroutine branch.
     */
    public BirthInfoSubmitTask(MutableState birthInput, MutableState resultState,
                              MutableState profileState, Context context, CoroutineScope scope) {
        this.state = 1;
        this.scope = scope;
        this.birthInput = birthInput;
        this.resultState = resultState;
        this.profileState = profileState;
        this.context = context;
    }

    /**
     * Any taskType other than 0 or 1, for example 2 or -1, selects the recognition branch.
     */
    public BirthInfoSubmitTask(CoroutineScope scope, MutableState birthInput, MutableState resultState,
                              MutableState profileState, Object context, int taskType) {
        this.state = taskType;
        this.scope = scope;
        this.birthInput = birthInput;
        this.resultState = resultState;
        this.profileState = profileState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0: {
                SendSmsCodeAction action = new SendSmsCodeAction(null, this.birthInput, this.resultState, this.profileState, (Context) this.context);
                e4.e_2.b(this.scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                SaveBioCoroutine coroutine = new SaveBioCoroutine(null, this.birthInput, this.resultState, this.profileState, (Context) this.context);
                e4.e_2.b(this.scope, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
            default: {
                // The input value is cast to String and passed through c4.o_2.y0, and the result
                // is turned back into a String. Only its length decides between the failure path
                // and the busy path.
                String text = c4.o_2.y0((String) this.birthInput.getValue()).toString();
                Object obj;
                if (text.length() == 0) {
                    // Empty text sets a failure status with a fixed message and starts no
                    // coroutine.
                    this.resultState.setValue(new PaipanStatus.FailStatus("\u8bf7\u5148\u7c98\u8d34\u51fa\u751f\u4fe1\u606f"));
                    obj = Unit.INSTANCE;
                } else {
                    // The busy status is set before the coroutine is built, and the coroutine is
                    // given the same result and profile states.
                    this.resultState.setValue(PaipanStatus.BusyStatus.INSTANCE);
                    // The calendar type is read from the current profile value at call time, and
                    // that value must be a BaziBirthValue.
                    int type = ((BaziBirthValue) this.profileState.getValue()).getCalendarType();
                    AiRecognizeCoroutine coroutine = new AiRecognizeCoroutine(text, type,
                        this.profileState, this.resultState, (MutableState) this.context, null);
                    e4.e_2.b(this.scope, null, null, coroutine, 3);
                    obj = Unit.INSTANCE;
                }
                return obj;
            }
        }
    }
}
