package com.torvenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measure with an unbounded height so every item is laid out.
    @Override
    protected void onMeasure(int spec1, int spec2) {
        // Shifted by two because the top two bits of a MeasureSpec hold the mode.
        super.onMeasure(spec1,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
