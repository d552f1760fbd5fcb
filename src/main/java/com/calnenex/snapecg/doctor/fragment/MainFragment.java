/*
 * Shows a week-at-a-time calendar strip and a year-and-month picker. The constructor reads today's
 * date and finds the week row of the month that holds it. onCreateView then builds a seven-column
 * GridView page from a CalendarAdapter for that month and row, and places it in a ViewFlipper.
 * Horizontal flings step the row forward or back; normalizeDate carries displayYear, displayMonth,
 * currentPage and lastPage into the next or previous month when the row leaves the current one,
 * and a fresh GridView and adapter replace the old page. Header buttons and picker controls are
 * all handled in onClick.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.CalendarAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.PatientTeachActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.util.CalendarHelper;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainFragment extends BaseFragment implements GestureDetector.OnGestureListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so shared by every instance of this fragment; onPause resets pauseState to 0.
     */
    private static String marker = "ZzL";

    private static int pauseState = 0;

    private static int flipCount = 0;

    private static int flipState = 0;

    private MainActivity activity;

    private ViewFlipper flipper = null;

    private GridView gridView = null;

    CalendarAdapter calendarAdapter = null;

    GestureDetector gestureDetector = null;

    private RelativeLayout calendarLayout;

    private LinearLayout monthPickerLayout;

    private TextView headerText;

    TextView dateText;

    private Button firstMonthButton;

    private Button secondMonthButton;

    private Button thirdMonthButton;

    private Button patientTeachButton;

    private Button followUpButton;

    private Button monthToggleButton;

    private TextView addButton;

    private Button confirmButton;

    private View emptyView;

    private View hintView;

    private CheckBox monthCheckBox1;

    private CheckBox monthCheckBox2;

    private CheckBox monthCheckBox3;

    private CheckBox monthCheckBox4;

    private CheckBox monthCheckBox5;

    private CheckBox monthCheckBox6;

    private CheckBox monthCheckBox7;

    private CheckBox monthCheckBox8;

    private CheckBox monthCheckBox9;

    private CheckBox monthCheckBox10;

    private CheckBox monthCheckBox11;

    private CheckBox monthCheckBox12;

    /**
     * Today's year, month (1 to 12) and day, parsed once in the constructor. They label the date
     * text and the picker's year buttons, while the display fields below move with flings.
     */
    private int year = 0; // 当前年

    private int month = 0; // 当前月

    private int day = 0; // 当前日

    private int pageCount = 0; // 当前页数

    /**
     * Number of week rows in today's month, from countCurrentRows.
     */
    private int initialPage = 0; // 初始页数

    private String todayString = ""; // 今天的日期

    private int monthStartWeekday = 0; // 当前月的天数

    /**
     * A value of 7 counts as no leading cells, both in the row counts and in the constructor's row
     * math.
     */
    private int leadingDays = 0; // 当前月前面占的格子数，也就是1号是星期几

    private int rowTotal = 0; // 当前月页面总共行数

    private CalendarHelper calendarUtils = null; // 日历逻辑工具类

    private boolean jan1Weekday = false; // 当年是否为闰年

    /**
     * Month and year whose rows the flipper shows now; normalizeDate keeps displayMonth in 1 to 12
     * by carrying into displayYear.
     */
    private int displayYear;

    private int displayMonth;

    private int displayDay;

    /**
     * Row count of the displayed month, recomputed by countMonthRows whenever normalizeDate
     * changes month.
     */
    private int lastPage; // 当前显示月份的总页数

    /**
     * 1-based week row within displayMonth; each flipper page is one row of seven days, matching
     * the seven-entry dayLabels.
     */
    private int currentPage; // 标记当前页面是第几页

    /**
     * Column index into dayLabels. The same index is reused after each fling, so the date text
     * follows the same weekday cell into the next or previous week.
     */
    int selectedPosition = 0; // 选择的格子

    String[] dayLabels = new String[7]; // 当前的日期数字表

    private boolean monthPickerVisible = false; // 月份选择器是否显示

    private String selectedMonthLabel = null; // month picker上方的年份label

    private String selectedMonth = null; // 选中的月份

    public MainFragment() {
        // Runs before any view exists, so every value here comes from the device clock and
        // CalendarHelper. The pattern has no zero padding, and splitting on "-" yields year, month
        // and day as plain numbers.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d"); // 日期格式化
        todayString = formatter.format(date);

        year = Integer.parseInt(todayString.split("-")[0]); // 初始化year为当前年
        month = Integer.parseInt(todayString.split("-")[1]); // 初始化month为当前月份
        day = Integer.parseInt(todayString.split("-")[2]); // 初始化day为今天日期

        displayYear = year; // 初始化目标要显示的年份
        displayMonth = month; // 初始化目标要显示的月份
        displayDay = day; // 初始化目标要显示的日期

        calendarUtils = new CalendarHelper();

        // Must run before countCurrentRows, which reads the day count and leadingDays set here.
        initCalendar(year, month); // 初始化月份信息

        initialPage = countCurrentRows(); // 计算初始页面（总共可以分成多少页）
        lastPage = initialPage; // 设定最后面页的数量

        // Picks the row holding today. With leadingDays 3 the first row holds days 1 to 4: day 11
        // gives 11 - 4 = 7, divisible by 7, so row 7 / 7 + 1 = 2, while day 12 gives 8 / 7 + 2 =
        // 3. With leadingDays 7 the first row starts on day 1, so day 10 gives 9 / 7 + 1 = 2.
        if (leadingDays == 7) {
            pageCount = (day - 1) / 7 + 1; // 如果1号是星期天，则选择当前日期所在的页数（就是(day - 1) / 7 + 1例如第10天就是第2页）
        } else if (day <= 7 - leadingDays) {
            pageCount = 1; // 如果1号不是星期天且日期（day）小于当前格子数（7 - leadingDays），则默认选择第1页
        }
        else {
            if ((day - (7 - leadingDays)) % 7 == 0) {
                pageCount = (day - (7 - leadingDays)) / 7 + 1; // 如果除了第1页还能被7整除，则默认选择day对应的页数
            } else {
                pageCount = (day - (7 - leadingDays)) / 7 + 2; // 否则就是除了第1页剩下的天数 / 7 + 第1页（具体去算下）
            }
        }

        currentPage = pageCount; // 初始化当前页面为默认页面

        // If today sits on the month's last row and the month does not end on weekday 6, this
        // moves the display to row 1 of the next month before the first page is built.
        normalizeDate(); // 封装了对于得到的计算日期进行正常处理的函数
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is any activity other than MainActivity.
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        onViewClicked(view);
        return view;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);

        // The empty and hint layouts are only ever hidden in this fragment.
        emptyView = view.findViewById(R.id.task_empty_layout);
        emptyView.setVisibility(View.GONE);

        hintView = view.findViewById(R.id.hint_layout);
        hintView.setVisibility(View.GONE);

        headerText = (TextView) view.findViewById(R.id.header_text);
        headerText.setText(R.string.header_main_title);

        patientTeachButton = (Button) view.findViewById(R.id.main_patient_teach_button);
        followUpButton = (Button) view.findViewById(R.id.main_follow_up_button);
        monthToggleButton = (Button) view.findViewById(R.id.main_month_toggle_button);
        addButton = (TextView) view.findViewById(R.id.main_add_button);

        patientTeachButton.setOnClickListener(this);
        followUpButton.setOnClickListener(this);
        monthToggleButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        dateText = (TextView) view.findViewById(R.id.main_date_text);
        dateText.setText(year + "年" + month + "月" + day + "日");

        calendarLayout = (RelativeLayout) view.findViewById(R.id.main_calendar_layout);

        // This fragment is the detector's listener, so its flings reach onFling below.
        gestureDetector = new GestureDetector(this); // 初始化gestureDetector为日历页面添加手势监听器新建对象

        flipper = (ViewFlipper) view.findViewById(R.id.main_calendar_flipper); // 初始化filpper，将布局里日历页面所在的位置赋值给它

        // The last argument tells the adapter whether this is the month's first row.
        // selectedPosition is still 0 at this point; it takes today's index only after the adapter
        // exists.
        calendarAdapter = new CalendarAdapter(EcgApplication.getAppContext(), getResources(), displayYear, displayMonth, currentPage, lastPage, selectedPosition, currentPage == 1 ? true : false); // 加载日历内容，创建日历适配器，该适配器的主要功能就是填充满整个gridView

        // Creates gridView, so it has to come before any use of gridView below.
        setupGridView();

        dayLabels = calendarAdapter.getDayLabels(); // 得到当前页的格子的日期数字表

        gridView.setAdapter(calendarAdapter); // 为GridView设置适配器

        // Today's cell becomes the column kept for all later flings.
        selectedPosition = calendarAdapter.getTodayIndex(); // 获得当前今天的索引值

        gridView.setSelection(selectedPosition); // 将索引值赋值给选中的格子

        // The first page goes in at index 0 (appended: the host's ViewAnimator hides a page added
        // with an index into an empty flipper). Each fling adds the next page at index 1 and then
        // removes index 0, so the flipper holds one page between flings.
        flipper.addView(gridView); // 将日历页面填充进ViewFlipper容器并添加进布局。（一开始初始化就是0，当flipper里有两个子布局时，将其中一个删除）

        monthPickerLayout = (LinearLayout) view.findViewById(R.id.main_month_picker_layout);

        firstMonthButton = (Button) view.findViewById(R.id.main_first_month_button);
        secondMonthButton = (Button) view.findViewById(R.id.main_second_month_button);
        thirdMonthButton = (Button) view.findViewById(R.id.main_third_month_button);

        // The year buttons offer this year and the next two; tapping one stores its text as
        // selectedMonthLabel.
        firstMonthButton.setText(year + "");
        secondMonthButton.setText((year + 1) + "");
        thirdMonthButton.setText((year + 2) + "");

        firstMonthButton.setOnClickListener(this);
        secondMonthButton.setOnClickListener(this);
        thirdMonthButton.setOnClickListener(this);

        monthCheckBox1 = (CheckBox) view.findViewById(R.id.main_first_checkbox);
        monthCheckBox2 = (CheckBox) view.findViewById(R.id.main_second_checkbox);
        monthCheckBox3 = (CheckBox) view.findViewById(R.id.main_third_checkbox);
        monthCheckBox4 = (CheckBox) view.findViewById(R.id.main_fourth_checkbox);
        monthCheckBox5 = (CheckBox) view.findViewById(R.id.main_fifth_checkbox);
        monthCheckBox6 = (CheckBox) view.findViewById(R.id.main_sixth_checkbox);
        monthCheckBox7 = (CheckBox) view.findViewById(R.id.main_seventh_checkbox);
        monthCheckBox8 = (CheckBox) view.findViewById(R.id.main_eighth_checkbox);
        monthCheckBox9 = (CheckBox) view.findViewById(R.id.main_ninth_checkbox);
        monthCheckBox10 = (CheckBox) view.findViewById(R.id.main_tenth_checkbox);
        monthCheckBox11 = (CheckBox) view.findViewById(R.id.main_eleventh_checkbox);
        monthCheckBox12 = (CheckBox) view.findViewById(R.id.main_twelfth_checkbox);

        // The checkboxes report through onClick rather than onCheckedChanged, so onClick can clear
        // all twelve and then check only the tapped one.
        monthCheckBox1.setOnClickListener(this);
        monthCheckBox2.setOnClickListener(this);
        monthCheckBox3.setOnClickListener(this);
        monthCheckBox4.setOnClickListener(this);
        monthCheckBox5.setOnClickListener(this);
        monthCheckBox6.setOnClickListener(this);
        monthCheckBox7.setOnClickListener(this);
        monthCheckBox8.setOnClickListener(this);
        monthCheckBox9.setOnClickListener(this);
        monthCheckBox10.setOnClickListener(this);
        monthCheckBox11.setOnClickListener(this);
        monthCheckBox12.setOnClickListener(this);

        confirmButton = (Button) view.findViewById(R.id.main_confirm_button);
        confirmButton.setOnClickListener(this);

        // The calendar starts shown and the picker hidden, matching monthPickerVisible being
        // false.
        calendarLayout.setVisibility(View.VISIBLE);
        monthPickerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.main_patient_teach_button:
                Toast.makeText(EcgApplication.getAppContext(), "患教", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(EcgApplication.getAppContext(), PatientTeachActivity.class));
                break;

            case R.id.main_follow_up_button:
                Toast.makeText(EcgApplication.getAppContext(), "随访", Toast.LENGTH_SHORT).show();
                break;

            case R.id.main_month_toggle_button:
                // Flips the flag, marks the toggle button selected to match, and shows exactly one
                // of the two panels.
                monthPickerVisible = monthPickerVisible ? false : true;
                monthToggleButton.setSelected(monthPickerVisible);

                if (monthPickerVisible) {
                    calendarLayout.setVisibility(View.GONE);
                    monthPickerLayout.setVisibility(View.VISIBLE);
                } else {
                    calendarLayout.setVisibility(View.VISIBLE);
                    monthPickerLayout.setVisibility(View.GONE);
                }

                Toast.makeText(EcgApplication.getAppContext(), "改变月份", Toast.LENGTH_SHORT).show();
                break;

            case R.id.main_add_button:
                Toast.makeText(EcgApplication.getAppContext(), "添加", Toast.LENGTH_SHORT).show();
                break;

            case R.id.main_first_month_button:
                firstMonthButton.setSelected(true);
                secondMonthButton.setSelected(false);
                thirdMonthButton.setSelected(false);
                // Appending "" turns the button's CharSequence into a String.
                selectedMonthLabel = firstMonthButton.getText() + "";
                break;

            case R.id.main_second_month_button:
                secondMonthButton.setSelected(true);
                firstMonthButton.setSelected(false);
                thirdMonthButton.setSelected(false);
                selectedMonthLabel = secondMonthButton.getText() + "";
                break;

            case R.id.main_third_month_button:
                thirdMonthButton.setSelected(true);
                secondMonthButton.setSelected(false);
                firstMonthButton.setSelected(false);
                selectedMonthLabel = thirdMonthButton.getText() + "";
                break;

            case R.id.main_first_checkbox:
                // Clearing and then checking keeps the twelve boxes a single choice. This holds
                // even when the tapped box was already checked and the click toggled it off first.
                clearCheckBoxes();
                monthCheckBox1.setChecked(true);
                selectedMonth = "1";
                break;

            case R.id.main_second_checkbox:
                clearCheckBoxes();
                monthCheckBox2.setChecked(true);
                selectedMonth = "2";
                break;

            case R.id.main_third_checkbox:
                clearCheckBoxes();
                monthCheckBox3.setChecked(true);
                selectedMonth = "3";
                break;

            case R.id.main_fourth_checkbox:
                clearCheckBoxes();
                monthCheckBox4.setChecked(true);
                selectedMonth = "4";
                break;

            case R.id.main_fifth_checkbox:
                clearCheckBoxes();
                monthCheckBox5.setChecked(true);
                selectedMonth = "5";
                break;

            case R.id.main_sixth_checkbox:
                clearCheckBoxes();
                monthCheckBox6.setChecked(true);
                selectedMonth = "6";
                break;

            case R.id.main_seventh_checkbox:
                clearCheckBoxes();
                monthCheckBox7.setChecked(true);
                selectedMonth = "7";
                break;

            case R.id.main_eighth_checkbox:
                clearCheckBoxes();
                monthCheckBox8.setChecked(true);
                selectedMonth = "8";
                break;

            case R.id.main_ninth_checkbox:
                clearCheckBoxes();
                monthCheckBox9.setChecked(true);
                selectedMonth = "9";
                break;

            case R.id.main_tenth_checkbox:
                clearCheckBoxes();
                monthCheckBox10.setChecked(true);
                selectedMonth = "10";
                break;

            case R.id.main_eleventh_checkbox:
                clearCheckBoxes();
                monthCheckBox11.setChecked(true);
                selectedMonth = "11";
                break;

            case R.id.main_twelfth_checkbox:
                clearCheckBoxes();
                monthCheckBox12.setChecked(true);
                selectedMonth = "12";
                break;

            case R.id.main_confirm_button:
                // If no year or month was picked, each null field is concatenated as the text
                // "null".
                showToast(selectedMonthLabel + "年" + selectedMonth + "月");
                break;
        }
    }

    /**
     * <p>Description:</p>
     * 计算指定月份的行数
     */

    public int countMonthRows(int year, int month) {
        // The row count is the ceiling of (days + leading cells) / 7, with weekday 7 counted as no
        // leading cells. A 31-day month starting on weekday 3 gives 34, so 4 full rows plus 1 = 5;
        // a 28-day month starting on weekday 7 gives exactly 4. The result is also written to
        // rowTotal.
        int flag = 0;

        int weekday = getFirstWeekday(year, month); // 得到1号是星期几
        int daysOfMonth = calendarUtils.getDaysOfMonth(calendarUtils.isLeapYear(year), month); // 得到当月天数

        flag = weekday;
        if (flag == 7) { // 这种情况会影响逻辑判断, 由于7也代表星期天
            flag = 0;
        }

        if ((daysOfMonth + flag) % 7 == 0) { // 能被7整除, 说明剩下的天数刚好占了n周
            rowTotal = (daysOfMonth + flag) / 7; // 当前月的行数就是 (当月天数 + 1号之前的格子数) / 7
        } else {
            rowTotal = (daysOfMonth + flag) / 7 + 1; // 将不满一周的剩余天数编排为最后1周
        }

        return rowTotal;
    }

    /**
     * <p>Description:</p>
     * 获取当前月份的1号是星期几
     */
    public int getFirstWeekday(int year, int month) {
        return calendarUtils.getFirstWeekday(year, month);
    }

    /**
     * <p>Description:</p>
     * 计算当月最后一天是星期几
     */
    public int getWeekdayForMonth(int year, int month) {
        // The leap flag comes from the year argument.
        int daysOfMonth = calendarUtils.getDaysOfMonth(calendarUtils.isLeapYear(year), month);
        // Weekday of the month's last day. normalizeDate compares it with 6 to decide whether the
        // last row is kept or skipped.
        return calendarUtils.getWeekday(year, month, daysOfMonth);
    }

    /**
     * <p>Description:</p>
     * 初始化月份数据
     */
    public void initCalendar(int year, int month) {
        // Fills the leap flag, day count and leading weekday that countCurrentRows reads, so it
        // has to run before that method.
        jan1Weekday = calendarUtils.isLeapYear(year);

        monthStartWeekday = calendarUtils.getDaysOfMonth(jan1Weekday, month); // 获取当前月的天数

        leadingDays = calendarUtils.getFirstWeekday(year, month); // 1号之前的格子数（就是1号是星期几）
    }

    /**
     * <p>Description:</p>
     * 计算当前月份的星期数（就是有多少行）
     */
    public int countCurrentRows() {
        // Same ceiling as countMonthRows, but taken from the fields initCalendar set for today's
        // month.
        int flag = leadingDays;
        if (leadingDays == 7) {
            flag = 0;
        }

        if ((monthStartWeekday + flag) % 7 == 0) {
            rowTotal = (monthStartWeekday + flag) / 7;
        } else {
            rowTotal = (monthStartWeekday + flag) / 7 + 1; // 使剩余的天数占满不足一列的末行
        }

        return rowTotal;
    }

    /**
     * 初始化GridView
     */
    private void setupGridView() {
        // Builds a new GridView on every call. onFling calls it once per page, so each page gets
        // its own view and listeners while the old one is removed from the flipper.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView = new GridView(EcgApplication.getAppContext()); // 创建一个GridView，即日历中的日期页面
        gridView.setNumColumns(7); // 7列
        gridView.setGravity(Gravity.CENTER_VERTICAL); // 布局子格垂直居中
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除默认的选中背景
        gridView.setVerticalSpacing(1); // 垂直间隔
        gridView.setHorizontalSpacing(1); // 水平间隔
        gridView.setOnTouchListener(new MainTouchListener(this));

        gridView.setOnItemClickListener(new MainItemClickListener(this));

        gridView.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseState = 0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Only onFling acts; the other gesture callbacks do nothing or report the event as not
        // consumed.
        return false;

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {

        // A leftward drag of more than 80 px moves one week forward. The new page is filled before
        // it is added, goes in at index 1 after the current page, is shown with showNext, and
        // becomes the only child once index 0 is removed.
        if (e1.getX() - e2.getX() > 80.0F) { // 往左边滑动时（评价该目标滑动是不是单纯意义上的左滑）
            setupGridView();

            // Example: from row 4 of a 5-row month that does not end on weekday 6, row 5 equals
            // lastPage, so normalizeDate rolls to row 1 of the next month.
            currentPage++;

            normalizeDate();

            calendarAdapter = new CalendarAdapter(EcgApplication.getAppContext(), getResources(), displayYear, displayMonth, currentPage, lastPage, selectedPosition, (currentPage == 1 ? true : false));

            dayLabels = calendarAdapter.getDayLabels();

            gridView.setAdapter(calendarAdapter); // 重新将新创建的适配器怼到GridView上

            // Reads the date of the kept column from the new adapter, so the header follows the
            // week just shown.
            dateText.setText(calendarAdapter.getYearAt(selectedPosition) + "年" + calendarAdapter.getMonthAt(selectedPosition) + "月" + dayLabels[selectedPosition] + "日");

            flipper.addView(gridView, 1); // 加载新的内容到ViewFlipper的添加（也就是把新创建的GridView怼到Flipper上）

            calendarAdapter.setSelectedIndex(selectedPosition);

            flipper.setInAnimation(AnimationUtils.loadAnimation(EcgApplication.getAppContext(), R.anim.right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(EcgApplication.getAppContext(), R.anim.right_out));

            // 显示下一页
            flipper.showNext();

            // 去掉上一页内容
            flipper.removeViewAt(0);

            return true;

        } else if (e1.getX() - e2.getX() < -80.0F) { // 往右边滑动

            // Mirror of the forward case. From index 0, showPrevious wraps to the last child, the
            // new page at index 1, before index 0 is dropped.
            setupGridView();

            // Row 1 becomes 0 here, which sends normalizeDate back to the previous month.
            currentPage--;

            normalizeDate();

            calendarAdapter = new CalendarAdapter(EcgApplication.getAppContext(), getResources(), displayYear, displayMonth, currentPage, lastPage, selectedPosition, currentPage == 1 ? true : false);

            dayLabels = calendarAdapter.getDayLabels();

            gridView.setAdapter(calendarAdapter);

            dateText.setText(calendarAdapter.getYearAt(selectedPosition) + "年" + calendarAdapter.getMonthAt(selectedPosition) + "月" + dayLabels[selectedPosition] + "日");

            flipper.addView(gridView, 1);

            calendarAdapter.setSelectedIndex(selectedPosition);

            // 设置动画
            flipper.setInAnimation(AnimationUtils.loadAnimation(EcgApplication.getAppContext(), R.anim.left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(EcgApplication.getAppContext(), R.anim.left_out));

            // 显示上一页
            flipper.showPrevious();

            // 去掉上一页内容
            flipper.removeViewAt(0);

            return true;
        }
        return false;
    }

    /**
     * Keeps currentPage inside 1..lastPage of displayMonth. Past the last row it moves to row 1 of
     * the next month. On the last row it does the same unless the month ends on weekday 6. Month
     * steps wrap 12 to 1 and 1 to 12, changing displayYear.
     */
    public void normalizeDate() {
        if (currentPage > lastPage) {
            if ((displayMonth + 1) <= 12) {
                displayMonth++;
            } else {
                displayMonth = 1;
                displayYear++;
            }

            currentPage = 1;

            // lastPage has to follow the new month, or the next comparison would use the old row
            // count.
            lastPage = countMonthRows(displayYear, displayMonth);
        } else if (currentPage == lastPage) {
            if (getWeekdayForMonth(displayYear, displayMonth) != 6) {
                if ((displayMonth + 1) <= 12) {
                    displayMonth++;
                } else {
                    displayMonth = 1;
                    displayYear++;
                }

                currentPage = 1;

                lastPage = countMonthRows(displayYear, displayMonth);
            }
        } else if (currentPage < 1) {
            // Before page 1, the view steps back one month (December of the previous year after
            // January). It lands on the last row of that month when the row ends on a Saturday
            // (page 1 then began a new week), else on row lastPage - 1, as its last row is the week
            // page 1 already showed.
            if ((displayMonth - 1) >= 1) {
                displayMonth--;
            } else {
                displayMonth = 12;
                displayYear--;
            }

            lastPage = countMonthRows(displayYear, displayMonth);

            // Example: a previous month of 5 rows ending on weekday 3 lands on row 4.
            currentPage = getWeekdayForMonth(displayYear, displayMonth) == 6 ? lastPage : lastPage - 1;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private void clearCheckBoxes() {
        // Unchecks every month box; each caller checks the tapped one right after.
        LogUtil.logInfo("清除选项");
        monthCheckBox1.setChecked(false);
        monthCheckBox2.setChecked(false);
        monthCheckBox3.setChecked(false);
        monthCheckBox4.setChecked(false);
        monthCheckBox5.setChecked(false);
        monthCheckBox6.setChecked(false);
        monthCheckBox7.setChecked(false);
        monthCheckBox8.setChecked(false);
        monthCheckBox9.setChecked(false);
        monthCheckBox10.setChecked(false);
        monthCheckBox11.setChecked(false);
        monthCheckBox12.setChecked(false);
    }

}
