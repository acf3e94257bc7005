// Stand-in for the Aliyun IM SDK's message priority (served by no registry): only the default the tree's classes use.
package com.aliyun.im.interaction;

public enum ImMessageLevel {
    NORMAL
}
