/*
 * Progress bar that remembers the last position and duration it was given. This lets
 * refreshProgressFromTime recompute the value from the same pair without the caller passing them
 * again.
 */
package com.uc.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.uc.android.model.guide.BasicTvChannelEvent;

public class CustomEventProgressBar extends ProgressBar {

    public long durationMillis;
    public long positionMillis;

    public CustomEventProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultMax() {
        // Gives the bar a range of 0 to 100 for the value computed by
        // getIntPercentProgressFromTime.
        this.setMax(100);
    }

    public void setProgressFromTime(long positionMillis, long durationMillis) {
        this.positionMillis = positionMillis;
        this.durationMillis = durationMillis;
        this.setProgress(BasicTvChannelEvent.getIntPercentProgressFromTime(positionMillis, durationMillis));
    }

    public void refreshProgressFromTime() {
        this.setProgress(BasicTvChannelEvent.getIntPercentProgressFromTime(positionMillis, durationMillis));
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Every progress change, including those from refreshProgressFromTime, also updates the
        // content description, e.g. progress_40.
        setContentDescription("progress_" + progress);
    }

}
