package com.torvenix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.event.PlayerStateEvent;
import com.torvenix.event.ScrollTopEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.fragment.MapNearbyGridFragment;
import com.torvenix.ui.fragment.MapTabFragment;
import com.torvenix.ui.fragment.VideoPlayFragment;
import com.torvenix.util.EventBusHelper;

/**
 * The main screen: a bottom bar of five tabs (home, video, nearby, messages, me) over the tab
 * content, and a side drawer (the country list). Each tab has a fixed id; the video tab is 2000 and
 * the message tab 4000. Choosing a tab posts PlayerStateEvent with its id; choosing the current tab
 * again posts ScrollTopEvent(1).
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawerLayout);
        for (int viewId : TAB_VIEWS) {
            findViewById(viewId).setOnClickListener(this);
        }
        selectTab(isMessageTabRequest(getIntent()) ? TAB_MESSAGE : TAB_HOME);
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
        // the tab's fragment is shown and the others hidden, so BaseFragment.onVisible follows the tabs
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int id : TAB_IDS) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + id);
            if (id == tabId && fragment == null) {
                fragment = createTabFragment(id);
                if (fragment != null) {
                    transaction.add(R.id.home_tab_content, fragment, "tab" + id);
                }
            } else if (fragment != null) {
                if (id == tabId) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commit();
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((RadioButton) findViewById(TAB_VIEWS[i])).setChecked(TAB_IDS[i] == tabId);
        }
        EventBusHelper.getInstance().post(new PlayerStateEvent(tabId));
    }

    /** The video feed; nearby is the grid (VIP) when the login's nearByTabFlag is 1, else the map. */
    private Fragment createTabFragment(int tabId) {
        if (tabId == TAB_VIDEO) {
            return new VideoPlayFragment();
        } else if (tabId == TAB_NEARBY) {
            return BCApplication.getInstance().getNearByTabFlag() == 1 ? new MapNearbyGridFragment() : new MapTabFragment();
        }
        return null;
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void openDrawerLayout() {
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
