package com.dallevex.allibert;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallevex.corsica";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Corsica";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.3.2";
}
