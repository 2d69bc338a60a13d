package dev.km.android.chargemeter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dev.km.android.chargemeter";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "2.6.2";
}
