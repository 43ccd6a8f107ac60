/*
 * Shows the user's upcoming active reminders in four stripes, one per day from today through three
 * days ahead, each a RecyclerView of cards. onCreate copies the reminders held by UcApplication,
 * and groupRemindersByDay sorts them into four per-day lists. updateStripes then fills each
 * stripe's title, see-all button and adapter from those lists. refresh runs from onResume and
 * after a successful result for request code 0; it regroups the lists and, through the
 * needsRefresh flag, reuses the existing adapters. On tablet layouts the see-all button toggles a
 * per-stripe expanded flag exposed through public getters, while on other layouts it hands the
 * stripe's list and title to the host activity through SeeAllListener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.model.api.Reminder
import com.ug.eon.android.R
import java.util.Calendar
import java.util.Date

class MyLibraryRemindersFragment : Fragment() {

    /**
     * Set in onCreateView; every stripe and layout method reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: MyLibraryRemindersBinding
    /**
     * Each adapter stays null until its stripe is first drawn with reminders; a non-null adapter
     * together with needsRefresh lets the update methods notify it instead of building a new one.
     */
    private var todayAdapter: ReminderAdapter? = null
    private var tomorrowAdapter: ReminderAdapter? = null
    private var afterTomorrowAdapter: ReminderAdapter? = null
    private var lastAdapter: ReminderAdapter? = null
    /**
     * Chooses a grid with in-place expand/collapse over a horizontal list that hands off to
     * SeeAllListener; taken from the application's isCacheEnabled flag in onCreate.
     */
    private var isTabletLayout = false
    /**
     * Per-stripe expanded state for the tablet see-all toggle; reset to false whenever a stripe
     * holds no more reminders than fit in one row.
     */
    private var isTodayExpanded = false
    private var isTomorrowExpanded = false
    private var isAfterTomorrowExpanded = false
    private var isLastExpanded = false
    /**
     * Set by refresh and cleared in onCreateView when connected; while true, the stripe updates
     * reuse an existing adapter.
     */
    private var needsRefresh = false
    private var seeAllListener: SeeAllListener? = null

    /**
     * Snapshot of the application's reminders taken in onCreate; refresh regroups this list and
     * does not reload it.
     */
    private var reminders: ArrayList<Reminder> = ArrayList()
    /**
     * The per-day lists are cleared and refilled in place by groupRemindersByDay, so the same list
     * objects stay bound to their adapters.
     */
    private val todayReminders = ArrayList<Reminder>()
    private val tomorrowReminders = ArrayList<Reminder>()
    private val afterTomorrowReminders = ArrayList<Reminder>()
    private val lastReminders = ArrayList<Reminder>()

    /**
     * Tells each ReminderAdapter which day stripe it serves.
     */
    enum class StripeType {
        TODAY, TOMORROW, AFTER_TOMORROW, LAST
    }

    /**
     * Must be implemented by the host activity, because onAttach casts the context to it.
     */
    interface SeeAllListener {
        fun onSeeAllClicked(reminders: List<Reminder>, title: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null list from the application becomes an empty one, which leaves every stripe empty.
        reminders.addAll(
            UcApplication.getInstance().reminders ?: ArrayList())
        isTabletLayout = UcApplication.getInstance().isCacheEnabled
        groupRemindersByDay()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement SeeAllListener makes this cast throw
        // ClassCastException.
        seeAllListener = context as SeeAllListener?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MyLibraryRemindersBinding.inflate(inflater, container, false)
        binding.setThemeColors(ThemeHelper)
        updateNetworkState()

        // When offline, the view is returned with the no-network layout showing and nested
        // scrolling left on, and needsRefresh keeps its previous value.
        if (!NetworkUtil.isConnected()) {
            return binding.root
        }
        needsRefresh = false

        // With nested scrolling off, the outer scroll view handles vertical drags over the
        // stripes.
        binding.todayStripe.stripeRecycler.setNestedScrollingEnabled(false)
        binding.tomorrowStripe.stripeRecycler.setNestedScrollingEnabled(false)
        binding.afterTomorrowStripe.stripeRecycler.setNestedScrollingEnabled(false)
        binding.lastStripe.stripeRecycler.setNestedScrollingEnabled(false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the listener is null, so the phone see-all click does nothing because of
        // the safe call.
        seeAllListener = null
    }

    override fun onResume() {
        super.onResume()
        // Regroups on every resume, so reminders whose start time has passed since the last
        // grouping drop out.
        refresh()
    }

    /**
     * The click handlers need binding, so this runs after onCreateView. On first creation
     * needsRefresh is false, so updateStripes here builds new adapters, and the refresh from
     * onResume that follows reuses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTodaySeeAll()
        setupTomorrowSeeAll()
        setupAfterTomorrowSeeAll()
        setupLastSeeAll()

        updateStripes()
    }

    /**
     * Shows either the no-network layout or the main scroll view, depending on
     * NetworkUtil.isConnected; it is called only while the view is being created.
     */
    private fun updateNetworkState() {
        val connected = NetworkUtil.isConnected()

        val noNetworkLayout = binding.noNetworkLayout.root
        noNetworkLayout.visibility = if (connected) View.GONE else View.VISIBLE

        val scrollView = binding.mainScrollviewReminder
        scrollView.visibility = if (connected) View.VISIBLE else View.GONE
    }

    /**
     * Keeps reminders that are non-null, ACTIVE and start strictly after the current moment; a
     * reminder starting exactly now, or one with a null start date, is dropped.
     */
    private fun filterUpcoming(list: List<Reminder>): List<Reminder> {
        val now = Calendar.getInstance().time
        val filteredList = ArrayList<Reminder>()

        for (i in list.indices) {
            val reminder = list[i]
            if (reminder == null || reminder.status !== Reminder.Status.ACTIVE) {
                continue
            }

            val startDate = reminder.startDate
            if (startDate?.after(now) == true) {
                filteredList.add(reminder)
            }
        }

        return filteredList
    }

    /**
     * Returns, in input order, the reminders whose start date lies in the half-open range from
     * startDate inclusive to endDate exclusive. Example: for the range D+1 00:00 to D+2 00:00, a
     * reminder at D+2 00:00 is left out and falls in the next day's range instead.
     */
    private fun filterByDateRange(list: List<Reminder>, startDate: Date?, endDate: Date?) : List<Reminder> {
        val filteredList = ArrayList<Reminder>()

        for (i in list.indices) {
            val reminder = list[i]
            val reminderStartDate = reminder.startDate

            // Reminders without a start date fall in no range.
            if (reminderStartDate == null) {
                continue
            }

            val startDateMeetsCriteria =
                reminderStartDate.compareTo(startDate) >= 0 &&
                        reminderStartDate.compareTo(endDate) < 0

            if (startDateMeetsCriteria) {
                filteredList.add(reminder)
            }
        }

        return filteredList
    }

    /**
     * Rebuilds the four day lists from reminders: it drops past and inactive entries, sorts the
     * rest by start time, then slices them by day boundaries.
     */
    private fun groupRemindersByDay() {
        todayReminders.clear()
        tomorrowReminders.clear()
        afterTomorrowReminders.clear()
        lastReminders.clear()

        // Leaves all four lists empty, which updateStripes shows as the no-reminder layout.
        if (reminders.isEmpty()) {
            return
        }

        // This local shadows the field with the upcoming-only list; the field itself is left
        // unchanged.
        val reminders = filterUpcoming(reminders)
        val sortedReminders = reminders.sortedWith(ReminderStartDateComparator())

        if (!sortedReminders.isEmpty()) {
            val cal = Calendar.getInstance()
            // Taken before the clock fields are zeroed, so today's range starts at the current
            // moment rather than midnight; filterUpcoming already excludes anything earlier.
            val todayDate = cal.time

            // Zeroing to midnight and then adding days gives the boundaries. Example: at 15:30 on
            // day D, tomorrowDate is D+1 00:00, afterTomorrowDate is D+2, lastDate is D+3 and
            // afterLastDate is D+4. A reminder at D+2 09:00 goes to the after-tomorrow list, and
            // one at D+4 or later goes nowhere.
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrowDate = cal.time
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val afterTomorrowDate = cal.time
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val lastDate = cal.time
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val afterLastDate = cal.time

            // The ranges touch without overlapping, so each reminder lands in at most one list,
            // and each list keeps ascending start order.
            val todayList = filterByDateRange(sortedReminders, todayDate, tomorrowDate)
            val tomorrowList = filterByDateRange(sortedReminders, tomorrowDate, afterTomorrowDate)
            val afterTomorrowList = filterByDateRange(sortedReminders, afterTomorrowDate, lastDate)
            val lastList = filterByDateRange(sortedReminders, lastDate, afterLastDate)

            // distinct drops repeated entries by equals and keeps the first of each.
            todayReminders.addAll(todayList.distinct())
            tomorrowReminders.addAll(tomorrowList.distinct())
            afterTomorrowReminders.addAll(afterTomorrowList.distinct())
            lastReminders.addAll(lastList.distinct())
        }
    }

    /**
     * Shows or hides the after-tomorrow stripe, sets its see-all button and title, and then either
     * notifies or creates its adapter. updateLastStripe, updateTodayStripe and
     * updateTomorrowStripe follow the same steps with their own list, flag, adapter and binding.
     */
    private fun updateAfterTomorrowStripe(currentDate: Date?) {
        val afterTomorrowStripe = binding.afterTomorrowStripe
        val root = afterTomorrowStripe.root
        root.visibility = if (afterTomorrowReminders.isEmpty()) View.GONE else View.VISIBLE

        if (afterTomorrowReminders.isEmpty()) {
            return
        }

        // Example: with 4 visible cards per row, 4 reminders hide the button and reset the
        // expanded flag, while 5 reminders show it.
        if (afterTomorrowReminders.size <= CardSizing.getVisibleCardsPerRow()) {
            afterTomorrowStripe.stripeSeeAll.visibility = View.GONE
            isAfterTomorrowExpanded = false
        } else {
            // On tablets the label follows the current state, so a collapsed stripe shows the
            // "more" text with a down arrow.
            if (isTabletLayout) {
                updateSeeAllButton(
                    afterTomorrowStripe.stripeSeeAll,
                    afterTomorrowStripe.seeAllIcon,
                    !isAfterTomorrowExpanded
                )
            }
            afterTomorrowStripe.stripeSeeAll.visibility = View.VISIBLE
        }

        afterTomorrowStripe.titleText.text = TextUtilsExt.formatFullDate(currentDate)
        // Notifying is enough only because groupRemindersByDay refills this same list object in
        // place.
        if (needsRefresh && afterTomorrowAdapter != null) {
            afterTomorrowAdapter!!.notifyDataSetChanged()
        } else {
            afterTomorrowAdapter = createStripAdapter(
                afterTomorrowStripe.stripeRecycler,
                afterTomorrowReminders,
                StripeType.AFTER_TOMORROW
            )
        }
    }

    /**
     * Public so that code outside the fragment can trigger it; needsRefresh is set before updating
     * so that existing adapters are notified rather than replaced.
     */
    fun refresh() {
        needsRefresh = true
        groupRemindersByDay()
        updateStripes()
    }

    /**
     * Same steps as updateAfterTomorrowStripe, applied to lastReminders, isLastExpanded and
     * lastAdapter; the title is midnight three days ahead.
     */
    private fun updateLastStripe(currentDate: Date?) {
        val lastStripe = binding.lastStripe
        val root = lastStripe.root
        root.visibility = if (lastReminders.isEmpty()) View.GONE else View.VISIBLE

        if (lastReminders.isEmpty()) {
            return
        }

        if (lastReminders.size <= CardSizing.getVisibleCardsPerRow()) {
            lastStripe.stripeSeeAll.visibility = View.GONE
            isLastExpanded = false
        } else {
            if (isTabletLayout) {
                updateSeeAllButton(
                    lastStripe.stripeSeeAll,
                    lastStripe.seeAllIcon,
                    !isLastExpanded
                )
            }
            lastStripe.stripeSeeAll.visibility = View.VISIBLE
        }

        lastStripe.titleText.text = TextUtilsExt.formatFullDate(currentDate)
        if (needsRefresh && lastAdapter != null) {
            lastAdapter!!.notifyDataSetChanged()
        } else {
            lastAdapter = createStripAdapter(
                lastStripe.stripeRecycler,
                lastReminders,
                StripeType.LAST
            )
        }
    }

    private fun updateTodayStripe(currentDate: Date?) {
        val todayStripe = binding.todayStripe
        val root = todayStripe.root
        root.visibility = if (todayReminders.isEmpty()) View.GONE else View.VISIBLE

        if (todayReminders.isEmpty()) {
            return
        }

        if (todayReminders.size <= CardSizing.getVisibleCardsPerRow()) {
            todayStripe.stripeSeeAll.visibility = View.GONE
            isTodayExpanded = false
        } else {
            if (isTabletLayout) {
                updateSeeAllButton(
                    todayStripe.stripeSeeAll,
                    todayStripe.seeAllIcon,
                    !isTodayExpanded
                )
            }
            todayStripe.stripeSeeAll.visibility = View.VISIBLE
        }

        todayStripe.titleText.text = TextUtilsExt.formatFullDate(currentDate)
        if (needsRefresh && todayAdapter != null) {
            todayAdapter!!.notifyDataSetChanged()
        } else {
            todayAdapter = createStripAdapter(
                todayStripe.stripeRecycler,
                todayReminders,
                StripeType.TODAY
            )
        }
    }

    private fun updateTomorrowStripe(currentDate: Date?) {
        val tomorrowStripe = binding.tomorrowStripe
        val root = tomorrowStripe.root
        root.visibility = if (tomorrowReminders.isEmpty()) View.GONE else View.VISIBLE

        if (tomorrowReminders.isEmpty()) {
            return
        }

        if (tomorrowReminders.size <= CardSizing.getVisibleCardsPerRow()) {
            tomorrowStripe.stripeSeeAll.visibility = View.GONE
            isTomorrowExpanded = false
        } else {
            if (isTabletLayout) {
                updateSeeAllButton(
                    tomorrowStripe.stripeSeeAll,
                    tomorrowStripe.seeAllIcon,
                    !isTomorrowExpanded
                )
            }
            tomorrowStripe.stripeSeeAll.visibility = View.VISIBLE
        }

        tomorrowStripe.titleText.text = TextUtilsExt.formatFullDate(currentDate)
        if (needsRefresh && tomorrowAdapter != null) {
            tomorrowAdapter!!.notifyDataSetChanged()
        } else {
            tomorrowAdapter = createStripAdapter(
                tomorrowStripe.stripeRecycler,
                tomorrowReminders,
                StripeType.TOMORROW
            )
        }
    }

    /**
     * If all four lists are empty, only the no-reminder layout shows. Otherwise each stripe gets
     * the start of its day for its title, stepped a day at a time as in groupRemindersByDay.
     */
    private fun updateStripes() {
        if (todayReminders.isEmpty() && tomorrowReminders.isEmpty() && afterTomorrowReminders.isEmpty() && lastReminders.isEmpty()) {
            binding.contentMyLibraryReminder.visibility = View.GONE
            binding.noReminderLayout.root.visibility = View.VISIBLE
        } else {
            binding.contentMyLibraryReminder.visibility = View.VISIBLE
            binding.noReminderLayout.root.visibility = View.GONE
            val cal = Calendar.getInstance()
            // Only hour, minute and second are zeroed here; these dates feed only the stripe
            // titles, not the grouping ranges.
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            val todayDate = cal.time
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrowDate = cal.time
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val afterTomorrowDate = cal.time
            cal.add(Calendar.DAY_OF_YEAR, 1)
            val lastDate = cal.time

            updateTodayStripe(todayDate)
            updateTomorrowStripe(tomorrowDate)
            updateAfterTomorrowStripe(afterTomorrowDate)
            updateLastStripe(lastDate)
        }
    }

    /**
     * isExpanding true selects the "mylibrary_more" string and the down-arrow icon; false selects
     * "mylibrary_less" and the up arrow. In both cases the icon is made visible.
     */
    private fun updateSeeAllButton(
        seeAll: TextView,
        seeAllIcon: UCFontIconTextView,
        isExpanding: Boolean
    ) {
        val seeMore = if (isExpanding) "mylibrary_more" else "mylibrary_less"
        seeAll.text = StringResources.getString(seeMore)
        seeAllIcon.visibility = View.VISIBLE
        seeAllIcon.setText(if (isExpanding) R.string.iconArrowDown else R.string.iconArrowUp)
    }

    /**
     * Each call installs a fresh layout manager and a new ReminderAdapter on the recycler. Tablets
     * get a grid with CardSizing.getVisibleCardsPerRow() columns, other layouts a horizontal list,
     * and the adapter receives this fragment and the stripe type.
     */
    private fun createStripAdapter(
        stripRecycler: RecyclerView,
        reminders: List<Reminder?>?,
        type: StripeType?
    ): ReminderAdapter {
        if (isTabletLayout) {
            val mLayoutManager = GridLayoutManager(
                context,
                CardSizing.getVisibleCardsPerRow()
            )
            stripRecycler.layoutManager = mLayoutManager
        } else {
            val mLayoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            stripRecycler.layoutManager = mLayoutManager
        }

        val adapter = ReminderAdapter(this, reminders, type)
        stripRecycler.adapter = adapter

        return adapter
    }

    /**
     * Wires the after-tomorrow see-all button; the today, tomorrow and last variants differ only
     * in the stripe, list, flag and adapter they use.
     */
    private fun setupAfterTomorrowSeeAll() {
        val stripeBinding = binding.afterTomorrowStripe
        // Off tablets the label becomes the "general_seeall" text followed by a single
        // right-pointing angle quotation mark; on tablets updateSeeAllButton sets the label
        // instead.
        if (!isTabletLayout) {
            stripeBinding.stripeSeeAll.text = String.format(
                "%s \u203A",
                StringResources.getString("general_seeall"))
        }
        stripeBinding.stripeSeeAll.setOnClickListener { v: View? ->
            Analytics.logEvent(TrackingEvent.MY_LIBRARY_REMINDERS_SEE_ALL)
            // On tablets the toggle does nothing until the stripe's adapter exists.
            if (isTabletLayout) {
                if (afterTomorrowAdapter != null) {
                    // The flag is passed before it is flipped, so the label describes the new
                    // state: a stripe being collapsed gets the "more" text.
                    updateSeeAllButton(
                        stripeBinding.stripeSeeAll,
                        stripeBinding.seeAllIcon,
                        isAfterTomorrowExpanded
                    )

                    isAfterTomorrowExpanded = !isAfterTomorrowExpanded
                    // Assigning a new GridLayoutManager makes the RecyclerView lay out its items
                    // again.
                    stripeBinding.stripeRecycler.layoutManager = GridLayoutManager(
                        context,
                        CardSizing.getVisibleCardsPerRow()
                    )
                }
            } else {
                // On phones the whole list and the displayed date title go to the host activity.
                seeAllListener?.onSeeAllClicked(
                    afterTomorrowReminders,
                    stripeBinding.titleText.text.toString()
                )
            }
        }
    }

    private fun setupLastSeeAll() {
        val stripeBinding = binding.lastStripe
        if (!isTabletLayout) {
            stripeBinding.stripeSeeAll.text = String.format(
                "%s \u203A",
                StringResources.getString("general_seeall"))
        }
        stripeBinding.stripeSeeAll.setOnClickListener { v: View? ->
            Analytics.logEvent(TrackingEvent.MY_LIBRARY_REMINDERS_SEE_ALL)
            if (isTabletLayout) {
                if (lastAdapter != null) {
                    updateSeeAllButton(
                        stripeBinding.stripeSeeAll,
                        stripeBinding.seeAllIcon,
                        isLastExpanded
                    )

                    isLastExpanded = !isLastExpanded
                    stripeBinding.stripeRecycler.layoutManager = GridLayoutManager(
                        context,
                        CardSizing.getVisibleCardsPerRow()
                    )
                }
            } else {
                seeAllListener?.onSeeAllClicked(
                    lastReminders,
                    stripeBinding.titleText.text.toString()
                )
            }
        }
    }

    /**
     * Only request code 0 with RESULT_OK triggers a refresh; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    private fun setupTodaySeeAll() {
        val stripeBinding = binding.todayStripe
        if (!isTabletLayout) {
            stripeBinding.stripeSeeAll.text = String.format(
                "%s \u203A",
                StringResources.getString("general_seeall"))
        }
        stripeBinding.stripeSeeAll.setOnClickListener { v: View? ->
            Analytics.logEvent(TrackingEvent.MY_LIBRARY_REMINDERS_SEE_ALL)
            if (isTabletLayout) {
                if (todayAdapter != null) {
                    updateSeeAllButton(
                        stripeBinding.stripeSeeAll,
                        stripeBinding.seeAllIcon,
                        isTodayExpanded
                    )

                    isTodayExpanded = !isTodayExpanded
                    stripeBinding.stripeRecycler.layoutManager = GridLayoutManager(
                        context,
                        CardSizing.getVisibleCardsPerRow()
                    )
                }
            } else {
                seeAllListener?.onSeeAllClicked(
                    todayReminders,
                    stripeBinding.titleText.text.toString()
                )
            }
        }
    }

    private fun setupTomorrowSeeAll() {
        val stripeBinding = binding.tomorrowStripe
        if (!isTabletLayout) {
            stripeBinding.stripeSeeAll.text = String.format(
                "%s \u203A",
                StringResources.getString("general_seeall"))
        }
        stripeBinding.stripeSeeAll.setOnClickListener { v: View? ->
            Analytics.logEvent(TrackingEvent.MY_LIBRARY_REMINDERS_SEE_ALL)
            if (isTabletLayout) {
                if (tomorrowAdapter != null) {
                    updateSeeAllButton(
                        stripeBinding.stripeSeeAll,
                        stripeBinding.seeAllIcon,
                        isTomorrowExpanded
                    )

                    isTomorrowExpanded = !isTomorrowExpanded
                    stripeBinding.stripeRecycler.layoutManager = GridLayoutManager(
                        context,
                        CardSizing.getVisibleCardsPerRow()
                    )
                }
            } else {
                seeAllListener?.onSeeAllClicked(
                    tomorrowReminders,
                    stripeBinding.titleText.text.toString()
                )
            }
        }
    }

    /**
     * Orders reminders by start time in milliseconds, earliest first. It dereferences both start
     * dates, which filterUpcoming has already ensured are non-null.
     */
    private class ReminderStartDateComparator : Comparator<Reminder> {
        override fun compare(reminder: Reminder, reminder2: Reminder?): Int {
            return compareValues(
                reminder.startDate.time,
                reminder2!!.startDate.time)
        }
    }

    /**
     * Public read-only access to the per-stripe expanded flags that the tablet see-all toggle
     * flips.
     */
    val lastExpanded: Boolean
        get() = isLastExpanded

    val afterTomorrowExpanded: Boolean
        get() = isAfterTomorrowExpanded

    val todayExpanded: Boolean
        get() = isTodayExpanded

    val tomorrowExpanded: Boolean
        get() = isTomorrowExpanded

    companion object {
    }
}
