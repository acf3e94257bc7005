// Stand-in for the Aliyun IM SDK's attachment manager (attachment.AttachmentManager, missing from the tree); the program
// uploads nothing, so it only holds the engine interface it was built on.
package attachment;

import com.aliyun.im.IAliVCIMAttachmentManager;
import com.aliyun.im.interaction.ImInterface;

public final class AttachmentManager implements IAliVCIMAttachmentManager {
    public ImInterface imInterface;
}
