package com.quateto.dtzbs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quateto.dtzbs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "toutiao";
  public static final int VERSION_CODE = 1003;
  public static final String VERSION_NAME = "1.0.0.3";
  public static final boolean LOG_DEBUG = false;
  public static final String BUGLY_APPID = "";
  public static final String UMENG_APPID = "";
  public static final String SYSTEM_NAME = "";
  public static final String UM_CH_CODE = "toutiao";
  public static final String WX_APP_CODE = "WX_APP_ID_PLACEHOLDER";
}
