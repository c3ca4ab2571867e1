/*
 * Plain holder whose public fields are set by the constructor and can be changed afterwards.
 */
package ui.list;

/**
 * One row of a KeyValueAdapter list: a title, its value, and whether the value can be copied.
 */
public class DetailItem {

    public String title;
    public String data;
    public boolean copyable;

    public DetailItem(String title, String data, boolean copyable) {
        this.title = title;
        this.data = data;
        this.copyable = copyable;
    }
}
