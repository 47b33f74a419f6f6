/*
 * Abstract data source for a FlowLayout of tags. Subclasses build each tag's view, and the adapter
 * caps the count at seven unless it is expanded. It also keeps a set of preselected positions for
 * the layout to read. Changes reach the layout only through the OnDataChangedListener fired by
 * notifyDataChanged.
 */
package com.torvenix.ui.adapter;

import android.view.View;

import com.google.android.material.internal.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CityMoreTagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    private HashSet<Integer> mCheckedPosList = new HashSet<Integer>();
    private boolean isMoreTag;
    private static final int COLLAPSED_COUNT = 7;

    public CityMoreTagAdapter(T[] datas) {
        // The array is copied into a new list, while the list constructors keep the caller's list
        // itself.
        mTagDatas = new ArrayList<T>(Arrays.asList(datas));
    }

    public CityMoreTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public CityMoreTagAdapter(List<T> datas, boolean isMoreTag) {
        mTagDatas = datas;
        this.isMoreTag = isMoreTag;
    }

    /**
     * New data and the expanded state; call notifyDataChanged to show it.
     */
    public void setCityMoreData(List<T> datas, boolean isMoreTag) {
        mTagDatas = datas;
        this.isMoreTag = isMoreTag;
    }

    public void setMoreCityTag(boolean b) {
        isMoreTag = b;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean setSelected(int position, T t) {
        return false;
    }


    public int getCount() {
        // Collapsed, only the first COLLAPSED_COUNT tags show.
        int count = mTagDatas == null ? 0 : mTagDatas.size();
        // With 10 tags the count is 7 collapsed and 10 expanded; with 4 tags both give 4.
        return isMoreTag ? count : Math.min(count, COLLAPSED_COUNT);
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // A listener must be set first, since it is called without a null check; setSelectedList
        // calls this too.
        mOnDataChangedListener.onChanged();
    }

    public void setSelectedList(int... poses) {
        // Duplicate positions collapse into one entry.
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }
}
