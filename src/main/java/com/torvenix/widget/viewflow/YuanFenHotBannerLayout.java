package com.torvenix.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header strip above the home grid that holds the hot users; the grid adapter hides it.
 */
public class YuanFenHotBannerLayout extends LinearLayout {

	public YuanFenHotBannerLayout(Context context) {
		super(context);
	}

	public YuanFenHotBannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
