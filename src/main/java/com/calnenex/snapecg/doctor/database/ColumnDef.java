/*
 * Describes one table column and renders it as a SQL column definition for TableBuilder.
 */
package com.calnenex.snapecg.doctor.database;

public class ColumnDef {

    private String columnName;
    private ColumnType type;
    private boolean nullable = true;
    private boolean primaryKey = false;

    public ColumnDef(String columnName, ColumnType type) {
        this.columnName = columnName;
        this.type = type;
    }

    /**
     * Writes the name and type keyword, then any constraints. ColumnDef("age", STRING) gives "age
     * text", and with setPrimaryKey(true) it gives "age text primary key".
     */
    public String toSql() {
        String sqlMessage = columnName + " " + type.sqlName;
        if (!nullable) sqlMessage = sqlMessage + " not null";
        if (primaryKey) sqlMessage = sqlMessage + " primary key";
        return sqlMessage;
    }

    public ColumnDef setPrimaryKey(boolean b) {
        primaryKey = b;
        return this;
    }

}
