/*
 * Base fragment that inflates an events screen, asks the application's event bus for channel
 * events from an endpoint, and shows them in a RecyclerView. loadEvents shows a loading dialog and
 * passes the host activity and this fragment to a ChannelEventsCallback. On success the callback
 * runs showEvents on the UI thread and dismisses the dialog; on error it only dismisses it.
 * onCreateView must run before showEvents, because it assigns recyclerView through
 * setupLayoutManager. The toolbar helpers look up views on the host activity and return at once
 * when the fragment is detached.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.uc.android.activity.BaseNavigationActivity
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.guide.BasicTvChannelEvent
import com.ug.eon.android.R

abstract class BaseFragment2 : Fragment() {

    /**
     * showRootLayout returns false while this is null.
     */
    var rootLayout: ConstraintLayout? = null
    /**
     * Assigned by setupLayoutManager; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentTvEventsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tv_events, container, false)
        binding.theme = ThemeHelper
        binding.viewModel = GuideViewModel()

        val rootView = binding.root
        setupLayoutManager(rootView)
        return rootView
    }

    fun loadEvents(endpoint: String) {
        // Returns without a request or a loading dialog when the fragment is detached or its host
        // is not a BaseNavigationActivity.
        val activity = activity as? BaseNavigationActivity ?: return

        activity.showLoadingDialog()

        val eventBus = UcApplication.getInstance().eventBus
        eventBus.requestChannelEvents(endpoint, ChannelEventsCallback(activity, this))
    }

    fun setupLayoutManager(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_events)
        this.recyclerView = recyclerView

        // With caching on, events form a grid with CardSizing.getVisibleCardsPerRow() columns;
        // otherwise they form one vertical list.
        if (UcApplication.getInstance().isCacheEnabled) {
            val layoutManager = GridLayoutManager(activity, CardSizing.getVisibleCardsPerRow())
            this.recyclerView.layoutManager = layoutManager
        } else {
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            this.recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Returns true only when passive mode is on and rootLayout is set, after making it visible;
     * otherwise the layout is left untouched.
     */
    fun showRootLayout(): Boolean {
        if (!ProfileStorage.isPassiveMode()) {
            return false
        }

        val rootLayout = rootLayout ?: return false

        rootLayout.visibility = View.VISIBLE
        return true
    }

    fun showEvents(events: List<BasicTvChannelEvent>) {
        val adapter = NowOnTvAdapter(this, events)
        // Each call installs a new adapter rather than updating the old one, and change animations
        // are turned off so rebound rows do not cross-fade.
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.notifyDataSetChanged()
    }

    fun setToolbarTitle(title: String?) {
        val activity = activity ?: return

        val titleView = activity.findViewById<UcTextView>(R.id.toolbar_title)
        // The safe call leaves the title unchanged when the activity has no toolbar_title view.
        titleView?.text = title
    }

    /**
     * When visible is true the title and back controls show and the help, logo, search and profile
     * views hide; false reverses every view, and views the activity lacks are skipped.
     */
    fun setToolbarVisible(visible: Boolean) {
        val activity = activity ?: return

        activity.findViewById<View>(R.id.toolbar_title)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        activity.findViewById<View>(R.id.back_icon)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        activity.findViewById<View>(R.id.backText)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        activity.findViewById<View>(R.id.home_help_icon)?.apply {
            visibility = if (visible) View.GONE else View.VISIBLE
        }
        activity.findViewById<View>(R.id.icon_header_logo)?.apply {
            visibility = if (visible) View.GONE else View.VISIBLE
        }
        activity.findViewById<View>(R.id.icon_header_search)?.apply {
            visibility = if (visible) View.GONE else View.VISIBLE
        }
        activity.findViewById<View>(R.id.profile_picture)?.apply {
            visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    abstract fun onBackClick()

    /**
     * Both handlers return early when ActivityUtils.isActive reports the activity inactive, which
     * leaves the loading dialog as it is.
     */
    class ChannelEventsCallback(
        val activity: BaseNavigationActivity,
        val fragment: BaseFragment2
    ) : ResultCallback2<List<BasicTvChannelEvent>>() {

        override fun onError(error: ApiError) {
            if (!ActivityUtils.isActive(activity)) {
                return
            }

            activity.dismissLoadingDialog()
        }

        override fun onSuccess(result: List<BasicTvChannelEvent>) {
            if (!ActivityUtils.isActive(activity)) {
                return
            }

            // runOnUiThread runs the update at once on the UI thread and posts it from any other
            // thread, so the dialog may be dismissed before the list appears.
            activity.runOnUiThread {
                fragment.showEvents(result)
            }

            activity.dismissLoadingDialog()
        }
    }

    fun setBackClickListeners() {
        val activity = activity ?: return
        val backIcon = activity.findViewById<UCFontIconTextView?>(R.id.back_icon)
        val backText = activity.findViewById<UcTextView?>(R.id.backText)

        // One listener serves both back views, so each calls the subclass's onBackClick; views the
        // activity lacks are skipped.
        val backClickListener = View.OnClickListener { onBackClick() }
        backIcon?.setOnClickListener(backClickListener)
        backText?.setOnClickListener(backClickListener)
    }
}
