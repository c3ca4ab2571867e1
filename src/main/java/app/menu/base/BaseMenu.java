/*
 * Abstract base type that declares no members.
 */
package app.menu.base;

public abstract class BaseMenu {
}
