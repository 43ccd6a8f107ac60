/*
 * Full-screen view shown before the next episode plays. It fetches the next episode's details by
 * the id passed in the intent, shows its poster and title, and runs a six-second countdown that
 * plays the episode when it ends. The episode list from the intent is shown horizontally;
 * scrolling it stops the countdown and hides its labels, and tapping an item plays that episode.
 * Cancel, back, playback and configuration changes all cancel the countdown so its onFinish cannot
 * start playback later. onStop stops the countdown and onRestart starts it again.
 */
package com.uc.android.vod;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.activity.BaseActivity;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.api.Item;
import com.uc.android.model.api.Picture;
import com.uc.android.model.vod.VodAssetDetailed;
import com.ug.eon.android.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityHelper;
import unnamed.ApiError;
import unnamed.ConnectivityRetryCallback;
import unnamed.DialogHelper;
import unnamed.EpisodeContinueWatchingBinding;
import unnamed.EpisodesAdapter;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.Logger4;
import unnamed.Navigator;
import unnamed.ResultCallback2;
import unnamed.ScreenUtils;
import unnamed.SettingsFlags;
import unnamed.StringResources;
import unnamed.ThemeHelper;
import unnamed.TitleFormatter;
import unnamed.UcApplication;

public class EpisodeContinueWatching extends BaseActivity implements View.OnClickListener, EpisodesAdapter.EpisodeClickListener {
    public RecyclerView episodesRecyclerView;
    /**
     * Holds only the most recently started timer, which is the one cancelCountdown acts on.
     */
    public CountDownTimer countDownTimer;
    public TextView secondsTextView;
    public TextView playingNextView;
    public TextView nextEpisodeTitleView;
    public TextView startsInTextView;
    public TextView onlySecondsView;
    public TextView episodesListSubtitleView;
    public ImageView posterImageView;
    public UcTextView cancelView;
    public UcTextView continueView;
    public VodAssetDetailed vodAsset;
    public List<Item> episodes;

