package com.obdavia.smartauthentication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obdavia.smartauthentication";
  @Deprecated
  public static final String APPLICATION_ID = "com.obdavia.smartauthentication";
  public static final String BUILD_TYPE = "releaseSDKv4";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.4.3";
}
