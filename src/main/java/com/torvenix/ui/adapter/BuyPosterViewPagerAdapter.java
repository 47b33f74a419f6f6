/*
 * Pager adapter that builds one page per PosterInfo and shows its image. When the poster's click
 * flag is 1, taps on the image go to a PosterItemClickListener. instantiateItem inflates the page,
 * adds it to the ViewPager and returns the view itself as the page key, and isViewFromObject and
 * destroyItem depend on that key being the view. The poster list is held by reference, not copied.
 */
package com.torvenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.PosterInfo;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.List;

public class BuyPosterViewPagerAdapter extends PagerAdapter {

    private List<PosterInfo> buyPosterList = null;
    private BCBaseActivity mActivity;
    private PosterItemClickListener listener = null;

    public void setPosterItemClickListener(PosterItemClickListener listener) {
        this.listener = listener;
    }

    public BuyPosterViewPagerAdapter(BCBaseActivity activity, List<PosterInfo> buyPosterList) {
        mActivity = activity;
        this.buyPosterList = buyPosterList;
    }

    @Override
    public int getCount() {
        return buyPosterList == null ? 0 : buyPosterList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public PosterInfo getItem(int position) {
        PosterInfo posterInfo = null;
        // Returns null for a null list or a position at or past the end, so instantiateItem skips
        // binding instead of throwing.
        if (buyPosterList != null && position < buyPosterList.size()) {
            posterInfo = buyPosterList.get(position);
        }
        return posterInfo;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached to the container further down.
        View view = View.inflate(mActivity, R.layout.buy_service_poster_one_layout, null);
        final ImageView posterImg = (ImageView) view.findViewById(ViewIds.iv_poster_item_poster);
        final PosterInfo posterInfo = getItem(position);
        if (posterInfo != null) {
            String imageUrl = posterInfo.getImageUrl();
            if (!StringUtil.isEmpty(imageUrl)) {
                // The image field picks the source: a value starting with http loads from the
                // network, one of five fixed names loads the matching bundled drawable, and any
                // other value leaves the image unset.
                if (imageUrl.startsWith("http")) {
                    ImageLoader.getInstance().loadImage(mActivity, posterImg, imageUrl);
                } else if ("poster_vip_1".equals(imageUrl)) {
                    ImageLoader.getInstance().loadResource(posterImg, R.drawable.poster_vip_1);
                } else if ("poster_vip_2".equals(imageUrl)) {
                    ImageLoader.getInstance().loadResource(posterImg, R.drawable.poster_vip_2);
                } else if ("poster_vip_3".equals(imageUrl)) {
                    ImageLoader.getInstance().loadResource(posterImg, R.drawable.poster_vip_3);
                } else if ("poster_vip_4".equals(imageUrl)) {
                    ImageLoader.getInstance().loadResource(posterImg, R.drawable.poster_vip_4);
                } else if ("poster_vip_5".equals(imageUrl)) {
                    ImageLoader.getInstance().loadResource(posterImg, R.drawable.poster_vip_5);
                }
            }

            int clickFlag = posterInfo.getClickFlag();
            // The listener field is read at tap time, so a listener set after the page was built
            // still gets the tap; with no listener the tap does nothing.
            if ((posterImg != null) && (clickFlag == 1)) {
                posterImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(posterInfo);
                        }
                    }
                });
            }
        }

        ((ViewPager) container).addView(view);

        // Returning the view makes it the key that isViewFromObject compares and destroyItem
        // removes.
        return view;
    }

    public interface PosterItemClickListener {
        public void onItemClick(PosterInfo posterInfo);
    }
}
