/*
 * Starts a chart request only when content is present and loading is false. It sets the loading
 * flag, works out the query text and the two indices from the shared states, and passes them with
 * the state holders to a new SaveRecordCoroutine, which goes to e4.e_2.b with scope. Apart from
 * setting loadingState, a itself writes no state.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import com.gartevio.guoxue.data.DaliurenApi;

public final class FetchChartAction implements T3.a_2 {
    public final O.o0_2 selectedIndexState;
    public final boolean multi;
    public final e4.C_2 scope;
    public final O.o0_2 contentState;
    public final O.o0_2 loadingState;
    public final O.o0_2 inputState;
    public final O.o0_2 paramsState;
    public final O.l0_2 firstIndexState;
    public final O.l0_2 secondIndexState;
    public final s3.f_2 chartFormatter;
    public final O.o0_2 resultState1;
    public final O.o0_2 resultState2;
    public final O.l0_2 indexState3;
    public final O.l0_2 indexState4;
    public final O.o0_2 outputState;
    public final Context context;
    public final O.o0_2 flagState;

    public FetchChartAction(O.o0_2 selectedIndexState, boolean multi, e4.C_2 scope,
                            O.o0_2 contentState, O.o0_2 loadingState,
                            O.o0_2 inputState, O.o0_2 paramsState,
                            O.l0_2 firstIndexState, O.l0_2 secondIndexState,
                            s3.f_2 chartFormatter, O.o0_2 resultState1,
                            O.o0_2 resultState2, O.l0_2 indexState3,
                            O.l0_2 indexState4, O.o0_2 outputState,
                            Context context, O.o0_2 flagState) {
        this.selectedIndexState = selectedIndexState;
        this.multi = multi;
        this.scope = scope;
        this.contentState = contentState;
        this.loadingState = loadingState;
        this.inputState = inputState;
        this.paramsState = paramsState;
        this.firstIndexState = firstIndexState;
        this.secondIndexState = secondIndexState;
        this.chartFormatter = chartFormatter;
        this.resultState1 = resultState1;
        this.resultState2 = resultState2;
        this.indexState3 = indexState3;
        this.indexState4 = indexState4;
        this.outputState = outputState;
        this.context = context;
        this.flagState = flagState;
    }

    @Override
    public final Object a() {
        int defaultIndex = DaliurenResultScreenKt.defaultIndex;
        // Whether selectedIndexState held null is read before anything changes, and the result
        // reaches the coroutine as isNull.
        boolean isNull = (Integer) this.selectedIndexState.getValue() == null;
        DaliurenApi.DaliurenContent content = (DaliurenApi.DaliurenContent) this.contentState.getValue();
        // The loading check keeps repeated calls to at most one start: the flag is set to true
        // before the coroutine is built, so a call made while it is still true returns early.
        if (content != null && !(Boolean) this.loadingState.getValue()) {
            this.loadingState.setValue(true);
            String input = c4.o_2.y0((String) this.inputState.getValue()).toString();
            // If the processed input is empty, the event of the stored params is used instead. For
            // example, "" gives params.getEvent(), while any non-empty text is used as it is.
            String query = input.length() == 0 ? ((DaliurenApi.DaliurenQikeParams) this.paramsState.getValue()).getEvent() : input;
            int firstIndex = this.firstIndexState.d();
            int secondIndex = this.secondIndexState.d();
            // The second index counts only in multi mode and only above zero. For example, multi
            // with secondIndex 2 passes 2 and false, while 0 or single mode passes null and true.
            boolean secondAvailable = this.multi && secondIndex > 0;
            Integer secondValue = secondAvailable ? Integer.valueOf(secondIndex) : null;

            Context ctx = this.context;
            e4.e_2.b(
                    this.scope, null, null,
                    new SaveRecordCoroutine(
                            query, content, firstIndex, this.chartFormatter, secondValue, !secondAvailable, secondIndex,
                            isNull, this.selectedIndexState, this.paramsState, this.resultState1, this.loadingState,
                            this.resultState2, this.indexState3, this.indexState4, this.outputState, ctx, this.flagState, null
                    ), 3
            );
            return G3.s_2.a;
        }

        return G3.s_2.a;
    }
}
