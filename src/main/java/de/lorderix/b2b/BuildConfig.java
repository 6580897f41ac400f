package de.lorderix.b2b;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.lorderix.b2b";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lorderixLive";
  public static final int VERSION_CODE = 12430;
  public static final String VERSION_NAME = "1.5.0";
}
