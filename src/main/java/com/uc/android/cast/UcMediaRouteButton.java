/*
 * Cast button that lets a policy callback veto clicks, logs an analytics event for accepted
 * clicks, and tints each remote indicator drawable.
 */
package com.uc.android.cast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import com.ug.eon.android.R;

import unnamed.TrackingEvent;
import unnamed.Analytics;
import unnamed.ColorUtils;

public class UcMediaRouteButton extends MediaRouteButton {

    public UcMediaRouteButton.CastPolicy castPolicyCallback;

    public UcMediaRouteButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {

        // A callback returning false swallows the click with no analytics and no route dialog;
        // with no callback set, every click goes through.
        if (castPolicyCallback != null && !castPolicyCallback.isClickAllowed())
            return false;

        Analytics.INSTANCE.trackEvent(TrackingEvent.CAST_BUTTON);
        return super.performClick();
    }

    public void setCastPolicyCallback(final UcMediaRouteButton.CastPolicy castPolicyCallback) {
        this.castPolicyCallback = castPolicyCallback;
    }

    @Override
    public void setRemoteIndicatorDrawable(final Drawable drawable) {
        // Each drawable is tinted through ColorUtils before it reaches the base class.
        super.setRemoteIndicatorDrawable(ColorUtils.tint(drawable, R.string.textEventOverlay));
    }

    public interface CastPolicy {
        boolean isClickAllowed();
    }
}
