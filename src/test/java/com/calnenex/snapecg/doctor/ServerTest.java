package com.calnenex.snapecg.doctor;

import com.calnenex.snapecg.doctor.config.AppSettings;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import replacement.server.ApiServer;

/**
 * Base of the tests that run the app against the replacement server: one server with the sample
 * data for each test class, the app pointed at it, and each test starting signed out (the settings
 * are a static singleton that outlives each test's application).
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
}
