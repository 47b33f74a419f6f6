/*
 * An activity that decodes each path in the "listImage" extra to screen size and stacks the images
 * full width in a black scrolling column.
 */
package com.imageselector.imageloader;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.util.image.BitmapUtil;

import java.util.ArrayList;

/**
 * Small replacement for the preview screen of the image-selector library (not available here):
 * shows the chosen images (extra "listImage", a list of file paths) one below the other, screen
 * wide.
 */
public class ImageSelectorPreviewActivity extends Activity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        images.setBackgroundColor(Color.BLACK);
        ArrayList<String> paths = (ArrayList<String>) getIntent().getSerializableExtra("listImage");
        if (paths != null) {
            for (String path : paths) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(BitmapUtil.decodeBitmap(path, metrics.widthPixels, metrics.heightPixels));
                images.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(images);
        setContentView(scrollView);
    }
}
