/*
 * Offers a small sheet with camera, album and cancel choices for getting one picture. Each of the
 * first two choices dismisses the sheet and starts an activity for a result under its own request
 * code. The owning activity must pass its results to onActivityResult, which turns them into a
 * file path and a sub-sampled bitmap for the add listener, or into a call to the cancel listener.
 * Cancel, back, a missing app, and a cancelled, empty or unsavable result all end in the cancel
 * listener.
 */
package com.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.file.FileUtil;
import com.base.util.image.BitmapUtil;
import com.base.util.text.StringUtil;
import com.torvenix.ui.activity.SelectImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * "Take a photo / Choose from album" sheet for one picture. The camera gives its picture back as
 * a bitmap, which is saved into the image cache; the album is the app's image selector
 * (SelectImageActivity, one picture). The owning activity hands its results to
 * onActivityResult; the listener then gets the file path and the picture decoded to at most
 * 800 px, or the cancel listener is told.
 */
public class PictureDialog extends Dialog {

    public interface OnImageAddListener {
        void onAddImageFinish(String imagePath, Bitmap bitmap);
    }

    public interface OnImageCancelListener {
        void onCancel();
    }

    /**
     * Distinct codes let onActivityResult tell the two sources apart and ignore the activity's
     * other requests.
     */
    public static final int REQUEST_CAMERA = 0x7101;
    public static final int REQUEST_ALBUM = 0x7102;

    /**
     * Passed to decodeBitmap as both limits: a 3200 x 2400 picture is halved once, to 1600 x 1200,
     * since halving again would bring the height to 600, below 800.
     */
    private static final int MAX_SIZE = 800;

    private final Activity activity;
    private final OnImageAddListener addListener;
    private final OnImageCancelListener cancelListener;

    public PictureDialog(Activity activity, OnImageAddListener addListener, OnImageCancelListener cancelListener) {
        super(activity);
        this.activity = activity;
        this.addListener = addListener;
        this.cancelListener = cancelListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(item("Take a photo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not trigger the cancel listener, so the outcome is reported only
                // once the result comes back.
                dismiss();
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        }));
        layout.addView(item("Choose from album", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(PictureDialog.this.activity, SelectImageActivity.class);
                // Limits the selector to one picture; firstSelected reads only the first path it
                // returns.
                intent.putExtra("selectMaxNum", 1);
                start(intent, REQUEST_ALBUM);
            }
        }));
        layout.addView(item("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the sheet and runs the cancel listener set below.
                cancel();
            }
        }));
        setContentView(layout);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyCancel();
            }
        });
    }

    /**
     * Takes a result of this dialog's requests; false for any other request.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            // Returning false lets the activity offer this result to its other handlers.
            return false;
        }
        String path = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            path = requestCode == REQUEST_CAMERA ? saveCameraPicture(data) : firstSelected(data);
        }
        if (StringUtil.isEmpty(path)) {
            notifyCancel();
        } else if (addListener != null) {
            // decodeBitmap returns null for a file that is not an image, so the listener may get a
            // path with a null bitmap.
            addListener.onAddImageFinish(path, BitmapUtil.decodeBitmap(path, MAX_SIZE, MAX_SIZE));
        }
        // Returns true even when the result ended in a cancel, since the request belonged to this
        // dialog.
        return true;
    }

    private TextView item(String text, View.OnClickListener listener) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        return item;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the intent, for example when there is no camera app, the
            // caller still hears back through the cancel listener.
            notifyCancel();
        }
    }

    private void notifyCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @SuppressWarnings("unchecked")
    private static String firstSelected(Intent data) {
        ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("listImage");
        return paths != null && paths.size() > 0 ? paths.get(0) : null;
    }

    private static String saveCameraPicture(Intent data) {
        Bundle extras = data.getExtras();
        // Without EXTRA_OUTPUT, the camera app returns its picture as a small bitmap in the "data"
        // extra.
        Object picture = extras != null ? extras.get("data") : null;
        if (!(picture instanceof Bitmap)) {
            return null;
        }
        // The timestamp gives each saved picture its own name in the image cache directory.
        File file = new File(FileUtil.getImageCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A file that cannot be opened gives a null path, which onActivityResult reports as a
            // cancel.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
