/*
 * Parcelable snapshot of the live player: channel, event, LIVE or CUTV mode and a position, all
 * final after construction. writeToParcel and the Parcel constructor keep the same field order
 * (channel, event, mode ordinal, position), because the reader pulls the values back in that
 * sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;

/**
 * A saved position of the live player: channel, event (null when live), live or catch-up mode
 * and position in ms. "Back to previous" plays it again.
 */
public class TvPlayerState implements Parcelable {

    /**
     * Stored in the parcel by ordinal, so reordering or inserting constants changes what saved
     * states read back as.
     */
    public enum PlaybackMode {
        LIVE,
        CUTV
    }

    public static final Creator<TvPlayerState> CREATOR = new Creator<TvPlayerState>() {
        @Override
        public TvPlayerState createFromParcel(Parcel in) {
            return new TvPlayerState(in);
        }

        @Override
        public TvPlayerState[] newArray(int size) {
            return new TvPlayerState[size];
        }
    };

    private final Channel channel;
    private final BasicTvChannelEvent event;
    private final PlaybackMode mode;
    private final long position;

    public TvPlayerState(Channel channel, BasicTvChannelEvent event, PlaybackMode mode, long position) {
        this.channel = channel;
        this.event = event;
        this.mode = mode;
        this.position = position;
    }

    protected TvPlayerState(Parcel in) {
        channel = in.readParcelable(Channel.class.getClassLoader());
        event = in.readParcelable(BasicTvChannelEvent.class.getClassLoader());
        // The mode comes back by index: 0 gives LIVE, 1 gives CUTV.
        mode = PlaybackMode.values()[in.readInt()];
        position = in.readLong();
    }

    public Channel getChannel() {
        return channel;
    }

    public BasicTvChannelEvent getEvent() {
        return event;
    }

    /**
     * CUTV gives false.
     */
    public boolean isLive() {
        return mode == PlaybackMode.LIVE;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Text for logs, e.g. "LIVE channel=12 event=null position=0"; a null channel or event prints
     * as null instead of failing.
     */
    public String getDescription() {
        return mode + " channel=" + (channel != null ? channel.getId() : "null")
                + " event=" + (event != null ? event.getId() : "null") + " position=" + position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(channel, flags);
        dest.writeParcelable(event, flags);
        dest.writeInt(mode.ordinal());
        dest.writeLong(position);
    }
}
