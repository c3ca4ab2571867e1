/*
 * Orders reflected Field objects by name with String.compareTo, so ServerCallTask joins field
 * values in a fixed order.
 */
package app.common.net;

import java.lang.reflect.Field;
import java.util.Comparator;

public class FieldNameComparator implements Comparator {
    /**
     * The task argument is accepted and ignored.
     */
    public FieldNameComparator(ServerCallTask serverCallTask) {
    }

    public int compare(Object o1, Object o2) {
        return ((Field) o1).getName().compareTo(((Field) o2).getName());
    }
}
