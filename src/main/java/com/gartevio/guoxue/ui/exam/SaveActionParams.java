/*
 * Stores the arguments of one QuestionItem composable call and replays them when invoked with a
 * Composer and an Integer. The Integer is only checked for null.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.ExamItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaveActionParams implements Function2 {
    public final Object $byWhom;
    public final boolean $elapsed;
    public final ExamItem $exam;
    public final Function1 $exam$from2;
    public final int $input;
    public final Modifier $pager;
    public final int $userId;
    public final int $content$from0;

    public SaveActionParams(int userId, ExamItem exam, Object byWhom, boolean elapsed, Function1 function1, Modifier modifier, int changed, int input) {
        this.$userId = userId;
        this.$exam = exam;
        this.$byWhom = byWhom;
        this.$elapsed = elapsed;
        this.$exam$from2 = function1;
        this.$pager = modifier;
        // These are the changed flags. invoke ORs them with 1 and passes the result through
        // A3.g_2.G, so 0 becomes 1.
        this.$content$from0 = changed;
        // Passed unchanged as the last argument, after the processed flags.
        this.$input = input;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ExamScreenKt2.QuestionItem(this.$userId, this.$exam, this.$byWhom, this.$elapsed, this.$exam$from2, this.$pager, composer, A3.g_2.G(this.$content$from0 | 1), this.$input);
        return Unit.INSTANCE;
    }
}
