/*
 * Receives the callbacks that ReadHelper.readRange makes while reading an ECG file. It appends
 * each beat packet and each waveform array to lists that ReportThread owns and reads once the read
 * returns. Single values, triples and measurements are ignored.
 */
package com.calnenex.snapecg.doctor.util;

import com.valbedor.reader.ReaderCallbacks;
import com.valbedor.reader.packet.RawEcgPacket;

import java.util.ArrayList;

class EcgDataCollector implements ReaderCallbacks {

	final ReportThread owner;

	final ArrayList beats;

	final ArrayList waveforms;

	EcgDataCollector(ReportThread owner,ArrayList beats,ArrayList waveforms){
		this.owner = owner;
		this.beats = beats;
		this.waveforms = waveforms;
	}

	@Override
	public void addBeat(RawEcgPacket beat) {
		beats.add(beat);
	}

	@Override
	public void onValue(short value) {
	}

	@Override
	public void onTriple(short x1, short x2, short x3) {
	}

	@Override
	public void addWaveform(short[] waveform) {
		waveforms.add(waveform);
	}

	@Override
	public void onMeasure(int heartrate, int resid, int qrsp, int qrst, int qtc) {
	}

}
