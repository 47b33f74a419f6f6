/*
 * A PopupWindow that fills the first ListView found depth-first in the given content view with one
 * built-in row per ImageFolder: a cover decoded to 64 dp, the name, "N pictures" and a check mark
 * when selected. A tap clears every folder's selected flag, sets it on the tapped folder and
 * redraws the list. It then tells the OnDirSelectedListener, if one is set.
 */
package com.imageselector.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.util.image.BitmapUtil;

import gallery.image.model.ImageFolder;

import java.util.List;

/**
 * Small replacement for the folder pop-up of the image-selector library (not available here):
 * lists the image folders (cover, name, count, a mark on the selected one) in the first ListView
 * of the given content view and reports the folder tapped.
 */
public class ListDirPopupWindow extends PopupWindow {

    public interface OnDirSelectedListener {
        void selected(ImageFolder folder);
    }

    private final List<ImageFolder> folders;
    private OnDirSelectedListener onDirSelectedListener;

    public ListDirPopupWindow(int width, int height, List<ImageFolder> folders, View contentView) {
        super(contentView, width, height, true);
        this.folders = folders;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        final ListView listView = findListView(contentView);
        final FolderAdapter adapter = new FolderAdapter(contentView.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (ImageFolder folder : ListDirPopupWindow.this.folders) {
                    folder.setSelected(false);
                }
                ImageFolder folder = ListDirPopupWindow.this.folders.get(position);
                folder.setSelected(true);
                adapter.notifyDataSetChanged();
                if (onDirSelectedListener != null) {
                    onDirSelectedListener.selected(folder);
                }
            }
        });
    }

    public void setOnDirSelectedListener(OnDirSelectedListener listener) {
        this.onDirSelectedListener = listener;
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private class FolderAdapter extends BaseAdapter {

        private final Context context;
        private final int size;

        FolderAdapter(Context context) {
            this.context = context;
            this.size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            if (convertView == null) {
                row = new Row(context, size);
                convertView = row.layout;
                convertView.setTag(row);
            } else {
                row = (Row) convertView.getTag();
            }
            ImageFolder folder = folders.get(position);
            Bitmap cover = BitmapUtil.decodeBitmap(folder.getFirstImagePath(), size, size);
            row.cover.setImageBitmap(cover);
            row.name.setText(folder.getName());
            row.count.setText(folder.getCount() + " pictures");
            row.mark.setVisibility(folder.isSelected() ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    private static class Row {
        final LinearLayout layout;
        final ImageView cover;
        final TextView name;
        final TextView count;
        final TextView mark;

        Row(Context context, int size) {
            int padding = size / 8;
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(cover, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding * 2, 0, 0, 0);
            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            count = new TextView(context);
            count.setTextColor(Color.GRAY);
            texts.addView(name);
            texts.addView(count);
            layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mark = new TextView(context);
            mark.setText("\u2713");
            mark.setTextColor(Color.BLACK);
            layout.addView(mark);
        }
    }
}
