// Stand-in for the OneTrust consent SDK (vendor SDK, not served by any registry): the members the
// project calls, doing the SDK's work plainly on the device. Starting needs no consent server; the
// banner and the preference centre are one plain dialog with a switch per consent group the app
// has asked about; the choices are kept in the app's shared preferences and answered by
// getConsentStatusForGroupId; saving sends the SDK's broadcasts (one per group, action = group id
// with extra OT_CONSENT_STATUS, then OTConsentUpdated).
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.LinkedHashSet;
import java.util.Set;

public final class OTPublishersHeadlessSDK {
    /** The group that is always on (OneTrust's strictly necessary cookies). */
    private static final String ALWAYS_ACTIVE_GROUP = "C0001";

    private final Context context;
    private final SharedPreferences choices;
    /** The groups the app asked about, in the order asked: the dialog shows one switch each. */
    private final Set<String> askedGroups = new LinkedHashSet<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.choices = this.context.getSharedPreferences("ot_consent_choices", Context.MODE_PRIVATE);
    }

    /** The consent data is the device's own: the start succeeds, told (as by the SDK) after this returns. */
    public void startSDK(String domainUrl, String domainId, String language, OTSdkParams params,
            OTCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(new OTResponse("OT_SUCCESS", 200, "Started for " + domainId + " (" + language + ")")));
    }

    /** 1 = consent given, 0 = refused, -1 = not collected yet. */
    public int getConsentStatusForGroupId(String groupId) {
        askedGroups.add(groupId);
        if (ALWAYS_ACTIVE_GROUP.equals(groupId)) {
            return 1;
        }
        return choices.getInt(groupId, -1);
    }

    /** The banner: asks for the choices while a group the app asked about has none stored. */
    public void setupUI(FragmentActivity activity, int uiType) {
        for (String group : askedGroups) {
            if (getConsentStatusForGroupId(group) == -1) {
                showPreferenceCenterUI(activity);
                return;
            }
        }
    }

    /** The preference centre: a switch per group, saved with the dialog's button. */
    public void showPreferenceCenterUI(FragmentActivity activity) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding / 2, padding, 0);
        for (String group : askedGroups) {
            Switch groupSwitch = new Switch(activity);
            groupSwitch.setText(group);
            groupSwitch.setTag(group);
            groupSwitch.setChecked(getConsentStatusForGroupId(group) == 1);
            groupSwitch.setEnabled(!ALWAYS_ACTIVE_GROUP.equals(group));
            list.addView(groupSwitch);
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy settings")
                .setView(list)
                .setPositiveButton("Save", (dialog, which) -> save(list))
                .show();
    }

    private void save(LinearLayout list) {
        SharedPreferences.Editor editor = choices.edit();
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch groupSwitch = (Switch) list.getChildAt(i);
            editor.putInt((String) groupSwitch.getTag(), groupSwitch.isChecked() ? 1 : 0);
        }
        editor.apply();
        for (String group : askedGroups) {
            broadcast(new Intent(group).putExtra("OT_CONSENT_STATUS", getConsentStatusForGroupId(group)));
        }
        broadcast(new Intent("OTConsentUpdated"));
    }

    private void broadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
