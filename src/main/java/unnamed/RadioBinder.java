package unnamed;

import android.os.Binder;

import com.uc.android.player.radioplayer.RadioPlayerService;

/**
 * Binder of the radio service: hands the bound service to its clients in the same process.
 */
public class RadioBinder extends Binder {
    private RadioPlayerService service;

    public void attach(RadioPlayerService service) {
        this.service = service;
    }

    public RadioPlayerService getService() {
        return service;
    }
}
