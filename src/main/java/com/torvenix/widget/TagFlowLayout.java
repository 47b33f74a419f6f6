/*
 * Builds the tag row by asking the adapter for one view per item and giving each view a click
 * handler that reports that item's index. setAdapter registers this layout as the adapter's change
 * listener and then runs onChanged once, so the row fills at once and is rebuilt on every later
 * change. The tap listener may be set before or after, since each click reads the field at tap
 * time.
 */
package com.torvenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.internal.FlowLayout;
import com.torvenix.ui.adapter.CityMoreTagAdapter;

/**
 * Wrapping row of tags made by a CityMoreTagAdapter. The tags are made again whenever the adapter
 * calls notifyDataChanged; a tap on a tag goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements CityMoreTagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private CityMoreTagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CityMoreTagAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null; a null one fails on this call.
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        // Old tags are dropped first so a rebuild never stacks duplicates: 5 items, then a change
        // to 3, leaves exactly 3 children. This only works once setAdapter has set the adapter.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // A copy of i is needed because each anonymous listener must keep its own index.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // The boolean that onTagClick returns is not used.
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
