package com.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.event.agent.AnalyticsAgent;

/**
 * Fragment base: onVisible(true/false) when the fragment comes into or goes out of the user's view
 * (first resume with its view, user-visible hint of a pager, show/hide); page tracking (isTrace);
 * isSaveState false drops the saved state (child fragments included) when it is re-created.
 */
public class BaseFragment extends Fragment {

    private boolean viewCreated;
    private boolean visible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(isSaveState() ? savedInstanceState : null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
        if (visible && isTrace()) {
            AnalyticsAgent.onPageEvent(getActivity(), getClass().getSimpleName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            updateVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            updateVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        visible = false;
    }

    private void updateVisible() {
        boolean now = viewCreated && getUserVisibleHint() && !isHidden();
        if (now != visible) {
            visible = now;
            onVisible(now);
        }
    }

    /**
     * Called when the fragment becomes visible to the user (true) or hidden (false).
     */
    protected void onVisible(boolean isVisible) {
    }

    /**
     * Whether the saved state is restored when the fragment is re-created.
     */
    public boolean isSaveState() {
        return true;
    }

    /**
     * Whether page views of this fragment are tracked.
     */
    protected boolean isTrace() {
        return true;
    }
}
