/*
 * Click action that calls onToggle with the opposite of the checked value captured at
 * construction, so true sends false.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {

    public final Function1 onToggle;
    public final boolean checked;


    public ToggleAction(Function1<? super Boolean,Unit> onToggle, boolean checked) {
        this.onToggle = onToggle;
        this.checked = checked;
    }


    @Override
    public final Object invoke() {
        // The negation is boxed to a Boolean because Function1.invoke takes an Object; checked
        // itself never changes, so repeated clicks send the same value until a new instance is
        // built.
        Object valueV = !this.checked;
        onToggle.invoke(valueV);
        return Unit.INSTANCE;
    }
}
