package com.valbedor.render2.chart;

/**
 * Row layout of a 12-lead page in mm (landscape A4, 200 mm high). EcgChart places row i at the
 * sum of (offset + 1) over rows 0..i, so these give rows at 30, 43, ... 173 mm: below the two
 * header lines and above the time ruler.
 */
public class ChartGrid {
	public static float[] lineOffsets = { 29, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };
}
