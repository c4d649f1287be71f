package com.tormevex.app.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jiaoyou.app.qingmang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel";
  public static final int VERSION_CODE = 10248;
  public static final String VERSION_NAME = "1.30.0";
}
