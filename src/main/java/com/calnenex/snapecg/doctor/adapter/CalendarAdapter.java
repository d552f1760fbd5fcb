/*
 * Supplies one seven-cell week row of a month calendar to an Android adapter view. It shows each
 * cell's day number, highlights a selected cell, and reports which month and year each cell
 * belongs to. The full constructor first captures today's date through the default constructor. It
 * then stores the target month's length, first weekday and neighbouring month lengths from
 * CalendarHelper, and fills the labels for the requested week. getView draws those labels and
 * highlights the cell equal to selectedIndex, which both setSelectedIndex and getTodayIndex
 * overwrite.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.util.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
    private static String TAG = "ZzL";
    private boolean flag = false;
    private int daysInMonth = 0;
    private int firstWeekday = 0;
    private int nextMonthDays = 0;
    private int offset = 0;
    private int prevMonthDays = 0;
    private int extra = 0;
    private CalendarHelper calendarHelper = null;
    private Resources resources = null;
    private Drawable drawable = null;
    /**
     * One entry per column of the single week row; getCount returns this length, so the grid
     * always has seven cells.
     */
    private String[] dayLabels = new String[7];
    /**
     * Month and day are not zero-padded, and the parts split on "-" are parsed as integers.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    private int defaultIndex = -1;
    private String todayText = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private String baseYearText = "";
    private String baseMonthText = "";
    private String weekText = "";
    private String baseDayText = "";
    /**
     * A value of -1 means getView highlights no cell.
     */
    private int selectedIndex = -1;
    private int yearStart = 0;
    private int weekOfMonth = 0;
    private int currentMonth = 0;
    private int monthDays = 0;
    private int emptyDays = 0;
    private int extraDays = 0;
    private int rowCount = 0;
    private Map cache = new HashMap();
    private TextView dayText1 = null;
    private ImageView markImage1 = null;
    private Context context;
    private LinearLayout ll_date;
    private boolean LeapFlag;
    private int x;
    public CalendarAdapter() {
        todayText = dateFormat.format(new Date());
        yearText = todayText.split("-")[0];
        monthText = todayText.split("-")[1];
        dayText = todayText.split("-")[2];
        currentMonth = Integer.parseInt(monthText);
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only when the caller refreshes
     * the view.
     */
    public  void setSelectedIndex(int position){
        this.selectedIndex = position;
    }

    ;

    public CalendarAdapter(Context context, Resources resources, int jumpYear, int jumpMonth, int week_c, int firstDay, int x, boolean leapFlag) {
        this();
        this.context = context;
        this.resources = resources;
        this.x=x;
        this.weekOfMonth = week_c;
        this.LeapFlag = leapFlag;
        calendarHelper = new CalendarHelper();
        // Passes the month's day count as the day argument to getWeekday.
        offset = calendarHelper.getWeekday(jumpYear, jumpMonth, calendarHelper.getDaysInMonth(calendarHelper.isLeapYear(jumpYear), jumpMonth));

        Log.i(TAG, "week_c:" + week_c);


        baseYearText = String.valueOf(jumpYear);
        baseMonthText = String.valueOf(jumpMonth);
        // Holds today's day, not a day of the jumped-to month.
        baseDayText = String.valueOf(dayText);

        // Must run before fillDayLabels, which reads the day counts and first weekday this call
        // stores.
        setMonthInfo(Integer.parseInt(baseYearText), Integer.parseInt(baseMonthText));
        weekText = String.valueOf(week_c);

        fillDayLabels(Integer.parseInt(baseYearText), Integer.parseInt(baseMonthText), Integer.parseInt(weekText));
    }

    // Index of today's weekday in the week row, with 7 mapped to 0
    public int getTodayIndex() {
        // Also overwrites selectedIndex, so getView highlights today's column until something else
        // sets it.
        int temp = calendarHelper.getWeekday(Integer.parseInt(yearText), Integer.parseInt(monthText), Integer.parseInt(dayText));
        if (temp == 7) {
            selectedIndex = 0;
        } else {
            selectedIndex = temp;
        }
        return selectedIndex;
    }

    ;
    // Month of the cell at pos; leading cells of the first week may belong to the previous month
    public int getMonthAt(int pos) {
        int week_str = calendarHelper.getFirstWeekday(Integer.parseInt(baseYearText),Integer.parseInt(baseMonthText));
        // Leading cells get the previous month only when LeapFlag is set, and pos is a column from
        // 0 to 6. Example: base month 1 with first weekday 3 gives 12 for pos 0 to 2 and 1 from
        // pos 3.
        if(LeapFlag) {
            // A first weekday of 7 means the month starts in column 0, so the row has no leading
            // cells.
            if(week_str == 7){
                return Integer.parseInt(baseMonthText);
            }else if (pos < week_str){
                return Integer.parseInt(baseMonthText)-1 == 0 ? 12 : Integer.parseInt(baseMonthText)-1;
            }else{
                return Integer.parseInt(baseMonthText);
            }
        }else{
            return Integer.parseInt(baseMonthText);
        }
    }
    // Year of the cell at pos; leading cells of a January first week belong to the previous year
    public int getYearAt(int pos) {
        int week_str = calendarHelper.getFirstWeekday(Integer.parseInt(baseYearText), Integer.parseInt(baseMonthText));
        if(LeapFlag) {
            if(week_str == 7){
                return Integer.parseInt(baseYearText);
            }else if (pos < week_str){
                // With base month 1, leading cells report the base year minus one; any other month
                // keeps the base year.
                return Integer.parseInt(baseMonthText)-1 == 0 ? Integer.parseInt(baseYearText) - 1 : Integer.parseInt(baseYearText);
            }else{
                return Integer.parseInt(baseYearText);
            }
        }else{
            return Integer.parseInt(baseYearText);
        }
    }

    public void setMonthInfo(int year, int month) {
        flag = calendarHelper.isLeapYear(year);
        daysInMonth = calendarHelper.getDaysInMonth(flag, month);
        firstWeekday = calendarHelper.getFirstWeekday(year, month);
        // Neighbouring months are looked up as month - 1 and month + 1 unchanged, using this
        // year's leap flag, so January and December pass 0 and 13.
        prevMonthDays = calendarHelper.getDaysInMonth(flag, month - 1);
        nextMonthDays = calendarHelper.getDaysInMonth(flag, month + 1);
    }

    // Fills the day numbers shown in the given week row
    public void fillDayLabels(int year, int month, int week) {
        for (int i = 0; i < dayLabels.length; i++) {
            // Example with firstWeekday 7: week 2, column 0 gives 8.
            if (firstWeekday == 7)
                dayLabels[i] = String.valueOf(wrapDay((i + 1) + ((week - 1) * 7)));
            else {
                if (week == 1) {
                    if (i < firstWeekday) {
                        // Leading cells count back from the previous month's end. Example:
                        // firstWeekday 3 with a 30-day previous month gives 28, 29, 30, then 1 at
                        // column 3.
                        dayLabels[i] = String.valueOf(prevMonthDays - (firstWeekday - (i + 1)));
                    } else {
                        dayLabels[i] = String.valueOf(i - firstWeekday + 1);
                    }
                } else {
                    // Later weeks continue where week 1 stopped. Example: with firstWeekday 3,
                    // week 1 ends at 4, and week 2 column 0 gives 7 - 3 + 1 = 5.
                    dayLabels[i] = String.valueOf(wrapDay((7 - firstWeekday + 1) + i + (week - 2) * 7));
                }
            }

        }
    }

    // Days past the month end continue with the next month's day numbers
    private int wrapDay(int day) {
        // Subtracts the month length once, so day 33 in a 31-day month becomes 2.
        return day > daysInMonth ? day - daysInMonth : day;
    }

    public String[] getDayLabels() {
        // Returns the field itself, so callers see later fillDayLabels changes and can alter the
        // shown labels.
        return dayLabels;
    }

    @Override
    public int getCount() {
        return dayLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The child views are looked up again on every call, with no holder, and the layout is
            // inflated with no parent.
            view = LayoutInflater.from(this.context).inflate(R.layout.calendar_date_item, null);
        }
        dayText1 = (TextView) view.findViewById(R.id.tv_date);
        markImage1 = (ImageView) view.findViewById(R.id.iv_mark);
        ll_date =(LinearLayout)view.findViewById(R.id.ll_date);
        dayText1.setText(dayLabels[position]);
        // The selected cell gets white text, the selected background and a blue point; every other
        // cell gets black text, the default background and a white point.
        if(selectedIndex == position){
            dayText1.setSelected(true);
            dayText1.setTextColor(Color.WHITE);
            ll_date.setBackgroundResource(R.drawable.date_selected);
            markImage1.setVisibility(View.VISIBLE);
            markImage1.setImageResource(R.drawable.point_blue);
        }else{
            dayText1.setSelected(false);
            dayText1.setTextColor(Color.BLACK);
            ll_date.setBackgroundResource(R.drawable.date_default);
            markImage1.setImageResource(R.drawable.point_white);
        }

        return view;
    }
}
