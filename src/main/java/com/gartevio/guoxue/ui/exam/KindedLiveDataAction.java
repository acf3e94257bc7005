/*
 * Runs one of three screen actions on a stored object and two mutable states. Kind 0 treats the
 * object as NavActions for the exam back handling. Kind 1 copies a note's id and text into the two
 * states. Any other kind treats the object as a Context for the course-pick hint.
 */
package com.gartevio.guoxue.ui.exam;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.data.RecordNote;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KindedLiveDataAction implements Function0 {
    public final Object $constraint;
    public final MutableState $container;
    public final int kind;
    public final MutableState $size;

    /**
     * The kind is the last parameter; the same two states serve all three kinds in the same order.
     */
    public KindedLiveDataAction(Object obj, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.$constraint = obj;
        this.$container = mutableState;
        this.$size = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExamScreenKt.handleBack((NavActions) this.$constraint, this.$container, this.$size);
                return Unit.INSTANCE;
            case 1:
                RecordNote recordNote = (RecordNote) this.$constraint;
                // The id is written first, then the text. A null text is stored as "", so this
                // branch never writes null into $size.
                this.$container.setValue(recordNote.getId());
                String content = recordNote.getContent();
                if (content == null) {
                    content = "";
                }
                this.$size.setValue(content);
                return Unit.INSTANCE;
            default:
                MyQaScreenKt.showPickCourseHint((Context) this.$constraint, this.$container, this.$size);
                return Unit.INSTANCE;
        }
    }
}
