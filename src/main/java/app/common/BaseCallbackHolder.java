/*
 * Empty abstract type that declares no fields or methods.
 */
package app.common;

public abstract class BaseCallbackHolder {
}
