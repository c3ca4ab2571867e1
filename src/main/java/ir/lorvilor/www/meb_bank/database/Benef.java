/*
 * ORMLite entity with only a string primary key. No other column is mapped.
 */
package ir.lorvilor.www.meb_bank.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached beneficiary row, keyed by id.
 */
@DatabaseTable(tableName = "Benef")
public class Benef {
    @DatabaseField(id = true)
    public String id;
}
