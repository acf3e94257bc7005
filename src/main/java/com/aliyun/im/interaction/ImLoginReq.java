/*
 * Bundles the user and the authentication data for a login call.
 */
package com.aliyun.im.interaction;

public final class ImLoginReq {
    
    public ImUser user = null;

    public ImAuth userAuth = null;

    public ImLoginReq() {
        // Delegates with a fresh ImUser and ImAuth, so this path never leaves either field null.
        // The two-argument constructor stores whatever it gets, including null.
        this(new ImUser(), new ImAuth());
    }

    public ImLoginReq(
            ImUser user,
            ImAuth userAuth) {
        this.user = user;
        this.userAuth = userAuth;
    }

    public ImUser getUser() {
        return user;
    }

    public ImAuth getUserAuth() {
        return userAuth;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ImLoginReq{")
                .append("user=")
                .append(user)
                .append(",")
                .append("userAuth=")
                .append(userAuth)
                .append("}")
                .toString();
    }
}
