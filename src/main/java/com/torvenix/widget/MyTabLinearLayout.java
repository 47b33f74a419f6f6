/*
 * Styles two tabs already inflated inside this view, received for page 0 and given for page 1,
 * following a ViewPager. Once attach runs, tab clicks turn the pager, the pager's page selections
 * call setState, and setState recolors both tabs and reports the page to an optional listener. The
 * count setters fill the two count labels and also need attach first.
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

public class MyTabLinearLayout extends LinearLayout implements View.OnClickListener{
    private BCBaseActivity activity;
    private LinearLayout receivedTab;
    private LinearLayout givenTab;
    private TextView receivedText;
    private TextView givenText;
    private TextView receivedCountText;
    private TextView givenCountText;
    private int receivedPage = 0;
    private int givenPage = 1;
    public interface OnItemClickListener{

    }
    /**
     * Told the page index each time setState restyles the tabs, including the first sync inside
     * attach.
     */
    public interface OnStateItemClickListener{
        void setStateOnItemClick(int position);
    }

    private ViewPager viewPager;
    public OnStateItemClickListener stateClickListener;


    public MyTabLinearLayout(Context context) {
        super(context);
    }

    /**
     * Position 0 gives the received tab the gift_me_tob_left_blue_bg background and white text,
     * and the given tab the white background and color_5742AC text; position 1 mirrors this. Other
     * positions, or unset tabs, skip both the styling and the listener.
     */
    private void setState(int position){
        if(position == receivedPage){
            if (null != receivedTab && null != givenTab) {
                receivedTab.setBackgroundResource(R.drawable.gift_me_tob_left_blue_bg);
                givenTab.setBackgroundResource(R.drawable.gift_me_tob_right_white_bg);
                receivedText.setTextColor(activity.getResources().getColor(R.color.white));
                givenText.setTextColor(activity.getResources().getColor(R.color.color_5742AC));
                givenCountText.setTextColor(activity.getResources().getColor(R.color.color_5742AC));
                if (null != stateClickListener) {
                    stateClickListener.setStateOnItemClick(position);
                }
            }
        } else if(position == givenPage){
            if (null != givenTab && null != receivedTab) {
                givenTab.setBackgroundResource(R.drawable.gift_me_tob_right_blue_bg);
                receivedTab.setBackgroundResource(R.drawable.gift_me_tob_left_white_bg);
                givenText.setTextColor(activity.getResources().getColor(R.color.white));
                receivedText.setTextColor(activity.getResources().getColor(R.color.color_5742AC));
                receivedCountText.setTextColor(activity.getResources().getColor(R.color.color_5742AC));
                if (null != stateClickListener) {
                    stateClickListener.setStateOnItemClick(position);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click only moves the pager; restyling follows from the pager's onPageSelected.
        // Clicking the tab of the page already shown triggers no callback, since ViewPager ignores
        // a move to its current page.
        if(v.getId() == ViewIds.gift_me_received_lin){
            if(null != viewPager){
                viewPager.setCurrentItem(receivedPage);
            }
        } else if(v.getId() == ViewIds.gift_me_giftsgiven_lin){
            if(null != viewPager){
                viewPager.setCurrentItem(givenPage);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){

    }

    public void setGivenDataCount(int integer) {
        // Zero or negative counts leave the label as it is, as does any call before attach.
        // Example: 42 shows "(42)"; 1000 and above show the str_vistor_d string instead.
        if (null != givenCountText && null != activity && integer > 0) {
            if (integer > 999) {
                givenCountText.setText(activity.getString(R.string.str_vistor_d));
            } else {
                givenCountText.setText("(" + integer + ")");
            }
        }
    }

    public void setOnStateItemClickListener(OnStateItemClickListener listener){
        this.stateClickListener = listener;
    }

    public void setReceivedDataCount(int integer) {
        // Same rules as setGivenDataCount, applied to the received count label.
        if (null != receivedCountText && null != activity && integer > 0) {
            if (integer > 999) {
                receivedCountText.setText(activity.getString(R.string.str_vistor_d));
            } else {
                receivedCountText.setText("(" + integer + ")");
            }
        }
    }

    /**
     * Takes the two tabs from this view's children and follows the pager: a tab click moves it, and
     * each page it shows marks its tab.
     */
    public void attach(BCBaseActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        // findViewById searches this view's own subtree, so the tabs must already be inflated
        // children; a missing tab id leaves null and the setOnClickListener call below throws.
        receivedTab = findViewById(ViewIds.gift_me_received_lin);
        givenTab = findViewById(ViewIds.gift_me_giftsgiven_lin);
        receivedText = findViewById(ViewIds.gift_me_received_tv);
        givenText = findViewById(ViewIds.gift_me_given_tv);
        receivedCountText = findViewById(ViewIds.gift_me_received_count_tv);
        givenCountText = findViewById(ViewIds.gift_me_given_count_tv);
        receivedTab.setOnClickListener(this);
        givenTab.setOnClickListener(this);
        // addOnPageChangeListener adds rather than replaces, so other pager listeners keep
        // working.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setState(position);
            }
        });
        // Adding the listener reports nothing for the page already shown, so this styles it once
        // now; a listener set before attach is told this page too.
        setState(viewPager.getCurrentItem());
    }

    public MyTabLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MyTabLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
