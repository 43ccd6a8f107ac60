/*
 * Keeps a process-wide disaster-recovery flag in sync with a remote status check. As a lifecycle
 * observer it starts a one-thread scheduler in onStart that checks immediately and then every
 * minute, and shuts it down in onStop; startInitialCheck instead runs one check and fetches the
 * server list. Each check sends the app key to the repository, whose success callback writes the
 * static disasterMode flag that isDisasterMode reads. Nothing is scheduled unless both app key and
 * host are configured.
 */
package com.uc.android.disaster;

import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uc.android.model.disasterrecovery.DisasterRecoveryInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ApiError;
import unnamed.BrokerEnvironment;
import unnamed.DisasterConfig;
import unnamed.DisasterRecoveryRepository;
import unnamed.Logger4;
import unnamed.ResultCallback2;
import unnamed.UcApplication;

public enum DisasterRecoveryManager implements DefaultLifecycleObserver {
    INSTANCE;

    public boolean started;

    /**
     * Resolved when INSTANCE is first touched, so the application instance and its event bus must
     * exist before any use of this enum.
     */
    public final DisasterRecoveryRepository client = UcApplication.getInstance().getEventBus().getDisasterRecoveryRepository();
    public ScheduledExecutorService executor;
    /**
     * Written from the check's callback while other threads read it through isDisasterMode, hence
     * atomic.
     */
    public static AtomicBoolean disasterMode = new AtomicBoolean(false);
    public Runnable checkRunnable;

    private void checkDisasterRecovery() {
        String appKey = DisasterConfig.getAppKey();
        Logger4.d("Disaster", "checkDR" + System.currentTimeMillis() + " " + appKey);
        if (!TextUtils.isEmpty(appKey)) {
            client.fetchDisasterRecoveryInfo(appKey, new ResultCallback2<DisasterRecoveryInfo>() {
                @Override
                public void onSuccess(DisasterRecoveryInfo data) {
                    setDisasterMode(data.getDisasterRecoveryEnabled());
                }

                @Override
                public void onError(ApiError error) {
                    // On failure the previous mode is kept, so an error neither sets nor clears
                    // disaster mode.
                    Logger4.d("Disaster", "Error getting disaster recovery info");
                }
            });
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Shutting down an earlier scheduler first keeps repeated onStart calls from leaving two
        // pollers running.
        if (executor != null) {
            stopExecutor();
        }
        String appKey = DisasterConfig.getAppKey();
        String region = DisasterConfig.getHost();
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(region)) {
            // poll the disaster recovery status once a minute while started
            executor = Executors.newScheduledThreadPool(1);
            executor.scheduleAtFixedRate(getCheckTask(), 0, 60000, TimeUnit.MILLISECONDS);
            started = true;
            Logger4.d("Disaster", "manager started");
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        stopExecutor();
    }

    public final String getServersUrl() {
        String override = BrokerEnvironment.getServerOverride();
        // The override is joined directly with "v1/servers", so it must end with a slash;
        // otherwise the URL is built from the configured host over https.
        return override != null ? override + "v1/servers" : "https://" + DisasterConfig.getHost() + "/v1/servers";
    }

    public final Runnable getCheckTask() {
        // Created once and reused, so every schedule submits the same task.
        if (checkRunnable == null) {
            checkRunnable = () -> checkDisasterRecovery();
        }
        return checkRunnable;
    }

    public void startInitialCheck() {
        if (executor != null) {
            // This also stops a poller started by onStart, and started stays false afterwards.
            stopExecutor();
        }
        String appKey = DisasterConfig.getAppKey();
        String region = DisasterConfig.getHost();
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(region)) {
            // DiscardPolicy silently drops tasks submitted after shutdown instead of throwing
            // RejectedExecutionException.
            executor = new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.DiscardPolicy());
            executor.schedule(getCheckTask(), 0, TimeUnit.MILLISECONDS);
            client.fetchRServers(getServersUrl());
            Logger4.d("Disaster", "initialCheck");
        }
    }

    public boolean isDisasterMode() {
        return disasterMode.get();
    }

    public final void setDisasterMode(boolean disasterEnabled) {
        Logger4.d("Disaster", "set disaster mode:" + disasterEnabled);
        disasterMode.set(disasterEnabled);
    }

    public final void stopExecutor() {
        ExecutorService executor = this.executor;
        // shutdown lets a check already running finish but starts no further runs.
        if(executor != null) executor.shutdown();
        this.executor = null;
        started = false;
        Logger4.d("Disaster", "manager stopped");
    }
}
