package com.valbedor.render2;

/**
 * The size of the sheet of the paper. The unit of the paper dimension is the standard: mm.
 */
public class PaperSize extends UnitScale {
	/**
	 * Counts only constructions through the two-argument constructor. The no-argument one leaves
	 * id at 0 and all scales at 0.
	 */
	private static int instanceCount = 0;
	private int id = 0;
	private float heightPx, widthPx, diagonalInch;
	private int widthMm = 0, heightMm = 0;
	private int orientation;

	/**
	 * Constructs a paper instance with no size.
	 */
	public PaperSize() {
	}

	/**
	 * Constructs a paper instance with size specified by the standard.
	 * 
	 * @param widthMM
	 *            the length of the paper in its width direction.
	 * @param heightMM
	 *            the length of the paper in its height direction.
	 */
	public PaperSize(int widthMM, int heightMM) {

		this.setSize(widthMM, heightMM);
		// Every sized paper starts at 300 px per inch in both directions.
		setLayoutSquare(300);
		instanceCount++;
		id = instanceCount;
	}

	@Override
	public String toString() {
		String width = "[widthMM:" + widthMm + ",";
		String height = "heightMM:" + heightMm + ",";
		String orientation2 = "orientation:" + orientation + ",";
		String mPPI2 = "mPPI:" + dpi + ",";
		return "{Paper:" + width + height + orientation2 + mPPI2 + "]}";
	}

	/**
	 * Gets the width of the paper according to the orientation.
	 * 
	 * @returns the width of the paper in millimeter.
	 * 
	 */
	public int getWidthMm() {
		// Orientation 1 swaps width and height, and any other value keeps them.
		return orientation == 1 ? heightMm
				: widthMm;
	}

	/**
	 * 
	 * @returns the height of the paper in millimeter.
	 */
	public int getHeightMm() {
		return orientation == 1 ? widthMm
				: heightMm;
	}

	/**
	 * Same as getHeightMm.
	 */
	public int getHeight() {
		return getHeightMm();
	}

	/**
	 * Set the size of the paper.
	 * 
	 * @param width
	 *            the width of the sheet of the paper in millimeter.
	 * @param height
	 *            the height of the sheet of the paper in millimeter.
	 */
	public void setSize(int width, int height) {
		widthMm = width;
		heightMm = height;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}


	/**
	 * Computes the layout of the paper. This method MUST be called to update
	 * its coordinate related properties after all its properties were
	 * initialized.
	 * 
	 * @param widthPx
	 *            horizontal dots per inch
	 * @param heightPx
	 *            vertical dots per inch
	 */
	public void computeLayout(int widthPx, int heightPx) {
		// Worked example at 300: the scale is 11.811 px per mm, so 200 x 287 mm gives 2362.2 x
		// 3389.8 px.
		float scaleX = 0.03937008f * widthPx;
		float scaleY = 0.03937008f * heightPx;//1/25.4=0.03937008
		yScale = scaleY;
		xScale = scaleX;
		this.widthPx = scaleX * getWidthMm();
		this.heightPx = scaleY * getHeightMm();
		diagonalInch = this.computeDiagonal(this.widthPx, this.heightPx,
				widthPx, heightPx);
		float diag = (float) Math.sqrt(this.widthPx * this.widthPx + this.heightPx
				* this.heightPx);
		// Because the diagonal is rounded to a tenth, dpi can differ from the input. For example,
		// 13.772 in rounds to 13.8, and 4131.8 / 13.8 gives 299, not 300.
		dpi = Math.round(diag / diagonalInch);
	}

	/**
	 * Calculate mPPI by assuming the x-y mPPI is the same.
	 * 
	 * @param originPX
	 *            dimension of the paper size scales with this square.
	 */
	public void setLayoutSquare(int originPX) {
		this.computeLayout(originPX, originPX);
	}

	/*
	 * computes diagonal of the paper in inches.
	 */
	private float computeDiagonal(float paperWidth, float paperHeight,
			float layoutWidth, float layoutHeight) {

		float width = paperWidth / layoutWidth;
		float height = paperHeight / layoutHeight;

		return roundToTenth(Math.sqrt(width * width + height * height));
	}

	/*
	 * round to one decimal digit.
	 */
	private float roundToTenth(double dimension) {
		// multiply by 10, round, then divide
		// by 10 to keep one decimal point
		double i = dimension;
		// E.g. 13.772 becomes 137.72, rounds to 138, then 13.8.
		float d = Math.round(i * 10.0) / 10.0f;

		return d;
	}

	public float getWidthPx() {
		return widthPx;
	}

	public float getHeightPx() {
		return heightPx;
	}
}
