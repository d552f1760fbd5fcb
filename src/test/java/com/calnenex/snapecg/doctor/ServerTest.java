package com.calnenex.snapecg.doctor;

import android.database.Cursor;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.database.DatabaseManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import replacement.server.ApiServer;

/**
 * Base of the tests that run the app against the replacement server: one server with the sample
 * data for each test class, the app pointed at it, and each test starting signed out with an empty
 * database (the settings and the database are static singletons that outlive each test's
 * application).
 */
public abstract class ServerTest {

	protected static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ApiServer.start(new File("stubs/replacement/server/sample-data.json"), 0);
		System.setProperty("snapecg.api", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void signedOut() {
		AppSettings.getInstance().clearCredentials();
	}

	/** The app's database is a static singleton too: each test starts with it empty. */
	@Before
	public void emptyDatabase() throws Exception {
		Field field = ClinicDataManager.class.getDeclaredField("database");
		field.setAccessible(true);
		DatabaseManager database = (DatabaseManager) field.get(ClinicDataManager.getInstance());
		List<String> tables = new ArrayList<>();
		try (Cursor cursor = database.rawQuery("select name from sqlite_master where type = 'table' and name not in ('android_metadata', 'sqlite_sequence')", null)) {
			while (cursor.moveToNext()) {
				tables.add(cursor.getString(0));
			}
		}
		for (String table : tables) {
			database.delete(table, null, null);
		}
	}
}
