package com.uc.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.UcApplication;

/**
 * Opened by a reminder notification tap. When the channel data is already loaded the live player
 * opens on the reminder's channel; otherwise the app starts through StartActivity, which loads
 * the data first.
 */
public class NotificationDataPreloadActivity extends Activity {

    public static final String EXTRA_CHANNEL_ID = "mCurrentChannelId";

    public static Intent newIntent(Context context, long channelId) {
        Intent intent = new Intent(context, NotificationDataPreloadActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long channelId = getIntent().getLongExtra(EXTRA_CHANNEL_ID, -1);
        UcApplication application = UcApplication.getInstance();
        Intent next;
        if (channelId != -1 && application.getTvChannelMap().containsKey(channelId)) {
            next = ZapBannerActivity.createIntent(this, channelId, true);
        } else {
            next = new Intent(this, StartActivity.class);
            next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(next);
        finish();
    }
}
