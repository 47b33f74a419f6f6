/*
 * Lets the current user pick a new profile picture, uploads it, then shows it in a round frame and
 * reports the change. onCreate sets up the action bar, wires the confirm text view and loads the
 * current head image. A tap on the confirm view opens the picture dialog when both camera and
 * storage permissions are held. Otherwise it goes through the generated permissions dispatcher.
 * The chosen file is streamed to the upload API with this activity as callback. onSuccess then
 * swaps the user's image, prepends it to the photo list, saves its thumbnail URL, posts a
 * HeadUploadEvent and closes the screen.
 */
package com.torvenix.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.image.BitmapUtil;
import com.base.util.image.ImageOptions;
import com.base.widget.PictureDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.event.HeadUploadEvent;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.UploadImgRequest;
import com.torvenix.modelBean.response.UploadImgResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.prefs.UserPrefs;

import analytics.event.agent.AnalyticsAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

// 上传头像
@RuntimePermissions
public class UpHeadActivity extends BCBaseActivity implements View.OnClickListener, ApiCallback {

    private TextView mTvUpHeadYes; // 上传头像
    private ImageView mImgUpHead; // 显示上传头像

    private User mUser;
    /**
     * Set to true only after the upload request has been handed to ApiManager. onSuccess replaces
     * the user's main image and redraws the header only while it is true.
     */
    private boolean isUploadHead; // 是否上传头像

    /**
     * Overlay drawable loaded in initData. In the check state it is drawn alone as a placeholder
     * and layered over the rounded photo, so initData must run before setHeaderImage or before
     * getBitmap with isCheck.
     */
    private Drawable checkImgCircle = null;

