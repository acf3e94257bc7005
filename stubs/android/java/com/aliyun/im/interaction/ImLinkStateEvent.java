// Stand-in for the Aliyun IM SDK's link state event (served by no registry); the tree's listeners only pass it on.
package com.aliyun.im.interaction;

public final class ImLinkStateEvent {
}
