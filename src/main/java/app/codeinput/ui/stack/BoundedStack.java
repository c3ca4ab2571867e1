/*
 * Stack bounded by the public capacity field, which starts at 0, so push keeps nothing until
 * capacity is set. toString joins the non-null elements as characters.
 */
package app.codeinput.ui.stack;

import java.util.Stack;

public class BoundedStack<T> extends Stack<T>
{
    /**
     * Only push checks this limit; add is inherited unchanged, so the shown menu listeners bound
     * their adds by capacity themselves.
     */
    public int capacity = 0;

    // items pushed beyond the capacity are ignored
    @Override
    public T push(T item) {
        if(capacity > size()) {
            return super.push(item);
        } else {
            return item;
        }
    }

    @Override
    public String toString() {
        String res = "";
        Character[] arr = toArray(new Character[size()]);

        for (int idx = 0; idx < arr.length; idx++) {
            if (arr[idx] != null)
                res += arr[idx];
        }

        return res;
    }
}
