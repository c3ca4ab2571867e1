/*
 * Reads a named system property by looking up the hidden class's static get(String, String) at
 * call time and invoking it with a null receiver.
 */
package app.common;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties is hidden API, so it is reached
 * through reflection). Returns def when the property is unset or cannot be read.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    public static String get(String key, String def) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Same lookup and same result as get, under a second name.
     */
    public static String getProperty(String key, String def) {
        return get(key, def);
    }
}
