/*
 * Hosts a two-tab message screen: a ViewPager2 pages between a letter list fragment and a video
 * history fragment, with MessageTabLinearLayout2 as the tab strip. onCreateView reuses the root
 * view across calls and detaches it from any old parent. initView then creates the tab titles and
 * child fragments only once, but builds a new adapter every time.
 */
package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.base.ui.fragment.BaseFragment;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.PersonalLetterTabFragmentAdapter2;
import com.torvenix.widget.MessageTabLinearLayout2;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    private BCBaseActivity mContext;

    private ViewPager2 mPage;
    private View rootView;
    private MessageTabLinearLayout2 myTabLinearLayout;
    private PersonalLetterTabFragmentAdapter2 mAdapter;


    PersonalLetterListFragment fragment;
    VideoHistoryChartFragment videoHistoryFragment;
    private ArrayList<BaseFragment> fragmentsList;

    private String tabContent[] = null;

    @Override
    protected void onVisible(boolean isVisibleToUser) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (BCBaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the first inflate throws, it is tried once more; an exception from that retry
        // propagates.
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.messagefragment_layout, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rootView = inflater.inflate(R.layout.messagefragment_layout, container, false);
        }
        // A reused root can still be attached to an earlier container, and a view can have only
        // one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        myTabLinearLayout = (MessageTabLinearLayout2) rootView.findViewById(ViewIds.home_top_tab_lin);
        mPage = (ViewPager2) rootView.findViewById(ViewIds.pager);

        if(tabContent==null){
            tabContent = new String[]
                    {"" + getString(R.string.str_gifts_received),
                            "" + getString(R.string.str_gift_from_someone)};
        }
        if (fragmentsList == null) {
            fragmentsList = new ArrayList<>();
        }
        // These null checks create each child fragment only once, so repeated initView calls do
        // not add duplicates to fragmentsList.
        if (fragment == null) {
            fragment = new PersonalLetterListFragment();
            fragmentsList.add(fragment);
        } // Letter message

        if (videoHistoryFragment == null) {
            videoHistoryFragment = new VideoHistoryChartFragment();
            fragmentsList.add(videoHistoryFragment);
        }

        // The adapter uses the child fragment manager and this fragment's lifecycle. The offscreen
        // limit equals the page count, which keeps both pages alive.
        mAdapter = new PersonalLetterTabFragmentAdapter2(getChildFragmentManager(), getLifecycle());

        mAdapter.setData(tabContent, fragmentsList);
        mPage.setOffscreenPageLimit(fragmentsList.size());
        mPage.setAdapter(mAdapter);

        myTabLinearLayout.attach(mContext, mPage);
    }

}
