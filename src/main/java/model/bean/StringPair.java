/*
 * Two mutable public string fields, both null until they are assigned.
 */
package model.bean;

/**
 * Simple pair holder for two strings.
 */
public class StringPair {
    public String first;
    public String second;
}
