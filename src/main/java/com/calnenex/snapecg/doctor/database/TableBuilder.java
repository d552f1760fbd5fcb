/*
 * Assembles a create table statement from ColumnDef entries, added in order through chained
 * addColumn calls. A builder made with a context and a DatabaseHelper can also delete rows from
 * its table and notify observers of a content URI.
 */
package com.calnenex.snapecg.doctor.database;

import android.content.Context;
import android.net.Uri;

import com.calnenex.snapecg.doctor.util.StringSuffixUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableBuilder {

    private static final String TAG = TableBuilder.class.getSimpleName();
    private Context context;
    private DatabaseHelper helper;
    private String tableName;
    private List columns = new ArrayList();
    private String separator = ", ";

    public TableBuilder(String name) {
        tableName = name;
    }

    /**
     * A builder that can also delete from its table, through helper, telling context's observers.
     */
    public TableBuilder(Context context, DatabaseHelper helper, String name) {
        this(name);
        this.context = context;
        this.helper = helper;
    }

    public String toSql() {
        String sqlMessage = "create table " + tableName;
        // With no columns, the result is just "create table " plus the name, with no column list.
        if (columns.size() > 0) {
            sqlMessage = sqlMessage + "( ";
            Iterator iterator = columns.iterator();
            while (iterator.hasNext()) {
                // Each definition is followed by the separator, so two columns give "a integer, b
                // text, ". The trailing separator is then removed before the closing parenthesis.
                sqlMessage = sqlMessage + ((ColumnDef) iterator.next()).toSql();
                sqlMessage = sqlMessage + separator;
            }
            sqlMessage = StringSuffixUtil.removeSuffix(sqlMessage, separator) + " )";
        }
        return sqlMessage;
    }

    public TableBuilder addColumn(ColumnDef column) {
        columns.add(column);
        return this;
    }

    /**
     * 删除本表中符合条件的记录，并通知uri的观察者
     */
    public int delete(Uri uri, String args1, String[] args2) {
        // This needs the three-argument constructor; with the name-only constructor, helper and
        // context are null and this throws NullPointerException. It returns the number of deleted
        // rows, and observers of uri are notified only after the delete.
        int i = helper.getWritableDatabase().delete(getTableName(), args1,
                args2);
        context.getContentResolver().notifyChange(uri, null);
        return i;
    }

    public String getTableName() {
        return tableName;
    }

}
