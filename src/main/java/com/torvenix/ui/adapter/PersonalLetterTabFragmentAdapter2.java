package com.torvenix.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.base.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of a ViewPager2: one fragment per page, in list order. The titles belong to the tab
 * header, which holds its own.
 */
public class PersonalLetterTabFragmentAdapter2 extends FragmentStateAdapter {
    private String[] titles;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public PersonalLetterTabFragmentAdapter2(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Keeps the caller's array and list; call before the adapter is set on the pager.
     */
    public void setData(String[] titles, ArrayList<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
