/*
 * Drives the Mine tab's QR entries under Robolectric. The doctor's own card is read back from its
 * bitmap with ZXing and decoded through ContentEncoder. The scanner is fed a synthetic camera
 * frame through the shadow camera's preview callback, and the tab's reaction to the scanner's
 * result is checked. The promotion page gets a picture first from a content pick and then from the
 * camera. scan() and frame() are the shared path: frame() builds the NV21 bytes that scan()
 * delivers to the camera CameraManager holds.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.ui.CaptureActivity;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.ui.MarketPromotionActivity;
import com.calnenex.snapecg.doctor.ui.QRCodeActivity;
import com.calnenex.snapecg.doctor.ui.QrShowActivity;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.camera.CameraManager;
import com.calnenex.snapecg.doctor.util.ContentEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The QR card, the scanner and the promotion row of the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class QrCardTest extends ServerTest {

	/**
	 * Runs before every test, so each scan sees the same ringer state on the application's
	 * AudioManager.
	 */
	@Before
	public void phoneSetToSilent() {
		// a phone set to silent: the scanner then only vibrates
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	@Test
	public void theCardEncodesTheDoctor() throws Exception {
		Activity card = ProfileTest.open(ProfileTest.mineTab(), R.id.qrcode_layout);
		assertTrue(card instanceof QRCodeActivity);
		assertTrue(Screens.texts(card).contains("13800000001"));
		// The drawable must be a BitmapDrawable for this cast. Its ARGB pixels are copied row by
		// row, with the bitmap width as stride, into one int array.
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// HybridBinarizer thresholds the luminance and QRCodeReader decodes it, so the test checks
		// what a real scanner would read from the card rather than the string the screen meant to
		// encode.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		// The QR text is still wrapped by ContentEncoder; unwrapping it gives the JSON with user
		// id, name and role.
		JSONObject payload = new JSONObject(ContentEncoder.decode(text));
		assertEquals("1001", payload.getString("userId"));
		assertEquals("Wang Fang", payload.getString("userName"));
		assertEquals("2", payload.getString("role"));
	}

	/** Opens the scanner from the Mine tab, shows the camera a frame with this code and returns what the scanner gives back. */
	private static Activity scan(Activity main, String code) throws Exception {
		main.findViewById(R.id.scan_layout).performClick();
		// The scanner is started for a result, so its answer has to be handed back to the tab by
		// hand further down.
		CaptureActivity capture = (CaptureActivity) ProfileTest.startedForResult(main);
		// Robolectric does not create the SurfaceView's surface by itself, so the surface callback
		// is invoked directly with the preview view's holder before any frame is delivered.
		capture.surfaceCreated(((android.view.SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		// CameraManager keeps its Camera in a private field named camera. Reflection reads it from
		// the singleton so the test can reach the shadow camera behind it.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.getInstance());
		// The frame is built at the preview size the scanner configured, because NV21 bytes are
		// interpreted with exactly those dimensions.
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
		// Decoding runs asynchronously, so this waits until the scanner finishes itself before its
		// result code is read.
		Screens.waitFor(capture::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Hands the scanner's result back to the Mine tab, whose reaction the callers then check.
		ProfileTest.answer(main, capture);
		return capture;
	}

	/** A camera frame (NV21) showing the code black on white in its middle. */
	private static byte[] frame(String code, int width, int height) throws Exception {
		// Leaves a 20 px white margin on each side of the shorter edge. For a 480x320 preview,
		// side is 280 and the code is offset by (480-280)/2=100 and (320-280)/2=20.
		int side = Math.min(width, height) - 40;
		BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
		// NV21 is a full luma plane of width*height bytes followed by interleaved chroma at
		// quarter resolution, width*height/2 bytes. For 640x480 that is 307200 + 153600 = 460800
		// bytes.
		byte[] data = new byte[width * height * 3 / 2];
		// Luma 255 is white everywhere to start with.
		Arrays.fill(data, (byte) 255);
		// Chroma 128 means no colour, so the whole frame is grey-scale.
		Arrays.fill(data, width * height, data.length, (byte) 128);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				// Only dark modules are written, as luma 0; the chroma plane stays untouched.
				if (matrix.get(x, y)) {
					// Row y of the code lands at row y plus the vertical margin, times the stride,
					// plus the horizontal margin.
					data[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0;
				}
			}
		}
		return data;
	}

	@Test
	public void aScannedPatientCodeOpensThePatientAndOtherTextIsShown() throws Exception {
		Activity main = ProfileTest.mineTab();
		// A patient code is the same kind of payload as the doctor's card, with role "1", wrapped
		// by ContentEncoder.
		String patient = ContentEncoder.encode(new JSONObject().put("userId", "2001").put("userName", "Zhang Wei").put("role", "1").toString());
		scan(main, patient);
		// A decoded patient payload makes the tab open the friend detail screen with the payload's
		// userId as friendId.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2001", opened.getStringExtra("friendId"));

		// Text that is not a ContentEncoder payload goes to QrShowActivity, which shows it after
		// the prefix string.
		scan(main, "SN-20451");
		Activity shown = Screens.next(main);
		assertTrue(shown instanceof QrShowActivity);
		assertTrue(Screens.texts(shown).contains(shown.getString(R.string.qr_code_prefix) + "SN-20451"));

		// An empty qrCode is answered directly to the scanner request, without running the
		// scanner.
		main.findViewById(R.id.scan_layout).performClick();
		Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("qrCode", ""));
		assertEquals(main.getString(R.string.hint_qr_invalid), ShadowToast.getTextOfLatestToast());
		// Drains everything the tab started after the empty code. Only scanner restarts may
		// appear, so an empty code opens no detail or text screen.
		for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
			assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePromotionPageShowsTheDoctorAndAPickedPicture() throws Exception {
		Activity promotion = ProfileTest.open(ProfileTest.mineTab(), R.id.promotion_layout);
		assertTrue(promotion instanceof MarketPromotionActivity);
		assertTrue(Screens.texts(promotion).containsAll(Arrays.asList("Wang Fang", "1001")));
		// The picture file made here answers both the content pick and the camera capture below.
		File picture = Screens.picture(promotion, "promotion-pick.png", Color.BLUE);
		promotion.findViewById(R.id.fl_get_photo).performClick();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_item)).getChildAt(1).performClick();
		// The second entry of the chooser list starts a content pick, which is answered with the
		// picture's file Uri.
		Intent pick = shadowOf(promotion).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(promotion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertNotNull(((ImageView) promotion.findViewById(R.id.iv_upload)).getDrawable());

		// a photo taken with the camera instead
		((ImageView) promotion.findViewById(R.id.iv_upload)).setImageDrawable(null);
		// The image was cleared above, so the next check proves the camera path sets it anew. The
		// first entry of the chooser list starts the capture.
		promotion.findViewById(R.id.fl_get_photo).performClick();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_item)).getChildAt(0).performClick();
		Intent capture = shadowOf(promotion).getNextStartedActivityForResult().intent;
		// Screens.photo supplies the picture for the capture intent before its result arrives.
		Screens.photo(capture, picture);
		// The result comes back with no data intent, as camera apps may return when they write to
		// an output Uri.
		shadowOf(promotion).receiveResult(capture, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) promotion.findViewById(R.id.iv_upload)).getDrawable());
	}
}
