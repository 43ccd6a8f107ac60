// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served with the app's build.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/** A named duration: start() and stop() measure it and log the result. */
public class Trace {
    private final String name;
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt >= 0) {
            Log.d("FirebasePerf", name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
            startedAt = -1;
        }
    }
}
