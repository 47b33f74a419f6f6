/*
 * Shows a charm leaderboard with two tabs, where each tab requests the list with its own value (1
 * or 0) and the current tab index of the application. meInform sends the request through
 * ApiManager, and this activity receives the result through its ApiCallback methods. onSuccess
 * fills the top-three podium, hands the full list to CharmAdapter and may schedule a delayed VIP
 * hint dialog. The selected tab value (isGril) is shared state: it is compared with the user's
 * stored gender to decide whether the rank plaque shows and whether tapping a ranked user opens
 * that user's space. Tapping a ranked user first goes through the VIP check in getVipIntercept.
 */
package com.torvenix.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.config.Constants;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.GetCharmRequest;
import com.torvenix.modelBean.response.GetRankingResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.CharmAdapter;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.dialog.CharmRankDialog;
import com.torvenix.widget.dialog.VipHintDialog;

import java.util.List;

/**
 * Serves as both the click listener for its own views and the network callback for leaderboard
 * requests, so every response and every click is routed through the methods below.
 */
public class CharmActivity extends BCBaseActivity implements View.OnClickListener, ApiCallback {

    /**
     * Created lazily only when a response asks for the VIP tip; it is set back to null after the
     * dialog is shown or when the activity is destroyed.
     */
    private Handler autoOpenTimer;
    private CharmAdapter charmAdapter;
    private TextView charm_new_diamonds_tv;
    private TextView charm_new_one_tv;
    private TextView charm_new_three_tv;
    /**
     * Read from UserPrefs in onCreate and compared against the tab value 1 or 0 to decide plaque
     * visibility and profile access.
     */
    private int mGender;
    private ImageView mImgCharmHint;
    private ImageView mImgCharmLeft;
    private ImageView mImgCharmMePai;
    private ImageView mImgHeadOne;
    private ImageView mImgHeadThree;
    private ImageView mImgHeadTwo;
    private RecyclerView mRvCharm;
    private TextView mTvCharmFrDay;
    private TextView mTvCharmFrWeek;
    private TextView mTvCharmHint;
    private TextView mTvOneCredit;
    private TextView mTvOneName;
    private TextView mTvThreeCredit;
    private TextView mTvThreeName;
    private TextView mTvTwoCredit;
    private TextView mTvTwoName;
    /**
     * Rank and daily score from the last successful response; both stay 0 until one arrives and
     * are passed to the rank dialog.
     */
    private int mySort;
    private RelativeLayout rv_charm_data;
    private int todayAddScore;
    private View vw_boy;
    private View vw_girl;
    /**
     * Values sent in the request for each tab; mGirl (1) matches the initial isGril so the first
     * load and the selected tab agree.
     */
    private int mBoy = 0;
    private int mGirl = 1;
    /**
     * Start as empty objects but are replaced on each non-empty response by the first three
     * entries, or null when the list is shorter; the VIP hint dialog reads them.
     */
    private GetRankingResponse.CharmView charmView1 = new GetRankingResponse.CharmView();
    private GetRankingResponse.CharmView charmView2 = new GetRankingResponse.CharmView();
    private GetRankingResponse.CharmView charmView3 = new GetRankingResponse.CharmView();
    /**
     * Value of the selected tab, 1 or 0, set in onClick and used for placeholder heads, adapter
     * data and gender checks.
     */
    private int isGril = 1;
    private boolean mHintClick = false;

    /**
     * Copies the ranking entry's id (as a string), nickname and icon URL into a new User, using
     * the same URL for the full image and the thumbnail; a null entry gives null.
     */
    private User changeUser(GetRankingResponse.CharmView charmView) {
        if (charmView != null) {
            User user = new User();
            user.setId(String.valueOf(charmView.getUserId()));
            user.setNickName(charmView.getNickName());
            Image image = new Image();
            image.setImageUrl(charmView.getIconUrl());
            image.setThumbnailUrl(charmView.getIconUrl());
            user.setImage(image);
            return user;
        }
        return null;
    }

