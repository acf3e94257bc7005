/*
 * Restart callback that re-invokes LiveChatInput with the values captured at construction. When
 * Compose calls invoke with a Composer, the stored page index, title, connection state, enabled
 * flag and both callbacks go back in the same order. Only the flags change: bit 0 is forced on and
 * updateChangedFlags adapts them for the restart.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.ConnectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveChatInputCall implements Function2 {
    public final Function2 onDismiss;
    public final boolean enabled;
    public final int flags;
    public final String title;
    public final ConnectionState item;
    public final Integer pageIndex;
    public final Function1 onSelect;

    public LiveChatInputCall(Integer pageIndex, String title, ConnectionState item, boolean enabled, Function1 onSelect, Function2 onDismiss, int flags) {
        this.pageIndex = pageIndex;
        this.title = title;
        this.item = item;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Integer num = this.pageIndex;
        String str = this.title;
        LiveChatInputKt.LiveChatInput(num, str, this.item, this.enabled, this.onSelect, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
