package com.obdavia.smartauthentication;

public final class R {

  public static final class string {

    public static final int app_name = com.obdavia.seapsdk.R.string.app_name;
  }
}
