package com.torvenix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.event.PlayerStateEvent;
import com.torvenix.event.ScrollTopEvent;
import com.torvenix.event.ShowMessageTabEvent;
import com.torvenix.event.UnreadCountEvent;
import com.torvenix.push.LoopMsgPoller;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.fragment.MessageFragment;
import com.torvenix.util.EventBusHelper;

/**
 * The main screen: a bottom bar of five tabs (home, video, nearby, messages, me) over the tab
 * content, and a side drawer (the country list). Each tab has a fixed id; the video tab is 2000 and
 * the message tab 4000. Choosing a tab posts PlayerStateEvent with its id; choosing the current tab
 * again posts ScrollTopEvent(1). A tab's fragment is made on its first selection and kept, hidden,
 * while another tab shows. While it is up, the message loop runs (LoopMsgPoller); the message tab
 * shows the unread count (UnreadCountEvent) and opens on ShowMessageTabEvent.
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
    private final SparseArray<Fragment> tabFragments = new SparseArray<>();
    private final LoopMsgPoller loopMsgPoller = new LoopMsgPoller();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawerLayout);
        for (int viewId : TAB_VIEWS) {
            findViewById(viewId).setOnClickListener(this);
        }
        selectTab(isMessageTabRequest(getIntent()) ? TAB_MESSAGE : TAB_HOME);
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
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            transaction.hide(tabFragments.valueAt(i));
        }
        Fragment fragment = tabFragments.get(tabId);
        if (fragment == null && tabId == TAB_MESSAGE) {
            fragment = new MessageFragment();
            tabFragments.put(tabId, fragment);
            transaction.add(R.id.home_tab_content, fragment);
        } else if (fragment != null) {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void openDrawerLayout() {
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
