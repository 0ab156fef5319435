// Stand-in for the OneTrust consent SDK (vendor SDK, not served by any registry): only the members
// the project calls. There is no consent server: the categories the user picks are kept on the
// device, and the SDK tells the app about a change the way the real one does (a broadcast per
// category id with OT_CONSENT_STATUS, then "OTConsentUpdated").
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public final class OTPublishersHeadlessSDK {
    /** Strictly necessary, performance, functional, targeting. */
    private static final String[] GROUPS = {"C0001", "C0002", "C0003", "C0004"};
    private static final String[] GROUP_NAMES = {"Strictly necessary", "Performance", "Functional", "Targeting"};
    private static final String PREFS = "onetrust_standin_consent";
    private static final String KEY_ANSWERED = "answered";

    private final Context context;
    private final SharedPreferences prefs;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Starts at once (nothing to download) and reports success. */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
                         OTSdkParams params, OTCallback callback) {
        if (callback != null) {
            callback.onSuccess(new OTResponse("OneTrust", 200, "Started with " + domainIdentifier));
        }
    }

    /** 1 = given, 0 = refused; strictly necessary is always given, unknown ids give -1. */
    public int getConsentStatusForGroupId(String groupId) {
        if (GROUPS[0].equals(groupId)) {
            return 1;
        }
        for (String group : GROUPS) {
            if (group.equals(groupId)) {
                return prefs.getInt(group, 0);
            }
        }
        return -1;
    }

    /** Shows the consent choice once, until the user has answered it. */
    public void setupUI(Activity activity, int uiType) {
        if (!prefs.getBoolean(KEY_ANSWERED, false)) {
            showPreferenceCenterUI(activity);
        }
    }

    /** Lets the user turn the optional categories on or off. */
    public void showPreferenceCenterUI(Activity activity) {
        final boolean[] checked = new boolean[GROUPS.length];
        for (int i = 0; i < GROUPS.length; i++) {
            checked[i] = getConsentStatusForGroupId(GROUPS[i]) == 1;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy settings")
                .setMultiChoiceItems(GROUP_NAMES, checked, (dialog, which, isChecked) -> {
                    // Strictly necessary cannot be turned off.
                    checked[which] = which == 0 || isChecked;
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(checked))
                .show();
    }

    private void save(boolean[] checked) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_ANSWERED, true);
        for (int i = 1; i < GROUPS.length; i++) {
            editor.putInt(GROUPS[i], checked[i] ? 1 : 0);
        }
        editor.apply();
        for (int i = 0; i < GROUPS.length; i++) {
            context.sendBroadcast(new Intent(GROUPS[i]).setPackage(context.getPackageName())
                    .putExtra("OT_CONSENT_STATUS", i == 0 || checked[i] ? 1 : 0));
        }
        context.sendBroadcast(new Intent("OTConsentUpdated").setPackage(context.getPackageName()));
    }
}
