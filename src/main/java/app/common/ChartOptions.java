/*
 * Empty abstract base type that declares no members of its own.
 */
package app.common;

public abstract class ChartOptions {
}
