/*
 * Binds a caller's list of NearbyUser to RecyclerView cells, reading nickname, photo and country
 * from each user's UserBase and leaving a field null wherever a step along the way is null.
 * ViewHolder looks up the four views once per cell. onBindViewHolder fills them and attaches a
 * click listener that passes the bound user to the listener set through setOnItemClickLintent, if
 * there is one.
 */
package com.torvenix.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.NearbyUser;
import com.torvenix.modelBean.UserBase;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ImageLoader;

import java.util.List;

/**
 * Grid cells of nearby users: photo, nickname and country. A tap on a cell hands its NearbyUser
 * to the listener.
 */
public class MapNearbyGridAdapter extends RecyclerView.Adapter<MapNearbyGridAdapter.ViewHolder> {
    private BCBaseActivity activity;
    /**
     * Kept by reference, so after the caller changes the list, the adapter must be notified.
     */
    private List<NearbyUser> listUser;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickLintent lintent;

    public MapNearbyGridAdapter(BCBaseActivity activity, List<NearbyUser> listUser) {
        this.activity = activity;
        this.listUser = listUser;
    }

    public void setOnItemClickLintent(OnItemClickLintent lintent) {
        this.lintent = lintent;
    }

    @Override
    public int getItemCount() {
        return listUser.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.map_nearby_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NearbyUser nearbyUser = listUser.get(position);
        UserBase userBase = nearbyUser.getUserBase();
        // A value left null here means empty text and no network photo for that cell.
        String url = null;
        String name = null;
        String country = null;
        if (userBase != null) {
            name = userBase.getNickName();
            Image image = userBase.getImage();
            if (image != null) {
                // The full image URL is preferred, with the thumbnail only as a fallback, the
                // reverse of the inbox rows.
                url = image.getImageUrl();
                if (StringUtil.isEmpty(url)) {
                    url = image.getThumbnailUrl();
                }
            }
            // A user without an area shows no country.
            if (userBase.getArea() != null) {
                country = userBase.getArea().getCountryName();
            }
        }
        // A recycled cell first gets the default picture, so no earlier user's photo stays on it.
        ImageLoader.getInstance().loadResource(holder.head, R.drawable.user_icon_default);
        ImageLoader.getInstance().loadImage(activity, holder.head, url);
        // setText with null clears a name left by a previous user on a recycled cell.
        holder.name.setText(name);
        holder.address.setText(country);
        // A new listener on each bind captures this position's user, so a recycled cell reports
        // the user it now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lintent != null) {
                    lintent.onSetSuccess(nearbyUser);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        ImageView head;
        TextView name, address;

        ViewHolder(@NonNull View view) {
            super(view);
            // The views are found through ViewIds once, when the holder is created, and reused on
            // every bind.
            itemLayout = view.findViewById(ViewIds.rl_rv_item_map_nearby);
            head = (ImageView) view.findViewById(ViewIds.img_map_near_rv_head);
            name = (TextView) view.findViewById(ViewIds.tv_map_near_rv_name);
            address = (TextView) view.findViewById(ViewIds.tv_map_near_rv_address);
        }
    }

    public interface OnItemClickLintent {
        void onSetSuccess(NearbyUser nearbyUser);
    }
}
