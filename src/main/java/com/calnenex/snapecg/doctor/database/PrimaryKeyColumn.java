/*
 * An integer column that can append autoincrement after its primary key clause.
 */
package com.calnenex.snapecg.doctor.database;

public class PrimaryKeyColumn extends ColumnDef {

    private boolean autoIncrement = false;

    public PrimaryKeyColumn(String columnName) {
        super(columnName, ColumnType.INTEGER);
    }

    public PrimaryKeyColumn setAutoIncrement(boolean b) {
        autoIncrement = b;
        return this;
    }

    @Override
    public String toSql() {
        String sqlMessage = super.toSql();
        // Appending after super.toSql yields "_id integer primary key autoincrement", the order
        // SQLite requires for autoincrement.
        if (autoIncrement) sqlMessage = sqlMessage + " autoincrement";
        return sqlMessage;
    }

}
