/*
 * Hosts a single-page pager whose only page is a MapUserFragment, with its tab indicator hidden.
 * The layout is inflated once and reused. initView runs on each visible event: it builds a new
 * adapter over the cached page list and wires the indicator. Every visibility change also hands
 * menuLinear to the host activity. The fragment is registered on the event bus from onCreate to
 * onDestroy, and as an ApiCallback it cancels requests when they finish.
 */
package com.torvenix.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.net.ApiManager;
import com.torvenix.event.ScrollTopEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.PersonalLetterTabFragmentAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.IndicatorLinearLayout;

import java.util.ArrayList;

public class MapTabFragment extends BaseFragment implements  ApiCallback , View.OnClickListener {
    private View rootView;
    private BCBaseActivity mActivity;
    private ArrayList<BaseFragment> fragmentsList;
    private String[] tabContent = null;
    private LinearLayout menuLinear;
    private IndicatorLinearLayout indicator;
    private ViewPager mPager;

    /**
     * Fragments need a public no-argument constructor so that the framework can recreate them.
     */
    public MapTabFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BCBaseActivity) getActivity();
        // Matched by the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            if(rootView==null){
                rootView= inflater.inflate(R.layout.map_user_tab_layout,container,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rootView=inflater.inflate(R.layout.map_user_tab_layout,container,false);
        }
        // The cached rootView is detached from any old parent before returning, since a view with
        // a parent cannot be added again.
        ViewGroup parent=(ViewGroup) rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    public void onEventMainThread(ScrollTopEvent event){
    }

    @Override
    public void onResponeStart(String api) {

    }

    @Override
    public void onSuccess(String api, Object o) {
        Activity activity = mActivity;
        // On success the request is cancelled only while the activity is alive and not finishing;
        // onFailure below always cancels.
        if(activity!=null&&!activity.isFinishing()){
            ApiManager.getInstance().cancelRequest(this,api);
        }
    }

    @Override
    public void onFailure(String api, Throwable throwable, int errorNo, String strMsg) {
        ApiManager.getInstance().cancelRequest(this,api);
    }

    @Override
    public void onLoading(String api, long count, long current) {

    }

    @Override
    protected void onVisible(boolean value) {
        if(value){
            initView();
        }
       // Runs on both show and hide events. Before the first initView, menuLinear is still null,
       // so the activity can receive null.
       mActivity.setHeadMenuLinear(menuLinear);
    }

    private void initView() {
        // The list and its one MapUserFragment are created once, like the single title in
        // tabContent; later calls hand them to a new adapter.
        if (fragmentsList == null) {
            fragmentsList = new ArrayList<BaseFragment>();
            MapUserFragment mapUserFragment = new MapUserFragment();
            fragmentsList.add(mapUserFragment);
        }

        if (tabContent == null) {
            tabContent = new String[]{getResources().getString(R.string.str_nearby_title)};
        }

        menuLinear = rootView.findViewById(ViewIds.map_tab_menu_view);
        indicator = rootView.findViewById(ViewIds.map_play_tab_indicator);
        PersonalLetterTabFragmentAdapter mAdapter = new PersonalLetterTabFragmentAdapter(getChildFragmentManager());
        mAdapter.setData(tabContent, fragmentsList);
        mPager = rootView.findViewById(ViewIds.map_tab_pager);
        mPager.setAdapter(mAdapter);
        // Hidden, but still given the pager and the page listener below.
        indicator.setVisibility(View.GONE);
        indicator.setViewPager(mPager,1);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int arg0) {
                // With one page in the list, 0 is the only valid position, so selecting that page
                // calls onRefresh.
                if (arg0 == 0){
                    MapTabFragment.this.onRefresh();
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    private void onRefresh() {

        // Returns early if initView has not yet created the pager and list, or if the current item
        // lies past the list, for example index 1 with one page.
        if (null == mPager || null == fragmentsList) {
            return;
        }
        int currentItem = mPager.getCurrentItem();
        if (currentItem >= fragmentsList.size()) {
            return;
        }
        Fragment fragment = fragmentsList.get(currentItem);
        if (fragment instanceof MapUserFragment) {
            MapUserFragment mapUserFragment = (MapUserFragment) fragment;
        }
    }

    @Override
    public boolean isSaveState() {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
