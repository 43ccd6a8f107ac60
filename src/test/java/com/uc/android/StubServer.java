package com.uc.android;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import unnamed.BrokerEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend (stubs/server.py) on a free port of 127.0.0.1 and points the app's
 * hosts at it through the {@code eon.server.url} setting.
 */
public final class StubServer implements AutoCloseable {

    private final Process process;
    public final String url;

    public StubServer(String overrideJson) throws Exception {
        process = new ProcessBuilder("python3", "stubs/server.py", "--override", overrideJson)
                .directory(new File(System.getProperty("user.dir")))
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("LISTENING ")) {
            process.destroy();
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
        url = "http://127.0.0.1:" + line.substring("LISTENING ".length()) + "/";
        System.setProperty("eon.server.url", url);
        BrokerEnvironment.clearInstance();
    }

    public StubServer() throws Exception {
        this("{}");
    }

    /** Runs the main looper until the condition holds, while HTTP answers arrive; false on time-out. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Override
    public void close() {
        System.clearProperty("eon.server.url");
        process.destroy();
    }
}
