/*
 * One Runnable carries up to three untyped arguments and chooses its work by kind: kind 0 forwards
 * a group info change to a group listener, and every other kind sets up an emoji font provider on
 * the given executor. Each field is cast back to the type the chosen branch expects, so the
 * constructor's argument order must match that branch.
 */
package app.im;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;

import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public DispatchTask(Object owner, Object value, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    private void dispatchFontProvider() {
        EmojiCompatInitializer.b_2 sniffer = (EmojiCompatInitializer.b_2) owner;
        androidx.emoji2.text.c_2.h_2 listener = (androidx.emoji2.text.c_2.h_2) value;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;
        try {
            androidx.emoji2.text.c_2.c_3 compat = androidx.emoji2.text.a_2.a(sniffer.a);
            if (compat == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            androidx.emoji2.text.e_2.b_2 provider = (androidx.emoji2.text.e_2.b_2) compat.a;
            // The executor is stored while holding provider.d, the provider's lock object.
            synchronized (provider.d) {
                provider.f = executor;
            }
            compat.a.a(new androidx.emoji2.text.d_2(listener, executor));
        } catch (Throwable error) {
            listener.a(error);
            executor.shutdown();
        }
    }

    private void dispatchInfoChange() {
        GroupManager.GroupListenerAdapter adapter = (GroupManager.GroupListenerAdapter) owner;
        ImGroupListener listener = adapter.listener;
        // While the adapter has no listener, the change is dropped.
        if (listener != null) {
            listener.onInfoChange((String) value, (ImGroupInfoStatus) extra);
        }
    }

    @Override
    public final void run() {
        // kind 0 delivers a group info change; any other kind loads the emoji font
        switch (kind) {
            case 0:
                dispatchInfoChange();
                break;
            default:
                dispatchFontProvider();
                break;
        }
    }
}
