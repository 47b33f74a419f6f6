/*
 * List adapter of Country names in which at most one row, the one at lastPosition, is drawn
 * highlighted with the clicked background and white text. Rows reuse convertView through a
 * ViewHolder stored in the view's tag.
 */
package com.torvenix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Country;

import java.util.List;

public class City_moreAdapter extends BaseAdapter {
    private Context mContent;
    private List<Country> countryList;
    /**
     * -1 matches no row, so nothing is highlighted until setSelection is called.
     */
    private int lastPosition=-1;
    public City_moreAdapter(Context mContext,List<Country> datas){
        this.mContent=mContext;
        this.countryList=datas;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no null check here.
        return countryList.size();
    }

    @Override
    public Object getItem(int position) {
        return countryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=View.inflate(mContent, R.layout.city_more_layout_item,null);
                viewHolder.city_name=(TextView)convertView.findViewById(ViewIds.city_name);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }
            viewHolder.city_name.setText(countryList.get(position).getName());
            // Both branches set the background and the text colour, so a recycled row that was
            // highlighted before is reset when it shows another country.
            if(lastPosition==position){
                viewHolder.city_name.setBackground(mContent.getResources().getDrawable(R.drawable.buy_service_button_click_bg));
                viewHolder.city_name.setTextColor(mContent.getResources().getColor(R.color.white));
            }else{
                viewHolder.city_name.setBackgroundColor(mContent.getResources().getColor(R.color.transparent));
                viewHolder.city_name.setTextColor(mContent.getResources().getColor(R.color.color_5742AC));
            }

        return convertView;
    }
      /**
       * Only records the position; the caller must call notifyDataSetChanged for the highlight to
       * move.
       */
      public void setSelection(int position){
            this.lastPosition=position;
      }

    public static class ViewHolder {
        TextView city_name;
    }
}
