// Stand-in for the GeTui push SDK's PushManager for this build (the SDK is not served): it gives
// the device a client id, kept in its preferences, and keeps the on/off switch there. A push
// itself is the broadcast that receiver/GeTuiReceiver handles: initialize announces the client
// id (action 10002), and sendPayload delivers a pass-through message (action 10001) as the push
// service would, unless push is turned off.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers the device: from here on it has a client id. */
    public void initialize(Context context) {
        context.sendBroadcast(broadcast(context).putExtra("action", 10002).putExtra("clientid", getClientid(context)));
    }

    /** Delivers a pass-through message to the app; false when push is turned off. */
    public boolean sendPayload(Context context, String payload) {
        if (!prefs(context).getBoolean("push_on", true)) {
            return false;
        }
        context.sendBroadcast(broadcast(context).putExtra("action", 10001).putExtra("taskid", UUID.randomUUID().toString())
                .putExtra("messageid", UUID.randomUUID().toString()).putExtra("payload", payload.getBytes()));
        return true;
    }

    private static Intent broadcast(Context context) {
        return new Intent("com.igexin.sdk.action.snapecgdoctor").setPackage(context.getPackageName());
    }

    /** The device's client id, made on first use and the same ever after. */
    public String getClientid(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        return clientId;
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push_on", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
    }
}
