/*
 * Holds a user's ID and a free-form extension string, both empty strings by default; the
 * two-argument constructor stores its arguments as given, null included.
 */
package com.aliyun.im.interaction;

/**
 * 用户信息。
 */
public final class ImUser {
    /**
     * 用户 ID。
     */
    public String userId = "";

    /**
     * 用户自定义数据。
     */
    public String userExtension = "";

    public ImUser() {
    }

    public ImUser(String userId, String userExtension) {
        this.userId = userId;
        this.userExtension = userExtension;
    }

    public String getUserExtension() {
        return this.userExtension;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        // Prints the fields as they are, so a null field shows as the text null.
        return "ImUser{" +
                "userId=" + userId + "," +
                "userExtension=" + userExtension +
                "}";
    }
}
