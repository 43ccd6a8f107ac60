/*
 * Paging footer for a StripeAdapter. While loading it shows a placeholder list that cannot be
 * scrolled, and on error it shows an error box whose button calls the stripe adapter's retry().
 * The view holder builds its views once in init, and bind only switches visibility for each new
 * LoadState.
 */
package unnamed

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.uc.android.vod2.ui.landing.StripeAdapter

class LoadStateAdapter(
    private val adapter: StripeAdapter
) : androidx.paging.LoadStateAdapter<LoadStateAdapter.LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(
            binding = LoadStateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                setThemeHelper(ThemeHelper)
            },
            retryCallback = { adapter.retry() }
        )
    }

    class LoadStateViewHolder(
        private val binding: LoadStateBinding,
        private val retryCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.rvPlaceholderItems.apply {
                // The snap helper is attached once per holder, before the adapter is set.
                LinearSnapHelper().attachToRecyclerView(this)
                adapter = LoadingPlaceholderAdapter()
                addOnItemTouchListener(TouchConsumer())
            }

            binding.btnRetry.setOnClickListener {
                retryCallback.invoke()
            }

            binding.clErrorContainer.apply {
                // The error box takes the shared VOD landing card height. On tablets its width is
                // also fixed at 450 dp, converted to pixels.
                layoutParams.height = CardSizing.vodLpHeight
                if (context.isTablet()) {
                    layoutParams.width = Dp(450).dpToPixelsInt()
                }
            }
        }

        fun bind(loadState: LoadState) {
            // NotLoading hides both views, so a finished load leaves the footer empty.
            binding.rvPlaceholderItems.isVisible = loadState is LoadState.Loading
            binding.clErrorContainer.isVisible = loadState is LoadState.Error
        }

        // swallows touches so the placeholder list cannot be scrolled
        class TouchConsumer : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
        }
    }
}
