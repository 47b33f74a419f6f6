package com.torvenix;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.torvenix.server.LocalServer;
import java.io.File;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does (README: mvn -q test -Dtest=LaunchApp): the local server, the manifest's
 * MAIN/LAUNCHER activity, the main looper until the app has routed; prints the activity now showing and saves a
 * screenshot. Real drawing needs Robolectric's native graphics, which exists for x86-64 only; elsewhere the
 * screenshot is drawn in legacy mode (blank).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    static {
        String arch = System.getProperty("os.arch");
        if ("amd64".equals(arch) || "x86_64".equals(arch)) System.setProperty("robolectric.graphicsMode", "NATIVE");
    }

    @Test public void launch() throws Exception {
        LocalServer server = AppTestRun.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            assertEquals(1, found.size());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String cls = launch.getComponent().getClassName();
            System.out.println("application: " + app.getClass().getName() + ", server: " + server.getUrl());
            System.out.println("launcher activity: " + cls);
            Activity a = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), launch).setup().get();
            for (int i = 0; i < 20; i++) { // 2 s of the app's time, with the server's answers coming in
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            System.out.println("showing: " + a.getClass().getName());
            File f = Screens.save(a, "launch");
            System.out.println("screenshot: " + f.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
