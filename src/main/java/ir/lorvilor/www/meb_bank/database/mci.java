/*
 * ORMLite entity of three string columns with id as the primary key, so each id holds at most one
 * value and meta pair.
 */
package ir.lorvilor.www.meb_bank.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored secret row. id is the lookup key (for example card number plus a suffix), value the
 * stored text and meta its kind ("tc", "pin", "cvv2" ...).
 */
@DatabaseTable(tableName = "mci")
public class mci {
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String value;

    @DatabaseField
    public String meta;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only value has a getter; id and meta are read through their public fields. The setters only
     * assign, and storage changes only when a DAO saves the row.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }
}
