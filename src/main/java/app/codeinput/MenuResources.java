/*
 * Holds fixed integer ids for the card format menu and the circle secret menu.
 */
package app.codeinput;

public final class MenuResources {
    public final static int menu_card_format = 2131558402;
    public final static int menu_circle_secret = 2131558403;
}
