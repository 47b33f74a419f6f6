/*
 * Hosts the home screen's two-tab pager and a hint next to the tabs that can be toggled on and
 * off. The layout is inflated once and reused across onCreateView calls. All wiring happens in
 * initView, which runs each time BaseFragment reports the fragment visible. The tab titles and the
 * two child fragments are created on the first such call and kept. A fresh adapter and page
 * listener are attached on every call, and the previous listener is removed first so listeners do
 * not pile up.
 */
package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.ui.fragment.BaseFragment;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.PersonalLetterTabFragmentAdapter;
import com.torvenix.widget.HomeTabLinearLayout;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    /**
     * Inflated once and kept for the fragment's lifetime, so the child views and their state
     * survive each new onCreateView.
     */
    private View rootView;
    private BCBaseActivity mContext;
    private HomeTabLinearLayout myTabLinearLayout;
    private ViewPager home_top_tab_viewpager;
    private ArrayList<BaseFragment> fragmentsList;
    private PersonalLetterTabFragmentAdapter mAdapter;
    private String[] tabContent = null;
    YuanFenGridThreeFragment fragment;
    RankingFragment fragment2;
    private ImageView img_charm_hint;
    private TextView tv_charm_hint;
    /**
     * True while tv_charm_hint is showing; the image click flips it and the text click clears it.
     */
    private boolean mHintClick = false;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BCBaseActivity; any other host throws ClassCastException
        // here.
        mContext = (BCBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the first inflation throws, the catch inflates once more; a second failure propagates
        // to the caller.
        try {
            if(rootView==null){
                rootView= inflater.inflate(R.layout.homefragment_layout,container,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rootView=inflater.inflate(R.layout.homefragment_layout,container,false);
        }
        // A reused rootView may still be attached to an earlier container, and a view that already
        // has a parent cannot be added again, so it is detached before returning.
        ViewGroup parent=(ViewGroup) rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisible(boolean value) {
        if(value){
            // Work happens only when the fragment becomes visible; hiding it leaves the views as
            // they were last set up.
            initView();
        }
    }

    private void initView() {
        myTabLinearLayout = rootView.findViewById(ViewIds.home_top_tab_lin);
        home_top_tab_viewpager = rootView.findViewById(ViewIds.pager);
        img_charm_hint = rootView.findViewById(ViewIds.img_charm_hint);
        tv_charm_hint = rootView.findViewById(ViewIds.tv_charm_hint);
        // Tapping the image toggles the hint text; tapping the text itself only hides it.
        img_charm_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHintClick){
                    mHintClick = false;
                    tv_charm_hint.setVisibility(View.GONE);
                }else{
                    mHintClick = true;
                    tv_charm_hint.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_charm_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHintClick = false;
                tv_charm_hint.setVisibility(View.GONE);
            }
        });
        // The null checks make titles and pages get built on the first visible call only, so
        // repeated calls never add duplicate pages. The list stays at two entries, in the same
        // order as tabContent.
        if (tabContent == null) {
            tabContent = new String[]{getString(R.string.str_hot) + "", getString(R.string.str_show) + ""};
        }
        if (fragmentsList == null) {
            fragmentsList = new ArrayList<>();
        }
        if (fragment == null) {
            fragment = new YuanFenGridThreeFragment();
            fragmentsList.add(fragment);
        }
        if (fragment2 == null) {
            fragment2 = new RankingFragment();
            fragmentsList.add(fragment2);
        }
        mAdapter = new PersonalLetterTabFragmentAdapter(getChildFragmentManager());
        mAdapter.setData(tabContent, fragmentsList);
        // The limit equals the page count (2), so both child fragments stay alive instead of being
        // destroyed when off screen.
        home_top_tab_viewpager.setOffscreenPageLimit(fragmentsList.size());
        home_top_tab_viewpager.setAdapter(mAdapter);
        myTabLinearLayout.setViewPager(mContext, home_top_tab_viewpager);
        // Removes the listener from the previous initView call; without this, every visible event
        // would add one more listener.
        home_top_tab_viewpager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge. While swiping from page 0 toward page 1
                // it stays 0, so the icon stays hidden until page 1 fills the screen. Swiping back
                // toward page 0 hides it at once.
                if(position == 0){
                    img_charm_hint.setVisibility(View.GONE);
                }else{
                    img_charm_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        home_top_tab_viewpager.addOnPageChangeListener(mPageChangeListener);
    }
}
