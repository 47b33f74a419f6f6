/*
 * Builds its own row in init, with a 10 dp padding, inflated children and click handling. It needs
 * setYybase for the home screen that loads the head image and opens the upload page. refresh reads
 * the current user from the application on each call, so calling it again shows a changed head.
 * The hide countdown runs on a main-looper handler; closing, uploading and detaching each cancel
 * it first.
 */
package com.torvenix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.util.ImageLoader;

/**
 * Floating "upload a photo of yourself" prompt on the home grid: the user's current head, a hint,
 * an upload button that opens the head upload page, and a close button. Once shown it hides
 * itself after SHOW_MS (getTimerTask starts that count).
 */
public class UploadUserImage extends LinearLayout implements View.OnClickListener {

    private static final int SHOW_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HomeActivity yybase;
    private ImageView headView;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public UploadUserImage(Context context) {
        super(context);
        init();
    }

    public UploadUserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 10 dp to pixels: at a density of 2.0 this gives 20 px on each side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.color.media_controller_bar);
        LayoutInflater.from(getContext()).inflate(R.layout.upload_user_image, this, true);
        headView = (ImageView) findViewById(R.id.upload_user_image_head);
        findViewById(R.id.upload_user_image_button).setOnClickListener(this);
        findViewById(R.id.upload_user_image_close).setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setYybase(HomeActivity yybase) {
        this.yybase = yybase;
        refresh();
    }

    /**
     * Shows the logged-in user's head again (or the default head for the gender).
     */
    public void refresh() {
        User user = BCApplication.getInstance().getCurrentUser();
        String url = null;
        if (user != null && user.getImage() != null) {
            Image image = user.getImage();
            // The thumbnail is preferred, and the full image is used when the thumbnail url is
            // empty.
            url = StringUtil.isEmpty(image.getThumbnailUrl()) ? image.getImageUrl() : image.getThumbnailUrl();
        }
        // Without the home screen set, the default head is shown even when a url exists.
        if (!StringUtil.isEmpty(url) && yybase != null) {
            ImageLoader.getInstance().display(yybase, headView, url);
        } else {
            // Gender 1 gets the girl head; any other value, or no user, gets the man head.
            headView.setImageResource(user != null && user.getGender() == 1 ? R.drawable.icon_head_girl : R.drawable.icon_head_man);
        }
    }

    /**
     * Starts the count after which the prompt hides itself.
     */
    public void getTimerTask() {
        // Removed first so repeated calls restart the count instead of stacking hide tasks.
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, SHOW_MS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_user_image_close) {
            handler.removeCallbacks(hide);
            setVisibility(GONE);
        } else if (yybase != null) {
            handler.removeCallbacks(hide);
            setVisibility(GONE);
            yybase.jumpUpHeadActivity();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
