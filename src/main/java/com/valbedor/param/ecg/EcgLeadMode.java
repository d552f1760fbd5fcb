/*
 * Names the three lead configurations. Each constant's stored value (0, 1 or 2) is a row index
 * into LeadTables.LEAD_NAMES, while countChannels gives the channel count: 1, 3 or 12.
 */
package com.valbedor.param.ecg;

public enum EcgLeadMode {
	ECG_1(0), ECG_3(1), ECG_8(2);

	final int channelCount;

	private EcgLeadMode(int channelCount) {
		this.channelCount = channelCount;
	}

	public int getChannelCount() {
		return this.channelCount;
	}

	public static int countChannels(EcgLeadMode mode) {
		int count;
		switch (mode) {
		case ECG_1:
			count = 1;
			break;
		case ECG_3:
			count = 3;
			break;
		case ECG_8:
			count = 12;
			break;
		default:
			count = -1;
		}
		return count;
	}

	public static String[] getLeadNames(EcgLeadMode mode) {
		return LeadTables.LEAD_NAMES[mode.getChannelCount()];
	}
}
