/*
 * Delivers one received group message to the listener that a ListenerProxy wraps, once posted to
 * the main thread.
 */
package app.im;

import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;

public final class GroupMessageTask implements Runnable {

    public final ImMessageInterfaceImpl.ListenerProxy proxy;
    public final ImMessage message;
    public final String groupId;

    public GroupMessageTask(ImMessageInterfaceImpl.ListenerProxy proxy, ImMessage message, String groupId) {
        this.proxy = proxy;
        this.message = message;
        this.groupId = groupId;
    }

    @Override
    public final void run() {
        // The delegate is read when the task runs, not when it is posted, so a listener cleared in
        // between gets nothing.
        ImMessageListener delegate = this.proxy.delegate;
        if (delegate != null) {
            delegate.onRecvGroupMessage(message, groupId);
        }
    }
}
