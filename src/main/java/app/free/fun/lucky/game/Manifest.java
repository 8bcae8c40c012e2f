package app.free.fun.lucky.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Name is the APPLICATION_ID value followed by .permission.C2D_MESSAGE.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "rewards.money.carracing.game.jp.permission.C2D_MESSAGE";
  }
}
