/*
 * Serializable holder for a single value of type T, kept in a public field.
 */
package model.generic;

import java.io.Serializable;

public class Box<T> implements Serializable {

    public T value;

}
