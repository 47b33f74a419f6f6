/*
 * Shows a charm leaderboard with a top-three podium above a RecyclerView list, switching between
 * two tabs that set isGril to 1 or 0. Each time the fragment becomes visible it rebinds its views,
 * builds a new CharmAdapter and calls meInform for the selected tab. The reply comes back through
 * the ApiCallback methods, which show or dismiss the activity's loading dialog and, on success,
 * fill the podium and adapter. isGril is compared with mGender, read once from UserPrefs, to
 * decide whether the own-rank badge shows and whether tapping a ranked user opens their space.
 * That tap goes through getVipIntercept, which asks the host activity for a service check first.
 * The fragment registers with EventBusHelper in onCreate and unregisters in onDestroy, and a
 * CharmRefreshEvent re-requests the current tab.
 */
package com.torvenix.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.requestValue.GetCharmRequest;
import com.torvenix.modelBean.response.GetRankingResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.config.Constants;
import com.torvenix.event.CharmRefreshEvent;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.CharmAdapter;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.dialog.CharmRankDialog;

import java.util.List;

/**
 * Serves as its own click listener for the tabs, badge and hint views, and as the callback for its
 * own charm list request, so every request it sends drives the same loading dialog.
 */
public class RankingFragment extends BaseFragment implements View.OnClickListener, ApiCallback {
    /**
     * Own-rank badge: visible only while the selected tab value equals mGender; tapping it opens
     * CharmRankDialog with mySort and todayAddScore.
     */
    private ImageView mImgCharmMePai;
    private RecyclerView mRvCharm;
    private ImageView mImgHeadTwo;
    private TextView mTvTwoCredit;
    private TextView mTvTwoName;
    private ImageView mImgHeadOne;
    private TextView mTvOneCredit;
    private TextView mTvOneName;
    private ImageView mImgHeadThree;
    private TextView mTvThreeCredit;
    private TextView mTvThreeName;
    /**
     * Replaced with a fresh adapter every time initView runs, so each visibility change starts
     * from an empty list until the reply arrives.
     */
    private CharmAdapter charmAdapter;
    /**
     * Kept across view recreation so the inflated hierarchy is reused rather than inflated again.
     */
    private View rootView;
    /**
     * Read once in onCreate, so a gender change saved later is not seen until the fragment is
     * recreated.
     */
    private int mGender;
    /**
     * The cast requires the host to be a BCBaseActivity; any other host throws ClassCastException
     * in onCreate.
     */
    private BCBaseActivity mActivity;
    private TextView mTvCharmFrDay;
    private TextView mTvCharmFrWeek;

    //hint
    private TextView mTvCharmHint;
    private ImageView mImgCharmHint;
    /**
     * Holds values from the most recent successful reply; both stay 0 until one arrives and feed
     * the rank dialog.
     */
    private int mySort;
    private int todayAddScore;
    /**
     * Values passed to meInform by the tab clicks; they equal the values the same clicks assign to
     * isGril.
     */
    private int mBoy = 0, mGirl = 1;

    private TextView charm_new_diamonds_tv, charm_new_one_tv, charm_new_three_tv;
    private RelativeLayout no_data_ranking_layout, rv_charm_data;
    private LinearLayout my_ranking_touxiang_layout;
    private Handler autoOpenTimer;

    /**
     * Top three entries of the latest list. The click listeners read these fields when tapped, not
     * when created, so a tap always uses the entry from the newest reply, or null for an empty
     * slot.
     */
    private GetRankingResponse.CharmView charmView1;
    private GetRankingResponse.CharmView charmView2;
    private GetRankingResponse.CharmView charmView3;

    /**
     * Tab indicators: the selected one is VISIBLE and the other INVISIBLE, so the other keeps its
     * layout space.
     */
    private View vw_girl, vw_boy;

    /**
     * Starts the podium slots with empty CharmView objects; onSuccess sets them to null before
     * refilling them.
     */
    public RankingFragment() {
        charmView1 = new GetRankingResponse.CharmView();
        charmView2 = new GetRankingResponse.CharmView();
        charmView3 = new GetRankingResponse.CharmView();
    }

