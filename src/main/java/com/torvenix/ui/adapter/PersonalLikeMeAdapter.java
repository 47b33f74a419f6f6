/*
 * A BaseAdapter over a list of SeeMe visit records that the owning activity fills with clearData
 * and setData and then notifies. getView inflates a row only once, keeps its views in a ViewHolder
 * set as the row's tag, and rebinds every shown field on each call so that recycled rows keep
 * nothing from an earlier visitor. A record without a UserBase shows only its visit time.
 */
package com.torvenix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.SeeMe;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;

/**
 * The users who looked at my profile as a list, shown to VIP users: avatar, nickname, age on a
 * gender-coloured badge, signature (hidden when empty) and the visit text.
 */
public class PersonalLikeMeAdapter extends BaseAdapter {
    /**
     * Used as the inflater's context and passed to the image loader for avatars.
     */
    private BCBaseActivity activity;
    /**
     * Starts empty and is never replaced, so clearData and setData change the same list that
     * getCount and getView read.
     */
    private ArrayList<SeeMe> seeMeList = new ArrayList<>();

    public PersonalLikeMeAdapter(BCBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Does not notify; the list view keeps its old rows until the caller calls
     * notifyDataSetChanged.
     */
    public void clearData() {
        seeMeList.clear();
    }

    /**
     * Appends; callers clear first to replace and notify afterwards.
     */
    public void setData(ArrayList<SeeMe> list) {
        // A null list is ignored and the current rows stay.
        if (list != null) {
            seeMeList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return seeMeList.size();
    }

    @Override
    public Object getItem(int position) {
        return seeMeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a visitor across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder stored as its tag is
        // what the else branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.personal_like_me_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(ViewIds.like_me_user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.like_me_user_name);
            holder.ageLayout = convertView.findViewById(ViewIds.like_me_age_layout);
            holder.age = (TextView) convertView.findViewById(ViewIds.like_me_user_age_tv);
            holder.signLayout = convertView.findViewById(ViewIds.like_me_sign_layout);
            holder.sign = (TextView) convertView.findViewById(ViewIds.like_me_user_sign);
            holder.time = (TextView) convertView.findViewById(R.id.like_me_user_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SeeMe seeMe = seeMeList.get(position);
        UserBase userBase = seeMe.getUserBase();
        // A recycled row first gets the default avatar, so no earlier visitor's picture stays on it.
        ImageLoader.getInstance().loadResource(holder.icon, R.drawable.default_head_round);
        // Set before the null check so that a record without a user still shows its visit time.
        holder.time.setText(seeMe.getTime());
        // Without a user the row blanks name and age, hides the signature and keeps the default
        // avatar set above.
        if (userBase == null) {
            holder.name.setText("");
            holder.age.setText("");
            holder.signLayout.setVisibility(View.GONE);
            return convertView;
        }
        // The thumbnail is preferred and the full image is used when it is empty; with no Image at
        // all the default avatar stays.
        Image image = userBase.getImage();
        if (image != null) {
            String url = image.getThumbnailUrl();
            if (StringUtil.isEmpty(url)) {
                url = image.getImageUrl();
            }
            ImageLoader.getInstance().displayAvatar(activity, holder.icon, url);
        }
        holder.name.setText(userBase.getNickName());
        // Gender 0 gets the boy badge; any other value the girl badge.
        holder.ageLayout.setBackgroundResource(userBase.getGender() == 0
                ? R.drawable.home_item_boy_age_round_bg : R.drawable.home_item_grie_age_round_bg);
        // Turned into a String first, because setText with an int would look the number up as a
        // string resource id.
        holder.age.setText(String.valueOf(userBase.getAge()));
        String monologue = userBase.getMonologue();
        // The else branch shows the layout again because a recycled row may have had it hidden.
        if (StringUtil.isEmpty(monologue)) {
            holder.signLayout.setVisibility(View.GONE);
        } else {
            holder.sign.setText(monologue);
            holder.signLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name, age, sign, time;
        View ageLayout, signLayout;
    }
}
