// Stand-in for the Aliyun IM SDK's app-facing attachment manager (served by no registry); the program uploads nothing.
package com.aliyun.im;

public interface IAliVCIMAttachmentManager {
}
