package com.valbedor.render2;

/**
 * Patient and record text for a report header. subject holds the sex text.
 */
public class PatientInfo {
	/**
	 * All fields start empty rather than null.
	 */
	public String title = "";
	public String patientId = "";
	public String patientName = "";
	public String subject = "";
	public String age = "";
	public String heartRate = "";
	public String recordTime = "";
}
