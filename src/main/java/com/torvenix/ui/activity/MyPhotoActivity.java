/*
 * Keeps a local list of Image objects, seeded from the current user in onCreate, that backs the
 * grid adapter and is copied back into the user after each successful upload or delete. Uploads
 * and deletes both go through ApiManager with this activity as the callback. onResponeStart shows
 * a loading dialog, and onSuccess or onFailure closes it. onSuccess tells the two replies apart by
 * API path and response type. The field deleting holds the chosen photo from the moment the delete
 * is confirmed until the reply arrives.
 */
package com.torvenix.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.base.widget.PictureDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.event.RefreshEvent;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.DeleteImgRequest;
import com.torvenix.modelBean.requestValue.UploadImgRequest;
import com.torvenix.modelBean.response.DeleteImageResponse;
import com.torvenix.modelBean.response.UploadImgResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.ImageLoader;
import com.torvenix.widget.dialog.OptionDialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * My photo album: the current user's photos in a grid, and "Add" in the bar to upload one more
 * as a life photo (isMain 2). A photo still being reviewed carries a label. A long press on a photo
 * asks whether to delete it from the album.
 */
public class MyPhotoActivity extends BCBaseActivity implements ApiCallback {

    private GridView gridView;
    private TextView emptyView;
    /**
     * Backing list for PhotoAdapter and the source copied into the current user; index order is
     * grid order, with new uploads at index 0.
     */
    private final List<Image> photos = new ArrayList<Image>();
    private PhotoAdapter adapter;
    /**
     * Set when a delete is confirmed and read in onSuccess to know which entry to remove; each
     * confirm overwrites it.
     */
    private Image deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_photo_layout);

        // The bar's right button starts the picker for a new upload.
        ActionBarFragment actionBarFragment = initBackActionBar(R.string.str_my_photo_title);
        actionBarFragment.setRightButton(getString(R.string.str_my_photo_add), new ActionBarFragment.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                addPhoto();
            }
        });

        gridView = (GridView) findViewById(R.id.my_photo_grid);
        emptyView = (TextView) findViewById(R.id.msg_empty);
        // The user's images are copied into photos rather than the user's own list being kept, so
        // the grid can change without touching the user until a request succeeds.
        User user = BCApplication.getInstance().getCurrentUser();
        if (user != null && user.getListImage() != null) {
            photos.addAll(user.getListImage());
        }
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes photos directly because getCount and getItem read the same
                // list; returning true consumes the long press.
                deletePhoto(photos.get(position));
                return true;
            }
        });
        // The empty message shows when there is no user, no image list, or an empty one.
        emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the single-picture dialog; when it returns a path, the file is streamed to the upload
     * API with type 2 and the file's name.
     */
    private void addPhoto() {
        showInsertSinglePictureDialog(new PictureDialog.OnImageAddListener() {
            @Override
            public void onAddImageFinish(String imagePath, Bitmap bitmap) {
                // An empty path means nothing usable was picked, so no request is sent.
                if (StringUtil.isEmpty(imagePath)) {
                    return;
                }
                try {
                    FileInputStream fis = new FileInputStream(new File(imagePath));
                    // The request takes the open stream; the answer arrives in onSuccess or
                    // onFailure of this activity.
                    ApiManager.getInstance().uploadImg(new UploadImgRequest(2, fis, FileUtil.getFileName(imagePath)),
                            UploadImgResponse.class, MyPhotoActivity.this);
                } catch (Exception e) {
                    // Opening the file can fail, for a missing or unreadable path; the user then
                    // sees the network error text and any loading dialog is closed.
                    e.printStackTrace();
                    dismissLoadingDialog();
                    ToastUtil.showToast(getString(R.string.str_network_b));
                }
            }
        });
    }

    /**
     * Asks for confirmation through an option dialog given title, message and delete-button text;
     * only OK sends the request, and cancel does nothing.
     */
    private void deletePhoto(final Image image) {
        OptionDialogFragment.newInstance(2, new String[]{getString(R.string.str_my_photo_delete_title),
                getString(R.string.str_my_photo_delete_message), getString(R.string.dlg_delete)},
                new OptionDialogFragment.OptionDialogListener() {
                    @Override
                    public void onClickOk() {
                        // Remembered before the request so onSuccess can remove this very object;
                        // remove matches by equals, so the entry must still be in photos.
                        deleting = image;
                        ApiManager.getInstance().deleteImg(new DeleteImgRequest(image.getId()),
                                DeleteImageResponse.class, MyPhotoActivity.this);
                    }

                    @Override
                    public void onClickCancal() {
                    }
                }).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Called as each request begins, for upload and delete alike.
     */
    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog("");
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    /**
     * The uploaded photo goes to the front of the grid and of the current user's list; the "me"
     * tab is asked to reload.
     */
    @Override
    public void onSuccess(String apiName, Object object) {
        // Closed first so the dialog goes away whatever the path or outcome.
        dismissLoadingDialog();
        if ("/photo/uploadImg".equals(apiName) && object instanceof UploadImgResponse) {
            Image image = ((UploadImgResponse) object).getImage();
            // An answer without an image leaves the grid and the user unchanged and shows no
            // toast.
            if (image == null) {
                return;
            }
            // Index 0 puts the newest photo first: with photos [A, B], an upload of C gives [C, A,
            // B].
            photos.add(0, image);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            User user = BCApplication.getInstance().getCurrentUser();
            if (user != null) {
                // A fresh copy is stored so later edits to photos do not reach the user's list.
                user.setListImage(new ArrayList<Image>(photos));
            }
            ToastUtil.showToast(getString(R.string.str_my_photo_uploaded));
            // Posted so that subscribers to RefreshEvent reload their data.
            EventBusHelper.getInstance().post(new RefreshEvent());
        } else if ("/photo/deleteImg".equals(apiName) && object instanceof DeleteImageResponse) {
            // the answer does not name the photo: it is the one asked for
            if (((DeleteImageResponse) object).getIsSucceed() == 1 && photos.remove(deleting)) {
                // Reached only when the server reports isSucceed 1 and the remembered photo was
                // still in the list; otherwise nothing changes and no message shows.
                adapter.notifyDataSetChanged();
                // Deleting the last photo brings the empty message back.
                emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
                User user = BCApplication.getInstance().getCurrentUser();
                if (user != null) {
                    user.setListImage(new ArrayList<Image>(photos));
                }
            }
        }
    }

    /**
     * Used for both requests: the server's message is shown when there is one, otherwise the
     * generic network text.
     */
    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        dismissLoadingDialog();
        ToastUtil.showToast("" + (StringUtil.isEmpty(strMsg) ? getString(R.string.str_network_b) : strMsg));
    }

    /**
     * Reads photos directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when an upload is inserted at index 0.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A cell is inflated only when none is offered for reuse; a recycled one is filled
                // again below.
                convertView = View.inflate(MyPhotoActivity.this, R.layout.my_photo_item, null);
            }
            Image image = photos.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.my_photo_item_image);
            // A recycled cell shows the placeholder until its own photo arrives.
            imageView.setImageResource(R.drawable.picture_ico);
            // The thumbnail is preferred; the full image URL is used only when the thumbnail URL
            // is empty.
            String url = image.getThumbnailUrl();
            if (StringUtil.isEmpty(url)) {
                url = image.getImageUrl();
            }
            ImageLoader.getInstance().loadImage(mContext, imageView, url);
            // The state label shows only for isMain 10; every other value hides it, which also
            // clears a label left on a recycled cell.
            convertView.findViewById(R.id.my_photo_item_state).setVisibility(image.getIsMain() == 10 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
