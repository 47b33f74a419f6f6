/*
 * Two-tab bar driven by a ViewPager2, page 0 for the received tab and page 1 for the given tab.
 * attach stores the activity and pager, inflates message_tab_layout as the only child, wires both
 * tab clicks to this view and registers a page callback; pager scrolling then restyles the tabs,
 * and a tab click turns the pager to its page. Nothing is wired until attach runs.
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
import androidx.viewpager2.widget.ViewPager2;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.ui.BCBaseActivity;

public class MessageTabLinearLayout2 extends LinearLayout implements View.OnClickListener {
    private BCBaseActivity activity;
    private LinearLayout receivedTab;
    private LinearLayout givenTab;
    private TextView receivedText;
    private TextView givenText;
    private TextView receivedCountText;
    private TextView givenCountText;
    private int receivedPage = 0;
    private int givenPage = 1;

    private ViewPager2 viewPager;


    public MessageTabLinearLayout2(Context context) {
        super(context);
    }

    /**
     * Position 0 styles the received tab as current and position 1 the given tab, swapping the
     * black and color_999999 title colors and the two count backgrounds; other positions change
     * nothing. It acts only after initView has filled the views.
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
        // Only the two tab layouts have this view as click listener; each id maps to its page
        // index.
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

    /**
     * Lookups run on the inflated root before it is added as this view's child. Both tab ids must
     * exist in message_tab_layout or setOnClickListener throws.
     */
    private void initView(BCBaseActivity activity) {
        View view = View.inflate(activity, R.layout.message_tab_layout, null);
        receivedTab = view.findViewById(ViewIds.gift_me_received_lin);
        givenTab = view.findViewById(ViewIds.gift_me_giftsgiven_lin);
        receivedText = view.findViewById(ViewIds.gift_me_received_tv);
        givenText = view.findViewById(ViewIds.gift_me_given_tv);
        receivedCountText = view.findViewById(ViewIds.gift_me_received_count_tv);
        givenCountText = view.findViewById(ViewIds.gift_me_given_count_tv);
        receivedTab.setOnClickListener(this);
        givenTab.setOnClickListener(this);
        addView(view);
    }

    public MessageTabLinearLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MessageTabLinearLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessageTabLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters: activity must be set before initView inflates with it, and viewPager before
     * registerPageListener checks it. removeAllViews keeps a second attach from stacking another
     * inflated bar.
     */
    public void attach(BCBaseActivity activity, ViewPager2 viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        removeAllViews();
        initView(activity);
        registerPageListener();
    }

    private void registerPageListener() {
        // With a null pager no callback is registered and the tabs never restyle.
        if(null != viewPager) {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position is the first page on screen: dragging from page 0 to 1 keeps it 0
                    // until page 1 fills the view, while dragging back reports 0 as soon as page 0
                    // shows.
                    setState(position);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            });
        }
    }


}
