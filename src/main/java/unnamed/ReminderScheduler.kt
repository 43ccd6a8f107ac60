/*
 * Schedules and cancels broadcast alarms that deliver TV-event reminders to ReminderAlarmReceiver,
 * keyed by event id. The PendingIntent request code of each alarm set is kept in reminderAlarmMap,
 * which is written to the default store as JSON after every change and read back when the object
 * is first used. scheduleAlarm adds an entry only after an alarm was really set, and cancelAlarm
 * rebuilds a matching PendingIntent from the stored code to cancel it. syncReminders compares a
 * reminder list with the map, cancelling stale entries before scheduling new ones.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uc.android.model.api.Picture
import com.uc.android.model.api.Reminder
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.reminder.ReminderAlarmReceiver

public object ReminderScheduler {
    /**
     * Maps event id to the request code of its PendingIntent; every mutation below is followed by
     * saveAlarmMap so the stored copy matches.
     */
    internal val reminderAlarmMap: HashMap<Long, Int> = loadAlarmMap()

    private fun loadAlarmMap(): HashMap<Long, Int> {
        val map = EonDataController.getDefaultStore().readString("com.uc.android.reminder.alarms")
        // Gson yields null when nothing was stored yet, so an empty map is used in that case.
        return Gson().fromJson<HashMap<Long, Int>>(map, object: TypeToken<HashMap<Long, Int>>() {
        }.type) ?: HashMap()
    }

    /**
     * The whole map is rewritten on each save, not just the changed entry.
     */
    private fun saveAlarmMap(alarmMap: HashMap<Long, Int>) {
        val serialized = Gson().toJson(alarmMap)
        EonDataController.getDefaultStore().putString("com.uc.android.reminder.alarms", serialized)
    }

    private fun putAlarmRequest(eventId: Long, requestCode: Int) {
        reminderAlarmMap[eventId] = requestCode
        saveAlarmMap(reminderAlarmMap)
    }

    /**
     * Before Android 12 (API 31) exact alarms need no special grant, so true is returned there.
     */
    public fun canScheduleExactAlarms2(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return getAlarmManager().canScheduleExactAlarms()
        } else true
    }

    /**
     * A null list leaves the existing alarms untouched.
     */
    public fun syncReminders(targetList: List<Reminder>?) {
        targetList ?: return
        val listToAdd = targetList.filter { reminder ->
            !reminderAlarmMap.containsKey(reminder.getEvent()?.id)
        }
        // Example: map keys {1, 2} and reminder events {2, 3} give listToDelete [1] and listToAdd
        // for event 3.
        val listToDelete = reminderAlarmMap.keys.filter { eventId -> targetList.none { it.getEvent()?.id == eventId } }
        if (listToDelete.isNotEmpty()) cancelAlarms(listToDelete)
        if (listToAdd.isNotEmpty()) scheduleReminders(listToAdd)
    }

    @SuppressLint("NewApi")
    public fun setReminder(event: BasicTvChannelEvent) {
        scheduleAlarm(event, true)
    }

    public fun setDetailedReminder(detailedTvChannelEvent: DetailedTvChannelEvent) {
        scheduleAlarm(BasicTvChannelEvent.createFromDetailedEvent(detailedTvChannelEvent))
    }

    /**
     * When exact alarms are not allowed, clearOnErrorPermission true drops the reminder, while
     * false falls back to an inexact alarm; setReminder passes true and sync passes false.
     */
    @SuppressLint("NewApi")
    public fun scheduleAlarm(event: BasicTvChannelEvent, clearOnErrorPermission: Boolean = true) {
        Logger4.debug("APP_REMINDER", "SetReminderAlarm: ${event.decoratedTitle} ${event.id}")
        val alarmIntent = Intent(UcApplication.getInstance(), ReminderAlarmReceiver::class.java)
        val reminderTime = DownloadPreferences().getReminder()
        // Reminder lead time in minutes; an unparsable setting counts as zero
        val reminderMinutes = try {
            Integer.valueOf(reminderTime)
        } catch (e: NumberFormatException) {
            0
        }
        // Example: an event starting at 10:00 with a setting of "15" gets an alarm at 9:45, 900000
        // ms earlier.
        val startTimePending = event.startTimeLong - reminderMinutes * 60000
        // A reminder time already passed sets no alarm and records nothing.
        if (startTimePending <= System.currentTimeMillis()) {
            return
        }
        putEventExtras(alarmIntent, event)
        // A fresh notification id serves as the request code, so each event gets its own
        // PendingIntent instead of replacing another's.
        val notificationId = UcApplication.getInstance().nextNotificationId()
        // Android 12 and later require an explicit mutability flag on PendingIntents.
        val pendingIntent = PendingIntent.getBroadcast(UcApplication.getInstance(), notificationId,
            alarmIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT)
        if (canScheduleExactAlarms2()) {
            getAlarmManager().setExact(AlarmManager.RTC_WAKEUP, startTimePending, pendingIntent)
        } else if (!clearOnErrorPermission) getAlarmManager().set(
            AlarmManager.RTC_WAKEUP,
            startTimePending,
            pendingIntent
        ) else return
        // This runs only once an alarm was set above, so sync treats the event as scheduled.
        putAlarmRequest(event.getId(), notificationId)
    }

    private fun getAlarmManager(): AlarmManager = UcApplication.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun putEventExtras(alarmIntent: Intent, event: BasicTvChannelEvent) {
        alarmIntent.putExtra("reminderEventPictureUrl", ImageUrls.getImageUrl(event.channelLogos, Picture.Type.LOGO_16_9))
        alarmIntent.putExtra("reminderEventChannelId", event.channelId)
        alarmIntent.putExtra("reminderEventTitle", event.decoratedTitle)
        alarmIntent.putExtra("reminderEventId", event.getId())
    }

    public fun cancelReminder(event: BasicTvChannelEvent) {
        cancelAlarm(event.getId())
    }

    public fun cancelDetailedReminder(detailedTvChannelEvent: DetailedTvChannelEvent) {
        cancelAlarm(detailedTvChannelEvent.getId())
    }

    private fun cancelAlarms(ids: List<Long>) {
        ids.forEach { cancelAlarm(it) }
    }

    /**
     * The rebuilt intent carries no extras, yet still matches the scheduled one because intent
     * matching ignores extras; the request code must match too.
     */
    private fun cancelAlarm(eventId: Long) {
        Logger4.debug("APP_REMINDER", "RemoveReminderAlarm: $eventId")
        val alarmIntent = Intent(UcApplication.getInstance(), ReminderAlarmReceiver::class.java)
        // An event id missing from the map yields -1.
        val requestCode = getRequestCode(eventId)
        val pendingIntent = PendingIntent.getBroadcast(UcApplication.getInstance(), requestCode, alarmIntent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                0
            }) or PendingIntent.FLAG_UPDATE_CURRENT)
        // Both the PendingIntent and the alarm are cancelled before the entry is dropped from the
        // persisted map.
        pendingIntent.cancel()
        getAlarmManager().cancel(pendingIntent)
        removeAlarmFromList(eventId)
    }

    /**
     * Drops and persists the map entry without touching any alarm.
     */
    fun removeAlarmFromList(eventId: Long) {
        Logger4.debug("APP_REMINDER", "removeAlarmFromList: $eventId")
        reminderAlarmMap.remove(eventId)
        saveAlarmMap(reminderAlarmMap)
    }

    private fun getRequestCode(eventId: Long?): Int =
        reminderAlarmMap[eventId] ?: -1

    /**
     * Reminders without an event are skipped.
     */
    private fun scheduleReminders(reminderList: List<Reminder>) {
        reminderList.forEach {
            val event = it.getEvent()
            if (event != null) {
                scheduleAlarm(event, false)
            }
        }
    }

    public fun clearAll() {
        // Keys are copied first because cancelAlarm removes map entries during the loop; the
        // stored value is then removed entirely rather than saved empty.
        reminderAlarmMap.keys.toList().forEach(::cancelAlarm)
        reminderAlarmMap.clear()
        EonDataController.getDefaultStore().remove("com.uc.android.reminder.alarms")
    }

    /**
     * Opens the system screen for granting exact alarms; the new-task flag is needed because it
     * starts from the application context.
     */
    public fun requestExactAlarmPermission() {
        Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            UcApplication.getInstance().startActivity(this)
        }
    }
}
