/*
 * Decides whether and how TV channel events and VOD assets start playing. playEvent and
 * playEventById go through dispatchChannelPlayback, which checks the channel's subscription and
 * first publishing point and then its age rating; a restricted event needs PIN consent in
 * playAgeRestricted before playChannel runs. playChannel and playVod both end in
 * playWithNetworkCheck. That method reads the mobile data and Wi-Fi state, the stored
 * video-quality settings and the app's offline flag, then either starts a PlayHelper or shows a
 * dialog whose choice handleDialogChoice routes to settings or to playback. A PlaybackCallback,
 * when given, hears whether playback proceeded or was dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.uc.android.model.api.RatedEvent;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.user.Preference;
import com.uc.android.model.vod.VodAssetDetailed;
import com.ug.eon.android.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Navigator {
    public static Navigator instance;

    public interface PlaybackCallback {
        void onDismissed();

        void onProceed();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * True only when the rating parses as an integer strictly above the profile's maximum; with a
     * maximum of 12, "16" gives true and "12" gives false. A null or non-numeric string makes
     * parseInt throw, which is logged and treated as not restricted.
     */
    public static boolean isAgeRatingRestricted(String str) {
        GuideViewModel guideViewModel = new GuideViewModel();
        try {
            if (Integer.parseInt(str) > guideViewModel.getMaxAgeRating()) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            Logger4.e(e);
            return false;
        }
    }

    /**
     * Looks up the channel's rated events by its id as a string; a null channel, a null map or an
     * empty event list gives false. Once any forced-rating event is found restricted, the result
     * stays true for the rest of the loop. The first event without a forced rating that is active
     * now returns its own rating check at once.
     */
    public static boolean isChannelAgeRestricted(Channel channel) {
        Map<String, List<RatedEvent>> genres = UcApplication.getInstance().getRatedEvents();
        boolean restricted = false;
        if (channel != null && genres != null) {
            List<RatedEvent> list = genres.get(String.valueOf(channel.getId()));
            if (CollectionUtils.isNullOrEmpty(list)) {
                return false;
            }
            for (RatedEvent ratedEvent : list) {
                if (ratedEvent.getForcedAgeRating() != null) {
                    // A forced rating only sets the result; the remaining events are still checked.
                    restricted = restricted || new ForcedRatingCheck(ratedEvent).isRestricted();
                    if (!restricted) {
                        restricted = isEventAgeRestricted(ratedEvent);
                    }
                } else if (isEventActive(ratedEvent)) {
                    return isAgeRatingRestricted(ratedEvent.getAgeRating());
                }
            }
        }
        return restricted;
    }

    /**
     * Both bounds are inclusive: an event from 1000 to 2000 is active at now = 1000 and at now =
     * 2000, but not at 2001.
     */
    public static boolean isEventActive(RatedEvent ratedEvent) {
        long now = Clock.now();
        if (now < ratedEvent.getStartTimeLong() || now > ratedEvent.getEndTimeLong()) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same inclusive time window as isEventActive and adds the rating check, so an event
     * outside its window is never restricted.
     */
    public static boolean isEventAgeRestricted(RatedEvent ratedEvent) {
        long now = Clock.now();
        if (now >= ratedEvent.getStartTimeLong() && now <= ratedEvent.getEndTimeLong() && isAgeRatingRestricted(ratedEvent.getAgeRating())) {
            return true;
        }
        return false;
    }

    /**
     * The callback is optional; notifyDismissed and notifyProceed both ignore null.
     */
    public final void notifyDismissed(PlaybackCallback playbackCallback) {
        if (playbackCallback != null) {
            playbackCallback.onDismissed();
        }
    }

    public final void notifyProceed(PlaybackCallback playbackCallback) {
        if (playbackCallback != null) {
            playbackCallback.onProceed();
        }
    }

    /**
     * Live playback passes the channel id and no event. Catch-up passes channel id 0 and the event
     * itself instead.
     */
    public final void playChannel(Activity activity, BasicTvChannelEvent basicTvChannelEvent, ChannelOrigin channelOrigin, boolean isLive) {
        PlaybackType playType;
        long channelId = 0;
        if (isLive) {
            playType = PlaybackType.PLAY_LIVE;
        } else {
            playType = PlaybackType.PLAY_CUTV;
        }
        if (isLive) {
            channelId = basicTvChannelEvent.getChannelId();
        }
        playWithNetworkCheck(activity, playType, channelId, isLive ? null : basicTvChannelEvent, null, channelOrigin);
    }

    public final void playWithNetworkCheck(final Context context, PlaybackType playType, long channelId, BasicTvChannelEvent basicTvChannelEvent, VodAssetDetailed vodAssetDetailed, ChannelOrigin channelOrigin) {
        final PlayHelper playHelper = new PlayHelper(playType, Long.valueOf(channelId), basicTvChannelEvent, vodAssetDetailed, channelOrigin);
        DownloadPreferences keyValueStore = new DownloadPreferences();
        // Any stored value other than exactly "OFF", including null, counts as enabled.
        boolean wifiQualityOn = !"OFF".equals(keyValueStore.getVideoQualityWifi());
        boolean cellularQualityOn = !"OFF".equals(keyValueStore.getVideoQualityCellular());
        boolean isOffline = UcApplication.getInstance().isOffline();
        final String continueLabel = StringResources.getString("message_cellular_enabled_button_continue");
        String cancelLabel = StringResources.getString("general_cancel_button");
        final String settingsLabel = StringResources.getString("message_cellular_notenabled_button_settings");
        // Mobile data takes precedence over Wi-Fi; the Wi-Fi branch runs only when mobile data is
        // off.
        if (NetworkUtil.isMobileDataEnabled()) {
            if (!cellularQualityOn) {
                // The cancel label matches neither the settings label nor the continue label, so
                // handleDialogChoice ignores it.
                DialogHelper.showTwoButtonDialog((Activity) context, cancelLabel, settingsLabel, new OnDialogConfirmListener() {
                    @Override
                    public void onButtonClick(String str) {
                        handleDialogChoice(str, settingsLabel, continueLabel, context, playHelper);
                    }
                });
            } else if (isOffline) {
                playHelper.initialize(context);
            } else {
                // Any button sets the offline flag, so a later call with mobile data on and
                // cellular quality enabled skips this dialog and plays directly.
                DialogHelper.showTwoButtonDialog((Activity) context, continueLabel, settingsLabel, new OnDialogConfirmListener() {
                    @Override
                    public void onButtonClick(String str) {
                        UcApplication.getInstance().setOffline(true);
                        handleDialogChoice(str, settingsLabel, continueLabel, context, playHelper);
                    }
                });
            }
        } else if (!wifiQualityOn && NetworkUtil.isWifiEnabled()) {
            String wifiOffMessage = StringResources.getString("playevent_settings_wifi_off");
            String okLabel = StringResources.getString("general_ok_button");
            final String wifiSettingsLabel = StringResources.getString("playevent_settings_wifi_off_button_settings");
            // The continue label is passed as null, so the OK button does nothing; only the
            // settings label leads anywhere.
            DialogHelper.showMobileDataWarningDialog((Activity) context, wifiOffMessage, okLabel, wifiSettingsLabel, new OnDialogConfirmListener() {
                @Override
                public void onButtonClick(String str) {
                    UcApplication.getInstance().setOffline(true);
                    handleDialogChoice(str, wifiSettingsLabel, null, context, playHelper);
                }
            });
        } else {
            playHelper.initialize(context);
        }
    }

    /**
     * Returns false and does nothing when the PIN is not already verified, which leaves the PIN
     * prompt to playAgeRestricted. Otherwise proceed is reported before playback starts.
     */
    public final boolean tryPlayWithConsent(Activity activity, BasicTvChannelEvent basicTvChannelEvent, ChannelOrigin channelOrigin, PlaybackCallback playbackCallback, boolean isLive) {
        if (!PlaybackPolicy.isPinVerified()) {
            return false;
        }
        notifyProceed(playbackCallback);
        playChannel(activity, basicTvChannelEvent, channelOrigin, isLive);
        return true;
    }

    public static void showContentLockedDialog(Activity activity) {
        DialogHelper.showDefaultDialog(activity, StringResources.getString("message_ar_content_title"), StringResources.getString("message_ar_content_locked_description"));
    }

    /**
     * Compares labels with equals on the choice, so the choice must be non-null. The settings
     * label opens settings directly, except on a PIN-protected kids profile, where a PIN dialog
     * comes first: success turns full mode off and opens settings, failure shows the locked
     * dialog. The continue label starts playback, and any other label is ignored.
     */
    public final void handleDialogChoice(String choice, String settingsChoice, String continueChoice, final Context context, PlayHelper playHelper) {
        if (choice.equals(settingsChoice)) {
            if (new GuideViewModel().isKidsProfile() && new GuideViewModel().isPinProtected()) {
                DialogHelper.showCustomDialog((Activity) context, DialogType.PIN_DIALOG_FOR_KIDS_SETTINGS, StringResources.getString("settings_advanced_title"), StringResources.getString("profile_advanced_settings_pin_request"), new OnDialogConfirmListener() {
                    @Override
                    public void onFailure() {
                        OnDialogConfirmListener.super.onFailure();
                        Navigator.showContentLockedDialog((Activity) context);
                    }

                    @Override
                    public void onSuccess() {
                        OnDialogConfirmListener.super.onSuccess();
                        SettingsListLoader.setFullMode(false);
                        new ActivityHelper((Activity) context).openSettings();
                    }
                });
            } else {
                new ActivityHelper((Activity) context).openSettings();
            }
        } else if (choice.equals(continueChoice)) {
            playHelper.initialize(context);
        }
    }

    /**
     * Plays at once if consent is already verified. Otherwise, with a parental PIN set, it asks
     * for the PIN: success starts playback and then reports proceed, while a button click or a
     * failure reports dismissed, and failure also shows the locked dialog. With no PIN set,
     * playback is refused outright.
     */
    public final void playAgeRestricted(final Activity activity, final BasicTvChannelEvent basicTvChannelEvent, final ChannelOrigin channelOrigin, final PlaybackCallback playbackCallback, final boolean isLive) {
        if (tryPlayWithConsent(activity, basicTvChannelEvent, channelOrigin, playbackCallback, isLive)) {
            return;
        }
        if (ParentalPin.INSTANCE.isSet()) {
            DialogHelper.showPinDialog(activity, new OnDialogConfirmListener() {
                @Override
                public void onButtonClick(String str) {
                    notifyDismissed(playbackCallback);
                }

                @Override
                public void onFailure() {
                    notifyDismissed(playbackCallback);
                    Navigator.showContentLockedDialog(activity);
                }

                @Override
                public void onSuccess() {
                    playChannel(activity, basicTvChannelEvent, channelOrigin, isLive);
                    notifyProceed(playbackCallback);
                }
            });
        } else {
            notifyDismissed(playbackCallback);
            showContentLockedDialog(activity);
        }
    }

    public void playEvent(Activity activity, BasicTvChannelEvent basicTvChannelEvent, ChannelOrigin channelOrigin, PlaybackCallback playbackCallback) {
        // Uses the channel carried by the event and always plays live.
        dispatchChannelPlayback(activity, basicTvChannelEvent, basicTvChannelEvent.getChannelFromEvent(), channelOrigin, playbackCallback, true);
    }

    /**
     * Scans the loaded channel list for the event's channel id. When nothing matches, the channel
     * is null and dispatchChannelPlayback does nothing, so no callback fires. This path always
     * plays as catch-up.
     */
    public void playEventById(Activity activity, BasicTvChannelEvent basicTvChannelEvent, ChannelOrigin channelOrigin, PlaybackCallback playbackCallback) {
        Channel channel;
        Iterator<Channel> it = UcApplication.getInstance().getTvChannels().iterator();
        while (true) {
            if (it.hasNext()) {
                channel = it.next();
                if (channel.getId() == basicTvChannelEvent.getChannelId()) {
                    break;
                }
            } else {
                channel = null;
                break;
            }
        }
        dispatchChannelPlayback(activity, basicTvChannelEvent, channel, channelOrigin, playbackCallback, false);
    }

    /**
     * Shows the event's details screen in the activity's details container, if it has one.
     */
    public void openEventDetails(FragmentActivity activity, BasicTvChannelEvent event) {
        if (activity == null || activity.findViewById(R.id.fragment_container_event_details) == null) {
            return;
        }
        // Replaces the container's content under a fixed tag and pushes it on the back stack, so
        // back navigation returns to the previous content.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_event_details, EventDetailFragment.newInstance(event, 0), "com.uc.fragment.EventDetails")
                .addToBackStack("com.uc.fragment.EventDetails")
                .commit();
    }

    public void playVod(Context context, VodAssetDetailed vodAssetDetailed) {
        // VOD has no channel, event or origin, so it passes channel id 0 and nulls.
        playWithNetworkCheck(context, PlaybackType.PLAY_VOD, 0L, null, vodAssetDetailed, null);
    }

    public static boolean isAgeRestricted(BasicTvChannelEvent basicTvChannelEvent) {
        // A forced rating that is restricted decides at once; otherwise the plain age rating
        // decides, with or without a forced rating.
        if (basicTvChannelEvent.getForcedAgeRating() != null) {
            if (new ForcedRatingCheck(basicTvChannelEvent).isRestricted()) {
                return true;
            }
            return isAgeRatingRestricted(basicTvChannelEvent.getAgeRating());
        }
        return isAgeRatingRestricted(basicTvChannelEvent.getAgeRating());
    }

    public final void showChannelUnavailable(Activity activity, PlaybackCallback playbackCallback) {
        // The callback is told of the dismissal before the information dialog appears;
        // showNotSubscribed keeps the same order.
        notifyDismissed(playbackCallback);
        DialogHelper.showInformationDialog(activity, StringResources.getString("message_channel_notavailable"));
    }

    public final void showNotSubscribed(Activity activity, PlaybackCallback playbackCallback) {
        notifyDismissed(playbackCallback);
        DialogHelper.showInformationDialog(activity, StringResources.getString("message_guide_description_problem_notsubsribed_channel"));
    }

    /**
     * Playable means subscribed with its first publishing point available. A restricted playable
     * event goes to the PIN flow, and an unrestricted one plays directly. A subscribed channel
     * without a publishing point shows "not available", and anything else shows "not subscribed";
     * both report dismissed.
     */
    public final void dispatchChannelPlayback(Activity activity, BasicTvChannelEvent basicTvChannelEvent, Channel channel, ChannelOrigin channelOrigin, PlaybackCallback playbackCallback, boolean isLive) {
        if (channel == null) {
            return;
        }
        boolean playable = channel.isSubscribed() && channel.isFirstPublishingPointAvailable();
        if (playable && isAgeRestricted(basicTvChannelEvent)) {
            playAgeRestricted(activity, basicTvChannelEvent, channelOrigin, playbackCallback, isLive);
        } else if (playable) {
            playChannel(activity, basicTvChannelEvent, channelOrigin, isLive);
        } else if (channel.isSubscribed() && !channel.isFirstPublishingPointAvailable()) {
            showChannelUnavailable(activity, playbackCallback);
        } else {
            showNotSubscribed(activity, playbackCallback);
        }
    }
}
