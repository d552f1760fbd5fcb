/*
 * Two separate jobs. The doctor config is Java-serialized whole into one file in the app's private
 * files dir by save and read back by load; loadDoctorProfile and getLoginInfo return that same
 * stored object. parseRecordXml turns a record XML into a Record by collecting each element's text
 * by name and one RecordItem per item element.
 */
package com.calnenex.snapecg.doctor.util;

import android.util.Xml;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the signed-in doctor's config (a serialized EcgReport in the app's private files) and
 * reads the record XML that comes in a record's zip.
 */
public class ConfigStore {

	private static final String CONFIG_FILE = "doctor_config";

	/**
	 * Resolved on each call from the application context's files dir.
	 */
	private static File configFile() {
		return new File(EcgApplication.getAppContext().getFilesDir(), CONFIG_FILE);
	}

	/**
	 * The saved config, or null when there is none.
	 */
	public static EcgReport load() {
		// Any failure, a missing file included, is logged and gives null, so callers take null as
		// no saved config.
		try {
			FileInputStream fileIn = new FileInputStream(configFile());
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				return (EcgReport) in.readObject();
			} finally {
				// Closing the file stream is enough, as the ObjectInputStream only wraps it.
				fileIn.close();
			}
		} catch (Exception e) {
			LogUtil.logException("ConfigStore", e);
			return null;
		}
	}

	public static void save(EcgReport config) {
		try {
			// FileOutputStream truncates the file, so each save replaces the whole config.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(configFile()));
			try {
				out.writeObject(config);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Write failures are only logged; the caller is not told.
			LogUtil.logException("ConfigStore", e);
		}
	}

	public static EcgReport loadDoctorProfile() {
		return load();
	}

	public static EcgReport getLoginInfo() {
		return load();
	}

	/**
	 * Reads a record XML: one element per record field (createTime, patientId, averageHeartRate,
	 * normalRange, suspectedRisk, duration, size, deviceId, fileUniqueId, terminalOS) and one
	 * &lt;item fileName="" fileNum="" fileTime=""/&gt; per ECG file, fileName without "_main.MED".
	 */
	public static Record parseRecordXml(File file) throws IOException, XmlPullParserException {
		Record record = new Record();
		ArrayList<RecordItem> items = new ArrayList<RecordItem>();
		HashMap<String, String> values = new HashMap<String, String>();
		InputStream in = new FileInputStream(file);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Holds the open element until its end tag, so text inside it is stored under its
			// name; whitespace between elements is skipped because name is then null.
			String name = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					name = parser.getName();
					if ("item".equals(name)) {
						RecordItem item = new RecordItem();
						item.setFileName(parser.getAttributeValue(null, "fileName"));
						// fileNum parses leniently, unreadable text giving 0.
						item.setFileNum(StringUtils.parseInt(parser.getAttributeValue(null, "fileNum")));
						item.setFileTime(parser.getAttributeValue(null, "fileTime"));
						items.add(item);
					}
				} else if (type == XmlPullParser.TEXT && name != null) {
					// Text is trimmed, and a repeated element keeps only its last text.
					values.put(name, parser.getText().trim());
				} else if (type == XmlPullParser.END_TAG) {
					name = null;
				}
			}
		} finally {
			in.close();
		}
		// Fields missing from the XML are set to null.
		record.setRecordItems(items);
		record.setCreateTime(values.get("createTime"));
		record.setPatientId(values.get("patientId"));
		record.setAverageHeartRate(values.get("averageHeartRate"));
		record.setNormalRange(values.get("normalRange"));
		record.setSuspectedRisk(values.get("suspectedRisk"));
		record.setDuration(values.get("duration"));
		record.setSize(values.get("size"));
		record.setDeviceId(values.get("deviceId"));
		record.setFileUniqueId(values.get("fileUniqueId"));
		record.setTerminalOS(values.get("terminalOS"));
		return record;
	}
}
