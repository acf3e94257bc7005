/*
 * Stores the arguments of one HomeworkPaperContent composable call and replays them with a
 * Composer when invoked. The href, limit, list, map, Function2 and Modifier are passed as stored.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MappedActionParams implements Function2 {
    public final List $destination;
    public final Function2 $height;
    public final String $href;
    public final int $limit;
    public final Map $menu;
    public final Modifier $mode;
    public final int $mode$from6;

    public MappedActionParams(String href, int limit, List list, Map map, Function2 function2, Modifier modifier, int changed) {
        this.$href = href;
        this.$limit = limit;
        this.$destination = list;
        this.$menu = map;
        this.$height = function2;
        this.$mode = modifier;
        this.$mode$from6 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags get their lowest bit set and then pass through the Compose runtime's
        // updateChangedFlags. For example, 2 becomes 3 before that call.
        HomeworkScreenKt.HomeworkPaperContent(this.$href, this.$limit, this.$destination, this.$menu, this.$height, this.$mode, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.$mode$from6));
        return Unit.INSTANCE;
    }
}
