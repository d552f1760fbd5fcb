/*
 * Handles push broadcasts. For action 10001 it turns the payload bytes into a string, strips
 * escape characters and parses it into a PushMessage. It may then send an app broadcast, post a
 * system notification, or both. The received Context and the parsed message are kept in fields so
 * that showNotification and createPendingIntent, called later in the same onReceive, can read
 * them. showNotification sets pendingCode before createPendingIntent uses it. pushCount is a
 * static counter shared by every receiver instance in the process.
 */
package com.calnenex.snapecg.doctor.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.PushMessage;
import com.calnenex.snapecg.doctor.ui.GeTuiActivity;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

/**
 * 个推广播接受者
 */
public class GeTuiReceiver extends BroadcastReceiver {

    /**
     * Counts messages whose status is 3. It is public and static, so it lasts across broadcasts
     * and other classes can read it.
     */
    public static int pushCount = 0;
    private PushMessage message;
    private int pendingCode;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        Bundle bundle = intent.getExtras();

        // The action extra picks the branch; any other value matches no case and nothing happens.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                bundle.getString("taskid");
                bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {

                    String data = new String(payload);
                    LogUtil.logInfo("透传的内容：" + data);
                    // Escaped line breaks are removed first, then every other backslash, before
                    // the payload is parsed.
                    data = data.replace("\\n", "");
                    data = data.replace("\\", "");
                    message = ResponseParser.parsePushMessage(data);

                    // Status 3 raises the counter and sends a broadcast with this action string
                    // for listeners. This happens whether or not a notification is shown below.
                    if (message.getStatus() == 3) {
                        pushCount += 1;
                        Intent intent1 = new Intent("com.calnenex.snapecg.doctor.getgetui");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.sendBroadcast(intent1);
                    }

                    LogUtil.logInfo("透传的 实体类：" + message.toString());

                    if (message.isEnabled()) {
                        showNotification();
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                bundle.getString("clientid");
                break;
        }

    }

    private void showNotification() {

        // A random non-negative int from 0 up to Integer.MAX_VALUE is used both as the
        // notification id and as the PendingIntent request code. Each message therefore gets its
        // own notification and PendingIntent and, in practice, does not replace an earlier one.
        pendingCode = (int) (Math.random() * Integer.MAX_VALUE);

        LogUtil.logInfo("透传 PendingIntent Code  ：" + pendingCode);

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);

        builder.setContentTitle(message.getContentTitle())
                .setContentText(message.getContentText())
                .setContentIntent(createPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(message.getTicker()) // 第一次提示消息的时候显示在通知栏上
                .setWhen(StringUtils.parseLong(message.getTime() + "000"))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true) // 消息发送后，点击自动消失
                .setOngoing(false) // true表示常驻消息
                .setDefaults(Notification.DEFAULT_ALL) // 设置通知方式，声音，震动，呼吸灯等效果
                .setSmallIcon(R.drawable.ic_launcher);

        nm.notify(pendingCode, builder.build());
    }

    /**
     * Opens GeTuiActivity with the parsed message as the "getui" extra. It reads the message and
     * pendingCode fields, so it must run after both are set. FLAG_ACTIVITY_NEW_TASK is needed
     * because the start comes from a non-activity context.
     */
    public PendingIntent createPendingIntent(int flag) {

        Intent notifyIntent = new Intent(context, GeTuiActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        notifyIntent.putExtra("getui", message);

        return PendingIntent.getActivity(context, pendingCode, notifyIntent,
                flag);
    }

}
