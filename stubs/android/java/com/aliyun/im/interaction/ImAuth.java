// Stand-in for the Aliyun IM SDK's login credentials (served by no registry): the token the app server issued and
// the values it was signed over.
package com.aliyun.im.interaction;

public final class ImAuth {
    public long timestamp = 0L;
    public String nonce = "";
    public String role = "";
    public String token = "";

    public ImAuth() {
    }

    public ImAuth(long timestamp, String nonce, String role, String token) {
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.role = role;
        this.token = token;
    }
}
