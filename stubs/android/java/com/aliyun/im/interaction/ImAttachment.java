// Stand-in for the Aliyun IM SDK's file attachment of a stream message (served by no registry); the tree only passes it on.
package com.aliyun.im.interaction;

public final class ImAttachment {
}
