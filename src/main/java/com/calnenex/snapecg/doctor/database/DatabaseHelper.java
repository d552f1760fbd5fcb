/*
 * Creates and migrates the app's local SQLite schema at version 7. onCreate runs five schema steps
 * in a fixed order, and onUpgrade runs the same steps, in the same order, for each version
 * boundary the stored database has not yet passed. Tables are built as SQL text by TableBuilder
 * from ColumnDef and PrimaryKeyColumn entries. Added columns use SQL returned by
 * StringUtils.alterAddColumn. Each statement runs through execSQL on the database that
 * SQLiteOpenHelper passes in.
 */
package com.calnenex.snapecg.doctor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Tag for the debug log line written before each generated create statement.
     */
    public static final String TAG = DatabaseHelper.class.getSimpleName();

    private List tableCache = new ArrayList();

    public DatabaseHelper(Context paramContext) {
        // Version 7 is the current schema. Raising it makes SQLiteOpenHelper call onUpgrade with
        // the stored version as oldVersion, and the version checks there use that value to pick
        // the steps to run.
        super(paramContext, "acmecare.db", null, 7);
    }

    /**
     * Called only when the database does not exist yet. Order matters: createPatientSquareTable
     * and addCollectionColumns alter ecgRecord, and addPatientColumns alters patient, so
     * createPatientTables must run first.
     */
    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        createPatientTables(paramSQLiteDatabase);

        addPatientColumns(paramSQLiteDatabase);

        createPatientSquareTable(paramSQLiteDatabase);

        createMedicalRingTable(paramSQLiteDatabase);

        addCollectionColumns(paramSQLiteDatabase);
    }

    /**
     * Each check is a separate if, not an else-if, so an old database passes through every later
     * step in order. From version 2 all five blocks run; from version 5 only the medicalRing and
     * collection steps run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion,
                          int newVersion) {
        // Below version 3 these tables are dropped and rebuilt, so their rows are lost.
        // createPatientTables issues plain create table statements, which SQLite rejects when the
        // table already exists, so the drops must come first.
        if (oldVersion < 3) {
            paramSQLiteDatabase.execSQL("drop table if exists patient");
            paramSQLiteDatabase.execSQL("drop table if exists ecgRecord");
            paramSQLiteDatabase.execSQL("drop table if exists ecgRecordItem");
            paramSQLiteDatabase.execSQL("drop table if exists replyTemplate");
            paramSQLiteDatabase.execSQL("drop table if exists withdrawInfo");
            createPatientTables(paramSQLiteDatabase);
        }
        if (oldVersion < 4) {
            addPatientColumns(paramSQLiteDatabase);
        }
        if (oldVersion < 5) {
            createPatientSquareTable(paramSQLiteDatabase);
        }
        if (oldVersion < 6) {
            createMedicalRingTable(paramSQLiteDatabase);
        }
        if (oldVersion < 7) {
            addCollectionColumns(paramSQLiteDatabase);
        }
    }

    //patient,ecgRecord,ecgRecordItem,replyTemplate
    private void createPatientTables(SQLiteDatabase paramSQLiteDatabase) {

        // TableBuilder turns this chain into one statement that begins "create table patient( _id
        // integer primary key autoincrement, account text, patientPhone text" and ends "isService
        // integer )". Every column between _id and isService is text.
        String sqlMessage = new TableBuilder("patient").addColumn(
                new PrimaryKeyColumn("_id").setAutoIncrement(true).setPrimaryKey(true))
                .addColumn(new ColumnDef("account", ColumnType.STRING))
                .addColumn(new ColumnDef("patientPhone", ColumnType.STRING))
                .addColumn(new ColumnDef("patientId", ColumnType.STRING))
                .addColumn(new ColumnDef("doctorId", ColumnType.STRING))
                .addColumn(new ColumnDef("doctorPhone", ColumnType.STRING))
                .addColumn(new ColumnDef("patientIMUserName", ColumnType.STRING))
                .addColumn(new ColumnDef("doctorIMUserName", ColumnType.STRING))
                .addColumn(new ColumnDef("name", ColumnType.STRING))
                .addColumn(new ColumnDef("sex", ColumnType.STRING))
                .addColumn(new ColumnDef("age", ColumnType.STRING))
                .addColumn(new ColumnDef("addr", ColumnType.STRING))
                .addColumn(new ColumnDef("email", ColumnType.STRING))
                .addColumn(new ColumnDef("avatar", ColumnType.STRING))
                .addColumn(new ColumnDef("patientType", ColumnType.STRING))
                .addColumn(new ColumnDef("isService", ColumnType.INTEGER))
                .toSql();

        // The statement is logged before it runs, so a failed create can be matched to its SQL in
        // the debug log.
        LogUtil.logDebug(TAG, "sqlMessage:" + sqlMessage);
        paramSQLiteDatabase.execSQL(sqlMessage);

        // Every ecgRecord column except _id and sendStatus is declared text, so values such as
        // maxHeartRate are stored with text affinity and compare as strings in SQL.
        sqlMessage = new TableBuilder("ecgRecord").addColumn(
                new PrimaryKeyColumn("_id").setAutoIncrement(true).setPrimaryKey(true))
                .addColumn(new ColumnDef("patientId", ColumnType.STRING))
                .addColumn(new ColumnDef("doctorId", ColumnType.STRING))
                .addColumn(new ColumnDef("size", ColumnType.STRING))
                .addColumn(new ColumnDef("duration", ColumnType.STRING))
                .addColumn(new ColumnDef("createTime", ColumnType.STRING))
                .addColumn(new ColumnDef("sendTime", ColumnType.STRING))
                .addColumn(new ColumnDef("expiredTime", ColumnType.STRING))
                .addColumn(new ColumnDef("acceptTime", ColumnType.STRING))
                .addColumn(new ColumnDef("sendStatus", ColumnType.INTEGER))
                .addColumn(new ColumnDef("fileName", ColumnType.STRING))
                .addColumn(new ColumnDef("equipment", ColumnType.STRING))
                .addColumn(new ColumnDef("terminalOS", ColumnType.STRING))
                .addColumn(new ColumnDef("diagnoseId", ColumnType.STRING))
                .addColumn(new ColumnDef("sendReply", ColumnType.STRING))
                .addColumn(new ColumnDef("sendReplyTime", ColumnType.STRING))
                .addColumn(new ColumnDef("serverFileId", ColumnType.STRING))
                .addColumn(new ColumnDef("fileUniqueId", ColumnType.STRING))
                .addColumn(new ColumnDef("dataUrl", ColumnType.STRING))
                .addColumn(new ColumnDef("diagnosisCost", ColumnType.STRING))
                .addColumn(new ColumnDef("deviceId", ColumnType.STRING))
                .addColumn(new ColumnDef("recordAddr", ColumnType.STRING))
                .addColumn(new ColumnDef("maxHeartRate", ColumnType.STRING))
                .addColumn(new ColumnDef("minHeartRate", ColumnType.STRING))
                .addColumn(new ColumnDef("totalStep", ColumnType.STRING))
                .addColumn(new ColumnDef("totalHeatConsume", ColumnType.STRING))
                .addColumn(new ColumnDef("heatConsume", ColumnType.STRING))
                .addColumn(new ColumnDef("mets", ColumnType.STRING))
                .addColumn(new ColumnDef("sportIntensity", ColumnType.STRING))
                .addColumn(new ColumnDef("avgStepFreq", ColumnType.STRING))
                .addColumn(new ColumnDef("userPosture", ColumnType.STRING))
                .toSql();

        LogUtil.logDebug(TAG, "sqlMessage:" + sqlMessage);
        paramSQLiteDatabase.execSQL(sqlMessage);

        // recordId is a plain text column with no foreign key constraint, so the schema itself
        // does not tie these rows to ecgRecord.
        sqlMessage = new TableBuilder("ecgRecordItem").addColumn(
                new PrimaryKeyColumn("_id").setAutoIncrement(true).setPrimaryKey(true))
                .addColumn(new ColumnDef("recordId", ColumnType.STRING))
                .addColumn(new ColumnDef("fileName", ColumnType.STRING))
                .addColumn(new ColumnDef("fileNum", ColumnType.STRING))
                .addColumn(new ColumnDef("fileTime", ColumnType.STRING))
                .toSql();

        LogUtil.logDebug(TAG, "sqlMessage:" + sqlMessage);
        paramSQLiteDatabase.execSQL(sqlMessage);

        sqlMessage = new TableBuilder("replyTemplate").addColumn(
                new PrimaryKeyColumn("_id").setAutoIncrement(true).setPrimaryKey(true))
                .addColumn(new ColumnDef("doctorPhone", ColumnType.STRING))
                .addColumn(new ColumnDef("doctorId", ColumnType.STRING))
                .addColumn(new ColumnDef("patientPhone", ColumnType.STRING))
                .addColumn(new ColumnDef("patientId", ColumnType.STRING))
                .addColumn(new ColumnDef("templateContent", ColumnType.STRING))
                .toSql();

        LogUtil.logDebug(TAG, "sqlMessage:" + sqlMessage);
        paramSQLiteDatabase.execSQL(sqlMessage);

    }

    /**
     * Adds the eleven patient columns listed below, one statement from StringUtils.alterAddColumn
     * per column, and then drops withdrawInfo. The patient table must already exist, and
     * createPatientTables runs before this in both onCreate and onUpgrade.
     */
    private void addPatientColumns(SQLiteDatabase paramSQLiteDatabase) {
        // 添加patient表[remark,priceType,priceTime,priceMonthly,priceYearly,priceBeginTime,priceEndTime,province,city,area,relationship]字段
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "remark", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "priceType", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "priceTime", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "priceMonthly", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "priceYearly", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "priceBeginTime", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "priceEndTime", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "province", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "city", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "area", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("patient", "relationship", ColumnType.STRING));
        // 删除withdrawInfo表
        paramSQLiteDatabase.execSQL("drop table if exists withdrawInfo");
    }

    private void createPatientSquareTable(SQLiteDatabase paramSQLiteDatabase) {
        // Adds diagnosisType to ecgRecord before patientSquare is created, so ecgRecord must exist
        // when this step runs.
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("ecgRecord", "diagnosisType", ColumnType.STRING));
        // 病人广场，创建patientSquare表
        String sqlMessage = new TableBuilder("patientSquare").addColumn(
                new PrimaryKeyColumn("_id").setAutoIncrement(true).setPrimaryKey(true))
                .addColumn(new ColumnDef("account", ColumnType.STRING))
                .addColumn(new ColumnDef("patientPhone", ColumnType.STRING))
                .addColumn(new ColumnDef("patientId", ColumnType.STRING))
                .addColumn(new ColumnDef("name", ColumnType.STRING))
                .addColumn(new ColumnDef("sex", ColumnType.STRING))
                .addColumn(new ColumnDef("age", ColumnType.STRING))
                .addColumn(new ColumnDef("email", ColumnType.STRING))
                .addColumn(new ColumnDef("avatar", ColumnType.STRING))
                .addColumn(new ColumnDef("remark", ColumnType.STRING))
                .addColumn(new ColumnDef("province", ColumnType.STRING))
                .addColumn(new ColumnDef("city", ColumnType.STRING))
                .addColumn(new ColumnDef("area", ColumnType.STRING))
                .toSql();

        LogUtil.logDebug(TAG, "sqlMessage:" + sqlMessage);
        paramSQLiteDatabase.execSQL(sqlMessage);
    }


    /**
     * Builds the medicalRing table. addCollectionColumns runs after this in both onCreate and
     * onUpgrade and drops the table again, so it is not present once the database reaches version
     * 7.
     */
    private void createMedicalRingTable(SQLiteDatabase paramSQLiteDatabase) {
        String sqlMessage = new TableBuilder("medicalRing").addColumn(
                new PrimaryKeyColumn("_id").setAutoIncrement(true).setPrimaryKey(true))
                .addColumn(new ColumnDef("MRId", ColumnType.STRING))
                .addColumn(new ColumnDef("MRAvaterUrl", ColumnType.STRING))
                .addColumn(new ColumnDef("MRSender", ColumnType.STRING))
                .addColumn(new ColumnDef("MRSendTime", ColumnType.STRING))
                .addColumn(new ColumnDef("MRNewsAvater", ColumnType.STRING))
                .addColumn(new ColumnDef("MRNewsTitle", ColumnType.STRING))
                .addColumn(new ColumnDef("MRNewsSee", ColumnType.STRING))
                .addColumn(new ColumnDef("MRNewsAgree", ColumnType.STRING))
                .addColumn(new ColumnDef("MRUrl", ColumnType.STRING))
                .addColumn(new ColumnDef("MRNewsContents", ColumnType.STRING))
                .toSql();

        LogUtil.logDebug(TAG, "sqlMedicalRingNews:" + sqlMessage);
        paramSQLiteDatabase.execSQL(sqlMessage);
    }

    private void addCollectionColumns(SQLiteDatabase paramSQLiteDatabase) {
        // Adds three text columns to ecgRecord (hasCollection, lable and collect_time) and then
        // drops medicalRing. The "if exists" in the drop keeps it from failing when that table is
        // absent.
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("ecgRecord", "hasCollection", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("ecgRecord", "lable", ColumnType.STRING));
        paramSQLiteDatabase.execSQL(StringUtils.alterAddColumn("ecgRecord", "collect_time", ColumnType.STRING));
        paramSQLiteDatabase.execSQL("drop table if exists medicalRing");
    }
}
