/*
 * Inflates the bar layout and keeps its three views, which the host screen then changes through
 * setters. Each setter uses views found in onCreateView, so it only works once the fragment's view
 * exists; before that the fields are null. setLeftButton and setRightButton make their button
 * visible and forward its clicks, ignoring a null listener.
 */
package com.base.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.R;

/**
 * The title bar declared in a screen's layout: a left (back) button, a centred title, a right
 * text button and the bar's background.
 */
public class ActionBarFragment extends Fragment {

    /**
     * Click callback of the left button, set through setLeftButton.
     */
    public interface OnNavigationClickListener {
        void onClick(View v);
    }

    public interface OnRightClickListener {
        void onClick(View v);
    }

    private View root;
    private ImageView leftButton;
    private TextView titleView;
    private TextView rightButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        root = inflater.inflate(R.layout.action_bar_fragment_layout, container, false);
        // The casts throw if these ids refer to views of other types in the layout.
        leftButton = (ImageView) root.findViewById(R.id.action_bar_left);
        titleView = (TextView) root.findViewById(R.id.action_bar_title);
        rightButton = (TextView) root.findViewById(R.id.action_bar_right);
        return root;
    }

    public void setBackgroundColorRes(int colorRes) {
        // Expects a color resource id, which is resolved here, not a color value.
        root.setBackgroundColor(ContextCompat.getColor(root.getContext(), colorRes));
    }

    public void setLeftButton(int drawableRes, final OnNavigationClickListener listener) {
        leftButton.setImageResource(drawableRes);
        leftButton.setVisibility(View.VISIBLE);
        // Each call replaces the earlier listener. The wrapper is set even for a null listener, so
        // the button stays clickable but does nothing.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int stringRes) {
        titleView.setText(stringRes);
    }

    /**
     * Same as setTitle(int).
     */
    public void setTitleRes(int stringRes) {
        titleView.setText(stringRes);
    }

    public void setTitleColorRes(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), colorRes));
    }

    public void setRightButton(String text, final OnRightClickListener listener) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Changes only the text and does not make the button visible.
     */
    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setRightTextColor(ColorStateList colors) {
        rightButton.setTextColor(colors);
    }

    public void setRightBackground(int drawableRes) {
        rightButton.setBackgroundResource(drawableRes);
    }

    public void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * Margin in px between the right button and the bar's right edge.
     */
    public void setRightMargin(int margin) {
        // The cast fails unless the parent layout gives the button margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
        params.rightMargin = margin;
        // The params are set again so that the new margin triggers a new layout.
        rightButton.setLayoutParams(params);
    }

    public void setRightPadding(int left, int top, int right, int bottom) {
        // Values are in px.
        rightButton.setPadding(left, top, right, bottom);
    }
}
