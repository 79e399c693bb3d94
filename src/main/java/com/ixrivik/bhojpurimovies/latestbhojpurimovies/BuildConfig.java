package com.ixrivik.bhojpurimovies.latestbhojpurimovies;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrivik.bhojpurimovies.latestbhojpurimovies";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.5";
}
