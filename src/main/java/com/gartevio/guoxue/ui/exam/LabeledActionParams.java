/*
 * Stores the arguments of one DiscountItem composable call and replays them when invoked with a
 * Composer and an Integer. The Integer is only checked for null and its value is not used.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.ExamResultPayload;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledActionParams implements Function2 {
    public final Modifier $correct;
    public final String $correctAnswer;
    public final Function0 $isCorrect;
    public final int $isCorrect$1;
    public final ExamResultPayload $key;
    public final boolean $value;
    public final int $content$from0;

    public LabeledActionParams(ExamResultPayload payload, String str, boolean z, Function0 function0, Modifier modifier, int i, int i2) {
        this.$key = payload;
        this.$correctAnswer = str;
        this.$value = z;
        this.$isCorrect = function0;
        this.$correct = modifier;
        this.$content$from0 = i;
        // Passed through unchanged as the last argument. $content$from0 is handled differently: it
        // is OR'd with 1 and passed through A3.g_2.G first, so 4 becomes 5.
        this.$isCorrect$1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ExamDiscountScreenKt.DiscountItem(this.$key, this.$correctAnswer, this.$value, this.$isCorrect, this.$correct, composer, A3.g_2.G(1 | this.$content$from0), this.$isCorrect$1);
        return Unit.INSTANCE;
    }
}
