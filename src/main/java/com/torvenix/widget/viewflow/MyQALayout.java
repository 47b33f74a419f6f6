package com.torvenix.widget.viewflow;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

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
	 * Replaces the old rows with one question (bold) and its answer per entry.
	 */
	public void setData(BCBaseActivity activity, List<MyQa> answers) {
		removeAllViews();
		int padding = Math.round(10 * getResources().getDisplayMetrics().density);
		for (MyQa qa : answers) {
			TextView question = new TextView(activity);
			question.setText(qa.getQuestion());
			question.setTypeface(Typeface.DEFAULT_BOLD);
			question.setPadding(padding, padding, padding, 0);
			addView(question);
			TextView answer = new TextView(activity);
			answer.setText(qa.getAnswer());
			answer.setPadding(padding, 0, padding, padding);
			addView(answer);
		}
	}
}
