package com.torvenix.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of a ViewPager: one fragment per page, titled by the title of the same index. The pages
 * get the user-visible hint of the current page, which drives BaseFragment.onVisible.
 */
public class PersonalLetterTabFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public PersonalLetterTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's array and list; call before the adapter is set on the pager.
     */
    public void setData(String[] titles, ArrayList<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A page without a title of its own (more pages than titles) has none, as in PagerAdapter.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
