package com.valbedor.render2;

import android.graphics.Bitmap;

import com.valbedor.d.chart.EcgChart;
import com.valbedor.d.shape.WaveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Lays ECG rows out on a landscape A4 page and writes it as PDF (path ending in "pdf") or JPEG.
 */
public class ReportRenderer {

	/**
	 * rows are drawn top-down, at offsets (mm, see EcgChart.plotWaves) or evenly when null. items
	 * are extra elements such as the header text. Returns whether the file was written.
	 */
	public static boolean render(String path, WaveData[] rows, float[] offsets,
			SampleConfig config, float speed, float gain, LinkedList items) throws IOException {
		// A page of its own, so the shared A4 size keeps its orientation.
		PaperSize a4 = PaperFormat.A4.getSize();
		PaperSize paper = new PaperSize(a4.getWidthMm(), a4.getHeightMm());
		paper.setOrientation(1);
		paper.setLayoutSquare(300);

		EcgChart chart = new EcgChart();
		chart.configure(paper, null, config, speed, gain);
		chart.plotWaves(rows, offsets);
		for (Object item : items) {
			chart.addWave((Element) item);
		}
		chart.draw();

		if (path.endsWith("pdf")) {
			BitmapMaker.exportPdf(chart, false, path);
		} else {
			Bitmap bitmap = BitmapMaker.renderBitmap(chart, false);
			if (bitmap == null) {
				return false;
			}
			try (FileOutputStream out = new FileOutputStream(path)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			bitmap.recycle();
		}
		return new File(path).isFile();
	}
}
