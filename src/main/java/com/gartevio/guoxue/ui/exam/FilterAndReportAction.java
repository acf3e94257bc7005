/*
 * Toggles one option's key in a list of selected keys and reports the result through a callback.
 * invoke builds a new list from the captured one instead of changing it, then passes that list to
 * $head.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.data.ExamOption;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterAndReportAction implements Function0 {
    public final ExamOption $expression;
    public final Function1 $head;
    public final Object $targetContext;
    /**
     * True when the option is already selected, which makes invoke remove the key instead of
     * adding it.
     */
    public final boolean $this_run;

    public FilterAndReportAction(Function1 function1, boolean bl, List list, ExamOption examOption) {
        this.$head = function1;
        this.$this_run = bl;
        this.$targetContext = list;
        this.$expression = examOption;
    }

    @Override
    public final Object invoke() {
        List updated;
        Object object = this.$targetContext;
        ExamOption examOption = this.$expression;
        boolean bl = this.$this_run;
        String string = examOption.getKey();
        // selected options are removed, unselected ones appended
        if (bl) {
            // Removes only the first matching entry: ["A","B"] with key "B" gives ["A"].
            updated = CollectionsKt.minus((Iterable) object, string);
        } else {
            // Adds the key at the end: ["A"] with key "C" gives ["A","C"].
            updated = CollectionsKt.plus((Collection) object, string);
        }
        this.$head.invoke(updated);
        return Unit.INSTANCE;
    }
}
