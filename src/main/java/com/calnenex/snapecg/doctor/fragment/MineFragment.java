/*
 * Builds the doctor's "mine" tab: it binds the profile and menu views, fills them from
 * EcgApplication.getConfig() on creation and again on every onResume, and turns each menu click
 * into an activity launch. The scan entry is the only one started for a result; onActivityResult
 * parses the returned QR text and opens either a friend detail page or a plain QR display. The
 * pulse ring overlay is shown and hidden through handler messages handled by MineHandlerCallback,
 * which reads the package-visible badgeCount and overlayLayout fields.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.QrCode;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.ui.AddHospitalActivity;
import com.calnenex.snapecg.doctor.ui.AddOrgActivity;
import com.calnenex.snapecg.doctor.ui.CaptureActivity;
import com.calnenex.snapecg.doctor.ui.DoctorInfoActivity;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.MarketPromotionActivity;
import com.calnenex.snapecg.doctor.ui.MedicalPulseRingActivity;
import com.calnenex.snapecg.doctor.ui.MyAccountActivity;
import com.calnenex.snapecg.doctor.ui.MyCollectionReportActivity;
import com.calnenex.snapecg.doctor.ui.OrgInfoActivity;
import com.calnenex.snapecg.doctor.ui.QRCodeActivity;
import com.calnenex.snapecg.doctor.ui.QrShowActivity;
import com.calnenex.snapecg.doctor.ui.SettingActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.util.ContentEncoder;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class MineFragment extends BaseFragment {
    /**
     * Package-visible so MineHandlerCallback can toggle it; badgeCount and overlayLayout are the
     * only views that callback touches.
     */
    TextView badgeCount;
    FrameLayout overlayLayout;
    /**
     * Messages posted here run MineHandlerCallback on the looper of the thread that constructs the
     * fragment; onClick sends 1001 to hide the overlay.
     */
    Handler handler = new Handler(new MineHandlerCallback(this));
    private TextView nameText;
    private TextView hospitalText;
    private ImageView certIcon;
    private View accountView;
    private View addHospitalView;
    private TextView titleView, departmentText;
    private View doctorInfoView;
    private ImageView avatarView;
    private LinearLayout scanLayout, qrCodeLayout;
    private View settingView;
    private LinearLayout pulseRingLayout;
    private LinearLayout promotionLayout;
    private LinearLayout collectionLayout;
    private MainActivity mainActivity;
    /**
     * Snapshot from EcgApplication.getConfig(), replaced on each refreshUserInfo call; it is null
     * whenever getConfig() returns null.
     */
    private EcgReport currentUser;
    private TextView verifyHint;
    private View badgeView;
    private View tipView;
    /**
     * Result of parsing the last scanned QR code; it is only used inside onActivityResult.
     */
    private QrCode scannedContact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws unless the host is a MainActivity; mainActivity serves as the Intent
        // context for the doctor-info and setting entries.
        mainActivity= (MainActivity) getActivity();
        View contentView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binds every view and click listener on the inflated layout and fills the profile before
        // the view is returned.
        onViewClicked(contentView);
        return contentView;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        badgeView = view.findViewById(R.id.msgBadge);
        // The message badge and tip bar are hidden on this screen.
        badgeView.setVisibility(View.GONE);
        tipView = view.findViewById(R.id.tipBar);
        tipView.setVisibility(View.GONE);
        titleView = (TextView) view.findViewById(R.id.titleView);
        titleView.setText(R.string.menu_mine);
        hospitalText = (TextView) view.findViewById(R.id.hospital_text);
        nameText = (TextView) view.findViewById(R.id.name_text);
        departmentText = (TextView) view.findViewById(R.id.department_text);
        certIcon = (ImageView) view.findViewById(R.id.image_cert);
        avatarView = (ImageView) view.findViewById(R.id.doctor_avatar);
        verifyHint = (TextView) view.findViewById(R.id.tv_auth_hint);
        qrCodeLayout = (LinearLayout) view.findViewById(R.id.qrcode_layout);
        // Every clickable row registers the fragment itself, and onClick tells the rows apart by
        // view id.
        qrCodeLayout.setOnClickListener(this);
        scanLayout = (LinearLayout) view.findViewById(R.id.scan_layout);
        scanLayout.setOnClickListener(this);
        doctorInfoView = view.findViewById(R.id.doctor_info_view);
        doctorInfoView.setOnClickListener(this);
        addHospitalView = view.findViewById(R.id.add_hospital_view);
        addHospitalView.setOnClickListener(this);
        accountView = view.findViewById(R.id.account_view);
        accountView.setOnClickListener(this);
        // org_layout is not kept in a field; its view is looked up by id only to attach the
        // listener.
        view.findViewById(R.id.org_layout).setOnClickListener(this);
        settingView = view.findViewById(R.id.setting_view);
        settingView.setOnClickListener(this);
        promotionLayout = (LinearLayout) view.findViewById(R.id.promotion_layout);
        promotionLayout.setOnClickListener(this);
        pulseRingLayout = (LinearLayout) view.findViewById(R.id.pulse_ring_layout);
        pulseRingLayout.setOnClickListener(this);
        badgeCount = (TextView) view.findViewById(R.id.tv_pulse_unread_count);
        overlayLayout = (FrameLayout) view.findViewById(R.id.overlay_framelayout);
        // The pulse ring row starts hidden; its click listener stays registered.
        pulseRingLayout.setVisibility(View.GONE);
        collectionLayout = (LinearLayout) view.findViewById(R.id.collection_layout);
        collectionLayout.setOnClickListener(this);
        // Fills the views now, so they show data from the first display, before onResume repeats
        // the call.
        refreshUserInfo();
    }

    /**
     * Reloads the config and redraws the profile; it is called from view setup and from onResume,
     * so the views must already be bound.
     */
    public void refreshUserInfo() {
        currentUser = EcgApplication.getConfig();
        if (currentUser != null) {


            // The name row shows getHospitalName() and the department row shows getWard().
            nameText.setText(currentUser.getHospitalName());
            departmentText.setText(currentUser.getWard());
            // An empty reviewer or "0" shows the not-submitted status; any other reviewer value
            // shows getReviewTime() instead.
            if (StringUtils.isEmpty((Object) currentUser.getReviewer()) || "0".equals(currentUser.getReviewer())) {
                hospitalText.setText(R.string.audit_status_not_submit);
            } else {
                hospitalText.setText(currentUser.getReviewTime());
            }
            // Heart rate "1" and "2" pick the two certificate masks; any other value, including
            // null, hides the icon.
            if ("1".equals(currentUser.getHeartRate()))
                certIcon.setImageResource(R.drawable.show_doctor_mask);
            else if ("2".equals(currentUser.getHeartRate())) {
                certIcon.setImageResource(R.drawable.show_practicing_doctor_mask);
            } else
                certIcon.setVisibility(View.GONE);
            // The avatar is only loaded when getInterval() is non-empty, and that value is passed
            // to the image loader as the image URI.
            if (!StringUtils.isEmpty((Object) currentUser.getInterval())) {
                EcgApplication.getImageLoader().displayImage(currentUser.getInterval(), avatarView, EcgApplication.getDisplayOptions());
            }

        }
        // Checked separately from the block above, so the hint is hidden when there is no config.
        if (currentUser != null && StringUtils.isUnverified(currentUser.getReviewer()))
            verifyHint.setVisibility(View.VISIBLE);
        else
            verifyHint.setVisibility(View.GONE);
    }

    /**
     * Each branch launches an activity; add_hospital only does so when the reviewer is unverified,
     * and pulse_ring also posts 1001 to hide the overlay.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.doctor_info_view:
                startActivity(new Intent(mainActivity, DoctorInfoActivity.class));
                break;
            case R.id.add_hospital_view:
                if (currentUser != null && StringUtils.isUnverified(currentUser.getReviewer()))
                    startActivity(new Intent(getActivity(), AddHospitalActivity.class));
                break;
            case R.id.account_view:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.org_layout:
                // With no organisation bound (note holds org_name) the doctor looks one up first.
                startActivity(new Intent(getActivity(), StringUtils.isEmpty((Object) currentUser.getNote()) ? AddOrgActivity.class : OrgInfoActivity.class));
                break;
            case R.id.setting_view:
                startActivity(new Intent(mainActivity, SettingActivity.class));
                break;
            case R.id.pulse_ring_layout:
                startActivity(new Intent(getActivity(), MedicalPulseRingActivity.class));
                // Posted after startActivity; MineHandlerCallback hides overlayLayout but leaves
                // badgeCount as it is.
                handler.sendEmptyMessage(1001);
                break;
            case R.id.qrcode_layout:
                startActivity(new Intent(getActivity(), QRCodeActivity.class));
                break;
            case R.id.scan_layout:
                // 1038 is the request code that onActivityResult matches to handle the scanned QR
                // text.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1038);
                break;
            case R.id.promotion_layout:
                startActivity(new Intent(getActivity(), MarketPromotionActivity.class));
                break;
            case R.id.collection_layout:
                startActivity(new Intent(getActivity(), MyCollectionReportActivity.class));
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the config on each resume, so changes made while another activity was in front
        // appear on return.
        refreshUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不为OK，则直接返回
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1038:

                // The capture screen returns the scanned text under the "qrCode" extra; an empty
                // or missing value shows an invalid-QR toast.
                String qrCode = data.getStringExtra("qrCode");
                if(TextUtils.isEmpty(qrCode)){
                    StringUtils.showToast(getActivity(), R.string.hint_qr_invalid);
                    return;
                }
                // Try the decoded content first, then fall back to the raw scan result
                scannedContact = ResponseParser.parseLoginInfo(ContentEncoder.decode(qrCode));
                if (!scannedContact.isEnabled())
                    scannedContact = ResponseParser.parseLoginInfo(qrCode);
                // Only an enabled result with role 1 opens FriendDetailActivity with its user id;
                // anything else, including an enabled result with another role, shows the raw
                // scanned text in QrShowActivity.
                if (scannedContact.isEnabled() && scannedContact.getRole() == 1) {
                    startActivity(new Intent(getActivity(), FriendDetailActivity.class)
                            .putExtra("friendId", scannedContact.getUserId()));
                } else {
                    startActivity(new Intent(getActivity(), QrShowActivity.class).putExtra("qrCode", qrCode));
                }
                break;

            default:
                break;
        }
    }


}
