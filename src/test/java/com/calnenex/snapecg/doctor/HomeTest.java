/*
 * Exercises the home tab of MainActivity after sign-in: the week calendar's date text, tapping a
 * day and swiping week by week, the month picker's single choice and toast, and the button that
 * opens the patient guide. Expected dates are computed with Calendar alongside the screen and
 * compared after each step.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.PatientTeachActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

	private static MainActivity homeTab() {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		((RadioButton) main.findViewById(R.id.rb_main)).setChecked(true);
		Screens.idle(100);
		return main;
	}

	private static String dateText(MainActivity main) {
		return ((TextView) main.findViewById(R.id.main_date_text)).getText().toString();
	}

	private static String format(Calendar day) {
		// Calendar months count from 0, hence the + 1 before 月.
		return day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
	}

	private static GridView week(MainActivity main) {
		// each swipe leaves the new week as the flipper's one page
		return (GridView) ((ViewFlipper) main.findViewById(R.id.main_calendar_flipper)).getChildAt(0);
	}

	/** Swipes the shown week by the given pixels (negative: to the left). */
	private static void swipe(MainActivity main, float dx) {
		GridView grid = week(main);
		long start = SystemClock.uptimeMillis();
		// A down, a move halfway and an up at the full distance within 20 ms form the swipe;
		// idling 400 ms lets the flipper finish before the next read.
		grid.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 200, 20, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 20, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, 200 + dx, 20, 0));
		Screens.idle(400);
	}

	@Test
	public void theWeekCalendarShowsTodayAndSwipesWeekByWeek() {
		MainActivity main = homeTab();
		Calendar day = Calendar.getInstance();
		assertEquals(format(day), dateText(main));
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so the cell index assumes a grid that starts on
		// Sunday.
		int today = day.get(Calendar.DAY_OF_WEEK) - 1;
		TextView todayCell = (TextView) week(main).getChildAt(today).findViewById(R.id.tv_date);
		assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), todayCell.getText().toString());
		assertTrue(todayCell.isSelected());

		// a tap picks that day of the shown week
		int other = (today + 3) % 7;
		// other may come before today: with today 5 and other 1, the expected date moves back 4
		// days.
		week(main).performItemClick(week(main).getChildAt(other), other, other);
		day.add(Calendar.DAY_OF_MONTH, other - today);
		assertEquals(format(day), dateText(main));

		// more than a year of weeks on, across every kind of month end, and back
		for (int i = 0; i < 60; i++) {
			// A leftward swipe moves one week on; 60 weeks span 420 days.
			swipe(main, -300);
			day.add(Calendar.DAY_OF_MONTH, 7);
			assertEquals(format(day), dateText(main));
		}
		for (int i = 0; i < 60; i++) {
			swipe(main, 300);
			day.add(Calendar.DAY_OF_MONTH, -7);
			assertEquals(format(day), dateText(main));
		}
	}

	@Test
	public void theMonthPickerKeepsOneMonthAndTellsTheChoice() {
		MainActivity main = homeTab();
		View calendar = main.findViewById(R.id.main_calendar_layout);
		View picker = main.findViewById(R.id.main_month_picker_layout);
		assertEquals(View.GONE, picker.getVisibility());
		// The toggle swaps the calendar and the picker, each one visible while the other is gone.
		main.findViewById(R.id.main_month_toggle_button).performClick();
		assertEquals(View.VISIBLE, picker.getVisibility());
		assertEquals(View.GONE, calendar.getVisibility());

		int year = Calendar.getInstance().get(Calendar.YEAR);
		// After this button, the confirmed month carries next year in the toast.
		main.findViewById(R.id.main_second_month_button).performClick();
		CheckBox march = (CheckBox) main.findViewById(R.id.main_third_checkbox);
		CheckBox may = (CheckBox) main.findViewById(R.id.main_fifth_checkbox);
		// Checking May clears March, and a second click on May leaves it checked, so exactly one
		// month stays chosen.
		march.performClick();
		may.performClick();
		may.performClick();
		assertTrue(may.isChecked());
		assertTrue(!march.isChecked());
		main.findViewById(R.id.main_confirm_button).performClick();
		assertEquals((year + 1) + "年5月", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.main_month_toggle_button).performClick();
		assertEquals(View.VISIBLE, calendar.getVisibility());
		assertEquals(View.GONE, picker.getVisibility());
	}

	@Test
	public void thePatientGuideButtonOpensTheGuide() {
		MainActivity main = homeTab();
		main.findViewById(R.id.main_patient_teach_button).performClick();
		PatientTeachActivity guide = (PatientTeachActivity) Screens.next(main);
		assertTrue(Screens.texts(guide).contains(guide.getString(R.string.qm_help_start_service_two)));
	}
}
