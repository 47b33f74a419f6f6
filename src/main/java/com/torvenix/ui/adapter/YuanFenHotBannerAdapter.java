/*
 * Backs an AdapterView list in which each row shows a user's avatar thumbnail and nickname. The
 * adapter owns its list: setData appends to it, clearData empties it, and getCount, getItem and
 * getView all read it. None of these calls notifyDataSetChanged, so the caller refreshes the view
 * after changing data.
 */
package com.torvenix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.AnimationHelper;
import com.torvenix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YuanFenHotBannerAdapter extends BaseAdapter {


    private BCBaseActivity activity;

    /**
     * Created in the constructor and only changed in place, so it is never null.
     */
    private List<UserBase> userBaseList;


    private AnimationHelper animHelperIn;


    public YuanFenHotBannerAdapter(BCBaseActivity activity) {

        this.activity = activity;

        this.userBaseList = new ArrayList<>();


        animHelperIn = new AnimationHelper();

    }


    public void clearData() {
        userBaseList.clear();
    }

    @Override
    public int getCount() {
        return userBaseList.size();
    }

    @Override
    public Object getItem(int position) {

        return userBaseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they follow order rather than identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and stores a holder in its tag. A recycled row reads that
        // holder back, so each row type does only one view lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.yuanfen_hot_banner_item, null);
            holder.iv_head = (ImageView) convertView.findViewById(ViewIds.iv_hot_banner_item_head);
            holder.tv_name = (TextView) convertView.findViewById(ViewIds.tv_hot_banner_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //显示资料
        UserBase userBase = userBaseList.get(position);
        if (userBase != null) {


            //加载头像
            Image image = userBase.getImage();
            // The avatar uses the thumbnail URL only; with no image the drawable is cleared so a
            // recycled row does not keep the previous avatar.
            if (image != null) {
                String url = image.getThumbnailUrl();
                ImageLoader.getInstance().loadImage(activity, holder.iv_head, url);
            } else {
                holder.iv_head.setImageDrawable(null);
            }
            holder.tv_name.setText(userBase.getNickName());

            holder.userBase = userBase;

        }

        return convertView;
    }


    public void setData(List<UserBase> data) {

        // Appends to the current rows; call clearData first to replace them.
        userBaseList.addAll(data);
    }

    public static class ViewHolder {


        public UserBase userBase;
        ImageView iv_head;

        TextView tv_name;


    }


}
