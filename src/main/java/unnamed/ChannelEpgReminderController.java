/*
 * Bridges screen code to reminder storage and channel guide loading. setReminder first asks the
 * application's event bus to change the reminder state for an event. Only when that call succeeds
 * does it update the app-wide reminder list, track an analytics event and call onSuccess; an error
 * goes to onFailure and leaves the list untouched. loadChannelEpg holds one loader at a time in
 * epgLoader, cancels the previous loader's results before replacing it, and forwards each loaded
 * chunk with its first and last flags to the caller.
 */
package unnamed;

import com.uc.android.model.api.Reminder;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;

import java.util.List;

public class ChannelEpgReminderController {
    public ChannelEpgLoader epgLoader;

    public interface ReminderCallbacks {
        void onSuccess();
        void onFailure();
    }

    public interface EpgLoadCallbacks {
        void onLoadError();
        void onEpgLoaded(List<BasicTvChannelEvent> events, boolean isFirstChunk, boolean isLastChunk);
    }

    /**
     * index is used only when disabling, as the position to drop from the application's reminder
     * list; enabling ignores it and appends a new ACTIVE reminder copied from the event's channel,
     * title and times.
     */
    public void setReminder(boolean isEnabled, int index, BasicTvChannelEvent event, ReminderCallbacks callbacks) {
        UcApplication.getInstance().getEventBus().setReminderState(event.getId(), isEnabled, new ResultCallback<Long>() {
            @Override
            public void onSuccess(Long id) {
                if (isEnabled) {
                    Reminder reminder = new Reminder();
                    reminder.setChannelId(event.getChannelId());
                    reminder.setEvent(event);
                    reminder.setEventTitle(event.getTitle());
                    reminder.setStartTime(event.getStartTime());
                    reminder.setEndTime(event.getEndTime());
                    reminder.setStatus(Reminder.Status.ACTIVE);
                    UcApplication.getInstance().getReminders().add(reminder);
                } else {
                    List<Reminder> reminders = UcApplication.getInstance().getReminders();
                    // Removes only an index inside the list: with three reminders, index 2 is
                    // removed and index 3 is skipped, and success is still reported either way.
                    if (reminders.size() >= index + 1) {
                        reminders.remove(index);
                    }
                }

                if (isEnabled) {
                    Analytics.track(TrackingEvent.SET_REMINDER);
                } else {
                    Analytics.track(TrackingEvent.REMOVE_REMINDER);
                }

                callbacks.onSuccess();
            }

            @Override
            public void onError(ApiError apiError) {
                callbacks.onFailure();
            }
        });
    }

    public void loadChannelEpg(Channel channel, BasicTvChannelEvent startEvent, boolean isLive, EpgLoadCallbacks callbacks) {
        Logger4.debug("Ana Petrovic", "Load channel epg");

        // The old loader is cancelled before the field is overwritten, because afterwards nothing
        // here references it any more.
        ChannelEpgLoader existingLoader = this.epgLoader;
        if (existingLoader != null) {
            existingLoader.cancelResults();
        }

        this.epgLoader = new ChannelEpgLoader(new ChannelEpgLoader.EpgLoadListener() {
            @Override
            public void onEventsStarted() {
                Logger4.debug("UC_VIDEO", "LoadChannelEpg - onLoadError");
                callbacks.onLoadError();
            }

            @Override
            public void onEventsLoaded(List<BasicTvChannelEvent> events, boolean isFirstChunk, boolean isLastChunk) {
                Logger4.debug("Ana Petrovic", "Chunk available");
                callbacks.onEpgLoaded(events, isFirstChunk, isLastChunk);
            }
        });

        this.epgLoader.loadEvents(String.valueOf(channel.getId()), startEvent, isLive);
    }
}
