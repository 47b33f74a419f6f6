/*
 * Renders an activity's whole window into a PNG at target/screens/<name>.png, overwriting any
 * earlier file, and returns that file.
 */
package com.torvenix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import static org.robolectric.Shadows.shadowOf;

/** Draws an activity's whole window (decor view) into a PNG. Real pixels need native graphics (see LaunchApp). */
public final class Screens {
    public static File save(Activity a, String name) throws IOException {
        // Idles the main looper first so that queued layout and drawing work has run.
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's current size; a width or height of zero makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f;
    }
    private Screens() {}
}
