/*
 * Runs the app from its launcher intent and follows the activities it starts, up to ten, printing
 * each one and screenshotting the last. Each step builds the activity from the current intent and
 * waits for it to start another. That started intent becomes the next step, and an intent without
 * a component ends the chain.
 */
package com.uc.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app under Robolectric against the stand-in server, from
 * the manifest's Application and launcher activity, follows each activity it starts, prints them
 * and writes a PNG of the last screen to target/screens/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        try (StubServer server = new StubServer()) {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[app] application: " + app.getClass().getName() + ", server: " + server.url);
            // Null when the package has no launcher activity; the loop below then does not run.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // The limit of 10 ends a chain of screens that keep starting one another.
            for (int i = 0; i < 10 && intent != null; i++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                activity = controller.get();
                System.out.println("[app] activity: " + type.getName());
                Activity current = activity;
                // Waits up to 15000 for a start request; getNextStartedActivity then takes that
                // intent off the queue, and null ends the chain.
                StubServer.runUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 15000);
                intent = shadowOf(activity).getNextStartedActivity();
                // An implicit intent names no class to build, so it is only printed.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("[app] hands over to: " + intent);
                    intent = null;
                }
                if (intent != null) {
                    System.out.println("[app] hands over to: " + intent.getComponent().getClassName());
                    // The previous activity is paused and stopped, not destroyed, like an activity
                    // left behind another.
                    controller.pause().stop();
                }
            }
            screenshot(activity);
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        // A width or height of 0 is raised to 1, because a bitmap needs positive dimensions.
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/last-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] screenshot: " + file.getAbsolutePath());
    }
}
