/*
 * Handles taps in the calendar grid: it records the position, highlights that cell in the adapter
 * and writes the cell's year, month and day label into dateText.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.calnenex.snapecg.doctor.util.LogUtil;

/**
 * Selects the tapped calendar day and shows its date.
 */
class MainItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MainFragment mainFragment;

    MainItemClickListener(MainFragment mainfragment)
    {
        mainFragment = mainfragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        LogUtil.logMessage("",(new StringBuilder("day:")).append(mainFragment.dayLabels[position]).toString());
        mainFragment.selectedPosition = position;
        mainFragment.calendarAdapter.setSelectedIndex(position);
        // Redraws the grid so the old highlight clears and the new one appears.
        mainFragment.calendarAdapter.notifyDataSetChanged();
        // Year and month come from the adapter at the same position and the day from dayLabels, in
        // 年/月/日 order, so dayLabels needs an entry for every grid position.
        mainFragment.dateText.setText((new StringBuilder(String.valueOf(mainFragment.calendarAdapter.getYearAt(mainFragment.selectedPosition)))).append("年").append(mainFragment.calendarAdapter.getMonthAt(mainFragment.selectedPosition)).append("月").append(mainFragment.dayLabels[position]).append("日").toString());
    }
}
