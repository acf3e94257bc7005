/*
 * Replays one of four row-rendering composable calls for a single stored item. The constructor
 * keeps a flags value, a kind and the item. invoke takes a Composer and an Integer, casts the item
 * to the type its kind expects and passes it on. The flags are OR'd with 1 and passed through
 * A3.g_2.G, so 2 becomes 3.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.DownloadFile;
import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.data.ExamResultItem;
import com.gartevio.guoxue.ui.learn.LearnScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.ucenter.SettingsItem;
import com.gartevio.guoxue.ui.ucenter.UcenterSettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindedActionDispatcher implements Function2 {
    public final int kind;
    public final Object $title;
    public final int $content$from0;

    /**
     * Kind 0 expects an ExamResultItem, 1 a DownloadFile, 2 a DaliurenContent, and any other value
     * a SettingsItem. Storing a different item type makes the cast in invoke fail.
     */
    public KindedActionDispatcher(int changed, int kind, Object obj) {
        this.kind = kind;
        this.$title = obj;
        this.$content$from0 = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                ExamScreenKt2.ExamResultRow((ExamResultItem) this.$title, composer, A3.g_2.G(this.$content$from0 | 1));
                return Unit.INSTANCE;
            case 1:
                LearnScreenKt.DownloadFileRow((DownloadFile) this.$title, composer, A3.g_2.G(this.$content$from0 | 1));
                return Unit.INSTANCE;
            case 2:
                DaliurenResultScreenKt.renderStringList((DaliurenApi.DaliurenContent) this.$title, composer, A3.g_2.G(this.$content$from0 | 1));
                return Unit.INSTANCE;
            default:
                UcenterSettingsKt.SettingsRow((SettingsItem) this.$title, composer, A3.g_2.G(this.$content$from0 | 1));
                return Unit.INSTANCE;
        }
    }
}
