/*
 * Stores the arguments of one PaperContent composable call and replays them when invoked with a
 * Composer and an Integer. The list, index, $items, set, title and both callbacks are passed in
 * constructor order. Only the flags value is changed before use.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListActionParams implements Function2 {
    public final Y.s_2 $items;
    public final int $onSaveFile;
    public final Set $pager;
    public final Function0 $show;
    public final Function1 $store;
    public final String $title;
    public final int $title$from5;
    public final List $viewModel;

    public ListActionParams(List list, int onSaveFile, Y.s_2 items, Set set, String title, Function1 function1, Function0 function0, int changed) {
        this.$viewModel = list;
        this.$onSaveFile = onSaveFile;
        this.$items = items;
        this.$pager = set;
        this.$title = title;
        this.$store = function1;
        this.$show = function0;
        this.$title$from5 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are OR'd with 1 before A3.g_2.G receives them, so 8 becomes 9.
        ExamPaperScreenKt.PaperContent(this.$viewModel, this.$onSaveFile, this.$items, this.$pager, this.$title, this.$store, this.$show, composer, A3.g_2.G(1 | this.$title$from5));
        return Unit.INSTANCE;
    }
}
