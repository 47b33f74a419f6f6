/*
 * Lets the user pick one or more local JPEG or PNG images, or take a photo, and hands the chosen
 * paths back to the caller as the string-list extra "listImage" with RESULT_OK. onCreate reads the
 * selection limits from the intent and binds the views and action bar. getImages then scans
 * MediaStore on a worker thread and groups the paths into an all-pictures bucket plus one bucket
 * per parent-folder name. The worker passes its results to the main thread through mHandler, where
 * loadAllImage shows the first bucket through selected and builds the folder popup. The adapter
 * reports selection changes back through onSelectedImages, which updates the preview count and
 * confirm button, and onDestroy nulls the shared collections so a late scan stops touching them.
 */
package com.torvenix.ui.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.BaseApplication;
import com.torvenix.R;
import com.base.util.LogUtil;
import com.base.common.file.FileUtil;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.util.image.ImageUtil;
import com.imageselector.imageloader.ImageSelectorPreviewActivity;
import com.imageselector.imageloader.ListDirPopupWindow;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.ImageSelectorAdapter;

import gallery.image.model.ImageFolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;

/**
 * Receives folder picks from the popup through selected and selection changes from the grid
 * adapter through onSelectedImages.
 */
public class SelectImageActivity extends BCBaseActivity implements ListDirPopupWindow.OnDirSelectedListener,
        ImageSelectorAdapter.ISelectedImage {
    /**
     * Static, so the value read from the intent in onCreate is shared by every instance; a value
     * of 1 means single selection, which hides the preview count and sets adapter type 1 for the
     * all-pictures bucket.
     */
    public static int SELECTED_MAX_IMAGE_NUM = 1;
    /**
     * A value of zero or below turns off the minimum check in onSelectedImages, so the default of
     * -1 lets any non-empty selection be confirmed.
     */
    public static int SELECTED_MIN_IMAGE_NUM = -1;
    private static final int IMAGE_MIN_SIZE = 10 * 1024; // 10K，默认小于10K的就不显示
    /**
     * Folder summaries for the popup, filled on the main thread from the scan results; after
     * onDestroy it is null, which both handleMessage and the posted merge check.
     */
    private List<ImageFolder> mImageFloders = new ArrayList<ImageFolder>();

    private GridView mGirdView;
    private ImageSelectorAdapter mAdapter;
    private ActionBarFragment mActionBarFragment;

    private ProgressDialog mProgressDialog;

    /**
     * Maps a bucket name to its image paths, newest first, and insertion order keeps the
     * all-pictures bucket first. Folders that end in the same directory name, such as two "Camera"
     * directories, share one bucket.
     */
    private LinkedHashMap<String, List<String>> mGruopMap = new LinkedHashMap<String, List<String>>();

    private RelativeLayout mBottomLy;

    private TextView mChooseDir;
    /**
     * Serves both as the key of the bucket that holds every scanned image and as the marker entry
     * that selected prepends to that bucket's list.
     */
    public String mTotalDirName = "All pictures";
    private TextView mImageCount;
    private ListDirPopupWindow mListImageDirPopupWindow;

    /**
     * Screen height in pixels, set in onCreate before the scan can finish and build the popup.
     */
    private int mScreenHeight;

    /**
     * 拍照的requestCode
     */
    public static final int CAMERA_RESULT = 0;
    /**
     * The adapter's own list reference as last reported to onSelectedImages; it stays null until
     * the first report.
     */
    private List<String> mSelectedImages;



    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * runnables and messages from the scan thread therefore run there in the order they were sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After onDestroy the folder list is null, so returning here keeps loadAllImage from
            // running on a torn-down activity; onDestroy has already dismissed the dialog.
            if (mImageFloders == null) {
                return;
            }
            // 隐藏progressdialog
            mProgressDialog.dismiss();
            // Runs after the merge runnable that was posted just before this message, so the
            // fields already hold the scan results.
            loadAllImage();
        }
    };

    private void getImages() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "No external storage", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示进度条
        mProgressDialog = ProgressDialog.show(this, null, "loading...");
        // The query and file checks run off the main thread, and this thread fills only the local
        // groupMap and folders, never the activity's collections directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, List<String>> groupMap = new LinkedHashMap<String, List<String>>();
                final List<ImageFolder> folders = new ArrayList<ImageFolder>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();

                // Only the three MIME types are returned, newest modification first, so the first
                // path in every bucket is its most recent image.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED
                                + " desc");
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (StringUtil.isEmpty(path)) {
                            continue;
                        }

                        File parentFile = new File(path).getParentFile();
                        if (parentFile == null) {
                            continue;
                        }

                        String dirPath = parentFile.getAbsolutePath();
                        long size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        // For example, a 9000-byte image is skipped and a 10240-byte one is kept.
                        if (size < IMAGE_MIN_SIZE) {
                            continue;
                        }

                        // mGruopMap becomes null in onDestroy, so once the activity is gone, every
                        // remaining row is skipped.
                        if (mGruopMap == null) {
                            continue;
                        }

                        // Each kept image is added to the all-pictures bucket, and because that
                        // bucket is created on the first kept row, it is always the first key of
                        // the map.
                        if (!groupMap.containsKey(mTotalDirName)) {
                            List<String> allList = new ArrayList<String>();
                            allList.add(path);
                            groupMap.put(mTotalDirName, allList);
                        } else {
                            groupMap.get(mTotalDirName).add(path);
                        }

                        if (LogUtil.isDebug) {
                            LogUtil.verbose("dirPath = " + dirPath + ", size = " + size);
                        }

                        // The bucket key is the last path segment; for example,
                        // "/storage/emulated/0/DCIM/Camera" gives "Camera".
                        int lastIndexOf = dirPath.lastIndexOf("/");
                        String name = dirPath.substring(lastIndexOf + 1);
                        if (!groupMap.containsKey(name)) {
                            List<String> chileList = new ArrayList<String>();
                            chileList.add(path);
                            groupMap.put(name, chileList);
                        } else {
                            groupMap.get(name).add(path);
                        }
                    }
                    mCursor.close();

                    if (mGruopMap != null) {
                        // Each bucket becomes one ImageFolder whose count is its number of scanned
                        // paths and whose cover is its newest path. A list is never empty here,
                        // because each key is created together with its first path.
                        Iterator<Entry<String, List<String>>> iter = groupMap.entrySet().iterator();
                        Entry<String, List<String>> entry;
                        while (iter.hasNext()) {
                            entry = iter.next();
                            ImageFolder mImageFloder = new ImageFolder();

                            String key = (String) entry.getKey();
                            List<String> value = (List<String>) entry.getValue();

                            mImageFloder.setName(key);
                            mImageFloder.setCount(value.size());
                            mImageFloder.setFirstImagePath(value.get(0));
                            folders.add(mImageFloder);
                        }

                        // The merge is posted instead of done here so the activity's collections
                        // change only on the main thread, and it is queued before the message
                        // below so it runs first.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mGruopMap != null && mImageFloders != null) {
                                    mGruopMap.putAll(groupMap);
                                    mImageFloders.addAll(folders);
                                }
                            }
                        });
                        // 通知Handler扫描图片完成
                        mHandler.sendEmptyMessage(0x110);
                    }
                }
            }
        }).start();
    }

    /**
     * When folders were found, the first one (the all-pictures bucket) is marked and shown, and
     * only then are the popup and click listeners set up, so the popup exists before it can be
     * opened. When none were found, the grid still gets an adapter, but one created without the
     * selection listener.
     */
    private void loadAllImage() {
        if (mImageFloders != null && mImageFloders.size() != 0) {
            ImageFolder entry = mImageFloders.get(0);
            entry.setSelected(true);
            selected(entry);
            initListDirPopupWindw();
            initEvent();
        } else {
            Toast.makeText(getApplicationContext(), "A picture was not scanned", Toast.LENGTH_SHORT).show();

            if (mAdapter == null) {
                mAdapter = new ImageSelectorAdapter(SelectImageActivity.this);
                mGirdView.setAdapter(mAdapter);
            }
            List<String> list = new ArrayList<String>();
            // The list holds only the bucket name, the same leading entry that selected places at
            // the head of the all-pictures list, with no image paths after it.
            list.add(0, mTotalDirName);
            mAdapter.setData(list);
        }
    }

    private void initEvent() {
        mChooseDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window to 30% while the folder popup is open; the dismiss listener set
                // in initListDirPopupWindw restores full opacity.
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
            }
        });

        mImageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImages != null && mSelectedImages.size() > 0) {
                    Intent intent = new Intent(mContext, ImageSelectorPreviewActivity.class);
                    // The preview gets a copy so that later changes to the adapter's list do not
                    // alter the extra.
                    ArrayList<String> tempList = new ArrayList<String>();
                    tempList.addAll(mSelectedImages);
                    intent.putExtra("listImage", tempList);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);

        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
    }


    /**
     * Camera photo path, restored from saved state in onRestoreInstanceState and overwritten in
     * onActivityResult whenever the adapter exists.
     */
    String path = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CAMERA_RESULT is handled; anything else, including a
        // cancelled capture, leaves the activity open.
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            if (LogUtil.isDebug) {
                LogUtil.debug("InsertPictureDialog mAdapter " + mAdapter);
            }
            // After the activity is recreated, the adapter may not exist yet because it is made
            // only once the asynchronous scan finishes; in that case path keeps the value restored
            // from saved state.
            if (mAdapter != null) {
                path = mAdapter.getmCurrentPhotoPath();
                if (LogUtil.isDebug) {
                    LogUtil.debug("InsertPictureDialog mAdapter path " + path + ", data " + data);
                }
                if (!StringUtil.isEmpty(path)) {
                    // Broadcasting a media scan lets MediaStore index the new photo so that later
                    // scans include it.
                    galleryAddPic(path);
                }
            }
            if (StringUtil.isEmpty(path)) {
                // Falls back to the returned intent, using either its data Uri or a bitmap in its
                // extras.
                path = getImgPath(data);
            }
            Intent intent = new Intent();
            ArrayList<String> tempList = new ArrayList<String>();
            // The result always carries exactly one entry, which may be empty when no source
            // produced a path.
            tempList.add(path);
            if (LogUtil.isDebug) {
                LogUtil.debug("InsertPictureDialog path " + path + ", tempList " + tempList);
            }
            intent.putExtra("listImage", tempList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Any exception from building or sending the broadcast is caught and printed, so a failure
     * only leaves the photo unindexed.
     */
    private void galleryAddPic(String filepath) {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(filepath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for a null intent. A data Uri is resolved through ImageUtil first and then
     * through its raw path; without a Uri, a bitmap under the "data" extra is written as a JPEG to
     * an app-private file and that file's path is returned.
     */
    private String getImgPath(Intent data) {
        String path = "";
        if (data == null) {
            return path;
        }
        Uri selectedImageUri = data.getData();
        if (LogUtil.isDebug) {
            LogUtil.debug("InsertPictureDialog getImgPath uri " + selectedImageUri);
        }
        // 直接取Uri坐标
        if (selectedImageUri != null) {
            path = ImageUtil.getImagePath(selectedImageUri, this);
            if (LogUtil.isDebug) {
                LogUtil.info("PATH1: 从SDCARD获取图片" + path);
            }
            if (StringUtil.isEmpty(path)) {
                path = selectedImageUri.getPath();
                if (LogUtil.isDebug) {
                    LogUtil.info("PATH2: 从内存卡获取图片" + path);
                }
            }
        } else {
            // 如果是通过拍照得到的图片
            Bundle extras = data.getExtras();
            if (extras != null) {
                FileOutputStream fos = null;
                try {
                    Bitmap bm = (Bitmap) extras.get("data");
                    if (LogUtil.isDebug) {
                        LogUtil.info("PATH2: 将返回的图片源存到sd卡中" + bm);
                    }
                    if (bm != null) {
                        // Because the file name is fixed, each such capture overwrites the
                        // previous one in app-private storage.
                        fos = openFileOutput("paizhao.jpg", Context.MODE_PRIVATE);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        // A quality of 100 is the maximum JPEG quality.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();

                        File sdCardFile = this.getFileStreamPath("paizhao.jpg");
                        if (sdCardFile != null) {
                            path = sdCardFile.getPath();
                            if (LogUtil.isDebug) {
                                LogUtil.info("PATH3: 返回BMP，将其存入内存卡[data/data/]" + path);
                            }
                        }
                    }

                    // The bitmap is recycled once it has been written, since only the file path is
                    // returned.
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                } catch (Exception e) {
                    // On any failure, path keeps whatever value it already had, possibly "".
                    e.printStackTrace();
                    if (LogUtil.isDebug) {
                        LogUtil.info("上传图片获取图片错误");
                    }
                }
            }
        }
        return path;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's photo path so that a camera result delivered to a recreated activity
        // can still report it.
        super.onSaveInstanceState(outState);
        if (LogUtil.isDebug) {
            LogUtil.debug("onSaveInstanceState mAdapter " + mAdapter);
        }
        if (mAdapter != null) {
            String path = mAdapter.getmCurrentPhotoPath();
            if (LogUtil.isDebug) {
                LogUtil.debug("onSaveInstanceState path " + path);
            }
            if (!StringUtil.isEmpty(path)) {
                outState.putString("imagePath", path);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the saved path into the path field; onCreate also calls this early.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            path = savedInstanceState.getString("imagePath");
            if (LogUtil.isDebug) {
                LogUtil.debug("onRestoreInstanceState path " + path);
            }
        }
    }

    @Override
    public void selected(ImageFolder folder) {
        String name = folder.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (mActionBarFragment != null) {
            mActionBarFragment.setTitle(name);
        }

        // An adapter created lazily here is given the selection listener.
        if (mAdapter == null) {
            mAdapter = new ImageSelectorAdapter(SelectImageActivity.this);
            mGirdView.setAdapter(mAdapter);
            mAdapter.setSelectedImageListener(this);
        }

        if (mGruopMap != null) {
            List<String> imagePaths = mGruopMap.get(name);
            if (mTotalDirName.equals(name)) {
                // Adapter type 1 is set only for the all-pictures bucket in single-select mode.
                if (SELECTED_MAX_IMAGE_NUM == 1) {
                    mAdapter.setType(1);
                }
                if (imagePaths != null && imagePaths.size() > 0) {
                    // The name goes into the map's own list, so it stays there, and the contains
                    // check keeps repeated selections from adding it again. The folder's count,
                    // set during the scan, does not include it.
                    if (!imagePaths.contains(name)) {
                        imagePaths.add(0, name);
                    }
                }
            }
            // If the name has no bucket, imagePaths is null and is passed on as it is.
            mAdapter.setData(imagePaths);
        }

        mChooseDir.setText(folder.getName());
        // On the first call from loadAllImage the popup has not been built yet, so nothing is
        // dismissed.
        if (mListImageDirPopupWindow != null) {
            mListImageDirPopupWindow.dismiss();
        }
    }

    private void initListDirPopupWindw() {
        double multiplier = 0.7;
        // For example, a screen 1920 pixels high gives 1344, which is passed as the size argument
        // after MATCH_PARENT.
        int width = (int) (mScreenHeight * multiplier);
        // The local variable shadows the field but refers to the same list, so the popup sees the
        // merged folders.
        List<ImageFolder> mImageFloders = this.mImageFloders;
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null);
        mListImageDirPopupWindow = new ListDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                width, mImageFloders, contentView);

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        mListImageDirPopupWindow.setOnDirSelectedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: mScreenHeight must be set before the scan finishes and builds the popup,
        // initView must run before initActionBar because that hides mImageCount, and getImages
        // comes last because its callbacks use the grid and the action bar.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_selector_layout);
        // Runs here so path is set early. The framework calls it again after onStart, which only
        // reassigns the same value. It runs only with a saved state.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        final DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;

        SELECTED_MAX_IMAGE_NUM = getIntent().getIntExtra("selectMaxNum", 1);
        SELECTED_MIN_IMAGE_NUM = getIntent().getIntExtra("selectMinMum", -1);
        initView();
        initActionBar();
        getImages();
    }

    private void initActionBar() {
        mActionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(
                R.id.image_selector_action_bar_fragment);
        mActionBarFragment.setLeftButton(R.drawable.btn_back, new ActionBarFragment.OnNavigationClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Multi-select only: the right button starts disabled with a count of 0, and
        // onSelectedImages enables it.
        if (SELECTED_MAX_IMAGE_NUM > 1) {
            mActionBarFragment.setRightButton("selected0/" + SELECTED_MAX_IMAGE_NUM,
                    new ActionBarFragment.OnRightClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming returns a copy of the current selection as the result.
                    if (mSelectedImages != null && mSelectedImages.size() > 0) {
                        Intent intent = new Intent();
                        ArrayList<String> tempList = new ArrayList<String>();
                        tempList.addAll(mSelectedImages);
                        intent.putExtra("listImage", tempList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            // Sets 10dp of horizontal padding, 2dp of vertical padding and a 2dp right margin, all
            // converted to pixels.
            int left = (int) ImageUtil.applyDimension(BaseApplication.getInstance(),
                    TypedValue.COMPLEX_UNIT_DIP, 10);
            int top = (int) ImageUtil.applyDimension(BaseApplication.getInstance(),
                    TypedValue.COMPLEX_UNIT_DIP, 2);
            int bottom = (int) ImageUtil.applyDimension(BaseApplication.getInstance(),
                    TypedValue.COMPLEX_UNIT_DIP, 2);
            mActionBarFragment.setRightMargin(bottom);
            mActionBarFragment.setRightPadding(left, top, left, top);

            mActionBarFragment.setRightBackground(R.drawable.cf_actionbar_right_bg);
            mActionBarFragment
                    .setRightTextColor(getResources().getColorStateList(
                                    R.color.cf_actionbar_right_text_color_selector));
            mActionBarFragment.setRightEnabled(false);
        } else {
            // INVISIBLE keeps the view's layout space.
            mImageCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After mGruopMap is nulled, the scan results are no longer merged into it and the scan
        // thread skips further rows.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Nulling mImageFloders also makes handleMessage and the posted merge skip their work.
        mImageFloders.clear();
        mImageFloders = null;
        mGruopMap.clear();
        mGruopMap = null;
        if (mAdapter != null) {
            mAdapter.clearData();
            mAdapter = null;
        }
        if (mSelectedImages != null) {
            // mSelectedImages is the adapter's own list reference, so clearing it empties that
            // list too.
            mSelectedImages.clear();
        }
    }

    @Override
    public void onSelectedImages(List<String> standardImages) {
        // Example: with a minimum of 2 and a maximum of 9, one image shows "selected1/9" disabled
        // and three show "confirm3/9" enabled; with a minimum of -1, zero images show "selected
        // 0/9" disabled. A null list leaves the labels unchanged.
        mSelectedImages = standardImages;
        if (mSelectedImages != null) {
            int dataSize = mSelectedImages.size();
            if (mImageCount != null) {
                mImageCount.setText("Preview(" + dataSize + ")");
            }
            if (SELECTED_MIN_IMAGE_NUM > 0 && dataSize < SELECTED_MIN_IMAGE_NUM) {
                mActionBarFragment.setRightText("selected" + dataSize + "/" + SELECTED_MAX_IMAGE_NUM);
                mActionBarFragment.setRightEnabled(false);
            } else {
                if (dataSize > 0) {
                    mActionBarFragment.setRightText("confirm" + dataSize + "/" + SELECTED_MAX_IMAGE_NUM);
                    mActionBarFragment.setRightEnabled(true);
                } else {
                    mActionBarFragment.setRightText("selected 0/" + SELECTED_MAX_IMAGE_NUM);
                    mActionBarFragment.setRightEnabled(false);
                }
            }
        }
    }
}
