/*
 * Profile card dialog. newInstance stores the entry's UserBase in the arguments, and onCreateView
 * reads it back to fill the photo, name, sex icon, age and distance. Four tap targets each dismiss
 * and then pass that same user to one of three listener methods: the photo to onClickHead, the
 * greeting icon and its text to onClickSayHello, and the voice icon to onClickVoiceChat.
 */
package com.torvenix.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;
import com.torvenix.modelBean.NearbyUser;
import com.torvenix.modelBean.UserBase;
import com.torvenix.util.ImageLoader;

/**
 * Card of a nearby user on the map: photo, name, sex, age and distance. Tapping the photo, the
 * greeting or the voice-call button closes the card and hands the user to the listener (null
 * when the nearby entry carried none).
 */
public class NearbyUserDialog extends DialogFragment {

    public interface UserActionListener {
        void onClickHead(UserBase user);

        void onClickSayHello(UserBase user);

        void onClickVoiceChat(UserBase user);
    }

    /**
     * Key shared by newInstance and onCreateView.
     */
    private static final String KEY_USER = "userBase";

    /**
     * Set through setListener and not saved in the arguments, so a re-created card only closes
     * when tapped.
     */
    private UserActionListener listener;

    public static NearbyUserDialog newInstance(NearbyUser nearbyUser) {
        NearbyUserDialog dialog = new NearbyUserDialog();
        Bundle args = new Bundle();
        // A null entry stores a null user rather than failing here.
        args.putSerializable(KEY_USER, nearbyUser != null ? nearbyUser.getUserBase() : null);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_nearby_user, container, false);
        // Null when no user was stored or there were no arguments. The card then keeps the
        // layout's own texts and images, and the click handlers below still pass this null along.
        final UserBase user = getArguments() != null ? (UserBase) getArguments().getSerializable(KEY_USER) : null;
        if (user != null) {
            // With no image object, no load starts and the photo view keeps its layout default.
            if (user.getImage() != null) {
                ImageView headView = view.findViewById(R.id.iv_map_dialog_head);
                // Only the thumbnail URL is loaded, which is enough for the small card photo.
                ImageLoader.getInstance().display(getActivity(), headView, user.getImage().getThumbnailUrl());
            }
            ((TextView) view.findViewById(R.id.tv_map_dialog_name)).setText(user.getNickName());
            ((ImageView) view.findViewById(R.id.iv_map_dialog_sex))
                    .setImageResource(user.getGender() == 1 ? R.drawable.yh_girl_icon : R.drawable.yh_boy_icon);
            // An age of 0 is unknown and is not shown.
            if (user.getAge() > 0) {
                ((TextView) view.findViewById(R.id.tv_map_dialog_age)).setText(getString(R.string.dlg_nearby_age, user.getAge()));
            }
            // An empty or null distance leaves the distance view with its layout text.
            if (!TextUtils.isEmpty(user.getDistance())) {
                ((TextView) view.findViewById(R.id.tv_map_dialog_distance)).setText(user.getDistance());
            }
        }

        // This handler is attached even when no user was found, so taps still close the card.
        view.findViewById(R.id.iv_map_dialog_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickHead(user);
                }
            }
        });
        // One listener object serves both the greeting icon and its text, so either target reports
        // onClickSayHello.
        View.OnClickListener sayHello = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickSayHello(user);
                }
            }
        };
        view.findViewById(R.id.iv_map_dialog_sayhello).setOnClickListener(sayHello);
        view.findViewById(R.id.tv_map_dialog_sayhello_desc).setOnClickListener(sayHello);
        // Each handler dismisses before reporting, and does nothing more when no listener is set.
        view.findViewById(R.id.iv_map_dialog_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickVoiceChat(user);
                }
            }
        });
        return view;
    }
}
