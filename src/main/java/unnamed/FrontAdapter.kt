package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.HomeScreenBanner
import com.ug.eon.android.R

/**
 * The text layer over the home banners: title and short description of each banner, in the
 * banner's description colour. It scrolls endlessly in step with the image list behind it.
 */
class FrontAdapter(private val banners: List<HomeScreenBanner>) : RecyclerBaseAdapter<FrontAdapter.FrontViewHolder>() {

    /** The page whose text is drawn pressed; NO_POSITION when none. */
    private var selectedPage = RecyclerView.NO_POSITION

    init {
        initEndlessList(banners.size, getStartPosition())
    }

    override fun getItemCount(): Int = when {
        banners.isEmpty() -> 0
        banners.size == 1 -> 1
        else -> Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrontViewHolder =
        FrontViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.front_pager_item, parent, false))

    override fun onBindItem(holder: FrontViewHolder, i: Int) {
        val banner = banners[i]
        val color = banner.parsedDescriptionColor
        holder.title.text = banner.title
        holder.title.setTextColor(color)
        holder.subtitle.text = banner.shortDescription
        holder.subtitle.setTextColor(color)
        holder.itemView.isPressed = i == selectedPage
    }

    /** Clears the pressed page, so no banner text stays highlighted after a page change. */
    fun resetSelection() {
        if (selectedPage != RecyclerView.NO_POSITION) {
            selectedPage = RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }
    }

    class FrontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.frontTitle)
        val subtitle: TextView = view.findViewById(R.id.frontSubtitle)
    }
}
