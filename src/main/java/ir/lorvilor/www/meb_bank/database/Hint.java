/*
 * ORMLite entity with id as the primary key and a boolean shown column. The setters only assign
 * fields, and nothing is stored until a DAO writes the object.
 */
package ir.lorvilor.www.meb_bank.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Whether the UI hint with this id has been shown.
 */
@DatabaseTable(tableName = "Hint")
public class Hint {
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public boolean shown;

    public void setId(String id) {
        this.id = id;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
