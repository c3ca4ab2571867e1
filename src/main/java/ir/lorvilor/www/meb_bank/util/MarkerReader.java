/*
 * Uses reflection to list the fields of one class whose IMarker tag equals a requested tag.
 */
package ir.lorvilor.www.meb_bank.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MarkerReader<A> {

    public static final String DEFAULT = "general";
    private final Class<A> type;

    public MarkerReader(Class<A> type) {
        this.type = type;
    }

    public Class<A> getMyType() {
        return this.type;
    }

    public Field[] getAllFieldMarkerBy(final String input) {
        if (input == null)
            throw new IllegalArgumentException("tag cannot be null");

        String tmpTag = input;
        // An empty tag selects fields left at the default tag; null throws instead.
        if (input.equals("")) {
            tmpTag = DEFAULT;
        }

        Class<A> clazz = getMyType();
        List<Field> fields = new ArrayList<Field>();

        // getDeclaredFields covers only fields declared in this class itself, not inherited ones,
        // in no guaranteed order.
        for (Field field : clazz.getDeclaredFields()) {

            if (field.isAnnotationPresent(IMarker.class)) {
                IMarker annotInstance = field.getAnnotation(IMarker.class);
                if (annotInstance.tag() != null && !annotInstance.tag().equals("") && annotInstance.tag().equals(tmpTag)) {
                    fields.add(field);
                }
            }

        }
        return fields.toArray(new Field[fields.size()]);
    }

}
