/*
 * Declares an empty interface with no methods and no behavior.
 */
package app.draft.adapter;

public interface Marker {

}
