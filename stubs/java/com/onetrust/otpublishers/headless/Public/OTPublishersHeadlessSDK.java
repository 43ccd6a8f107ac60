// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), which no public registry serves.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.List;

/**
 * Consent store: startSDK succeeds at once (no download); consent per group is kept in the
 * app's preferences, 1 = given, 0 = refused, -1 = not asked yet. The banner is a plain bottom
 * sheet with accept and refuse per group.
 */
public class OTPublishersHeadlessSDK {
    private static final String PREFS = "onetrust_consent";
    private final SharedPreferences preferences;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, Object params, OTCallback callback) {
        preferences.edit().putString("domain", domainIdentifier).apply();
        callback.onSuccess(new OTResponse("OneTrust", 200, "Data downloaded", null));
    }

    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(groupId, -1);
    }

    public void updatePurposeConsent(String groupId, boolean consent) {
        preferences.edit().putInt(groupId, consent ? 1 : 0).apply();
    }

    public void clearOTSDKData() {
        preferences.edit().clear().apply();
    }

    /**
     * Shows the banner: one row per group (tags "GROUP/accept" and "GROUP/refuse"), a group not
     * answered yet starts refused. Confirm stores the answers, closes the sheet and runs onClosed.
     * An activity that is finishing has no window for it: nothing is shown.
     */
    public void showBanner(Activity activity, List<String> groupIds, Runnable onClosed) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setTextSize(20);
        title.setText("Your privacy");
        layout.addView(title);
        TextView text = new TextView(activity);
        text.setText("We use these partners' services for analytics. Choose for each whether they may be used.");
        layout.addView(text);
        RadioGroup[] answers = new RadioGroup[groupIds.size()];
        for (int i = 0; i < answers.length; i++) {
            String id = groupIds.get(i);
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(activity);
            name.setText(Character.toUpperCase(id.charAt(0)) + id.substring(1));
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            answers[i] = new RadioGroup(activity);
            answers[i].setOrientation(LinearLayout.HORIZONTAL);
            for (String answer : new String[] {"accept", "refuse"}) {
                RadioButton button = new RadioButton(activity);
                button.setId(android.view.View.generateViewId());
                button.setTag(id + "/" + answer);
                button.setText(answer.equals("accept") ? "Accept" : "Refuse");
                answers[i].addView(button);
                button.setChecked(answer.equals("accept") == (getConsentStatusForGroupId(id) == 1));
            }
            row.addView(answers[i]);
            layout.addView(row);
        }
        Button confirm = new Button(activity);
        confirm.setTag("confirm");
        confirm.setText("Confirm");
        confirm.setOnClickListener(v -> {
            for (int i = 0; i < answers.length; i++) {
                updatePurposeConsent(groupIds.get(i), ((RadioButton) answers[i].findViewWithTag(groupIds.get(i) + "/accept")).isChecked());
            }
            sheet.dismiss();
            onClosed.run();
        });
        layout.addView(confirm);
        sheet.setContentView(layout);
        sheet.setCancelable(false);
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        sheet.show();
    }
}
