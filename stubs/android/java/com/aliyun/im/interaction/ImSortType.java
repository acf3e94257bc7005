// Stand-in for the Aliyun IM SDK's sort order (served by no registry): only the default the tree's classes use.
package com.aliyun.im.interaction;

public enum ImSortType {
    ASC
}
