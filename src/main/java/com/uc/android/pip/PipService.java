/*
 * Runs a foreground service that drives picture-in-picture playback through the PipManager
 * singleton. Each start command posts the foreground notification, registers with EventBus and
 * then acts on the intent action. The start action attaches the service to the manager, stores the
 * manager in pipManager and starts a progress loop that runs once a second on the main thread. The
 * stop action leaves the foreground and ends the loop. Channel up/down strings and PlayerState
 * events arrive through EventBus on the main thread and are forwarded to the manager, and
 * onDestroy unregisters and stops the loop.
 */
package com.uc.android.pip;

import org.greenrobot.eventbus.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger4;
import unnamed.PipManager;
import unnamed.PlayerState;

public class PipService extends Service
{
    /**
     * Bound to the main looper, so every tick and every repost runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable periodicRunnable = new Runnable() {
      @Override
      public void run() {
        // tick dereferences pipManager, so the loop may only start once pipManager is set, as the
        // start action does.
        tick();
        // The runnable reposts itself after 1000 ms, so once started it repeats every second until
        // removeCallbacks drops the pending post.
        handler.postDelayed(periodicRunnable, 1000L);
      }

      public final void tick() {
        pipManager.updateProgress();
      }
    };
    public PipManager pipManager;

    public final void startUpdates() {
        // Dropping any pending post first keeps a single chain, so calling startUpdates twice does
        // not double the tick rate.
        handler.removeCallbacks(periodicRunnable);
        // The first tick runs synchronously, and it schedules the next one.
        periodicRunnable.run();
    }

    public final void stopUpdates() {
      handler.removeCallbacks(periodicRunnable);
    }

    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger4.log("PIP", "OnDestroy service");
        EventBus.getDefault().unregister( this );
        this.stopUpdates();
    }

    @SuppressWarnings( "unused" )
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String msg)
    {
        // pipManager is assigned only by start_service_action, so channel events are ignored until
        // that action has arrived. Other strings are ignored.
        if (pipManager == null) {
            return;
        }
        switch (msg) {
            case "channel_up_action":
                pipManager.nextChannel();
                break;
            case "channel_down_action":
                pipManager.previousChannel();
                break;
        }
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        // Runs before the action is read, on every start command, the stop action included.
        startForeground( 33, PipManager.getInstance().createNotification( this ) );
        int startMode = super.onStartCommand( intent, flags, startId );
        // EventBus throws when the same subscriber is registered twice, so repeated start commands
        // must check first.
        if ( !EventBus.getDefault().isRegistered( this ) )
        {
            EventBus.getDefault().register( this );
        }
        if ( intent != null && intent.getAction() != null )
        {
            Logger4.log("PIP service", "Onstart command " + (TextUtils.isEmpty( intent.getAction() ) ? "" : intent.getAction()));
            String action = intent.getAction();
            if ( "start_service_action".equals( action ) )
            {
                Logger4.log("UC_VIDEO", "Service - PipManager.getInstance().setPipContext(this);");
                PipManager.getInstance().attach( this );
                this.pipManager = PipManager.getInstance();
                this.startUpdates();
            } else if ( "stop_service_action".equals( action ) )
            {
                Logger4.log("PIP", "Stop service");
                stopForeground( true );
                stopSelf();
                // stopSelf does not destroy the service at once, so the pending tick is removed
                // here as well.
                this.stopUpdates();
            } else if ( intent.getAction().equals( "refresh_notification_action" ) )
            {
                Logger4.log("PIP", "Refresh notification" );
            }
        }
        return startMode;
    }

    @Override
    public void onTaskRemoved( Intent rootIntent )
    {
        super.onTaskRemoved( rootIntent );
        stopSelf();
        // The singleton is released after stopSelf; the tick loop itself is removed later, when
        // onDestroy runs.
        PipManager.releaseInstance();
    }

    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN )
    public void onEvent( PlayerState state )
    {
        PipManager.getInstance().onStateChanged(state);
    }
}
