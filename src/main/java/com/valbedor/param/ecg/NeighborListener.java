package com.valbedor.param.ecg;

/**
 * Receives the marks next to the screen: first the previous one, then the next one. A missing
 * mark comes as (null, -1).
 */
public interface NeighborListener {
	void onEvent(RecordEvent event, int index);
}
