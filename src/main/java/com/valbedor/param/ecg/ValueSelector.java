package com.valbedor.param.ecg;

import java.util.List;

/**
 * Picks the heart rate to show from the RR intervals up to the right edge of the screen.
 */
public class ValueSelector {

	/**
	 * 60000 over the mean of the last (up to) five RR intervals in ms, e.g. 800 ms gives 75. Returns
	 * -1 when there is no interval or their mean is 0.
	 */
	public static int select(List values) {
		int count = Math.min(5, values.size());
		int sum = 0;
		for (int i = values.size() - count; i < values.size(); i++)
			sum += ((Integer) values.get(i)).intValue();
		if (count == 0 || sum <= 0)
			return -1;
		return 60000 * count / sum;
	}
}
