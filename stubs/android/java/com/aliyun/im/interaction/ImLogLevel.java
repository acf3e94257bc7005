// Stand-in for the Aliyun IM SDK's log level (served by no registry): only the default the tree's classes use.
package com.aliyun.im.interaction;

public enum ImLogLevel {
    DEBUG
}
