/*
 * A Runnable posted by GroupManager.GroupListenerAdapter for the four-argument member-change
 * event. It keeps the group id, count and both user lists, then hands them to the adapter's
 * listener when it runs.
 */
package app.im;

import com.aliyun.im.interaction.ImGroupListener;

import java.util.ArrayList;

public final class MemberChangeTask implements Runnable {
    public final String groupId;
    public final int count;
    public final ArrayList added;
    public final ArrayList removed;
    public final GroupManager.GroupListenerAdapter adapter;

    public MemberChangeTask(GroupManager.GroupListenerAdapter adapter, String groupId, int count, ArrayList added, ArrayList removed) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.count = count;
        this.added = added;
        this.removed = removed;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it was posted, so if the field is null
        // by then no call is made.
        ImGroupListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onMemberChange(this.groupId, this.count, this.added, this.removed);
        }
    }
}
