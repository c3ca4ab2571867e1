/*
 * Serializable generic holder for an array of items, with no behaviour of its own.
 */
package model.bean;

import java.io.Serializable;

public class ArrayBox<T> implements Serializable {

    public T[] items;

}