    /**
     * Registration here must stay paired with the unregister call in onDestroy, or events would
     * keep reaching a destroyed fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BCBaseActivity) getActivity();
        mGender = UserPrefs.getInstance().getGender();
        EventBusHelper.getInstance().register(this);
    }

    /**
     * Inflates the layout only on the first call and returns the same rootView afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.charm_activity_torvenix_new_layout, container, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the first inflate throws, it is tried once more outside the try, so a second
            // failure propagates.
            rootView = inflater.inflate(R.layout.charm_activity_torvenix_new_layout, container, false);
        }

        // A View can have only one parent; detaching the reused rootView from its old container
        // keeps the framework from throwing IllegalStateException when it is attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Runs on every change to visible. initView must run before initData, which uses mRvCharm and
     * mImgCharmMePai, so each showing rebinds the views and sends a new request.
     */
    @Override
    protected void onVisible(boolean isVisible) {
        if (isVisible) {
            initView();
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the analytics event on every resume, including returns from other screens.
        EventReporter.report(mActivity, "Client_Hot_Leaderboard");
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView keeps refresh events arriving while only
        // the view is gone.
        super.onDestroy();
        if (autoOpenTimer != null) {
            autoOpenTimer = null;
        }
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Builds the minimal User needed to open a profile: id as a string, nickname, and the icon URL
     * used for both full image and thumbnail. A null entry gives null.
     */
    private User changeUser(GetRankingResponse.CharmView charm1) {
        if (null != charm1) {
            User user = new User();
            user.setId(String.valueOf(charm1.getUserId()));
            user.setNickName(charm1.getNickName());

            Image image = new Image();
            image.setImageUrl(charm1.getIconUrl());
            image.setThumbnailUrl(charm1.getIconUrl());
            user.setImage(image);
            return user;
        }
        return null;
    }

    /**
     * Requests with the current isGril, which persists across visibility changes, so coming back
     * re-requests the last chosen tab rather than the default one.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCharm.setLayoutManager(layoutManager);
        meInform(isGril, BCApplication.getInstance().getTabIndex());
        if (isGril == mGender) {
            mImgCharmMePai.setVisibility(View.VISIBLE);
        } else {
            mImgCharmMePai.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mTvCharmFrDay = rootView.findViewById(R.id.tv_charm_fr_day);
        mTvCharmFrWeek = rootView.findViewById(R.id.tv_charm_fr_week);
        mTvCharmHint = rootView.findViewById(R.id.tv_charm_hint);
        mImgCharmHint = rootView.findViewById(R.id.img_charm_hint);
        mImgCharmMePai = rootView.findViewById(R.id.img_charm_me_pai);
        mRvCharm = rootView.findViewById(R.id.rv_charm);

        mImgHeadTwo = rootView.findViewById(R.id.img_head_two);
        mTvTwoCredit = rootView.findViewById(R.id.tv_two_credit);
        mTvTwoName = rootView.findViewById(R.id.tv_two_name);

        mImgHeadOne = rootView.findViewById(R.id.img_head_one);
        mTvOneCredit = rootView.findViewById(R.id.tv_one_credit);
        mTvOneName = rootView.findViewById(R.id.tv_one_name);

        mImgHeadThree = rootView.findViewById(R.id.img_head_three);
        mTvThreeCredit = rootView.findViewById(R.id.tv_three_credit);
        mTvThreeName = rootView.findViewById(R.id.tv_three_name);

        charm_new_diamonds_tv = rootView.findViewById(R.id.charm_new_diamonds_tv);
        charm_new_one_tv = rootView.findViewById(R.id.charm_new_one_tv);
        charm_new_three_tv = rootView.findViewById(R.id.charm_new_three_tv);
        no_data_ranking_layout = rootView.findViewById(R.id.no_data_ranking_layout);
        my_ranking_touxiang_layout = rootView.findViewById(R.id.my_ranking_touxiang_layout);

        vw_girl = rootView.findViewById(R.id.vw_girl);
        vw_boy = rootView.findViewById(R.id.vw_boy);

        mTvCharmFrDay.setOnClickListener(this);
        mTvCharmFrWeek.setOnClickListener(this);
        mImgCharmMePai.setOnClickListener(this);
        mImgCharmHint.setOnClickListener(this);
        mTvCharmHint.setOnClickListener(this);
        charmAdapter = new CharmAdapter(mActivity);
        mRvCharm.setAdapter(charmAdapter);
        // Taps on list rows use the same VIP check as the podium avatars.
        charmAdapter.setOnItemClickLintent(new CharmAdapter.OnItemClickLintent() {
            @Override
            public void onIdClick(GetRankingResponse.CharmView charmView) {
                getVipIntercept(charmView);
            }
        });
    }

    /**
     * Progress updates are ignored for this request.
     */
    @Override
    public void onLoading(String requestUrl, long count, long current) {

    }

    @Override
    public void onSuccess(String requestUrl, Object obj) {
        // Dismissed before the URL check so the dialog opened in onResponeStart closes for every
        // reply.
        mActivity.dismissLoadingDialog();
        // Acts only on the charm list path with the expected response type; other replies do
        // nothing after closing the dialog.
        if ("/charm/getCharmList".equals(requestUrl) && obj instanceof GetRankingResponse) {
            GetRankingResponse getCharmListResponse = (GetRankingResponse) obj;
            if (getCharmListResponse == null) {
                return;
            }
            try {
                mySort = getCharmListResponse.getMySort();//我可以排名
                todayAddScore = getCharmListResponse.getTodayAddScore();//今日加分数
                List<GetRankingResponse.CharmView> charmViews = getCharmListResponse.getCharmViews();//魅力列表返回

                // An empty or null list hides the podium and list and shows the no-data layout.
                // The adapter is not given new data here, so it keeps its previous rows behind the
                // hidden list.
                if (null == charmViews || charmViews.size() < 1) {
                    my_ranking_touxiang_layout.setVisibility(View.GONE);
                    mRvCharm.setVisibility(View.GONE);
                    no_data_ranking_layout.setVisibility(View.VISIBLE);
                } else {
                    my_ranking_touxiang_layout.setVisibility(View.VISIBLE);
                    mRvCharm.setVisibility(View.VISIBLE);
                    no_data_ranking_layout.setVisibility(View.GONE);
                    // Cleared first so a shorter list does not leave entries from an earlier reply
                    // in the podium.
                    charmView1 = null;
                    charmView2 = null;
                    charmView3 = null;
                    // Fills slots in list order, e.g. a two-entry list sets charmView1 and
                    // charmView2 and leaves charmView3 null, so the third slot takes the
                    // placeholder branch.
                    if (charmViews.size() >= 3) {
                        charmView1 = charmViews.get(0);
                        charmView2 = charmViews.get(1);
                        charmView3 = charmViews.get(2);
                    } else if (charmViews.size() == 2) {
                        charmView1 = charmViews.get(0);
                        charmView2 = charmViews.get(1);
                    } else if (charmViews.size() == 1) {
                        charmView1 = charmViews.get(0);
                    }

                    if (charmView1 != null) {
                        if (mImgHeadOne != null) {
                            // Loads the first-place avatar from the entry's icon URL and makes it
                            // open that user through getVipIntercept.
                            ImageLoader.getInstance().display(mActivity, mImgHeadOne, charmView1.getIconUrl(), 25);
                            mImgHeadOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getVipIntercept(charmView1);
                                }
                            });
                        }
                        if (mTvOneName != null) {
                            mTvOneName.setVisibility(View.VISIBLE);
                            mTvOneName.setText(charmView1.getNickName());
                        }
                        if (charm_new_one_tv != null) {
                            charm_new_one_tv.setText(charmView1.getCharmScore() + "");
                        }

                        // Hidden first so a credit label from an earlier reply does not stay; it
                        // is shown again only when getIsHighCredit() returns 1.
                        if (mTvOneCredit != null) {
                            mTvOneCredit.setVisibility(View.GONE);
                        }
                        //是否是高信用
                        if (charmView1.getIsHighCredit() == 1) {//1是高信用值
                            if (mTvOneCredit != null) {
                                mTvOneCredit.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Empty slot: isGril 1 shows the girl placeholder, any other value the man
                        // placeholder; name and credit label are hidden.
                        if (isGril == 1) {
                            //空女
                            if (mImgHeadOne != null) {
                                mImgHeadOne.setImageResource(R.drawable.icon_head_girl);
                            }
                        } else {
                            //空男
                            if (mImgHeadOne != null) {
                                mImgHeadOne.setImageResource(R.drawable.icon_head_man);
                            }
                        }
                        if (mTvOneName != null) {
                            mTvOneName.setVisibility(View.GONE);
                        }
                        if (mTvOneCredit != null) {
                            mTvOneCredit.setVisibility(View.GONE);
                        }
                    }
                    // Second place follows the same rules as first, with its score in
                    // charm_new_diamonds_tv.
                    if (charmView2 != null) {
                        if (mImgHeadTwo != null) {
                            ImageLoader.getInstance().display(mActivity, mImgHeadTwo, charmView2.getIconUrl(), 25);
                            mImgHeadTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getVipIntercept(charmView2);
                                }
                            });
                        }
                        if (mTvTwoName != null) {
                            mTvTwoName.setVisibility(View.VISIBLE);
                            mTvTwoName.setText(charmView2.getNickName());
                        }
                        if (charm_new_diamonds_tv != null) {
                            charm_new_diamonds_tv.setText(charmView2.getCharmScore() + "");
                        }
                        if (mTvTwoCredit != null) {
                            mTvTwoCredit.setVisibility(View.GONE);
                        }
                        //是否是高信用
                        if (charmView2.getIsHighCredit() == 1) {//1是高信用值
                            if (mTvTwoCredit != null) {
                                mTvTwoCredit.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (isGril == 1) {
                            //空女
                            if (mImgHeadTwo != null) {
                                mImgHeadTwo.setImageResource(R.drawable.icon_head_girl);
                            }
                        } else {
                            //空男
                            if (mImgHeadTwo != null) {
                                mImgHeadTwo.setImageResource(R.drawable.icon_head_man);
                            }
                        }
                        if (mTvTwoName != null) {
                            mTvTwoName.setVisibility(View.GONE);
                        }
                        if (mTvTwoCredit != null) {
                            mTvTwoCredit.setVisibility(View.GONE);
                        }
                    }
                    // Third place follows the same rules, with its score in charm_new_three_tv.
                    if (charmView3 != null) {
                        if (mImgHeadThree != null) {
                            ImageLoader.getInstance().display(mActivity, mImgHeadThree, charmView3.getIconUrl(), 25);
                            mImgHeadThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getVipIntercept(charmView3);
                                }
                            });
                        }
                        if (mTvThreeName != null) {
                            mTvThreeName.setVisibility(View.VISIBLE);
                            mTvThreeName.setText(charmView3.getNickName());
                        }
                        if (charm_new_three_tv != null) {
                            charm_new_three_tv.setText(charmView3.getCharmScore() + "");
                        }
                        if (mTvThreeCredit != null) {
                            mTvThreeCredit.setVisibility(View.GONE);
                        }
                        //是否是高信用
                        if (charmView3.getIsHighCredit() == 1) {//1是高信用值
                            if (mTvThreeCredit != null) {
                                mTvThreeCredit.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (isGril == 1) {
                            //空女
                            if (mImgHeadThree != null) {
                                mImgHeadThree.setImageResource(R.drawable.icon_head_girl);
                            }
                        } else {
                            //空男
                            if (mImgHeadThree != null) {
                                mImgHeadThree.setImageResource(R.drawable.icon_head_man);
                            }
                        }
                        if (mTvThreeName != null) {
                            mTvThreeName.setVisibility(View.GONE);
                        }
                        if (charm_new_three_tv != null) {
                            charm_new_three_tv.setText("");
                        }
                        if (mTvThreeCredit != null) {
                            mTvThreeCredit.setVisibility(View.GONE);
                        }
                    }
                    // The adapter gets the whole list, top three included, along with the tab
                    // value.
                    charmAdapter.setData(charmViews, isGril);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the host activity to check service type 0, 28. With a null reply nothing happens. If
     * getIsVip() is 1 and the entry is not null, the profile opens only when the tab value differs
     * from mGender; otherwise a toast asks the user to view the opposite sex. A non-VIP is sent to
     * purchase and the badge is hidden. Example: mGender 0 on tab 1 opens the profile, while on
     * tab 0 it shows the toast.
     */
    public void getVipIntercept(final GetRankingResponse.CharmView charmView) {
        mActivity.judgeServiceByType(0, 28, false, new Response.Listener<ServiceConfigResponse>() {
            @Override
            public void onResponse(ServiceConfigResponse value) {
                if (null != value) {
                    if (value.getIsVip() == 1) {
                        if (isGril != mGender && null != charmView) {
                            mActivity.jumpUserSpace(changeUser(charmView), -1);
                        } else {
                            ToastUtil.show("" + getString(R.string.str_opposite_sex_can_be_viewed));
                        }
                    } else {
                        mActivity.jumpBuyService(0, 28, -1);
                        mImgCharmMePai.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(String requestUrl, Throwable throwable, int errorNo, String strMsg) {
        // Closes the dialog and shows the message passed with the failure.
        mActivity.dismissLoadingDialog();
        ToastUtil.show(strMsg);
    }

    @Override
    public void onResponeStart(String requestUrl) {
        // Paired with the dismiss calls in onSuccess and onFailure.
        mActivity.showLoadingDialog("");
    }

    /**
     * 1为女  0为男（0为周榜、1为日榜）
     */
    private int isGril = 1;

    /**
     * The two tab branches mirror each other: each sets isGril, shows the badge only when the new
     * value equals mGender, bolds and colours the chosen tab while greying the other, swaps the
     * indicators, and requests that tab's list.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_charm_fr_day) {
            isGril = 1;
            if (1 == mGender) {
                mImgCharmMePai.setVisibility(View.VISIBLE);
            } else {
                mImgCharmMePai.setVisibility(View.GONE);
            }
            if (null != mTvCharmFrDay) {
                mTvCharmFrDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvCharmFrDay.setTextColor(getResources().getColor(R.color.color_5842AC));
            }
            if (null != mTvCharmFrWeek) {
                mTvCharmFrWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvCharmFrWeek.setTextColor(getResources().getColor(R.color.color_999999));
            }

            if (null != vw_girl) {
                vw_girl.setVisibility(View.VISIBLE);
            }
            if (null != vw_boy) {
                vw_boy.setVisibility(View.INVISIBLE);
            }
            //获取魅力列表
            meInform(mGirl, BCApplication.getInstance().getTabIndex());
        } else if (i == R.id.tv_charm_fr_week) {
            isGril = 0;
            if (0 == mGender) {
                mImgCharmMePai.setVisibility(View.VISIBLE);
            } else {
                mImgCharmMePai.setVisibility(View.GONE);
            }
            if (null != mTvCharmFrWeek) {
                mTvCharmFrWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvCharmFrWeek.setTextColor(getResources().getColor(R.color.color_5842AC));
            }
            if (null != mTvCharmFrDay) {
                mTvCharmFrDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvCharmFrDay.setTextColor(getResources().getColor(R.color.color_999999));
            }

            if (null != vw_girl) {
                vw_girl.setVisibility(View.INVISIBLE);
            }
            if (null != vw_boy) {
                vw_boy.setVisibility(View.VISIBLE);
            }

            //获取魅力列表
            meInform(mBoy, BCApplication.getInstance().getTabIndex());
        } else if (i == R.id.img_charm_me_pai) {
            // Uses the rank and today's added score from the latest reply, or 0 for both if none
            // has arrived.
            final CharmRankDialog charmMePaiDialog = CharmRankDialog.newInstance(mySort, todayAddScore);
            charmMePaiDialog.setListener(new CharmRankDialog.CharmRankDialogListener() {
                @Override
                public void onNoOnclick() {
                    charmMePaiDialog.dismiss();
                }

                @Override
                public void onYesOnclick() {
                    // Dismisses before opening the web page explaining how to raise the score, so
                    // the dialog is not left above it.
                    charmMePaiDialog.dismiss();
                    mActivity.showWebViewActivity(Constants.CHARM_HTTP, "" + getString(R.string.str_how_increase_charisma));
                }
            });
            charmMePaiDialog.show(mActivity.getSupportFragmentManager(), mActivity, "charmMePaiDialog");
        } else if (i == R.id.img_charm_hint) {
            // mHintClick records whether the hint text is shown, and each icon tap flips it.
            if (mHintClick) {
                mHintClick = false;
                mTvCharmHint.setVisibility(View.GONE);
            } else {
                mHintClick = true;
                mTvCharmHint.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.tv_charm_hint) {
            // Tapping the hint text only hides it and resets the flag, so the next icon tap shows
            // it again.
            mHintClick = false;
            mTvCharmHint.setVisibility(View.GONE);
        }
    }

    /**
     * path is the tab value (0 or 1) and para is the application's tab index. The reply returns to
     * this fragment's callbacks, and onSuccess acts only on the charm list path.
     */
    private void meInform(int path, int para) {
        //获取魅力详情
        GetCharmRequest getCharmRequest = new GetCharmRequest(path, para);
        ApiManager.getInstance().getCharmList(getCharmRequest, GetRankingResponse.class, this);
    }

    /**
     * false means the next tap on the hint icon shows the hint text.
     */
    private boolean mHintClick = false;

    /**
     * Reached through the EventBusHelper registration made in onCreate; re-requests the list for
     * the currently selected tab, and a null event is ignored.
     */
    public void onEventMainThread(CharmRefreshEvent event) {
        if (event != null) {
            meInform(isGril, BCApplication.getInstance().getTabIndex());
        }
    }
}
