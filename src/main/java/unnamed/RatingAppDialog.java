/*
 * Dialog asking the user to rate the app. show builds it with a helper, creating one if none is
 * given, displays it under TAG and tells the helper it was shown. The yes button asks the helper
 * to open the store and records YES. Either button then reports the response to Analytics and
 * dismisses, while cancelling reports whatever response is current.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ug.eon.android.R;

public class RatingAppDialog extends DialogFragment {
    public static final String TAG = "bz5";
    public RatingAppHelper helper;
    /**
     * Stays NO unless the yes button is pressed, so a cancel or the no button reports NO.
     */
    public RatingResponse response = RatingResponse.NO;

    public static RatingAppDialog newInstance(RatingAppHelper helper) {
        return new RatingAppDialog().withHelper(helper);
    }

    public static void show(FragmentManager fragmentManager, RatingAppHelper helper) {
        // With a null FragmentManager nothing is shown and onDialogShown is not called.
        if (fragmentManager != null) {
            if (helper == null) {
                helper = new RatingAppHelper();
            }
            newInstance(helper).show(fragmentManager, TAG);
            helper.onDialogShown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rating_app_dialog_fragment, container, false);
        TextView ratingAppDialogTitle = root.findViewById(R.id.ratingAppDialogTitle);
        TextView ratingAppDialogText = root.findViewById(R.id.ratingAppDialogText);
        Button noOption = root.findViewById(R.id.ratingAppNoButton);
        Button yesOption = root.findViewById(R.id.ratingAppYesButton);
        // Both buttons share one listener, which tells them apart by view id.
        yesOption.setOnClickListener(this.clickListener);
        noOption.setOnClickListener(this.clickListener);
        ratingAppDialogTitle.setText(localizedText("rating_rate_eon_app"));
        ratingAppDialogText.setText(localizedText("rating_call_to_action_label"));
        yesOption.setText(localizedText("general_yes_button"));
        noOption.setText(localizedText("rating_no_ios"));
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no window title and the layout's
        // own title view is the only heading.
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reports the response at the moment of cancelling, which may be YES if the yes button ran
        // before the cancel.
        Analytics.Companion.trackRatingResponse(this.response);
    }

    public final String localizedText(String key) {
        String localized = StringResources.getString(key);
        // An empty result or the literal string "null" counts as missing. Known keys fall back to
        // built-in English, and any other key yields the string "null".
        if (TextUtils.isEmpty(localized) || "null".equals(localized)) {
            // Fallback texts when no translation is available
            switch (key) {
                case "general_yes_button":
                    localized = "Yes";
                    break;
                case "rating_no_ios":
                    localized = "No, thanks";
                    break;
                case "rating_call_to_action_label":
                    localized = "If you enjoy using Nova App, would you mind taking a moment to rate it? It won’t take more then a minute. Thanks for your support!";
                    break;
                case "rating_rate_eon_app":
                    localized = "Enjoying Nova App?";
                    break;
                default:
                    localized = "null";
                    break;
            }
        }
        return localized;
    }

    public final RatingAppDialog withHelper(RatingAppHelper helper) {
        this.helper = helper;
        return this;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            onRatingButtonClick(view);
        }
    };

    private final void onRatingButtonClick(View v) {
        if (R.id.ratingAppYesButton == v.getId()) {
            // newInstance does not check for a null helper, so one is created here on demand.
            if (helper == null) helper = new RatingAppHelper();
            try {
                helper.openStore(this, AppStore.Type.Market);
            } catch (ActivityNotFoundException ex) {
                // A missing store activity is only logged, and the response is still set to YES.
                Logger4.e(ex);
            }
            response = RatingResponse.YES;
        }

        // Reached for both buttons, so the no button reports the default NO and then dismisses.
        Analytics.Companion.trackRatingResponse(this.response);
        this.dismiss();
    }
}
