/*
 * Two integer resource ids, kept as constants and read by field name.
 */
package app.codeinput;

public final class MiscIds {
  public static final int animation_duration = 2131361794;
  public static final int space = 2131361850;
}
