package com.torvenix.widget.viewflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose text scrolls sideways without end once it is selected
 * (setSelected(true)), also while another view has the focus.
 */
public class MarqueTextView extends TextView {

	public MarqueTextView(Context context) {
		super(context);
		init();
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setHorizontallyScrolling(true);
	}
}
