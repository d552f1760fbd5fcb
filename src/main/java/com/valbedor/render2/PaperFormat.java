package com.valbedor.render2;

/**
 * Various Paper with size in millimeter.
 * 
 */
public enum PaperFormat {

	A1(594, 840),
	A2(420, 594),
	A3(297, 420),
	A4(210, 297),
	A5(148, 210),
	A6(105, 148),
	B1(706, 1000),
	B2(500, 706),
	B3(353, 500),
	B4 ( 250, 353),
	B5 ( 176, 250),
	K1(787, 1092),
	K2 ( 546, 787),
	K4 ( 393, 546),
	K8 ( 273, 393),
	 NO(0,0);
	
	/**
	 * Each constant holds one shared PaperSize, so changing it affects every user of that format.
	 */
	final PaperSize size;

	/**
	 * Deducts 10 mm from each dimension, e.g. A4 210 x 297 becomes 200 x 287.
	 */
	PaperFormat(int w, int h) {
		//the margin treats as 5,5,5,5 .
		size = new PaperSize(w - 10, h - 10);
	}

	/**
	 * @returns the paper size with the margins deducted.
	 */
	public PaperSize getSize() {
		return size;
	}

}
