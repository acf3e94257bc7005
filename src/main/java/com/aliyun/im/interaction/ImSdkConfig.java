/*
 * Gathers the settings used to start the IM SDK: device and app identity, the signing value, log
 * level and directory, a source tag, extra key-value pairs and the area code. Every field is
 * public and mutable and has a non-null default, so the no-argument constructor gives a starting
 * point that callers then fill in.
 */
package com.aliyun.im.interaction;

import java.util.HashMap;

/**
 * IM SDK 初始化配置。
 */
public final class ImSdkConfig {
    /**
     * 设备 ID。
     */
    public String deviceId = "";

    /**
     * 应用 ID。
     */
    public String appId = "";

    /**
     * 应用的鉴权参数（签名）。
     */
    public String appSign = "";

    /**
     * 日志级别。
     */
    public ImLogLevel logLevel = ImLogLevel.DEBUG;

    /**
     * 设备的来源标识。
     */
    public String source = "";

    /**
     * 额外信息。
     */
    public HashMap<String, String> extra = new HashMap<>();

    /**
     * 日志路径。
     */
    public String logDir = "";

    /**
     * 应用集群。
     */
    public ImAreaCode areaCode = ImAreaCode.DEFAULT;

    public ImSdkConfig() {
    }

    /**
     * Sets six of the eight fields; logDir and areaCode keep their defaults of an empty string and
     * ImAreaCode.DEFAULT unless they are assigned directly.
     */
    public ImSdkConfig(String deviceId, String appId, String appSign, ImLogLevel logLevel, String source, HashMap<String, String> extra) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.appSign = appSign;
        // A null level keeps the DEBUG default, while the other arguments, including a null extra
        // map, are stored as given.
        if (logLevel != null) {
            this.logLevel = logLevel;
        }
        this.source = source;
        this.extra = extra;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppSign() {
        return this.appSign;
    }

    public ImAreaCode getAreaCode() { return this.areaCode; }

    public String getDeviceId() {
        return this.deviceId;
    }

    public HashMap<String, String> getExtra() {
        return this.extra;
    }

    public String getLogDir() {
        return this.logDir;
    }

    public ImLogLevel getLogLevel() {
        return this.logLevel;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    public String toString() {
        return "ImSdkConfig{" +
                "deviceId=" + deviceId + "," +
                "appId=" + appId + "," +
                "appSign=" + appSign + "," +
                "logLevel=" + logLevel + "," +
                "source=" + source + "," +
                "extra=" + extra + "," +
                "logDir=" + logDir + "," +
                "areaCode=" + areaCode +
                "}";
    }
}
