/*
 * Maps each column type to the SQLite type keyword that ColumnDef.toSql writes.
 */
package com.calnenex.snapecg.doctor.database;

public enum ColumnType {

    INTEGER("integer"), STRING("text"), FLOAT("real");

    String sqlName;

    ColumnType(String s) {
        sqlName = s;
    }
}
