package com.renlara.espritsdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.espritgames.rpg.demon.slayer";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.9.0";
  public static final String TEST_PRODUCT_ID = "dmnslyr001";
  public static final boolean LOG_DEBUG = true;
}
