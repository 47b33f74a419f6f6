/*
 * A LinearLayout with only the two standard constructors. Its listener interface declares no
 * methods, and setOnPrivilegeItemClickListener does nothing with the listener it receives.
 */
package com.torvenix.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 服务套餐布局
 */
public class ServicePrivilegeLayout extends LinearLayout {

	public ServicePrivilegeLayout(Context context) {
		super(context);
	}

	public ServicePrivilegeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnPrivilegeItemClickListener {
	}
	
	public void setOnPrivilegeItemClickListener(OnPrivilegeItemClickListener listener) {
	}
}
