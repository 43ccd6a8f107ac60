/*
 * One shared instance fetches reminders through the application's event bus. On success the list
 * is stored on UcApplication before the callback runs, so a callback that reads the app-wide list
 * already sees the new one; on error the ApiError is dropped and the stored list stays as it was.
 */
package unnamed;

import com.uc.android.model.api.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's reminders from the server (v1/reminders); a load also refreshes the app-wide list.
 */
public final class ReminderRepository {

    public interface LoadCallback {
        void onLoaded(List<Reminder> reminders);

        void onError();
    }

    private static final ReminderRepository INSTANCE = new ReminderRepository();

    public static ReminderRepository getInstance() {
        return INSTANCE;
    }

    public void loadReminders(LoadCallback callback) {
        UcApplication.getInstance().getEventBus().getReminders(new ResultCallback<ArrayList<Reminder>>() {
            @Override
            public void onSuccess(ArrayList<Reminder> reminders) {
                UcApplication.getInstance().setReminders(reminders);
                callback.onLoaded(reminders);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError();
            }
        });
    }
}
