/*
 * Turns notification button broadcasts into EventBus posts. Cast and channel actions are reposted
 * as the same string, which string subscribers such as PipService receive. Stop, play and pause
 * become RadioEvent values, and play and pause also set AudioFocusHelper's global playing state. A
 * null or unmatched action posts nothing.
 */
package com.uc.android.player.radioplayer;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AudioFocusHelper;
import unnamed.RadioEvent;

public class NotificationsActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Broadcasts without an action carry no command, and switching on a null string would
        // throw.
        if (action == null) {
            return;
        }

        switch (action) {
            case "DISCONNECT_CAST":
                EventBus.getDefault().post("DISCONNECT_CAST");
                break;
            case "RadioPlayerServiceStopAction":
                EventBus.getDefault().post(RadioEvent.STOP);
                break;
            case "play":
                EventBus.getDefault().post(RadioEvent.PLAY);
                // Posted after the event, so the global flag follows the request the receiver has
                // just relayed.
                AudioFocusHelper.FocusCallback.setGlobalPlaying();
                break;
            case "channel_down_action":
                EventBus.getDefault().post("channel_down_action");
                break;
            case "pause":
                EventBus.getDefault().post(RadioEvent.PAUSE);
                AudioFocusHelper.FocusCallback.setGlobalPaused();
                break;
            case "PAUSE_CAST":
                EventBus.getDefault().post("PAUSE_CAST");
                break;
            case "PLAY_CAST":
                EventBus.getDefault().post("PLAY_CAST");
                break;
            case "channel_up_action":
                EventBus.getDefault().post("channel_up_action");
                break;
        }
    }
}
