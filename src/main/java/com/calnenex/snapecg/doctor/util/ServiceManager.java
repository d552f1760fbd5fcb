package com.calnenex.snapecg.doctor.util;

import android.app.Application;

/**
 * Holds the application for app-wide services; started from EcgApplication.onCreate.
 */
public class ServiceManager {

	private static final ServiceManager instance = new ServiceManager();

	private Application application;

	public static ServiceManager getInstance() {
		return instance;
	}

	public void init(Application application) {
		this.application = application;
	}
}
