package com.torvenix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.PopupMenu;
import com.torvenix.net.ApiManager;
import com.torvenix.server.LocalServer;
import com.torvenix.util.EventBusHelper;
import de.greenrobot.event.EventBus;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** Test support: the local server behind the app, and running the main looper while its answers come in. */
public final class AppTestRun {
    /**
     * Starts the local server on a free port and points the app's ApiManager at it. Each test is a fresh start of the
     * app: it gets a fresh event bus (screens an earlier test left resumed would still take its events), the
     * ApiManager singleton drops the callbacks those screens left pending, and no external storage is mounted (a test
     * that needs it mounts it).
     */
    public static LocalServer startServer() throws Exception {
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        Field helperBus = EventBusHelper.class.getDeclaredField("bus");
        helperBus.setAccessible(true);
        helperBus.set(EventBusHelper.getInstance(), EventBus.getDefault());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        LocalServer server = new LocalServer().start();
        ApiManager.getInstance().cancelAll2();
        ApiManager.getInstance().setServerUrl(server.getUrl());
        return server;
    }

    /** Runs the (paused) main looper until the condition holds; Volley answers on its own threads. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached in 30 s", condition.getAsBoolean());
    }

    /** Taps the screen's "more" view, then the item of the menu it opens (UserMoreMenu) with that title. */
    public static void tapMenuItem(Activity screen, int moreId, int titleId) {
        screen.findViewById(moreId).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.getTitle().toString().equals(screen.getString(titleId))) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        fail("no menu item " + screen.getString(titleId));
    }

    private AppTestRun() {}
}
