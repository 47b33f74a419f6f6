/*
 * Shows the app's about page: an action bar with a back button and a title, the current version
 * name, and three rows. Each row opens a web view with its own URL constant and title string.
 * canShowHeadMenu uses the signed-in user to decide whether the base class shows its head menu.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.event.agent.AnalyticsAgent;

import com.base.ui.fragment.ActionBarFragment;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.UserBase;
import com.torvenix.config.Constants;
import com.torvenix.ui.BCBaseActivity;

public class AboutTorvenixActivity extends BCBaseActivity {

    @Override
    protected boolean canShowHeadMenu() {
        UserBase user = BCApplication.getInstance().getCurrentUser();
        // The menu shows when no user is signed in or the gender value is anything other than 1;
        // only a user with gender 1 hides it.
        if (user == null || user.getGender() != 1) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_layout);

        // The action bar is a fragment found by id inside about_layout, so this lookup comes after
        // setContentView.
        ActionBarFragment mActionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment);
        mActionBarFragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a btnBack analytics event before the page closes.
                AnalyticsAgent.onEvent(mContext, "btnBack");
                finish();
            }
        });
        mActionBarFragment.setTitle(R.string.setting_about);

        TextView about_version = (TextView) findViewById(ViewIds.about_version);

        // The text is the localized version label, then " v", then the version name from the
        // application object.
        about_version.setText(getString(R.string.str_version_number)+" v" + BCApplication.getInstance().getVersionName());

        RelativeLayout rv_about_reg = (RelativeLayout) findViewById(ViewIds.rv_about_reg);
        RelativeLayout rv_about_private = (RelativeLayout) findViewById(ViewIds.rv_about_private);
        RelativeLayout rv_about_platform = (RelativeLayout) findViewById(ViewIds.rv_about_platform);

        rv_about_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns the title into a String; the privacy and
                // platform rows below use the same pattern.
                showWebViewActivity(
                        Constants.USER_AGREEMENT,
                        getString(R.string.str_protocol_of_usage) + ""
                );
            }
        });

        rv_about_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebViewActivity(
                        Constants.PRIVACY_POLICY,
                        getString(R.string.apps_privacy_policy) + ""
                );
            }
        });

        rv_about_platform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebViewActivity(
                        Constants.PLATFORM_SPECIFICATION,
                        getString(R.string.apps_platform_specification) + ""
                );
            }
        });
    }
}
