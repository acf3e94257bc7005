/*
 * Starts a DaliurenAiLoadCoroutine in the stored scope when invoked, unless either of two Boolean
 * states already reads true. The coroutine receives the count, the visible state, the three liuyao
 * states, the context, the date selection mode and the repository. The yearsBounds state serves
 * only as a guard here and is not passed to the coroutine.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

public final class LaunchSettingsAction implements T3.a_2 {
    public final e4.C_2 $scope;
    public final O.o0_2 $visible$delegate;
    public final O.o0_2 $yearsBounds$delegate;
    public final String $dateSelectionMode;
    public final O.o0_2 $liuyaoQuestion$delegate;
    public final O.o0_2 $liuyaoLabel$delegate;
    public final O.o0_2 $liuyaoQuestionDetail$delegate;
    public final int $count;
    public final s3.f_2 $daliurenAiRepository;
    public final Context $ContentScreen;

    public LaunchSettingsAction(e4.C_2 scope, O.o0_2 visible, O.o0_2 yearsBounds, String dateSelectionMode, O.o0_2 liuyaoQuestion, O.o0_2 liuyaoLabel, O.o0_2 liuyaoQuestionDetail, int count, s3.f_2 daliurenAiRepository, Context context) {
        this.$scope = scope;
        this.$visible$delegate = visible;
        this.$yearsBounds$delegate = yearsBounds;
        this.$dateSelectionMode = dateSelectionMode;
        this.$liuyaoQuestion$delegate = liuyaoQuestion;
        this.$liuyaoLabel$delegate = liuyaoLabel;
        this.$liuyaoQuestionDetail$delegate = liuyaoQuestionDetail;
        this.$count = count;
        this.$daliurenAiRepository = daliurenAiRepository;
        this.$ContentScreen = context;
    }

    @Override
    public final Object a() {
        // Both states must hold non-null Booleans, since each value is cast and unboxed. When the
        // first one is true, the second is not read.
        if ((Boolean) this.$visible$delegate.getValue() || (Boolean) this.$yearsBounds$delegate.getValue()) {
            return G3.s_2.a;
        }
        // The argument order differs from the field order: the count comes first, followed by a
        // null.
        DaliurenAiLoadCoroutine daliurenAiLoadCoroutine = new DaliurenAiLoadCoroutine(this.$count, null, this.$visible$delegate, this.$liuyaoQuestion$delegate, this.$liuyaoLabel$delegate, this.$liuyaoQuestionDetail$delegate, this.$ContentScreen, this.$dateSelectionMode, this.$daliurenAiRepository);
        e4.e_2.b(this.$scope, null, null, daliurenAiLoadCoroutine, 3);
        return G3.s_2.a;
    }
}
