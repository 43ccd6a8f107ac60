/*
 * A binding for the video player layout that adds no fields or logic to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/sports_statistics_video_player.xml. */
public class SportsStatisticsVideoPlayerBindingImpl extends SimpleViewBinding {
    /**
     * Only passes the component and root view up.
     */
    public SportsStatisticsVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
