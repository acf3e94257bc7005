// Stand-in for the Aliyun IM SDK's error value (com.aliyun.im.common.Error; the SDK is served by no registry): a code and a message.
package com.aliyun.im.common;

public class Error {
    public int code;
    public String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ",msg=" + msg + "}";
    }
}