    public static void launchDialog(EpisodeContinueWatching episodeContinueWatching) {
        episodeContinueWatching.showDialog();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll state change, including the start of a drag, stops the countdown until
            // onRestart starts a new one.
            cancelCountdown();
            hideLabels();
            super.onScrollStateChanged(recyclerView, newState);
        }
        public final void hideLabels() {
            startsInTextView.setVisibility(View.INVISIBLE);
            secondsTextView.setVisibility(View.INVISIBLE);
            onlySecondsView.setVisibility(View.INVISIBLE);
        }
    };

    // index of the episode before the given asset, used as the initial scroll position
    public int indexOfEpisode(List<Item> episodes, VodAssetDetailed vodAsset){
        // Matches by id and returns the previous index, e.g. ids 10, 11, 12 with asset 12 give 1;
        // a match at the first item and no match both give -1.
        for (Item episode : episodes) {
            if (episode.getId() == vodAsset.getId()){
                int prevIndex = episodes.indexOf(episode)-1;
                return prevIndex;
            }
        }
        return -1;
    }

    public void loadVodAsset(long next_episode_id) {

        // The result arrives through the callback, and a failed fetch closes the screen without
        // playing anything.
        UcApplication.getInstance().getEventBus().getVodRepository().fetchAssetDetails(next_episode_id, new ResultCallback2<VodAssetDetailed>() {
            @Override
            public void onError(ApiError error) {
                finish();
            }

            @Override
            public void onSuccess(VodAssetDetailed vodAssetDetailed) {
                vodAsset = vodAssetDetailed;
                // View updates are posted to the main thread whichever thread delivers the result.
                runOnUiThread(() -> {

                    bindAssetInfo(vodAsset);
                    // A screen left while the asset loaded starts no countdown; a stopped one
                    // starts it on return (onRestart).
                    if (!isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        startCountdown(vodAsset);
                    }
                    // The list is built only after the asset arrives because the adapter and the
                    // scroll position both need it.
                    setupEpisodesList(episodes, vodAsset);
                });
            }

        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Without this the timer keeps running after the screen closes, and its onFinish would
        // still start playback.
        cancelCountdown();
    }

    public final void cancelAndExit() {
        cancelCountdown();
        finish();
        lockPortraitOrientation();
    }

    public final void showDialog() {
        ActivityHelper activityHelper = new ActivityHelper(this);
        activityHelper.restart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                cancelAndExit();
                break;
            case R.id.continueButton:
                // Before the asset has loaded, Continue does nothing.
                if (vodAsset != null) {
                    playEpisode(vodAsset);
                }
        }
    }

    public void playEpisode(VodAssetDetailed vodAsset) {
        // Cancelling first keeps the timer's onFinish from calling this method a second time.
        cancelCountdown();
        // Resets the stored watch progress to 0 before the asset is handed to the application and
        // the player.
        vodAsset.setWatchProgress(0);
        UcApplication.getInstance().setVodAssetDetailed(vodAsset);
        Navigator.getInstance().playVod(EpisodeContinueWatching.this, vodAsset);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EpisodeContinueWatchingBinding binding = DataBindingUtil.setContentView(this, R.layout.episode_continue_watching_activity);

        binding.setTheme(ThemeHelper.INSTANCE);
        binding.setLandscape(isLandscape());
        Intent intent = getIntent();
        // When the extra is missing, -1 is what gets passed to the fetch.
        long next_episode_id = intent.getLongExtra("next_episode_id", -1);
        episodes = intent.getParcelableArrayListExtra("list_of_episodes");


        onlySecondsView = findViewById(R.id.onlySeconds);
        secondsTextView = findViewById(R.id.secondsText);
        playingNextView = findViewById(R.id.playingNext);
        nextEpisodeTitleView = findViewById(R.id.nextEpisodeTitle);
        startsInTextView = findViewById(R.id.startsInText);
        episodesListSubtitleView = findViewById(R.id.episodesListSubtitle);
        posterImageView = findViewById(R.id.posterImageBackground);
        cancelView = findViewById(R.id.cancelButton);
        continueView = findViewById(R.id.continueButton);
        episodesRecyclerView = findViewById(R.id.episodesRecyclerView);

        cancelView.setOnClickListener(this);
        continueView.setOnClickListener(this);

        // Keeps the display on while the countdown runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadVodAsset(next_episode_id);
        attachScrollListener();
    }

    public final void attachScrollListener() {
        if (scrollListener != null) {
            // Removing the listener first prevents a second registration if this runs again.
            episodesRecyclerView.removeOnScrollListener(scrollListener);
            episodesRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDestroy() {
        if(episodesRecyclerView != null) {
            episodesRecyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change closes the screen and stops the countdown instead of rebuilding
        // it.
        finish();
        cancelCountdown();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void lockPortraitOrientation() {
        if (!isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The countdown stopped in onStop starts again on return.
        if (vodAsset != null) {
            // Each return starts a fresh six-second timer rather than resuming the remaining time.
            startCountdown(vodAsset);
        }
    }

    public void onStop() {
        super.onStop();
        // Leaving the screen stops the countdown; while in landscape it also closes the screen.
        cancelCountdown();
        if (isLandscape()) {
            cancelAndExit();
        }
        lockPortraitOrientation();
    }

    public void bindAssetInfo(VodAssetDetailed vodAsset) {
        // Uses the medium 16:9 event image as the background poster.
        String imgUrl = ImageUrls.getImageUrl(vodAsset.getImages(), Picture.Size.M, Picture.Type.EVENT_16_9);
        ImageLoader.load(imgUrl, posterImageView);
        String seasonailzedAssetName = vodAsset.getTitle();
        // With the devVodSeasonAndEpisode flag on, the title also carries series, season and
        // episode; otherwise only the plain title is shown.
        if(SettingsFlags.INSTANCE.isFeatureEnabled("devVodSeasonAndEpisode")){
            seasonailzedAssetName = TitleFormatter.formatEpisodeTitle(vodAsset.getSeriesTitle(),
                    vodAsset.getTitle(),
                    vodAsset.getSeasonNumber(),
                    vodAsset.getEpisodeNumber());
        }
        nextEpisodeTitleView.setText(seasonailzedAssetName);
    }

    public void startCountdown(VodAssetDetailed vodAsset) {
        // The timer runs six seconds with one-second ticks. toSeconds truncates, so 5999 ms left
        // shows 5, and % 60 has no effect below 60 seconds.
        countDownTimer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
                onlySecondsView.setText(String.valueOf((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)) % 60));
            }

            public void onFinish() {
                // The countdown ending plays the fetched asset the same way as the Continue
                // button.
                playEpisode(vodAsset);
            }
        };
        countDownTimer.start();
    }

    public void setupEpisodesList(List<Item> episodes, VodAssetDetailed vodAsset) {
        // This activity is passed in and implements EpisodeClickListener, whose onEpisodeClick
        // plays the tapped episode.
        EpisodesAdapter adapter = new EpisodesAdapter(episodes, vodAsset, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodesRecyclerView.setLayoutManager(layoutManager);
        episodesRecyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration horizontalIndent = ScreenUtils.createDecoration(10, 0, 0, 0);
        episodesRecyclerView.addItemDecoration(horizontalIndent);
        Logger4.log("Position for scroll: " + indexOfEpisode(episodes, vodAsset));
        // Starts the list one item before the next episode, or at -1 when indexOfEpisode finds no
        // earlier item.
        layoutManager.scrollToPosition(indexOfEpisode(episodes, vodAsset));
    }

    @Override
    public void onEpisodeClick(VodAssetDetailed vodAsset) {
        playEpisode(vodAsset);
    }

    @Override
    public void restartCurrent() {
        // The countdown stops before the connectivity dialog appears, so playback cannot start
        // behind it; the dialog's retry callback is given this activity.
        cancelCountdown();
        DialogHelper.showConnectivityDialog(this,
                StringResources.getString("message_noconnection"), new ConnectivityRetryCallback(this));
    }
}
