package com.valbedor.param.ecg;

public class LeadTables {
	public static final String[][] LEAD_NAMES = {
			new String[] { "ECG" },
			new String[] { "II", "V1", "V5" },
			new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2",
					"V3", "V4", "V5", "V6" } };

	/**
	 * Subtracts baseline before combining and adds it back, so the derived leads keep the same
	 * offset; e.g. baseline 100, I 110 and II 130 give III 120 and aVR 80. Results wrap when cast
	 * to short.
	 */
	public static short[] deriveLeadsWithBaseline(short[] leads, short baseline) {
		short[] derived = new short[12];
		int lead1 = leads[0] - baseline;
		int lead2 = leads[1] - baseline;

		derived[0] = leads[0];
		derived[1] = leads[1];
		derived[2] = (short) (lead2 - lead1 + baseline);
		derived[3] = (short) (-(lead1 + lead2) / 2 + baseline);
		derived[4] = (short) (lead1 - lead2 / 2 + baseline);
		derived[5] = (short) (lead2 - lead1 / 2 + baseline);
		derived[6] = leads[2];
		derived[7] = leads[3];
		derived[8] = leads[4];
		derived[9] = leads[5];
		derived[10] = leads[6];
		derived[11] = leads[7];
		return derived;
	}

	public static short[] deriveLeads(short[] leads) {
		short[] derived = new short[12];
		short lead1 = leads[0];
		short lead2 = leads[1];

		derived[0] = leads[0];
		derived[1] = leads[1];
		derived[2] = (short) (lead2 - lead1);
		derived[3] = (short) (-(lead1 + lead2) / 2);
		derived[4] = (short) (lead1 - lead2 / 2);
		derived[5] = (short) (lead2 - lead1 / 2);
		derived[6] = leads[2];
		derived[7] = leads[3];
		derived[8] = leads[4];
		derived[9] = leads[5];
		derived[10] = leads[6];
		derived[11] = leads[7];
		return derived;
	}
}
