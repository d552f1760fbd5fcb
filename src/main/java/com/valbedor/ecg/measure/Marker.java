/*
 * Holds a pixel position and scales the absolute distance between two markers by the config's
 * getMsPerPixel, rounded; positions 100 and 160 at 4.0 give 240.
 */
package com.valbedor.ecg.measure;

import com.valbedor.param.ecg.EcgWaveConfig;

public class Marker {
	
	int position;
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	void shift(int number) {
		this.position += number;
	}

	public int getPosition() {
		return position;
	}
	
	static int distanceBetween(Marker s, Marker e) {
		return Math.abs(s.getPosition() - e.getPosition());
	}
	
	static int scaledDistance(Marker s, Marker e, EcgWaveConfig config) {
		return (int)Math.round(distanceBetween(s, e) * config.getMsPerPixel());
	}
}
