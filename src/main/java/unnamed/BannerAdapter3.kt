/*
 * Feeds banner items to a RecyclerView as an effectively endless list and, in one mode, scrolls it
 * on a timer. setItems stores the items and interval and sets up the endless list through the base
 * class. Attaching either jumps to the start position or, when isChinaVersion() is true, keeps the
 * view and starts a main-looper timer that scrolls and re-posts itself until detaching stops it.
 * Clicks are mapped to pages and passed to the optional listener.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.Item
import com.uc.android.vod2.VodActivity
import com.ug.eon.android.R

class BannerAdapter3(private val listener: OnBannerClickListener?) : RecyclerBaseAdapter<BannerViewHolder>() {

	/**
	 * Lateinit, so setItems must run before any bind, or reading it throws.
	 */
	private lateinit var items: List<Item>
	private var autoScrollInterval: Long = 5000L
	private var recyclerView: RecyclerView? = null
	/**
	 * One fixed instance, so removeCallbacks can find and cancel the pending post.
	 */
	private val autoScrollRunnable = Runnable { scrollToNext() }
	private val handler = Handler(Looper.getMainLooper())

	// Effectively endless so the banner can keep scrolling
	override fun getItemCount(): Int {
		return Int.MAX_VALUE
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.vod_banner_item, parent, false)
		val holder = BannerViewHolder(view)
		view.setOnClickListener {
			// The position is read when the click happens, not when the holder is created, and
			// getPageForPosition maps it before it reaches the listener.
			listener?.onItemClick(getPageForPosition(holder.bindingAdapterPosition))
		}
		return holder
	}

	override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
		if (items.isEmpty()) return
		holder.bind(items[position])
	}

	fun setItems(items: List<Item>, interval: Long) {
		this.items = items
		this.autoScrollInterval = interval
		initEndlessList(items.size, this.getStartPosition())
		// On tablets, places the start item at a quarter-screen offset
		Handler(Looper.getMainLooper()).postDelayed(Runnable {
			// recyclerView is only assigned when isChinaVersion() is true, so in the other mode
			// this returns at once.
			val view = recyclerView ?: return@Runnable
			if (!DeviceUtils.isTablet(view.context)) return@Runnable
			val manager = view.layoutManager as? LinearLayoutManager
			// The offset is a quarter of the screen width, e.g. 1080 px gives 270 px.
			manager?.scrollToPositionWithOffset(getStartPosition(), ScreenUtils.getScreenWidth() / 4)
		}, 50)
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		if (!VodActivity.isChinaVersion()) {
			val start = getStartPosition()
			if (DeviceUtils.isTablet(recyclerView.context)) {
				// Jumping to the item before start and then smooth-scrolling shows a short
				// animated move onto the start item.
				recyclerView.scrollToPosition(start - 1)
				recyclerView.smoothScrollToPosition(start)
			} else {
				recyclerView.scrollToPosition(start)
			}
		} else {
			this.recyclerView = recyclerView
			startAutoScroll()
		}
	}
	
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (VodActivity.isChinaVersion()) {
            stopAutoScroll()
        }
    }

    fun startAutoScroll() {
        // Removing first keeps at most one pending tick, even after repeated calls.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, autoScrollInterval)
    }
	
    fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    fun scrollToNext() {
        val context = this.recyclerView?.context
        var screenWidth = if (context != null) ScreenUtils.getScreenWidth() else 0
        if (context != null && DeviceUtils.isTablet(context)) {
            // Tablets move half a screen per tick, e.g. 2048 px becomes 1024 px.
            screenWidth /= 2
        }
        this.recyclerView?.smoothScrollBy(screenWidth, 0)
        // Re-posting keeps the loop going until stopAutoScroll. Without a view the scroll is 0 px,
        // but the loop still continues.
        handler.postDelayed(autoScrollRunnable, autoScrollInterval)
    }
	
	/**
	 * Callback interface for when a banner item is clicked.
	 */
	interface OnBannerClickListener {
		fun onItemClick(position: Int)
	}

}
