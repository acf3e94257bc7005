// Stand-in for the Aliyun IM SDK's stream message (served by no registry); the program sends no streams, the tree only passes it on.
package com.aliyun.im.interaction.stream;

public final class ImStreamMessage {
}
