/*
 * Hosts the patient tab: a titled header and a ViewPager holding a single MessageFragment. Setup
 * happens in onViewClicked during onCreateView and is skipped, with a redirect to LoginActivity,
 * when EcgApplication.getConfig() returns null. Other code reaches the messages through
 * getMessageFragment or refreshMessages.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.FragmentViewPagerAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;

import java.util.ArrayList;

public class PatientFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    private MessageFragment messageFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_patient, container, false);
        onViewClicked(contentView);
        return contentView;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view != null) {
            // Without a config the login screen is started and the pager is never built, so
            // messageFragment stays null.
            if (EcgApplication.getConfig() == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            TextView titleView = (TextView) view.findViewById(R.id.titleView);
            // patient_title is a format string, and the config's hospital name fills its
            // placeholder.
            titleView.setText(String.format(getActivity().getString(R.string.patient_title), EcgApplication.getConfig().getHospitalName()));
            view.findViewById(R.id.msgBadge).setVisibility(View.GONE);
            view.findViewById(R.id.tipBar).setVisibility(View.GONE);
            viewPager = (ViewPager) view.findViewById(R.id.pt_viewpager);
            ArrayList fragmentList = new ArrayList();
            messageFragment = new MessageFragment();
            fragmentList.add(messageFragment);
            // The child fragment manager ties the page's MessageFragment to this fragment rather
            // than to the activity.
            viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList));
            viewPager.setOnPageChangeListener(this);
            viewPager.setCurrentItem(0);
            // Keeps up to two pages on each side of the current one alive; with a single page, no
            // page is dropped.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Null until the view has been created, and also when setup was skipped for lack of a config.
     */
    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    private void handlePageSelected(int position) {


    }

    /**
     * Does nothing while messageFragment is null: before onCreateView, or with no doctor config.
     */
    public void refreshMessages() {
        if (messageFragment != null)
            messageFragment.refresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Forwards the selected index to handlePageSelected, whose body is empty, so selecting a page
     * changes nothing here.
     */
    @Override
    public void onPageSelected(int position) {
        handlePageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


}
