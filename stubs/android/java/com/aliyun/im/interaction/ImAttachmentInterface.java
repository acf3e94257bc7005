// Stand-in for the Aliyun IM SDK's attachment manager (served by no registry); nothing here uploads, the tree only releases it.
package com.aliyun.im.interaction;

public abstract class ImAttachmentInterface {
    public abstract void destroy();
}
