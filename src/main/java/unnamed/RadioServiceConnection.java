package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.player.radioplayer.RadioPlayerService;

import java.util.ArrayList;

/**
 * Connection of the radio screen to the radio service: keeps the bound service and reports
 * connect/disconnect to the callback.
 */
public class RadioServiceConnection implements ServiceConnection {

    public interface Callback {
        void onServiceConnected(RadioPlayerService service);

        void onServiceDisconnected();
    }

    private RadioPlayerService service;
    private boolean bound;
    private Callback callback;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((RadioBinder) binder).getService();
        if (callback != null) {
            callback.onServiceConnected(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (callback != null) {
            callback.onServiceDisconnected();
        }
        service = null;
    }

    public RadioPlayerService getService() {
        return service;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The channel the service plays, or null when not connected. */
    public Channel getChannel() {
        return service == null ? null : service.channel;
    }

    /** The guide of the playing channel goes to this callback. */
    public void setEventsCallback(ResultCallback2<ArrayList<BasicTvChannelEvent>> callback) {
        if (service != null) {
            service.setGuideCallback(callback);
        }
    }
}