    /**
     * Must run after initView, since it uses the RecyclerView and the plaque image found there,
     * and after mGender is read.
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.mRvCharm.setLayoutManager(linearLayoutManager);
        // The first load uses tab value 1, matching isGril's initial value, so the plaque check
        // below uses the same tab the list shows.
        meInform(mGirl);
        if (isGril == mGender) {
            this.mImgCharmMePai.setVisibility(View.VISIBLE);
        } else {
            this.mImgCharmMePai.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view from the content layout, so it must follow setContentView; all tab, back,
     * plaque and hint views share onClick.
     */
    private void initView() {
        this.mImgCharmLeft = (ImageView) findViewById(ViewIds.img_charm_left);
        this.mTvCharmFrDay = (TextView) findViewById(ViewIds.tv_charm_fr_day);
        this.mTvCharmFrWeek = (TextView) findViewById(ViewIds.tv_charm_fr_week);
        this.mTvCharmHint = (TextView) findViewById(ViewIds.tv_charm_hint);
        this.mImgCharmHint = (ImageView) findViewById(ViewIds.img_charm_hint);
        this.mImgCharmMePai = (ImageView) findViewById(ViewIds.img_charm_me_pai);
        this.mRvCharm = (RecyclerView) findViewById(ViewIds.rv_charm);
        this.mImgHeadTwo = (ImageView) findViewById(ViewIds.img_head_two);
        this.mTvTwoCredit = (TextView) findViewById(ViewIds.tv_two_credit);
        this.mTvTwoName = (TextView) findViewById(ViewIds.tv_two_name);
        this.mImgHeadOne = (ImageView) findViewById(ViewIds.img_head_one);
        this.mTvOneCredit = (TextView) findViewById(ViewIds.tv_one_credit);
        this.mTvOneName = (TextView) findViewById(ViewIds.tv_one_name);
        this.mImgHeadThree = (ImageView) findViewById(ViewIds.img_head_three);
        this.mTvThreeCredit = (TextView) findViewById(ViewIds.tv_three_credit);
        this.mTvThreeName = (TextView) findViewById(ViewIds.tv_three_name);
        this.charm_new_diamonds_tv = (TextView) findViewById(ViewIds.charm_new_diamonds_tv);
        this.charm_new_one_tv = (TextView) findViewById(ViewIds.charm_new_one_tv);
        this.charm_new_three_tv = (TextView) findViewById(ViewIds.charm_new_three_tv);
        this.vw_girl = (View) findViewById(ViewIds.vw_girl);
        this.vw_boy = (View) findViewById(ViewIds.vw_boy);
        this.mTvCharmFrDay.setOnClickListener(this);
        this.mTvCharmFrWeek.setOnClickListener(this);
        this.mImgCharmLeft.setOnClickListener(this);
        this.mImgCharmMePai.setOnClickListener(this);
        this.mImgCharmHint.setOnClickListener(this);
        this.mTvCharmHint.setOnClickListener(this);
        this.charmAdapter = new CharmAdapter(this);
        this.mRvCharm.setAdapter(this.charmAdapter);
        // A tapped list row goes through the same VIP check as the podium heads.
        this.charmAdapter.setOnItemClickLintent(new CharmAdapter.OnItemClickLintent() {
            @Override
            public void onIdClick(GetRankingResponse.CharmView charmView) {
                CharmActivity.this.getVipIntercept(charmView);
            }
        });
    }

    /**
     * Sends the leaderboard request asynchronously; onResponeStart, onSuccess or onFailure of this
     * activity receive the result, tagged with the API name.
     */
    private void meInform(int i) {
        GetCharmRequest getCharmRequest = new GetCharmRequest(i, BCApplication.getInstance().getTabIndex());
        ApiManager.getInstance().getCharmList(getCharmRequest, GetRankingResponse.class, this);
    }

