/*
 * Menu item ids that the menu listeners compare with getItemId to choose an action.
 */
package app.codeinput;

public final class ItemIds {
  public static final int clearAll = 2131296585;
  public static final int copy = 2131296630;
  public static final int paste = 2131297266;
  public static final int show = 2131297479;
}
