package com.torvenix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torvenix.R;
import com.torvenix.modelBean.response.GetRankingResponse;
import com.torvenix.util.ImageLoader;

/**
 * "This needs VIP" prompt. setData gives the text for a feature (type 1: sending in a chat);
 * setCharmViews shows the top three of the charm list above the text. The button reports
 * onYesOnclick (the host opens the VIP purchase page); the close icon only closes.
 */
public class VipHintDialog extends DialogFragment {

    public interface OnYesClickListener {
        void onYesOnclick();
    }

    /** Type of setData: sending text, voice or a photo in a chat. */
    private static final int TYPE_CHAT = 1;

    private String message;
    private Activity charmActivity;
    private GetRankingResponse.CharmView[] charmViews;
    private OnYesClickListener onYesClickListener;

    public void setData(Context context, int type) {
        if (type == TYPE_CHAT) {
            this.message = context.getString(R.string.dlg_vip_hint_chat);
        } else {
            this.message = context.getString(R.string.dlg_vip_hint_default);
        }
    }

    /**
     * The three podium entries of the charm list (any may be null: that place stays empty).
     */
    public void setCharmViews(Activity activity, GetRankingResponse.CharmView charmView1,
                              GetRankingResponse.CharmView charmView2, GetRankingResponse.CharmView charmView3) {
        this.charmActivity = activity;
        this.charmViews = new GetRankingResponse.CharmView[]{charmView1, charmView2, charmView3};
        this.message = activity.getString(R.string.dlg_vip_hint_charm);
    }

    public void setOnYesClickListener(OnYesClickListener listener) {
        this.onYesClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip_hint, container, false);
        TextView messageView = view.findViewById(R.id.no_vip_show_text);
        messageView.setText(message != null ? message : getString(R.string.dlg_vip_hint_default));

        if (charmViews != null) {
            view.findViewById(R.id.charm_ranking_layout).setVisibility(View.VISIBLE);
            int[] headIds = {R.id.img_head_one, R.id.img_head_two, R.id.img_head_three};
            for (int i = 0; i < headIds.length; i++) {
                ImageView headView = view.findViewById(headIds[i]);
                if (charmViews[i] != null) {
                    ImageLoader.getInstance().loadImage(charmActivity, headView, charmViews[i].getIconUrl(), 25);
                } else {
                    headView.setVisibility(View.INVISIBLE);
                }
            }
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onYesClickListener != null) {
                    onYesClickListener.onYesOnclick();
                }
            }
        });
        view.findViewById(R.id.close_vip_tankuang_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
