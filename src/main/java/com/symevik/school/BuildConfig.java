package com.symevik.school;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symevik.school";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yxs";
  public static final int VERSION_CODE = 190;
  public static final String VERSION_NAME = "4.12.1";
  public static final String VERSION_TYPE = "release";
  public static final String UPDATE_CODE = "yxs";
  public static final String rightCer = "08:07:F3:B5:45:C2:D1:DC:B3:FC:DD:39:FD:47:73:71:A7:A7:EF:EC";
}
