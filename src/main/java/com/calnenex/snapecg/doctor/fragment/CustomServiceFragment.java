/*
 * Customizes a chat screen for the patient-service conversation: it shows the title bar with its
 * own title, and attaches a JSON block of visitor details, read from the app's current config
 * report, to each outgoing text message. sendTextMessage builds the message, buildVisitorInfo
 * supplies the attribute, and the inherited sendMessage sends it.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.ui.ChatFragment;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomServiceFragment extends ChatFragment {

    private EcgReport userInfo;

    @Override
    protected void setUpView() {
        // Base setup runs first so that titleBar is ready before it is shown and titled.
        super.setUpView();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.patient_service));
    }

    @Override
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        //增加自己特定的属性
        message.setAttribute("weichat", buildVisitorInfo());
        sendMessage(message);
    }

    /**
     * 构建访问者信息
     *
     * @return JSONObject
     */
    public JSONObject buildVisitorInfo() {
        JSONObject visitorInfo = new JSONObject();
        // The config is read again on every call, so each message carries the report as it is when
        // it is sent. The field is overwritten each time.
        userInfo = EcgApplication.getConfig();
        // With no config the method returns an empty JSON object, so the message still goes out
        // with an empty "weichat" attribute.
        if (userInfo != null) {
            try {
                JSONObject visitor = new JSONObject();

                //可设置访客姓名
                visitor.put("trueName", userInfo.getHospitalName());
                // Joins the review time and the create time into one string with a single space
                // between them.
                visitor.put("companyName", userInfo.getReviewTime() + " " + userInfo.getCreateTime());
                visitor.put("phone", userInfo.getAxis());
                visitor.put("email", userInfo.getRhythm());
                visitor.put("userNickname", userInfo.getHospitalName());
                visitor.put("description", userInfo.getSource());
                visitor.put("qq", "");

                // The visitor object is added last, so a JSONException from any earlier put leaves
                // visitorInfo with no "visitor" key at all.
                visitorInfo.put("visitor", visitor);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return visitorInfo;
    }

}
