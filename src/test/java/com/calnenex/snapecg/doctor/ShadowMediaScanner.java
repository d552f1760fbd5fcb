package com.calnenex.snapecg.doctor;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * Stand-in for the device's media provider, which the host lacks: the platform hands it the
 * file:// output of a camera intent (apps targeting below SDK 30) to scan into a content address.
 * Here nothing is scanned: the file is given back its own address, so the intent carries the file
 * the app named, where the camera's picture is then read. Applied to every run through
 * robolectric.properties.
 */
@Implements(MediaStore.class)
public class ShadowMediaScanner extends ShadowMediaStore {

	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}
