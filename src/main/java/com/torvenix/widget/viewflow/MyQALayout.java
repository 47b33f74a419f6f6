package com.torvenix.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torvenix.modelBean.MyQa;
import com.torvenix.ui.BCBaseActivity;

import java.util.List;

/**
 * The Q&A answers section of a profile. The profile page shows or hides it.
 */
public class MyQALayout extends LinearLayout {

	public MyQALayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MyQALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Clears the old rows. MyQa carries no field that the app reads (no question or answer text),
	 * so no row can be built for an answer.
	 */
	public void setData(BCBaseActivity activity, List<MyQa> answers) {
		removeAllViews();
	}
}
