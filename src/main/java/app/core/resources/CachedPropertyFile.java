/*
 * Pairs a property file's name with its loaded Properties.
 */
package app.core.resources;

import java.util.Properties;

/**
 * A localized string property file from the assets, kept once it is read.
 */
public class CachedPropertyFile {
    public String name;
    public Properties properties;
}
