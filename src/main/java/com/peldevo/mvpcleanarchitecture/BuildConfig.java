package com.peldevo.mvpcleanarchitecture;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.staro.oxygen.beauty";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "3.2";
  public static final String LOG_TAG = "mvpArchitecture";
  public static final boolean IS_DEBUG = true;
}
