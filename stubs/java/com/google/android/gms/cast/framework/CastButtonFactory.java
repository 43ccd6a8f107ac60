// Stand-in for Google Play services' cast framework (see CastContext): sets up the cast button.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() { }

    /** The button lists the routes of devices that run the app's receiver. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
    }
}
