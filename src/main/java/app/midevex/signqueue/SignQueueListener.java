/*
 * Declares no methods; SignQueueAdapter casts its listener to SignQueueActivity before using it.
 */
package app.midevex.signqueue;

public interface SignQueueListener {
}
