/*
 * Looks up every metric's TextView once, in the constructor, and keeps each as a public final
 * field, so callers can set text without further lookups. Instances come from bind for a view that
 * already exists or from inflate for a new one, and both pass a null component to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/player_stats_widget.xml: the player statistics overlay, one text per metric.
 */
public class PlayerStatsBinding extends SimpleViewBinding {
    /**
     * Each field is null if root holds no view with that id, because findViewById returns null in
     * that case.
     */
    public final TextView aaChannel;
    public final TextView bandwidth;
    public final TextView declaredBitrate;
    public final TextView audioBuffers;
    public final TextView videoBuffers;
    public final TextView streamType;
    public final TextView zapTime;
    public final TextView quality;
    public final TextView frameRate;
    public final TextView frameDrops;
    public final TextView avLatency;
    public final TextView totalBytesLoaded;
    public final TextView codec;
    public final TextView decoder;
    public final TextView drm;
    public final TextView playerState;
    public final TextView resolution;
    public final TextView encodingMode;
    public final TextView publishingPoint;
    public final TextView requestedBitrate;

    /**
     * findViewById searches root and everything below it, so root has to be the inflated layout's
     * top view or an ancestor of it.
     */
    public PlayerStatsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.aaChannel = root.findViewById(R.id.aaChannel);
        this.bandwidth = root.findViewById(R.id.bandwidth);
        this.declaredBitrate = root.findViewById(R.id.declaredBitrate);
        this.audioBuffers = root.findViewById(R.id.audioBuffers);
        this.videoBuffers = root.findViewById(R.id.videoBuffers);
        this.streamType = root.findViewById(R.id.streamType);
        this.zapTime = root.findViewById(R.id.zapTime);
        this.quality = root.findViewById(R.id.quality);
        this.frameRate = root.findViewById(R.id.frameRate);
        this.frameDrops = root.findViewById(R.id.frameDrops);
        this.avLatency = root.findViewById(R.id.avLatency);
        this.totalBytesLoaded = root.findViewById(R.id.totalBytesLoaded);
        this.codec = root.findViewById(R.id.codec);
        this.decoder = root.findViewById(R.id.decoder);
        this.drm = root.findViewById(R.id.drm);
        this.playerState = root.findViewById(R.id.playerState);
        this.resolution = root.findViewById(R.id.resolution);
        this.encodingMode = root.findViewById(R.id.encodingMode);
        this.publishingPoint = root.findViewById(R.id.publishingPoint);
        this.requestedBitrate = root.findViewById(R.id.requestedBitrate);
    }

    /**
     * Wraps a view that is already inflated without inflating again; the data-binding component
     * stays null.
     */
    public static PlayerStatsBinding bind(View view) {
        return new PlayerStatsBinding(null, view);
    }

    /**
     * Inflates the stats layout through SimpleViewBinding.inflateLayout with the given parent and
     * attach flag, then looks up the views on the view it returns.
     */
    public static PlayerStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.player_stats_widget, parent, attachToParent));
    }
}
