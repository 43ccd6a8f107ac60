package unnamed;

import com.uc.android.model.api.Item;

/**
 * A title picked in the "More like this" row of the VOD details.
 */
public interface MoreLikeThisListener {
    void onMoreLikeThisClicked(Item item);
}
