package unnamed;

import android.app.Activity;

import com.uc.android.model.guide.Channel;

/**
 * Last check before a channel plays: an age-restricted channel asks for the PIN (unless parental
 * restrictions are off or the PIN was already given); a wrong PIN shows the locked message.
 */
public class ChannelAccessChecker {

    public void check(Channel channel, Activity activity, Runnable onAllowed) {
        if (PlaybackPolicy.isRestrictionDisabled() || PlaybackPolicy.isPinVerified()
                || !Navigator.isChannelAgeRestricted(channel)) {
            onAllowed.run();
            return;
        }
        DialogHelper.showPinDialog(activity, new OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                PlaybackPolicy.pinBypassed = true;
                onAllowed.run();
            }

            @Override
            public void onFailure() {
                Navigator.showContentLockedDialog(activity);
            }
        });
    }
}
