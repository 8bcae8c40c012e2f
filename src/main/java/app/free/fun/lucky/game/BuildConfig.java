package app.free.fun.lucky.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "rewards.money.carracing.game.jp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "carracingJP";
  public static final int VERSION_CODE = 501;
  public static final String VERSION_NAME = "1.501";
}
