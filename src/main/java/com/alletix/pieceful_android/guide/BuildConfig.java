package com.alletix.pieceful_android.guide;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alletix.pieceful_android.guide";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "alletix_app_general";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2.3.2";
  public static final boolean TINKER_ENABLE = false;
}
