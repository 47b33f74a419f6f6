/*
 * Two-tab bar paired with a ViewPager: page 0 is the received tab and page 1 the given tab. A
 * click on one of the two tab ids turns the pager to its page, and setState restyles the title
 * colors and count backgrounds for a page.
 */
package com.torvenix.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.ui.BCBaseActivity;

public class MessageTabLinearLayout extends LinearLayout implements View.OnClickListener {
    private BCBaseActivity activity;
    private LinearLayout receivedTab;
    private LinearLayout givenTab;
    private TextView receivedText;
    private TextView givenText;
    private TextView receivedCountText;
    private TextView givenCountText;
    /**
     * Page indices bound to the two tabs; setState and onClick both compare against them.
     */
    private int receivedPage = 0;
    private int givenPage = 1;

    private ViewPager viewPager;


    public MessageTabLinearLayout(Context context) {
        super(context);
    }

    /**
     * Position 0 gives the received title the black color and the gift_me_all_red count
     * background, and the given side color_999999 and gift_me_tob_right_bg; position 1 swaps them
     * and other positions change nothing. It acts only when both tab layouts are set, and then
     * needs the text views and activity too.
     */
    private void setState(int position) {
        if(position == receivedPage) {
            if (null != receivedTab && null != givenTab) {
                receivedText.setTextColor(activity.getResources().getColor(R.color.black));
                givenText.setTextColor(activity.getResources().getColor(R.color.color_999999));
                receivedCountText.setBackgroundResource(R.drawable.gift_me_all_red);
                givenCountText.setBackgroundResource(R.drawable.gift_me_tob_right_bg);
            }
        } else if(position == givenPage) {
            if (null != receivedTab && null != givenTab) {
                receivedText.setTextColor(activity.getResources().getColor(R.color.color_999999));
                givenText.setTextColor(activity.getResources().getColor(R.color.black));
                receivedCountText.setBackgroundResource(R.drawable.gift_me_tob_right_bg);
                givenCountText.setBackgroundResource(R.drawable.gift_me_all_red);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Matches on the clicked view's id, so only the two tab layouts move the pager; with a
        // null pager a click does nothing.
        if (v.getId() == ViewIds.gift_me_received_lin) {
            if (null != viewPager) {
                viewPager.setCurrentItem(receivedPage);
            }
        } else if(v.getId() == ViewIds.gift_me_giftsgiven_lin) {
            if (null != viewPager) {
                viewPager.setCurrentItem(givenPage);
            }
        }
    }

    public void setOnItemClickListener(MyTabLinearLayout.OnItemClickListener listener) {

    }

    public MessageTabLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MessageTabLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