    /**
     * Loads imageUrl through the application's Volley ImageLoader at the given size and draws it
     * rounded into imgView. With isCheck, the rounded bitmap is stacked under checkImgCircle in a
     * LayerDrawable. The caller must first set imgView's tag to imageUrl, because both callbacks
     * compare against it.
     */
    private void getBitmap(final ImageView imgView, final String imageUrl, final int width, final int height,
                           final boolean again, final boolean isCheck) {
        BCApplication.getInstance().getImageLoader().get(imageUrl, new ImageListener() {

            @Override
            public void onResponse(ImageContainer result, boolean isFromCache) {
                // The tag check drops responses for a URL the view no longer shows, for example
                // when a newer upload has changed the tag before an older load returns.
                if (result != null && imgView != null && result.getRequestUrl().equals((String) imgView.getTag())) {
                    Bitmap bitmap = result.getBitmap();
                    if (bitmap != null) {
                        if (!isCheck) {
                            imgView.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
                        } else {
                            Drawable[] layers =
                                    {new BitmapDrawable(BitmapUtil.toRoundBitmap(bitmap)), checkImgCircle};
                            LayerDrawable layerdrawable = new LayerDrawable(layers);
                            imgView.setImageDrawable(layerdrawable);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                // Stack traces are printed only when the error carries no message, and the cause
                // is printed in preference to the error itself.
                if (error != null && StringUtil.isEmpty(error.getMessage())) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        cause.printStackTrace();
                    } else {
                        error.printStackTrace();
                    }
                }
                if (!StringUtil.isEmpty(imageUrl)) {
                    if (imgView != null) {
                        String tag = (String) imgView.getTag();
                        boolean isTag = imageUrl.equals(tag);
                        // A retry passes again=false, so a failing URL is requested at most twice,
                        // and only while the view still shows that URL.
                        if (again && isTag) {
                            getBitmap(imgView, imageUrl, width, height, false, isCheck);
                        }
                    }
                }
            }
        }, width, height);
    }

    /** 初始化数据 **/
    private void initData() {
        mUser = BCApplication.getInstance().getCurrentUser();
        checkImgCircle = mContext.getResources().getDrawable(R.drawable.check_head_big_g);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Shows the full image URL, not the thumbnail, and leaves the view as laid out when the
        // user or the image is missing.
        if (mUser != null && mUser.getImage() != null) {
            imageLoader.displayImage(mContext, mImgUpHead, mUser.getImage().getImageUrl());
        }
    }

    /** 初始化View **/
    private void initView() {
        mTvUpHeadYes = (TextView) findViewById(ViewIds.tv_up_head_yes);
        mImgUpHead = (ImageView) findViewById(ViewIds.img_up_head);

        mTvUpHeadYes.setOnClickListener(this);
        mImgUpHead.setOnClickListener(this);
    }

    /** 设置Header上的Image **/
    private void setHeaderImage() {
        // Prefers the thumbnail URL and falls back to the full URL when the thumbnail is empty.
        // The chosen URL becomes the view's tag so that getBitmap's callbacks can match it.
        Image nImage = mUser.getImage();
        if (nImage == null) {
            return;
        }
        String imageUrl = null;
        if (nImage != null) {
            imageUrl = nImage.getThumbnailUrl();
        }
        if (StringUtil.isEmpty(imageUrl)) {
            imageUrl = nImage.getImageUrl();
        }
        mImgUpHead.setTag(imageUrl);
        // When getIsMain() returns 10, the image is drawn in the check state with the overlay. Any
        // other value loads it through ImageOptions, with the round default head as both
        // placeholder and error image.
        if (nImage.getIsMain() == 10) {
            mImgUpHead.setImageDrawable(checkImgCircle); // 设置默认图片
            // A URL containing headcheck.jpg is replaced by the locally saved head path. That path
            // is then decoded from disk, because it does not start with http.
            if (imageUrl != null && imageUrl.contains("headcheck.jpg")) {
                imageUrl = UserPrefs.getInstance().getLocalHeadPath();
            }
            if (!StringUtil.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                getBitmap(mImgUpHead, imageUrl, mImgUpHead.getWidth(), mImgUpHead.getHeight(), true, true);
            } else {
                Bitmap bm = BitmapUtil.decodeBitmap(imageUrl, mImgUpHead.getWidth(), mImgUpHead.getHeight());
                if (bm != null) {
                    Drawable[] layers = {new BitmapDrawable(BitmapUtil.toRoundBitmap(bm)), checkImgCircle};
                    // The decoded source bitmap is recycled after toRoundBitmap has returned; the
                    // layer holds only the bitmap that toRoundBitmap returned.
                    if (!bm.isRecycled()) {
                        bm.recycle();
                    }
                    LayerDrawable layerdrawable = new LayerDrawable(layers);
                    mImgUpHead.setImageDrawable(layerdrawable);
                }
            }
        } else {
            ImageListener options =
                    ImageOptions.getImageListener(mImgUpHead, R.drawable.default_head_round, R.drawable.default_head_round);
            BCApplication.getInstance().getImageLoader().loadImage(imageUrl, options, mImgUpHead.getWidth(), mImgUpHead.getHeight(), true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm view's id is acted on. Taps on the head image also reach this method
        // but fall through without effect.
        if (id == ViewIds.tv_up_head_yes) { // 上传头像
            // Both storage and camera permissions must already be held for the dialog to open.
            // Otherwise the dispatcher checks and requests them, and the user has to tap again
            // after granting.
            if (ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.CAMERA)) {
                showInsertSinglePictureDialog(new PictureDialog.OnImageAddListener() {

                    @Override
                    public void onAddImageFinish(String fileName, Bitmap bmp) {
                        // The analytics event is logged before the checks below, so it also fires
                        // for an empty file name.
                        AnalyticsAgent.onEvent(mContext, "userImageClick");
                        if (StringUtil.isEmpty(fileName) || mUser == null) {
                            return;
                        }

                        // The file is opened as a stream and handed to UploadImgRequest together
                        // with its bare file name and the value 1. A missing file throws before
                        // uploadImg is called, so isUploadHead stays unchanged.
                        String newPhotoName = FileUtil.getFileName(fileName);
                        FileInputStream fis;
                        try {
                            File file = new File(fileName);
                            fis = new FileInputStream(file);
                            UploadImgRequest requestValue =
                                    new UploadImgRequest(1, fis, newPhotoName);
                            ApiManager.getInstance().uploadImg(requestValue, UploadImgResponse.class,
                                    UpHeadActivity.this);
                            isUploadHead = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                UpHeadActivityPermissionsDispatcher.needsWithPermissionCheck(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_cut_head_layout);

        ActionBarFragment fragment =
                (ActionBarFragment) (getSupportFragmentManager().findFragmentById(ViewIds.action_bar_fragment));
        fragment.setLeftButton(R.drawable.btn_back_selector, new ActionBarFragment.OnNavigationClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(mContext, "btnBack");
                onBackPressed();
            }
        });
        fragment.setTitle(getString(R.string.str_head_portrait));

        // initView must run first so that initData has mImgUpHead to load into.
        initView();
        initData();
    }

    @Override
    public void onLoading(String apiString, long current, long total) {
    }

    @Override
    public void onResponeStart(String apiString) {
        // The loading dialog opens when any request starts, and both onSuccess and onFailure
        // dismiss it.
        showLoadingDialog("");
    }

    @Override
    public void onSuccess(String apiString, Object response) {
        dismissLoadingDialog();

        // Only a photo upload whose response carries an image is handled. Any other API response
        // just closes the loading dialog.
        if ("/photo/uploadImg".equals(apiString) && response instanceof UploadImgResponse) {
            UploadImgResponse imgResponse = (UploadImgResponse) response;
            if (imgResponse == null || imgResponse.getImage() == null) {
                return;
            }
            Image newImage = imgResponse.getImage();
            if (newImage != null) {
                if (isUploadHead) { // 上传头像
                    mUser.setImage(newImage);
                    setHeaderImage();
                }
                // The new image goes to index 0 of the user's photo list, or of a new list when
                // there is none. The list is written to both mUser and the application's current
                // user; a failure on the latter is only printed.
                List<Image> myPicList = mUser.getListImage();
                if (myPicList == null) {
                    myPicList = new ArrayList<>();
                }
                myPicList.add(0, newImage);

                ClickTracker.getInstance().track("UpHead");

                UserPrefs.getInstance().setHeadUrl(newImage.getThumbnailUrl());
                LogUtil.i("上传成功");
                if (mUser != null) {
                    mUser.setListImage(myPicList);
                    try {
                        BCApplication.getInstance().getCurrentUser().setListImage(myPicList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event is posted before finish, so listeners receive the image URL even as
                // this screen closes.
                upHeadSucceed();
                finish();
            }

        }
    }

    /** 上传头像成功 **/
    private void upHeadSucceed() {
        // 更换头像成功
        HeadUploadEvent event = new HeadUploadEvent(true, true);
        // Reads the image held by mUser, which onSuccess has replaced with the uploaded one only
        // when isUploadHead was true.
        event.setImageUrl(mUser.getImage().getImageUrl());
        EventBusHelper.getInstance().post(event);
    }

    @Override
    public void onFailure(String apiString, Throwable throwable, int errorNo, final String strMsg) {
        // On failure the dialog is closed, no message is shown, and isUploadHead keeps its value.
        dismissLoadingDialog();
    }

    /** 权限申请 **/
    @Override
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void needs() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher, which routes them to needs, denied or
        // neverAskAgain.
        UpHeadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationale(PermissionRequest request) {
        // Requests the permissions straight away rather than showing an explanation first.
        request.proceed();
    }

    @Override
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void denied() {
        ToastUtil.show("" + getString(R.string.str_function_cannot_be_used));
    }

    @Override
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void neverAskAgain() {
    }
}
