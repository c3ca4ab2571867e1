/*
 * ORMLite entity with only a string primary key. No other column is mapped.
 */
package ir.lorvilor.www.meb_bank.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached account row, keyed by id.
 */
@DatabaseTable(tableName = "Account")
public class Account {
    @DatabaseField(id = true)
    public String id;
}
