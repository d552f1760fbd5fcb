/*
 * Sends push payloads through PushManager.sendPayload in Robolectric and follows the notification
 * each one raises into GeTuiActivity through its content intent. The payload's status value picks
 * the case: 2 shows text, 1 loads a link, and 3 is a follow-up that raises the badge and opens the
 * follow-up tab, after sign-in if needed. GeTuiReceiver.pushCount is a static counter, so it is
 * reset before every test to make the badge count exact. Invalid payloads are checked to raise
 * nothing.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.receiver.GeTuiReceiver;
import com.calnenex.snapecg.doctor.ui.GeTuiActivity;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

	@Before
	public void noPushCounted() {
		// Static fields keep their values from one test to the next, so without this reset the
		// follow-up test could see a count above 1.
		GeTuiReceiver.pushCount = 0;
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static ShadowNotificationManager notifications() {
		// The shadow lists every notification posted through the system manager.
		return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Sends the payload through the push stand-in and opens the notification it raises. */
	private static Activity openPush(String payload) {
		// sendPayload returns true when it accepts the payload. Idling lets the receiver run and
		// post its notification before the first one is read.
		assertTrue(PushManager.getInstance().sendPayload(context(), payload));
		Screens.idle(100);
		Notification notification = notifications().getAllNotifications().get(0);
		// The notification's pending intent is read for the intent it wraps, and the page is built
		// from that intent.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		return Robolectric.buildActivity(GeTuiActivity.class, open).setup().get();
	}

	@Test
	public void aTextPushNotifiesAndItsPageShowsTheText() {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		// the payload arrives escaped, with escaped line breaks in it
		Activity page = openPush("{\\\"status\\\":2,\\\"time\\\":\\\"1765000000\\\",\\\"info\\\":{\\\"contentTitle\\\":\\\"New rules\\\","
				+ "\\\"contentText\\\":\\\"Read them\\\",\\\"ticker\\\":\\\"New rules\\\",\\\"content\\\":\\\"Replies are due\\n within a day.\\\"}}");
		Notification notification = notifications().getAllNotifications().get(0);
		// The notification's title comes from contentTitle.
		assertEquals("New rules", shadowOf(notification).getContentTitle().toString());
		assertEquals("Replies are due within a day.", ((TextView) page.findViewById(R.id.tv_message_text)).getText().toString());
		// A text push leaves both the page and the main screen open.
		assertFalse(page.isFinishing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aLinkPushLoadsItsPage() {
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		Activity page = openPush("{\"status\":1,\"time\":\"1765000000\",\"info\":{\"contentTitle\":\"Guide\",\"url\":\"http://127.0.0.1:9/guide.html\"}}");
		WebView web = (WebView) page.findViewById(R.id.getui_url_web_view);
		// The page loads the url field exactly as given.
		assertEquals("http://127.0.0.1:9/guide.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aFollowUpPushRaisesTheBadgeAndSignedOutItAsksForSignInFirst() {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		// Clearing the credentials makes the app count as signed out while the main screen stays
		// open to show the badge.
		AppSettings.getInstance().clearCredentials();
		Activity page = openPush("{\"status\":3,\"time\":\"1765000000\",\"info\":{\"contentTitle\":\"Follow-up\",\"node_time\":\"1765000001\"}}");
		assertEquals(1, GeTuiReceiver.pushCount);
		TextView badge = (TextView) main.findViewById(R.id.tv_tip_message);
		// The follow-up raises the count to 1, and the main screen's badge shows it.
		assertEquals("1", badge.getText().toString());
		assertTrue(page.isFinishing());
		Intent toLogin = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		// The page closes and sends the user to sign in, with from_gettui_login set so login knows
		// where it came from.
		assertTrue(toLogin.getBooleanExtra("from_gettui_login", false));

		// signing in from there opens the follow-up tab
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.account_input)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_input)).setText("abc123");
		login.findViewById(R.id.btn_login).performClick();
		Screens.waitFor(login::isFinishing);
		Activity signedIn = Screens.next(login);
		// With that flag set, a successful sign-in opens the main screen on the follow-up tab.
		assertTrue(((RadioButton) signedIn.findViewById(R.id.rb_square)).isChecked());
	}

	@Test
	public void aFollowUpPushWhileSignedInOpensTheFollowUpTabAtItsTime() {
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		Activity page = openPush("{\"status\":3,\"time\":\"1765000000\",\"info\":{\"contentTitle\":\"Follow-up\",\"node_time\":\"2026-12-01 09:40:00\"}}");
		// Signed in, the page goes straight to the main screen's follow-up tab.
		assertTrue(page.isFinishing());
		Activity main = Screens.next(page);
		assertTrue(main instanceof MainActivity);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_square)).isChecked());
	}

	@Test
	public void emptyOrBadPayloadsRaiseNoNotification() {
		// An empty payload, a non-JSON payload and a broadcast for the app's push action carrying
		// action 10001 are all sent; none may raise a notification.
		PushManager.getInstance().sendPayload(context(), "");
		PushManager.getInstance().sendPayload(context(), "not json");
		context().sendBroadcast(new Intent("com.igexin.sdk.action.snapecgdoctor").setPackage(context().getPackageName()).putExtra("action", 10001));
		// The idle lets any receiver work run before the count is checked.
		Screens.idle(100);
		assertEquals(0, notifications().getAllNotifications().size());
	}
}
