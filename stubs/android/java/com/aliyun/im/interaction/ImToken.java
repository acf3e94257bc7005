// Stand-in for the Aliyun IM SDK's token holder handed back through ImTokenCallback (served by no registry).
package com.aliyun.im.interaction;

public interface ImToken {
    ImAuth getAccessToken();
}
