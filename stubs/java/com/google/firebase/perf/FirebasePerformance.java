// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not served with the app's build.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/** Creates named traces; with no performance backend, traces only measure locally. */
public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private boolean collectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
