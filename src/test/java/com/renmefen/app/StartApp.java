/*
 * Robolectric entry point that runs the whole app against FakeBackend loaded with
 * stubs/backend/sample-data.txt. For each of two launches it starts the package's launch intent
 * and then follows the chain of activities. Each activity is built and set up, and the main looper
 * is advanced in 100 ms steps until the app starts another activity or 40 steps pass. A screenshot
 * is saved when the activity was not finishing. The chain ends when no new activity is started,
 * and the fixed qualifiers with native graphics give real pixels at a known size.
 */
package com.renmefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test run; its name is outside Surefire's default includes):
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Runs the backend stand-in with stubs/backend/sample-data.txt, launches the manifest's launcher
 * activity twice (a first launch, then a later one) and follows every screen the app starts by
 * itself, writing target/screens/LAUNCH-N-ACTIVITY.png for each one shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start(Files.readString(Path.of("stubs/backend/sample-data.txt")));
        try {
            // Both launches run in the same application, so whatever the first launch stored is
            // still there for the second.
            for (int launch = 1; launch <= 2; launch++) {
                Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                for (int n = 1; intent != null; n++) {
                    Activity activity = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    // Checked right after setup, so an activity that finishes during its own
                    // startup is not saved.
                    boolean shown = !activity.isFinishing();
                    // let it go its own way: up to 4 s of app time (and 2 s of real time for the network)
                    intent = null;
                    for (int step = 0; step < 40 && intent == null; step++) {
                        // Each idleFor moves the clock on by 100 ms, so 40 steps give 4 s of app
                        // time, while the 50 ms sleeps give network threads about 2 s of real time
                        // to answer.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        Thread.sleep(50);
                        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    }
                    // For example, the second screen of the first launch is saved as 1-2- followed
                    // by its class name.
                    if (shown) save(activity, launch + "-" + n + "-" + activity.getClass().getSimpleName());
                }
            }
        } finally {
            // Runs in finally, so the proxy and trust settings are removed even when a launch
            // throws.
            Backend.stop();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window size comes from the qualifiers: 360dp wide at xhdpi (2x) is 720 px, and 640dp
        // high is 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