    /**
     * Passes 0, 28 and false to judgeServiceByType and ignores a null result. A VIP opens the
     * user's space only when the selected tab value differs from the user's own gender and an
     * entry was given; otherwise a toast is shown. A non-VIP is sent to the purchase screen with
     * the same 0 and 28, and the plaque is hidden.
     */
    public void getVipIntercept(final GetRankingResponse.CharmView charmView) {
        judgeServiceByType(0, 28, false, new Response.Listener<ServiceConfigResponse>() {
            @Override
            public void onResponse(ServiceConfigResponse serviceConfigResponse) {
                if (serviceConfigResponse == null) {
                    return;
                }
                if (serviceConfigResponse.getIsVip() == 1) {
                    if (CharmActivity.this.isGril != CharmActivity.this.mGender && charmView != null) {
                        CharmActivity.this.jumpUserSpace(CharmActivity.this.changeUser(charmView), -1);
                    } else {
                        ToastUtil.show("" + CharmActivity.this.getString(R.string.str_opposite_sex_can_be_viewed));
                    }
                } else {
                    CharmActivity.this.jumpBuyService(0, 28, -1);
                    CharmActivity.this.mImgCharmMePai.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Example: with mGender 1, tapping tv_charm_fr_day sets isGril to 1, shows the plaque and
        // loads list 1; a podium tap there then only shows the opposite-sex toast.
        int id = view.getId();
        if (id == ViewIds.tv_charm_fr_day) {
            this.isGril = 1;
            if (1 == this.mGender) {
                this.mImgCharmMePai.setVisibility(View.VISIBLE);
            } else {
                this.mImgCharmMePai.setVisibility(View.GONE);
            }
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so the selected tab is bold and
            // in the accent color while the other is plain gray.
            this.mTvCharmFrDay.setTypeface(Typeface.defaultFromStyle(1));
            this.mTvCharmFrDay.setTextColor(getResources().getColor(R.color.color_5842AC));
            this.mTvCharmFrWeek.setTypeface(Typeface.defaultFromStyle(0));
            this.mTvCharmFrWeek.setTextColor(getResources().getColor(R.color.color_999999));
            // The indicator under the selected tab is made visible, and the other indicator is
            // made INVISIBLE rather than GONE so the layout keeps its space.
            this.vw_girl.setVisibility(View.VISIBLE);
            this.vw_boy.setVisibility(View.INVISIBLE);
            meInform(mGirl);
        } else if (id == ViewIds.tv_charm_fr_week) {
            this.isGril = 0;
            if (0 == this.mGender) {
                this.mImgCharmMePai.setVisibility(View.VISIBLE);
            } else {
                this.mImgCharmMePai.setVisibility(View.GONE);
            }
            this.mTvCharmFrWeek.setTypeface(Typeface.defaultFromStyle(1));
            this.mTvCharmFrWeek.setTextColor(getResources().getColor(R.color.color_5842AC));
            this.mTvCharmFrDay.setTypeface(Typeface.defaultFromStyle(0));
            this.mTvCharmFrDay.setTextColor(getResources().getColor(R.color.color_999999));
            this.vw_girl.setVisibility(View.INVISIBLE);
            this.vw_boy.setVisibility(View.VISIBLE);
            meInform(mBoy);
        } else if (id == ViewIds.img_charm_left) {
            finish();
        } else if (id == ViewIds.img_charm_me_pai) {
            // Uses the rank and score from the last successful response, which are 0 if none has
            // arrived yet.
            final CharmRankDialog charmMePaiDialog = CharmRankDialog.newInstance(mySort, todayAddScore);
            charmMePaiDialog.setListener(new CharmRankDialog.CharmRankDialogListener() {
                @Override
                public void onYesOnclick() {
                    charmMePaiDialog.dismiss();
                    // The yes button closes the dialog before opening the help page in a web view;
                    // the no button does nothing.
                    CharmActivity.this.showWebViewActivity(Constants.CHARM_HELP_URL, "" + CharmActivity.this.getString(R.string.str_how_increase_charisma));
                }

                @Override
                public void onNoOnclick() {
                }
            });
            charmMePaiDialog.showDialog(getSupportFragmentManager(), this.mContext, "charmMePaiDialog");
        } else if (id == ViewIds.img_charm_hint) {
            // The hint icon toggles the hint text, and tapping the text itself always hides it,
            // keeping mHintClick in step with its visibility.
            if (this.mHintClick) {
                this.mHintClick = false;
                this.mTvCharmHint.setVisibility(View.GONE);
            } else {
                this.mHintClick = true;
                this.mTvCharmHint.setVisibility(View.VISIBLE);
            }
        } else if (id == ViewIds.tv_charm_hint) {
            this.mHintClick = false;
            this.mTvCharmHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.charm_activity_torvenix_new_layout);
        // Gender must be read before initData, which compares it with the selected tab.
        this.mGender = UserPrefs.getInstance().getGender();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.autoOpenTimer != null) {
            // Drop the pending VIP hint so it is not shown after the activity is gone
            this.autoOpenTimer.removeCallbacksAndMessages(null);
            this.autoOpenTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the event on every resume, not just the first launch.
        EventReporter.onEvent(this, "Client_Hot_Leaderboard");
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        // Hides the loading dialog shown by onResponeStart and shows the server's message to the
        // user.
        Log.i("魅力榜请求失败=====", strMsg);
        dismissLoadingDialog();
        ToastUtil.show(strMsg);
    }

    @Override
    public void onResponeStart(String apiName) {
        // Shows the loading dialog for any API this activity calls; onSuccess and onFailure both
        // dismiss it.
        showLoadingDialog("");
    }

    @Override
    public void onSuccess(String apiName, Object response) {
        // The dialog is dismissed before the filter below, so a response from another API still
        // clears it.
        dismissLoadingDialog();
        if (!"/charm/getCharmList".equals(apiName) || !(response instanceof GetRankingResponse)) {
            return;
        }
        GetRankingResponse getRankingResponse = (GetRankingResponse) response;
        if (getRankingResponse == null) {
            return;
        }
        // Rank and score are kept even when the list turns out empty.
        this.mySort = getRankingResponse.getMySort();
        this.todayAddScore = getRankingResponse.getTodayAddScore();
        LogUtil.i("魅力榜是否弹出提示充值vip" + getRankingResponse.getIsShowVipTip());
        List<GetRankingResponse.CharmView> charmViews = getRankingResponse.getCharmViews();
        // A null or empty list skips the podium and adapter update and falls through to the
        // no-data toast, leaving earlier content on screen.
        if (charmViews != null && charmViews.size() >= 1) {
            // Clearing all three first keeps entries from a previous tab from surviving when the
            // new list is shorter; for example, with two entries the third slot gets a placeholder
            // head for the current tab.
            this.charmView1 = null;
            this.charmView2 = null;
            this.charmView3 = null;
            if (charmViews.size() >= 3) {
                this.charmView1 = charmViews.get(0);
                this.charmView2 = charmViews.get(1);
                this.charmView3 = charmViews.get(2);
            } else if (charmViews.size() == 2) {
                this.charmView1 = charmViews.get(0);
                this.charmView2 = charmViews.get(1);
            } else if (charmViews.size() == 1) {
                this.charmView1 = charmViews.get(0);
            }
            if (this.charmView1 != null) {
                ImageLoader.getInstance().loadImage(this, this.mImgHeadOne, this.charmView1.getIconUrl(), 25);
                // The listener reads the field when clicked, so it uses whatever entry the field
                // holds at that moment.
                this.mImgHeadOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CharmActivity.this.getVipIntercept(CharmActivity.this.charmView1);
                    }
                });
                this.mTvOneName.setVisibility(View.VISIBLE);
                this.mTvOneName.setText(this.charmView1.getNickName());
                // The first slot's score goes to charm_new_one_tv, the second to
                // charm_new_diamonds_tv and the third to charm_new_three_tv.
                this.charm_new_one_tv.setText(String.valueOf(this.charmView1.getCharmScore()));
                // The credit badge is hidden first and shown again only when the flag equals 1, so
                // a badge from an earlier list does not remain.
                this.mTvOneCredit.setVisibility(View.GONE);
                if (this.charmView1.getIsHighCredit() == 1) {
                    this.mTvOneCredit.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.isGril == 1) {
                    this.mImgHeadOne.setImageResource(R.drawable.icon_head_girl);
                } else {
                    this.mImgHeadOne.setImageResource(R.drawable.icon_head_man);
                }
                this.mTvOneName.setVisibility(View.GONE);
                this.mTvOneCredit.setVisibility(View.GONE);
            }
            if (this.charmView2 != null) {
                ImageLoader.getInstance().loadImage(this, this.mImgHeadTwo, this.charmView2.getIconUrl(), 25);
                this.mImgHeadTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CharmActivity.this.getVipIntercept(CharmActivity.this.charmView2);
                    }
                });
                this.mTvTwoName.setVisibility(View.VISIBLE);
                this.mTvTwoName.setText(this.charmView2.getNickName());
                this.charm_new_diamonds_tv.setText(String.valueOf(this.charmView2.getCharmScore()));
                this.mTvTwoCredit.setVisibility(View.GONE);
                if (this.charmView2.getIsHighCredit() == 1) {
                    this.mTvTwoCredit.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.isGril == 1) {
                    this.mImgHeadTwo.setImageResource(R.drawable.icon_head_girl);
                } else {
                    this.mImgHeadTwo.setImageResource(R.drawable.icon_head_man);
                }
                this.mTvTwoName.setVisibility(View.GONE);
                this.mTvTwoCredit.setVisibility(View.GONE);
            }
            if (this.charmView3 != null) {
                ImageLoader.getInstance().loadImage(this, this.mImgHeadThree, this.charmView3.getIconUrl(), 25);
                this.mImgHeadThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CharmActivity.this.getVipIntercept(CharmActivity.this.charmView3);
                    }
                });
                this.mTvThreeName.setVisibility(View.VISIBLE);
                this.mTvThreeName.setText(this.charmView3.getNickName());
                this.charm_new_three_tv.setText(String.valueOf(this.charmView3.getCharmScore()));
                this.mTvThreeCredit.setVisibility(View.GONE);
                if (this.charmView3.getIsHighCredit() == 1) {
                    this.mTvThreeCredit.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.isGril == 1) {
                    this.mImgHeadThree.setImageResource(R.drawable.icon_head_girl);
                } else {
                    this.mImgHeadThree.setImageResource(R.drawable.icon_head_man);
                }
                this.mTvThreeName.setVisibility(View.GONE);
                this.mTvThreeCredit.setVisibility(View.GONE);
            }
            // The adapter receives the whole list, top three included, with the tab value it was
            // loaded for.
            this.charmAdapter.setData(charmViews, this.isGril);
            // When the server flags the tip, the dialog opens 3000 ms later, with the entries the
            // fields hold at that time.
            if (getRankingResponse.getIsShowVipTip() == 1) {
                if (this.autoOpenTimer == null) {
                    this.autoOpenTimer = new Handler();
                }
                // Only the latest VIP hint stays pending.
                this.autoOpenTimer.removeCallbacksAndMessages(null);
                this.autoOpenTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // While the state is saved the dialog cannot be shown, so try again later.
                        if (CharmActivity.this.getSupportFragmentManager().isStateSaved()) {
                            CharmActivity.this.autoOpenTimer.postDelayed(this, 3000L);
                            return;
                        }
                        final VipHintDialog charmHintVipDialog = new VipHintDialog();
                        // Reads the podium fields when the Runnable runs, so a response that
                        // arrives during the delay changes what the dialog shows.
                        charmHintVipDialog.setCharmViews(CharmActivity.this, CharmActivity.this.charmView1, CharmActivity.this.charmView2, CharmActivity.this.charmView3);
                        charmHintVipDialog.setOnYesClickListener(new VipHintDialog.OnYesClickListener() {
                            @Override
                            public void onYesOnclick() {
                                // Purchase uses 23 here, unlike the 28 used by the profile VIP
                                // check.
                                CharmActivity.this.jumpBuyService(0, 23, -1);
                                charmHintVipDialog.dismiss();
                            }
                        });
                        charmHintVipDialog.show(CharmActivity.this.getSupportFragmentManager(), "charmHintVipDialog");
                        // Clearing the reference lets the next flagged response create a new
                        // Handler.
                        if (CharmActivity.this.autoOpenTimer != null) {
                            CharmActivity.this.autoOpenTimer = null;
                        }
                    }
                }, 3000L);
            }
            // Returning here keeps the no-data toast for the empty case only.
            return;
        }
        // Reached only when the list is null or empty; the podium and list keep their previous
        // content.
        ToastUtil.show("" + getString(R.string.str_no_binding_data_for_now));
    }

    /**
     * Progress updates are ignored; only the start, success and failure callbacks affect the
     * screen.
     */
    @Override
    public void onLoading(String apiName, long count, long current) {
    }
}
