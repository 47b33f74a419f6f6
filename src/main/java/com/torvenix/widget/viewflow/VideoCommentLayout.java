/*
 * Provides a vertical LinearLayout and a row type for video comments. CommentItem builds its two
 * TextViews in code rather than inflating XML: a single-line name on the left and single-line
 * comment content to its right. Both are vertically centred and cut with an ellipsis at the end.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.R;

public class VideoCommentLayout extends LinearLayout{
	public VideoCommentLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public VideoCommentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	public static class CommentItem extends RelativeLayout {
		private TextView contentView,nameView;

		public CommentItem(Context context) {
			super(context);
			setupViews();
		}
		
		private void setupViews() {
			addNameView();
			addContentView();
		}

		private void addContentView() {
			contentView = new TextView(getContext());
			contentView.setSingleLine(true);
			contentView.setId(1233);
			contentView.setEllipsize(TextUtils.TruncateAt.END);
			contentView.setTextColor(getResources().getColor(R.color.color_3b3b3b));
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// RIGHT_OF refers to the id given to nameView in addNameView, so the two numbers must
			// stay equal or the content loses its horizontal anchor.
			params.addRule(RelativeLayout.RIGHT_OF, 98765);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			contentView.setLayoutParams(params);
			addView(contentView);
		}

		private void addNameView() {
			nameView = new TextView(getContext());
			nameView.setSingleLine(true);
			nameView.setEllipsize(TextUtils.TruncateAt.END);
			nameView.setId(98765);
			nameView.setTextColor(getResources().getColor(R.color.color_5cacee));
			// The name size is in dip, so unlike the content, which uses sp, it does not scale
			// with the user's font-size setting.
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			nameView.setLayoutParams(params);
			addView(nameView);
		}
	}
}
