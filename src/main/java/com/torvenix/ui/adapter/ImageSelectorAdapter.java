package com.torvenix.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.image.BitmapUtil;
import com.torvenix.ui.activity.SelectImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail grid of SelectImageActivity. An entry that is not a file path (the folder name put at index 0 of the
 * total list) is the camera cell; tapping an image checks it, up to SelectImageActivity.SELECTED_MAX_IMAGE_NUM
 * (type 1 or a maximum of 1: the picked image is the screen's result, "listImage", at once).
 */
public class ImageSelectorAdapter extends BaseAdapter {

    public interface ISelectedImage {
        void onSelectedImages(List<String> selected);
    }

    private final SelectImageActivity activity;
    private final List<String> data = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private ISelectedImage listener;
    private int type;
    private String mCurrentPhotoPath;

    public ImageSelectorAdapter(SelectImageActivity activity) {
        this.activity = activity;
    }

    public void setData(List<String> paths) {
        data.clear();
        if (paths != null) {
            data.addAll(paths);
        }
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getmCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void clearData() {
        data.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    public void setSelectedImageListener(ISelectedImage listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isCamera(String item) {
        return !new File(item).isAbsolute();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String item = data.get(position);
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        if (isCamera(item)) {
            TextView camera = new TextView(activity);
            camera.setText("Camera");
            camera.setGravity(android.view.Gravity.CENTER);
            camera.setBackgroundColor(Color.DKGRAY);
            camera.setTextColor(Color.WHITE);
            cell.addView(camera, new FrameLayout.LayoutParams(size, size));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File dir = activity.getExternalFilesDir(null);
                    File photo = new File(dir != null ? dir : activity.getFilesDir(), System.currentTimeMillis() + ".jpg");
                    mCurrentPhotoPath = photo.getAbsolutePath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    activity.startActivityForResult(intent, SelectImageActivity.CAMERA_RESULT);
                }
            });
            return cell;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(BitmapUtil.decodeBitmap(item, size, size));
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        final CheckBox check = new CheckBox(activity);
        check.setChecked(selected.contains(item));
        check.setClickable(false);
        cell.addView(check);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.remove(item)) {
                    // unchecked
                } else if (type == 1 || SelectImageActivity.SELECTED_MAX_IMAGE_NUM == 1) {
                    // a single pick has no confirm button: it is the screen's result at once
                    ArrayList<String> result = new ArrayList<>();
                    result.add(item);
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("listImage", result));
                    activity.finish();
                    return;
                } else if (selected.size() < SelectImageActivity.SELECTED_MAX_IMAGE_NUM) {
                    selected.add(item);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectedImages(new ArrayList<>(selected));
                }
            }
        });
        return cell;
    }
}
