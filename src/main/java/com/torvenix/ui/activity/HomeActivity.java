package com.torvenix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.event.PlayerStateEvent;
import com.torvenix.event.ScrollTopEvent;
import com.torvenix.event.ShowMessageTabEvent;
import com.torvenix.event.UnreadCountEvent;
import com.torvenix.push.LoopMsgPoller;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.HomeDrawAdapter;
import com.torvenix.ui.adapter.HomeShowAllCityAdapter;
import com.torvenix.ui.fragment.HomeFragment;
import com.torvenix.ui.fragment.MessageFragment;
import com.torvenix.ui.fragment.MySpaceTabFragment;
import com.torvenix.ui.fragment.MapNearbyGridFragment;
import com.torvenix.ui.fragment.MapTabFragment;
import com.torvenix.ui.fragment.VideoPlayFragment;
import com.torvenix.util.EventBusHelper;


/**
 * The main screen: a bottom bar of five tabs (home, video, nearby, messages, me) over the tab
 * content, and a side drawer (the country list). Each tab has a fixed id; the video tab is 2000 and
 * the message tab 4000. Choosing a tab posts PlayerStateEvent with its id; choosing the current tab
 * again posts ScrollTopEvent(1). A tab's fragment is added to home_tab_content the first time the
 * tab is chosen, then shown and hidden with it (BaseFragment.onVisible follows). While the screen is
 * up, the message loop runs (LoopMsgPoller); the message tab shows the unread count
 * (UnreadCountEvent) and opens on ShowMessageTabEvent. The drawer lists the countries
 * (HomeDrawAdapter); picking one goes through the home grid's country strip (a non-VIP is offered VIP).
 */
public class HomeActivity extends BCBaseActivity implements View.OnClickListener {

    public static final int TAB_HOME = 1000;
    public static final int TAB_VIDEO = 2000;
    public static final int TAB_NEARBY = 3000;
    public static final int TAB_MESSAGE = 4000;
    public static final int TAB_ME = 5000;

    private static final int[] TAB_IDS = {TAB_HOME, TAB_VIDEO, TAB_NEARBY, TAB_MESSAGE, TAB_ME};
    private static final int[] TAB_VIEWS = {ViewIds.tab_rb_layout_0, ViewIds.tab_rb_layout_1,
            ViewIds.tab_rb_layout_2, ViewIds.tab_rb_layout_3, ViewIds.tab_rb_layout_4};

    private DrawerLayout drawerLayout;
    private int currentTabId;
    private HomeDrawAdapter drawAdapter;
    private final LoopMsgPoller loopMsgPoller = new LoopMsgPoller();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawerLayout);
        initDrawer();
        for (int viewId : TAB_VIEWS) {
            findViewById(viewId).setOnClickListener(this);
        }
        selectTab(isMessageTabRequest(getIntent()) ? TAB_MESSAGE : TAB_HOME);
        openAdminMessage(getIntent());
        EventBusHelper.getInstance().register(this);
        loopMsgPoller.start();
    }

    @Override
    protected void onDestroy() {
        loopMsgPoller.stop();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(ShowMessageTabEvent event) {
        if (event.isShow()) {
            selectTab(TAB_MESSAGE);
        }
    }

    public void onEventMainThread(UnreadCountEvent event) {
        TextView badge = (TextView) findViewById(ViewIds.tv_msg_num_tab);
        badge.setText(String.valueOf(event.getCount()));
        badge.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (isMessageTabRequest(intent)) {
            selectTab(TAB_MESSAGE);
        }
        openAdminMessage(intent);
    }

    /** The head menu's admin-message notice (from=adminMessage) opens the admin's chat with the extras it came with. */
    private void openAdminMessage(Intent intent) {
        if ("adminMessage".equals(intent.getStringExtra("from"))) {
            startActivity(new Intent(this, MessageContentActivity.class).putExtras(intent));
        }
    }

    /** The head menu's message notice opens the home screen with from=showMsgTab. */
    private boolean isMessageTabRequest(Intent intent) {
        return "showMsgTab".equals(intent.getStringExtra("from"));
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            if (v.getId() == TAB_VIEWS[i]) {
                if (TAB_IDS[i] == currentTabId) {
                    EventBusHelper.getInstance().post(new ScrollTopEvent(1));
                } else {
                    selectTab(TAB_IDS[i]);
                }
                return;
            }
        }
    }

    private void selectTab(int tabId) {
        currentTabId = tabId;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((RadioButton) findViewById(TAB_VIEWS[i])).setChecked(TAB_IDS[i] == tabId);
        }
        showTabFragment(tabId);
        EventBusHelper.getInstance().post(new PlayerStateEvent(tabId));
    }

    private void showTabFragment(int tabId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getId() == R.id.home_tab_content) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(String.valueOf(tabId));
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = newTabFragment(tabId);
            if (fragment != null) {
                transaction.add(R.id.home_tab_content, fragment, String.valueOf(tabId));
            }
        }
        transaction.commitNow();
    }

    /** The content of a tab; null while the tab has none. */
    private Fragment newTabFragment(int tabId) {
        if (tabId == TAB_HOME) {
            return new HomeFragment();
        }
        if (tabId == TAB_VIDEO) {
            return new VideoPlayFragment();
        }
        if (tabId == TAB_NEARBY) {
            // the grid (VIP) when the login's nearByTabFlag is 1, else the map
            return BCApplication.getInstance().getNearByTabFlag() == 1 ? new MapNearbyGridFragment() : new MapTabFragment();
        }
        if (tabId == TAB_MESSAGE) {
            return new MessageFragment();
        }
        if (tabId == TAB_ME) {
            return new MySpaceTabFragment();
        }
        return null;
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void openDrawerLayout() {
        drawAdapter.setList(BCApplication.getInstance().getCountryList());
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void initDrawer() {
        RecyclerView list = (RecyclerView) findViewById(R.id.home_draw_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        drawAdapter = new HomeDrawAdapter(this);
        list.setAdapter(drawAdapter);
        drawAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                drawAdapter.selectedItem(position);
                drawAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawer(GravityCompat.START);
                // the same pick as on the home grid's country strip (its VIP check included)
                RecyclerView strip = (RecyclerView) findViewById(ViewIds.show_more_city_recyclerview);
                ((HomeShowAllCityAdapter) strip.getAdapter()).getOnItemClickLintent().onSetSuccess(position);
            }
        });
    }
}
