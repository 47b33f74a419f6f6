/*
 * Shows another user's profile page and the actions a viewer can take on it. onCreate reads the
 * passed-in userBase and whereType, finds the views, then sends the profile request. Every server
 * reply, for the profile as well as follow, block, report, greeting and next-user requests, comes
 * back through this activity's ApiCallback methods, which route on the identifier string. On a
 * profile reply onSuccess stores userBaseSpace, albumFlag and showVideoBtn, then setUserBaseInfo
 * fills the views, so initView must have run first. onResume re-checks the signed-in user's VIP
 * status and pushes it into the photo and video adapters.
 */
package com.torvenix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import analytics.event.agent.AnalyticsAgent;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.widget.LoadingDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.event.FollowChangedEvent;
import com.torvenix.event.FollowUserEvent;
import com.torvenix.event.SayHelloEvent;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.MyQa;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.UserTheirInfo;
import com.torvenix.modelBean.UserVideo;
import com.torvenix.modelBean.requestValue.CanFollowRequest;
import com.torvenix.modelBean.requestValue.CancelBlackListRequest;
import com.torvenix.modelBean.requestValue.DragBlackListRequest;
import com.torvenix.modelBean.requestValue.FollowRequest;
import com.torvenix.modelBean.requestValue.ReportRequest;
import com.torvenix.modelBean.requestValue.SayHelloRequest;
import com.torvenix.modelBean.requestValue.UserInfoRequest;
import com.torvenix.modelBean.response.BlackListResponse;
import com.torvenix.modelBean.response.CancelBlackListResponse;
import com.torvenix.modelBean.response.CancelFollowResponse;
import com.torvenix.modelBean.response.FollowAttentionResponse;
import com.torvenix.modelBean.response.NextUsersResponse;
import com.torvenix.modelBean.response.ReportResponse;
import com.torvenix.modelBean.response.ReturnMsgResponse;
import com.torvenix.modelBean.response.SayHelloResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.modelBean.response.UserInfoResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.SpacePhotoAdapter;
import com.torvenix.ui.adapter.SpaceVideoAdapter;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.StatusBarUtil;
import com.torvenix.util.UserMoreMenu;
import com.torvenix.widget.GalleryViewPager;
import com.torvenix.widget.MyGridView;
import com.torvenix.widget.dialog.GiftDialog;
import com.torvenix.widget.dialog.OptionDialogFragment;
import com.torvenix.widget.dialog.ReportDialogFragment;
import com.torvenix.widget.viewflow.AutoNextLineLinearlayout;
import com.torvenix.widget.viewflow.MyQALayout;
import com.torvenix.widget.viewflow.PrivateInfoLayout;

import java.util.ArrayList;
import java.util.List;

public class UserSpaceInfoActivity extends BCBaseActivity implements View.OnClickListener, ApiCallback, UserMoreMenu.Host {

	private TextView userReligionView;

	private TextView userWorkView;

	private TextView userCreditView;

	private ImageView userVideoIconView;

	private ImageView userIdentityIconView;

	private ImageView userHeadView;

	private TextView userNameView;

	private TextView user_space_myid;

	private ImageView country_image;

	private ImageView vipImageView;

	private ImageView userSexView;

	private LinearLayout space_age_friend;

	private LinearLayout more_city_icon_layout;

	private TextView userAgeView;

	private TextView location_city;

	private ImageView backView;

	private LinearLayout otherView;

	private LinearLayout ll_tags_user_space_view;

	private AutoNextLineLinearlayout tags_user_space_view;

	private TextView userMonologueView;

	private TextView userPhotoCountView;

	/**
	 * The signed-in user, read once from the application in onCreate; its VIP flag decides whether
	 * the call price row is filled, and updatePayPageData rewrites that flag when the server
	 * reports a change.
	 */
	private User currentUser;

	private BCApplication application;

	/**
	 * The profile on screen; it stays null until the "/space/userInfo" reply arrives, so click
	 * handlers and request methods check it first, and doNext can swap in another user.
	 */
	private User userBaseSpace;

	private GalleryViewPager viewpager_space_info;

	private RelativeLayout ll_user_space_age;

	private RelativeLayout online_layout;

	private PrivateInfoLayout privateInfoLayout;

	private MyQALayout my_qa_layout;

	private BCBaseActivity mContext;

	private TextView user_space_info_tv;

	private LinearLayout ll_normal_bottom;

	/**
	 * Starting page of the top gallery pager, applied once in initView.
	 */
	private int currentImagePosition = 0;

	/**
	 * Index of the last selected gallery page, used to build the "current/total" counter.
	 */
	private int curIndex = 0;

	/**
	 * Backing list for ViewPageImageAdapter; getCount reads its size, so an empty list gives a
	 * pager with no pages.
	 */
	private List<Image> listImage = new ArrayList<Image>();

	private LinearLayout user_space_info_send_message_layout;

	private ImageView user_space_info_say_hi_image;

	private TextView user_space_info_say_hi_tv;

	private LinearLayout user_space_info_video_call_layout;

	private ImageView user_space_info_video_call_image;

	private TextView user_space_info_video_call_tv;

	private LinearLayout ll_video;

	private MyGridView grid_space_video;

	private LayoutInflater inflater;

	private BroadcastReceiver giftReceiver;

	/**
	 * Summary user passed in through the "userBase" intent extra; its id drives the first profile
	 * request, and its say-hello flag and online state are copied onto the loaded profile.
	 */
	private UserBase userBase;

	/**
	 * True while a greeting started by sayHello is in flight; on a successful reply it makes the
	 * application's notify count go up by one, and the reply path then clears it.
	 */
	private boolean isOnClickBtnSayHello = false;

	private ImageView im_user_info_photo_icon;

	/**
	 * Taken from the profile reply; 2 switches the call button to voice call with the voice price,
	 * any other value keeps video call with the video price.
	 */
	private int showVideoBtn;

	/**
	 * From the "whereType" intent extra, 0 when absent; it is sent with the profile request, 1
	 * hides the city icon row and 4 makes the greeting button just close the page.
	 */
	private int whereType;

	/**
	 * Queue of users from a "/space/nextUsers" reply, consumed from the front by doNext.
	 */
	private ArrayList<User> nextUserArray;

	private TextView user_space_info_like;

	/**
	 * Counts "/space/nextUsers" replies; at 1 a reply only stores the queue, at later values it
	 * also moves the page to the next user.
	 */
	private int pageNextNum = 1;

	private LinearLayout user_space_info_vip_layout;

	private LinearLayout user_space_ll;

	private TextView usper_space_diamond_num_tv;

	private MyGridView fg_space_private_photo;

	private SpacePhotoAdapter privatePhotoAdapter;

	/**
	 * Public and private photos merged, rebuilt from scratch on each setUserBaseInfo call.
	 */
	private List<Image> privatePhotos;// 多图集合

	/**
	 * Also overwritten with the new VIP status in updatePayPageData, so the photo grid click
	 * handler reads whichever value came last.
	 */
	private int albumFlag;// 相册权限标识 0:没有权限不能查看 1:有权限 可以查看

	/**
	 * 0 means the bottom button sends a greeting, 1 means it opens the chat; it is set together
	 * with the button's icon and text.
	 */
	private int sayHelloState = 0;

	private TextView tv_photo_permission;
	private LinearLayout ll_user_space_private_photo_top_line;

	private LinearLayout ll_private_photo;

	private LinearLayout ll_user_space_monologue_view;

	private SpaceVideoAdapter spaceVideoAdapter;// 空间视频适配器

	private float newItemWidth;

	private float newItemHeight;

	private ImageView friend_head_image;

	/**
	 * Takes the first queued user off the front and shows it. A null entry is removed and the
	 * method recurses until it finds a user or the queue empties; for example [null, A] removes
	 * the null, recurses, removes A and shows A.
	 */
	private void doNext() {
		if (nextUserArray != null && nextUserArray.size() > 0) {
			User user = null;
			user = nextUserArray.get(0);
			nextUserArray.remove(0);
			if (null != user) {
				userBaseSpace = user;
				setUserBaseInfo(user);
			} else {
				if (null != nextUserArray && nextUserArray.size() > 0) {
					doNext();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setIsInitViewShowMenu(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_space_info_layout);
		AnalyticsAgent.onPageEvent(mContext, "toUserInfo");
		// Dialogs, image loads and the pay-status check below all go through mContext, which is
		// this activity.
		mContext = this;
		application = BCApplication.getInstance();
		currentUser = application.getCurrentUser();
		// If the extra is missing userBase stays null, getSpaceUserInfo sends nothing and the page
		// keeps its initial hidden sections.
		userBase = (UserBase) getIntent().getSerializableExtra("userBase");
		whereType = getIntent().getIntExtra("whereType", 0);
		StatusBarUtil.apply(this);
		// initView has to come before the profile request because the reply handler writes
		// straight into the views found there.
		initView();
		getSpaceUserInfo();
		// The receiver listens for the "com.base.GFIT_DIALOG" action and opens a GiftDialog for
		// the user carried in the broadcast; onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.base.GFIT_DIALOG");
		giftReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if ("com.base.GFIT_DIALOG".equals(intent
						.getAction())) {
					User user;
					// The extra must be present, non-null and a UserBase before it is cast and
					// shown; any other broadcast with this action is ignored.
					if (intent != null && intent.hasExtra("userBase")) {
						if (intent.getSerializableExtra("userBase") != null) {
							if (intent.getSerializableExtra("userBase") instanceof UserBase) {
								user = (User) intent
										.getSerializableExtra("userBase");
								GiftDialog.newInstance(user).show(getSupportFragmentManager(), "giftDialog");
							}
						}
					}
				}
			}
		};
		this.registerReceiver(giftReceiver, intentFilter);
	}

	/**
	 * Sends the profile request with the passed-in user id, 0 and whereType; the reply lands in
	 * onSuccess under "/space/userInfo", and onResponeStart shows a loading dialog meanwhile.
	 */
	private void getSpaceUserInfo() {
		if (userBase != null) {
			ApiManager.getInstance().getUserInfo(
					new UserInfoRequest(userBase.getId(), 0, whereType),
					UserInfoResponse.class, this);
		}
	}

	/** Find views by their ids */
	private void initView() {
		scroll_view = (ScrollView) findViewById(R.id.scroll_view_user_space);
		backView = (ImageView) findViewById(R.id.iv_user_space_back);
		otherView = (LinearLayout) findViewById(R.id.iv_user_space_other);
		user_space_info_tv = (TextView) findViewById(R.id.user_space_info_tv);
		user_space_ll = (LinearLayout) findViewById(R.id.user_space_ll);
		user_space_info_like = (TextView) findViewById(R.id.user_space_info_like);
		user_space_info_tv.setOnClickListener(this);

		backView.setOnClickListener(this);
		otherView.setOnClickListener(this);

		online_layout = (RelativeLayout) findViewById(R.id.online_layout);

		userPhotoCountView = (TextView) findViewById(R.id.tv_user_space_photo_count);

		// The pager adapter reads listImage on every getCount, so the pager shows whatever that
		// list holds when it is next updated.
		viewpager_space_info = (GalleryViewPager) findViewById(R.id.viewpager_user_space_info);
		viewPageImageAdapter = new ViewPageImageAdapter();
		viewpager_space_info.setAdapter(viewPageImageAdapter);
		viewpager_space_info.setCurrentItem(currentImagePosition);

		this.ll_private_photo = (LinearLayout) this
				.findViewById(R.id.ll_user_space_private_photo);
		this.ll_user_space_private_photo_top_line = (LinearLayout) this
				.findViewById(R.id.ll_user_space_private_photo_top_line);
		fg_space_private_photo = (MyGridView) this
				.findViewById(R.id.fg_space_private_photo);
		tv_photo_permission = (TextView) this
				.findViewById(R.id.tv_user_space_photo_permission);
		// The private photo section starts hidden and is shown only when a loaded profile has
		// photos.
		if (this.ll_private_photo != null
				&& this.ll_user_space_private_photo_top_line != null) {
			this.ll_private_photo.setVisibility(View.GONE);
			this.ll_user_space_private_photo_top_line.setVisibility(View.GONE);
		}

		friend_head_image = (ImageView) findViewById(R.id.friend_head_image);
		userHeadView = (ImageView) findViewById(R.id.iv_user_space_head_big);
		userNameView = (TextView) findViewById(R.id.tv_user_space_name);
		user_space_myid = (TextView) findViewById(R.id.user_space_myid);
		country_image = (ImageView) findViewById(R.id.country_image);
		vipImageView = (ImageView) findViewById(R.id.iv_user_space_vip_icon);
		ll_user_space_age = (RelativeLayout) findViewById(R.id.ll_user_space_age);
		more_city_icon_layout = (LinearLayout) findViewById(R.id.more_city_icon_layout);
		userSexView = (ImageView) findViewById(R.id.iv_user_space_sex);
		space_age_friend = (LinearLayout) findViewById(R.id.space_age_friend);
		userAgeView = (TextView) findViewById(R.id.tv_user_space_age);
		location_city = (TextView) findViewById(R.id.location_city);
		userReligionView = (TextView) findViewById(R.id.tv_user_space_religion);
		userWorkView = (TextView) findViewById(R.id.tv_user_space_work);
		userCreditView = (TextView) findViewById(R.id.tv_user_space_credit);
		userVideoIconView = (ImageView) findViewById(R.id.iv_user_space_video_icon);
		userIdentityIconView = (ImageView) findViewById(R.id.iv_user_space_identity_icon);
		userMonologueView = (TextView) findViewById(R.id.tv_user_space_monologue);
		ll_user_space_monologue_view = (LinearLayout) findViewById(R.id.ll_user_space_monologue_view);
		privateInfoLayout = (PrivateInfoLayout) findViewById(R.id.user_space_private_info_layout);
		my_qa_layout = (MyQALayout) findViewById(R.id.my_qa_layout);
		ll_normal_bottom = (LinearLayout) findViewById(R.id.rl_normal_bottom);

		user_space_info_send_message_layout = (LinearLayout) findViewById(R.id.user_space_info_send_message_layout);
		user_space_info_say_hi_image = (ImageView) findViewById(R.id.user_space_info_say_hi_image);
		user_space_info_say_hi_tv = (TextView) findViewById(R.id.user_space_info_say_hi_tv);
		im_user_info_photo_icon = (ImageView) findViewById(R.id.im_user_info_photo_icon);
		user_space_info_video_call_layout = (LinearLayout) findViewById(R.id.user_space_info_video_call_layout);
		user_space_info_video_call_image = (ImageView) findViewById(R.id.user_space_info_video_call_image);
		user_space_info_video_call_tv = (TextView) findViewById(R.id.user_space_info_video_call_tv);
		user_space_info_vip_layout = (LinearLayout) findViewById(R.id.user_space_info_vip_layout);
		usper_space_diamond_num_tv = (TextView) findViewById(R.id.usper_space_diamond_num_tv);

		user_space_info_video_call_layout.setOnClickListener(this);
		user_space_info_send_message_layout.setOnClickListener(this);

		grid_space_video = (MyGridView) findViewById(R.id.grid_user_space_video);

		ll_video = (LinearLayout) findViewById(R.id.ll_user_space_video);
		// The video section likewise stays hidden until a profile with videos arrives.
		if (ll_video != null) {
			ll_video.setVisibility(View.GONE);
		}

		// The adapter is created once here; setUserBaseInfo clears and refills the same instance
		// for each profile.
		if (null == spaceVideoAdapter) {
			spaceVideoAdapter = new SpaceVideoAdapter(UserSpaceInfoActivity.this);
		}
		grid_space_video.setAdapter(spaceVideoAdapter);
		grid_space_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UserVideo video = null;

				// The tapped row's tag is expected to be the adapter's ViewHolder; a missing or
				// different tag throws, the exception is swallowed and the null video makes the
				// tap do nothing.
				try {
					video = ((SpaceVideoAdapter.ViewHolder) view.getTag()).video;
				} catch (Exception e) {
				}
				if (null == video) {
					return;
				}
				String videoUrl = video.getVideoUrl();
				jumpPlayVedio(videoUrl, videoUrl);
			}
		});

		if (privatePhotoAdapter == null) {
			privatePhotoAdapter = new SpacePhotoAdapter(UserSpaceInfoActivity.this);
		}
		// The adapter is given the signed-in user along with the grid.
		privatePhotoAdapter.setMyInfo(currentUser);
		fg_space_private_photo.setAdapter(privatePhotoAdapter);
		fg_space_private_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Image image = null;

				try {
					image = ((SpacePhotoAdapter.ViewHolder) view.getTag()).image;
				} catch (Exception e) {
				}
				if (null == image) {
					return;
				}
				// With album permission (albumFlag 1) the tapped photo opens in the full-size
				// preview over the adapter's whole list; otherwise the tap is tracked and leads to
				// the purchase page with arguments 0, 14 and 1.
				if (albumFlag == 1) {
					jumpBigImagePreview(position, privatePhotoAdapter.getPhotos());
				}else{
					ClickTracker.getInstance().track("HomePhotoIntercept");
					jumpBuyService(0, 14, 1);
				}
			}
		});

		ll_tags_user_space_view = (LinearLayout) findViewById(R.id.ll_tags_user_space_view);
		tags_user_space_view = (AutoNextLineLinearlayout) findViewById(R.id.tags_user_space_view);
		inflater = getLayoutInflater();
	}

	@Override
	public void onClick(View view) {
		// Each branch handles one clickable view; those that act on the profile check
		// userBaseSpace because the profile may not have loaded yet.
		int id = view.getId();
		if (id == R.id.iv_user_space_other) {
			// Nothing to act on until the profile has loaded.
			if (userBaseSpace != null) {
				UserMoreMenu.show(this, view, userBaseSpace.getIsFollow(), userBaseSpace.getIsBlackList(), userBaseSpace);
			}

		} else if (id == R.id.iv_user_space_back) {
			finish();

		} else if (id == R.id.user_space_info_send_message_layout) {
			if (sayHelloState == 0) {// 点击打招呼
				if (null != userBaseSpace) {
					// When the page was opened with whereType 4, the greeting button closes this
					// page instead of sending a greeting.
					if (4 == whereType) {
						finish();
						return;
					}
					sayHello();
					EventReporter.report(this,"Client_Chating","Souce","user_information");
				}
				
			} else {
				if (null != userBaseSpace) {
					jumpMessagePage(userBaseSpace, 0);
				}
			}
		} else if (id == R.id.im_user_space_hi_msg) {
			if (null != userBaseSpace) {
				jumpMessagePage(userBaseSpace, 0);
			}
		} else if (id == R.id.user_space_info_video_call_layout) {
			// showVideoBtn 2 launches a call with arguments 2 and 2, matching the voice call label
			// set in setUserBaseInfo; any other value uses 1 and 3 for video.
			if (showVideoBtn == 2) {
				videoChatLaunchApply(userBaseSpace, 2, 2);
			} else {
				videoChatLaunchApply(userBaseSpace, 1, 3);
			}

		}else if(id == R.id.user_space_info_tv){
			setAttentionRequest();
		}
	}

	/**
	 * Chooses the follow button label from isFollow: 1 shows the unfollow text, any other value
	 * the follow text; the request results call this again after flipping the flag.
	 */
	private void setFollow(User userBaseSpace){
		if (userBaseSpace != null) {
			String str = "";
			if (userBaseSpace.getIsFollow() == 1) {
				str = str + getString(R.string.str_unfriended);
			} else {
				str = str + getString(R.string.str_attention);
			}
			if (user_space_info_tv != null) {
				user_space_info_tv.setText(str);
				if (user_space_info_tv.getVisibility() == View.GONE) {
					user_space_info_tv.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Sets the profile's greeted flag, reads it back, and on true switches the button to
	 * send-message and posts a SayHelloEvent with the profile id and the "position" intent extra
	 * (-1 when absent) so other screens can mark the same user.
	 */
	private void setSayHelloedState() {
		if (userBaseSpace != null) {
			userBaseSpace.setSayHello(true);
			if (userBaseSpace.isSayHello()) {
				sayHelloState = 1;
				user_space_info_say_hi_image
						.setBackgroundResource(R.drawable.user_space_info_send_message_icon);
				user_space_info_say_hi_tv
						.setText(R.string.str_user_space_send_message);
				EventBusHelper.getInstance().post(
						new SayHelloEvent(true, userBaseSpace.getId(),
								getIntent().getIntExtra("position", -1)));
			} else {
				sayHelloState = 0;
				user_space_info_say_hi_image
						.setBackgroundResource(R.drawable.user_space_info_say_hi_icon);
				user_space_info_say_hi_tv
						.setText(R.string.str_user_space_say_hi);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// After the base teardown the queue is dropped and the receiver unregistered;
		// unregisterReceiver throws if the receiver is not registered, which the empty catch
		// absorbs.
		super.onDestroy();
		if (null != nextUserArray) {
			nextUserArray.clear();
			nextUserArray = null;
		}
		if (null != giftReceiver) {
			try {
				this.unregisterReceiver(giftReceiver);
				giftReceiver = null;
			} catch (Exception e) {
			}

		}
		// Sends the closing request for the loaded profile, if any.
		exitUserSpace();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The VIP check runs on every return to the foreground, so a purchase made on another page
		// is picked up here.
		updatePayPageData();
	}

	/**
	 * Adapter for the top gallery pager, created in initView.
	 */
	private UserSpaceInfoActivity.ViewPageImageAdapter viewPageImageAdapter;

	/**
	 * Each page is inflated fresh from user_space_images_item_layout, loads its image by URL and
	 * opens the big preview when tapped.
	 */
	public class ViewPageImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return listImage != null ? listImage.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The page view itself is the key returned by instantiateItem, so identity of view and
			// key is the match test.
			return arg0.equals(arg1);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager viewPager = (ViewPager) container;
			viewPager.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager discard and rebuild every page on
			// notifyDataSetChanged, so changed content in listImage is always redrawn.
			return POSITION_NONE;

		}

		@Override
		public void finishUpdate(ViewGroup container) {
		}

		/**
		 * Out-of-range indexes give null, and instantiateItem then adds an empty page with no
		 * image and no click action.
		 */
		public Image getItem(int i) {
			if (listImage != null && i < listImage.size()) {
				return listImage.get(i);
			} else {
				return null;
			}

		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// The page is inflated without a parent, added to the pager below, and returned as the
			// key that destroyItem later removes.
			View nineImageFrame = View.inflate(mContext,
					R.layout.user_space_images_item_layout, null);
			final ImageView imageView = (ImageView) nineImageFrame
					.findViewById(R.id.iv_user_space_images_item_image);
			ImageView iv_user_space_info_images_item_play = (ImageView) nineImageFrame
					.findViewById(R.id.iv_user_space_info_images_item_play);
			final Image image = getItem(position);
			if (image != null) {
				String url = image.getImageUrl();
				// An empty URL skips the load, leaving the page's image view blank.
				if (!StringUtil.isEmpty(url)) {
					ImageLoader.getInstance().loadImage(
							UserSpaceInfoActivity.this, imageView, url);
				}

				if (null != imageView) {
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							
							// The preview starts at this page and receives the whole gallery list.
							jumpBigImagePreview(position,
									listImage);
		
						}
					});
				}
			}
			((ViewPager) view)
					.addView(nineImageFrame);

			return nineImageFrame;
		}
	}

	/**
	 * Fills every section from one profile; each section is shown when the profile has data for it
	 * and hidden otherwise, so a second call for another user (doNext) resets them. It reads
	 * albumFlag and showVideoBtn, which onSuccess sets before calling.
	 */
	private void setUserBaseInfo(final User userBaseSpace) {
		if (userBaseSpace != null) {
			// The field is passed rather than the parameter; both callers assign the field to the
			// same user first, so the two are equal here.
			setFollow(this.userBaseSpace);
			if (user_space_ll != null) {
				user_space_ll.setVisibility(View.GONE);
			}
			// Public photos come first, then private ones, in privatePhotos; for example 2 public
			// and 1 private give 3 items. Both source lists are cleared after copying, so the User
			// object no longer holds them.
			List<Image> photos = userBaseSpace.getListImage();
			
			if (privatePhotos == null) {
				privatePhotos = new ArrayList<Image>();
			}
			if (privatePhotos != null || privatePhotos.size() != 0) {
				privatePhotos.clear();
			}
			if (photos != null && photos.size() != 0) {
				privatePhotos.addAll(photos);
				photos.clear();
			}
			List<Image> privatePhotos2 = userBaseSpace.getPrivatePhotos();//私密照
			if (privatePhotos2 != null && privatePhotos2.size() != 0) {
				privatePhotos.addAll(privatePhotos2);
				privatePhotos2.clear();
			}
			if (privatePhotoAdapter == null){
				privatePhotoAdapter = new SpacePhotoAdapter(UserSpaceInfoActivity.this);
			}
			// The adapter is emptied first so a profile without photos leaves no items from the
			// previous one.
			privatePhotoAdapter.clearData();
			
			if (privatePhotos != null && privatePhotos.size() != 0) {
				int imgSize = privatePhotos.size();
				
				ViewGroup.LayoutParams params = fg_space_private_photo.getLayoutParams();
				// The grid becomes a single row with one 80dp column per photo; for example 3
				// photos give 3 columns and a width of 3 times dp_80.
				params.width = Math.round(getResources().getDimension(R.dimen.dp_80)) * imgSize;

				fg_space_private_photo.setLayoutParams(params);
				fg_space_private_photo.setNumColumns(imgSize);
				// albumFlag is handed to the adapter together with the photos.
				privatePhotoAdapter.setData(privatePhotos, albumFlag);
				privatePhotoAdapter.notifyDataSetChanged();
				if (privatePhotos != null && privatePhotos.size() > 0) {
					if (userHeadView != null) {
						// The large header image is the first photo, using its thumbnail URL when
						// the full URL is empty; if both are empty the header is left unchanged.
						String imageUrl = privatePhotos.get(0).getImageUrl();
						if (StringUtil.isEmpty(imageUrl)) {
							imageUrl = privatePhotos.get(0).getThumbnailUrl();
						}
						if (!StringUtil.isEmpty(imageUrl)) {//头像
							ImageLoader.getInstance().loadImage(mContext,
									userHeadView, imageUrl);
						}
					}
					
				}
				// The permission caption follows albumFlag: 1 shows str_userspace_a, anything else
				// str_userspace_b.
				if (albumFlag == 1) {
					tv_photo_permission
							.setText(getString(R.string.str_userspace_a));
				} else {
					tv_photo_permission
							.setText(getString(R.string.str_userspace_b));
				}

				if (this.ll_private_photo != null) {
					this.ll_private_photo.setVisibility(View.VISIBLE);
				}
				if (this.ll_user_space_private_photo_top_line != null) {
					this.ll_user_space_private_photo_top_line
							.setVisibility(View.VISIBLE);
				}
				
			} else {
				if (this.ll_private_photo != null) {
					this.ll_private_photo.setVisibility(View.GONE);
				}
				if (this.ll_user_space_private_photo_top_line != null) {
					this.ll_user_space_private_photo_top_line
							.setVisibility(View.GONE);
				}
			}

			// The small head image comes from the profile's own image, loaded only when the
			// profile has one.
			if (userBaseSpace.getImage() != null) {
				if (friend_head_image != null){
					String imageUrl = userBaseSpace.getImage().getImageUrl();
					ImageLoader.getInstance().displayImage(mContext,friend_head_image,imageUrl);
				}
			}
			// Online state is read from the intent's userBase, not from the loaded profile.
			if (userBase.getOnlineState() == 1) {
				if (null != online_layout) {
					online_layout.setVisibility(View.VISIBLE);
				}
			} else {
				if (null != online_layout) {
					online_layout.setVisibility(View.GONE);
				}
			}
			String display_name = userBaseSpace.getNickName();
			if (!StringUtil.isEmpty(display_name)) {
				userNameView.setText(display_name);
			}

			String userMyId = userBaseSpace.getId();
			if (!StringUtil.isEmpty(userMyId)) {
				// The id line is the localized id label, a colon and the user id.
				user_space_myid.setText(getResources().getString(R.string.str_id) + ":" + userMyId);
			}

			if (userBaseSpace.getArea().getCountryLogo() != null){
				ImageLoader.getInstance().displayImage(mContext,country_image,userBaseSpace.getArea().getCountryLogo());
			}

			// A VIP profile (status 1) shows the VIP icon and colors the name with color_eb415d;
			// any other status hides the icon and uses color_3d3d3d.
			if (userBaseSpace.getVipStatus() == 1) {
				if (vipImageView != null){
					vipImageView.setVisibility(View.VISIBLE);
				}
				userNameView.setTextColor(getResources().getColor(R.color.color_eb415d));
			} else {
				if (vipImageView != null){
					vipImageView.setVisibility(View.GONE);
				}
				userNameView.setTextColor(getResources().getColor(R.color.color_3d3d3d));
			}

			// showVideoBtn 2 selects the voice call icon, label and voice price; any other value
			// selects video. The price row is only filled when the signed-in user is VIP, and an
			// empty price shows "--".
			if (showVideoBtn == 2) {
				user_space_info_video_call_image
						.setBackgroundResource(R.drawable.user_space_info_voice_call_icon);
				user_space_info_video_call_tv.setText(getString(R.string.str_user_space_voice_call));
				if (currentUser.getIsVipUser() == 1) {
					if (user_space_info_vip_layout != null) {
						user_space_info_vip_layout.setVisibility(View.VISIBLE);
					}
					if (!StringUtil.isEmpty(userBaseSpace.getVideoChatPrice()
							.getVoicePrice())) {
						usper_space_diamond_num_tv.setText(userBaseSpace
								.getVideoChatPrice().getVoicePrice());
					} else {
						usper_space_diamond_num_tv.setText("--");
					}
				}
			} else {
				user_space_info_video_call_image
						.setBackgroundResource(R.drawable.user_space_info_video_call_icon);

				user_space_info_video_call_tv.setText(getString(R.string.str_user_space_video_call));
				if (currentUser.getIsVipUser() == 1) {
					if (user_space_info_vip_layout != null) {
						user_space_info_vip_layout.setVisibility(View.VISIBLE);
					}
					if (!StringUtil.isEmpty(userBaseSpace.getVideoChatPrice()
							.getVideoPrice())) {
						usper_space_diamond_num_tv.setText(userBaseSpace
								.getVideoChatPrice().getVideoPrice());
					} else {
						usper_space_diamond_num_tv.setText("--");
					}
				}
			}
			if (null != ll_user_space_age) {
				ll_user_space_age.setVisibility(View.VISIBLE);
			}
			// Gender 0 gets the blue background and boy icon; any other value gets the other
			// background and the girl icon.
			if (userBaseSpace.getGender() == 0) {// 男
				space_age_friend.setBackground(getResources().getDrawable(R.drawable.custom_dialog_item_bg_blue));
				userSexView.setBackgroundResource(R.drawable.charm_boy_icon);
			} else {
				space_age_friend.setBackground(getResources().getDrawable(R.drawable.custom_dialog_item_bg_shape));
				userSexView.setBackgroundResource(R.drawable.charm_girl_icon);

			}
			userAgeView.setText(userBaseSpace.getAge() + "");
			location_city.setText(userBaseSpace.getArea().getCountryName());
			// whereType 1 hides the city icon row; every other value shows it.
			if (whereType == 1) {
				if (more_city_icon_layout != null) {
					more_city_icon_layout.setVisibility(View.GONE);
				}
			} else {
				if (more_city_icon_layout != null) {
					more_city_icon_layout.setVisibility(View.VISIBLE);
				}
			}
			LogUtil.i("个人资料页宗教=="+userBaseSpace.getiLikeType());
			// Type "1", "2" and "3" map to fixed religion labels and any other value leaves the
			// label as it is; the user_space_ll row is hidden in every branch.
			if(userBaseSpace.getiLikeType().equals("1")){
				user_space_info_like.setText("Religion · Hinduism");
				if (user_space_ll != null) {
					user_space_ll.setVisibility(View.GONE);
				}
			}else if(userBaseSpace.getiLikeType().equals("2")){
				user_space_info_like.setText("Religion · Islam");
				if (user_space_ll != null) {
					user_space_ll.setVisibility(View.GONE);
				}
			}else if(userBaseSpace.getiLikeType().equals("3")){
				user_space_info_like.setText("Religion · Christianity");
				if (user_space_ll != null) {
					user_space_ll.setVisibility(View.GONE);
				}
			}else{
				if (user_space_ll != null) {
					user_space_ll.setVisibility(View.GONE);
				}
			}
			
			// With no monologue the section is hidden and the view gets the "not set" text; with
			// one, the section is shown with the text.
			String monologueText = "";
			monologueText = monologueText + getString(R.string.str_is_not_set);
			String monologue = userBaseSpace.getMonologue();
			if (!StringUtil.isEmpty(monologue)) {
				if (null != ll_user_space_monologue_view) {
					ll_user_space_monologue_view.setVisibility(View.VISIBLE);
				}
				userMonologueView.setText(monologue);
			} else {
				if (null != ll_user_space_monologue_view) {
					ll_user_space_monologue_view.setVisibility(View.GONE);
				}
				userMonologueView.setText(monologueText);
			}

			// The greeted state comes from the profile, which onSuccess copied from the intent's
			// userBase, and drives both the button look and sayHelloState.
			if (userBaseSpace.isSayHello()) {
				sayHelloState = 1;
				user_space_info_say_hi_image
						.setBackgroundResource(R.drawable.user_space_info_send_message_icon);
				user_space_info_say_hi_tv
						.setText(R.string.str_user_space_send_message);
			} else {
				sayHelloState = 0;
				user_space_info_say_hi_image
						.setBackgroundResource(R.drawable.user_space_info_say_hi_icon);
				user_space_info_say_hi_tv
						.setText(R.string.str_user_space_say_hi);
			}

			if (null == spaceVideoAdapter) {
				spaceVideoAdapter = new SpaceVideoAdapter(
						UserSpaceInfoActivity.this);
			}
			// The video adapter is cleared first so a profile without videos shows none from the
			// previous user.
			spaceVideoAdapter.clearData();
			List<UserVideo> listVideo = userBaseSpace.getVideoViews();
			if (listVideo != null && listVideo.size() != 0) {
				spaceVideoAdapter.setData(listVideo, 1);
				spaceVideoAdapter.notifyDataSetChanged();

				if (null != ll_video) {
					ll_video.setVisibility(View.VISIBLE);
				}
			} else {
				if (null != ll_video) {
					ll_video.setVisibility(View.GONE);
				}
			}

			if (inflater == null) {
				inflater = getLayoutInflater();
			}
			// Hobbies become tag views; setInfoTags hides the tag row when the list is null or
			// empty.
			List<String> listHobby = userBaseSpace.getListHobby();
			setInfoTags(inflater, listHobby);

			// Profiles with no extra info items hide that layout; the see-click listener set for
			// the others does nothing.
			if (privateInfoLayout != null) {
				List<UserTheirInfo> theirInfoViews = userBaseSpace
						.getTheirInfoViews();
				if (theirInfoViews != null && theirInfoViews.size() != 0) {
					privateInfoLayout
							.setInfos(UserSpaceInfoActivity.this,
									theirInfoViews);
					privateInfoLayout
							.setOnSeeClickListener(new PrivateInfoLayout.OnSeeClickListener() {

								public void onSeeClick(UserTheirInfo theirInfo) {
								}
							});
				} else {
					privateInfoLayout.setVisibility(View.GONE);
				}
			}

			List<MyQa> myQas = userBaseSpace.getAnswerViews();
			setMyQaData(myQas);

			// Posting the scroll queues it behind the view changes above, so the page returns to
			// the top after the new content is laid out.
			scroll_view.post(new Runnable() {
				
				@Override
				public void run() {
					scroll_view.smoothScrollTo(0, 0);

				}
			});

			// The bottom action bar appears only once a profile has been shown.
			if (null != ll_normal_bottom) {
				ll_normal_bottom.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * If the profile is already blocked (isBlackList 1) a confirm dialog offers unblocking;
	 * otherwise one offers blocking. A request is sent only on OK and only with a loaded profile,
	 * and its result arrives in onSuccess under "/space/cancelBlackList" or
	 * "/space/dragBlackList".
	 */
	public void getDragBlackList() {
		if (userBaseSpace != null
				&& userBaseSpace.getIsBlackList() == 1) {
			AnalyticsAgent.onEvent(mContext, "unDragBlackBtnClick");
			OptionDialogFragment mDialog = OptionDialogFragment.newInstance(
					2,
					new String[] {
							getString(R.string.str_pull_black_cancel_dialog_title),
							getString(R.string.str_pull_black_cancel_dialog_message),
							getString(R.string.str_pull_black_cancel_dilaog_suer) },
					new OptionDialogFragment.OptionDialogListener() {

						@Override
						public void onClickOk() {
							if (userBaseSpace != null) {
								ApiManager.getInstance().cancelBlackList(
										new CancelBlackListRequest(
												userBaseSpace.getId()),
										CancelBlackListResponse.class,
										UserSpaceInfoActivity.this);
							}
						}

						@Override
						public void onClickCancal() {

						}
					});
			mDialog.show(getSupportFragmentManager(), "dialog");
			// Returning here keeps the block dialog from also opening after the unblock one.
			return;
		}
		AnalyticsAgent.onEvent(mContext, "dragBlackBtnClick");
		OptionDialogFragment mDialog = OptionDialogFragment.newInstance(
				2,
				new String[] {
						getString(R.string.str_pull_black_dialog_title),
						getString(R.string.str_pull_black_dialog_message),
						getString(R.string.str_pull_black_dilaog_suer) },
				new OptionDialogFragment.OptionDialogListener() {

					@Override
					public void onClickOk() {
						if (userBaseSpace != null) {
							ApiManager.getInstance().dragBlackList(
									new DragBlackListRequest(userBaseSpace
											.getId()), BlackListResponse.class,
									UserSpaceInfoActivity.this);
						}
					}
					@Override
					public void onClickCancal() {
					}
				});

		mDialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Sends the chosen reason id and free text for the shown user; a successful "/space/report"
	 * reply opens ReportDialogFragment.
	 */
	public void getReport(int singleselectedID, String message) {
		if (userBaseSpace != null) {
			ApiManager.getInstance().report(
					new ReportRequest(userBaseSpace.getId(), singleselectedID,
							message), ReportResponse.class, this);
		}
	}

	/**
	 * Sends a FollowRequest for the loaded profile through onFollowStub with this activity as
	 * callback; onDestroy calls it as the page closes, and nothing is sent if no profile loaded.
	 */
	public void exitUserSpace() {
		if (userBaseSpace != null) {
			ApiManager.getInstance().onFollowStub(
					new FollowRequest(userBaseSpace.getId()),
					ReturnMsgResponse.class, this);
		}
	}

	private void sayHello() {
		// The loaded profile's id is used when present, otherwise the id from the intent's
		// userBase.
		String userId = "";
		if (null != userBaseSpace) {
			userId = userBaseSpace.getId();
		} else {
			userId = userBase.getId();
		}
		isOnClickBtnSayHello = true;
		// The request carries 3 and the application's notify count plus one; for example a count
		// of 4 sends 5, and the stored count only becomes 5 when onSuccess sees a successful reply
		// while isOnClickBtnSayHello is set.
		ApiManager.getInstance().sayHello(
				new SayHelloRequest(userId, 3, application.getNotifyCount() + 1),
				SayHelloResponse.class, this);
		EventReporter.report(this, "Client_Common_Hi", "Source", "user_information");
	}

	/**
	 * More than one image shows a "current/total" counter updated on each page change; for example
	 * with 5 images it starts at "1/5" and selecting index 2 shows "3/5". With 0 or 1 image the
	 * counter is hidden and no listener is set.
	 */
	public void setImagesSizeView(int imagesSize) {
		if (imagesSize > 1) {
			userPhotoCountView.setVisibility(View.VISIBLE);
			userPhotoCountView.setText("1/" + imagesSize);
			viewpager_space_info
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int i) {
							curIndex = i;
							userPhotoCountView.setText((curIndex + 1) + "/"
									+ imagesSize);
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {

						}

						@Override
						public void onPageScrollStateChanged(int arg0) {

						}
					});
		} else {
			userPhotoCountView.setVisibility(View.GONE);
		}
	}

	private void setInfoTags(LayoutInflater from, List<String> tags) {
		// Old tag views are removed first so repeated calls do not stack tags from earlier
		// profiles.
		tags_user_space_view.removeAllViews();
		if (tags == null || tags.size() == 0) {
			if (ll_tags_user_space_view != null) {
				ll_tags_user_space_view.setVisibility(View.GONE);
			}
		} else {
			for (int i = 0; i < tags.size(); i++) {
				// Each tag is inflated without a parent and added to the wrapping layout, one view
				// per string in list order.
				View view = from.inflate(R.layout.user_space_tag_item, null);
				TextView tag = (TextView) view
						.findViewById(R.id.tv_user_space_tag);
				tag.setText(tags.get(i));
				tags_user_space_view.addView(view);
			}
			if (ll_tags_user_space_view != null) {
				ll_tags_user_space_view.setVisibility(View.VISIBLE);
			}
		}

	}
	/**
	 * Assigned in initView; setUserBaseInfo posts its scroll back to the top.
	 */
	private ScrollView scroll_view;

	@Override
	public void onFailure(String identifier, Throwable exception, int msgId,
			String msg) {
		// A non-empty server message takes precedence; otherwise the identifier picks the text,
		// and only the greeting branch also clears isOnClickBtnSayHello.
		if (!StringUtil.isEmpty(msg)) {
			ToastUtil.show(msg);
		} else if ("/msg/sayHello".equals(identifier)) {
			ToastUtil.show("" + getString(R.string.str_sayhello_error));
			isOnClickBtnSayHello = false;
		} else if ("/space/follow".equals(identifier)) {
			ToastUtil.show("" + getString(R.string.str_focus_failure));
		} else if ("/space/canFollow".equals(identifier)) {
			ToastUtil.show("" + getString(R.string.str_unfollow_failed));
		} else if ("/space/userInfo".equals(identifier)) {
			ToastUtil.show("" + getString(R.string.str_network_b));
		}
		// The loading dialog is dismissed whichever branch ran.
		dismissLoadingDialog();
	}

	@Override
	public void onLoading(String identifier, long totalBytes,
			long currentBytesRead) {
	}

	@Override
	public void onResponeStart(final String identifier) {
		// Five endpoints show a loading dialog when they start; block, unblock and report requests
		// start without one.
		if ("/photo/uploadImg".equals(identifier)) {
			showLoadingDialog("");
		} else if ("/space/follow".equals(identifier)) {
			showLoadingDialog("");
		} else if ("/space/canFollow".equals(identifier)) {
			showLoadingDialog("");
		} else if ("/msg/sayHello".equals(identifier)) {
			showLoadingDialog("");
		} else if ("/space/userInfo".equals(identifier)) {
			showLoadingDialog("");
		}
		// If a loading dialog exists, pressing back on it cancels this request by its identifier,
		// so the user can abandon a slow call.
		LoadingDialog loaddingDialog = getLoadingDialog();
		if (loaddingDialog != null) {
			loaddingDialog
					.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {

						@Override
						public void onBackCancel(DialogInterface dialog) {
							ApiManager.getInstance().cancelRequest(
									UserSpaceInfoActivity.this, identifier);
						}
					});
		}
	}

	@Override
	public void onSuccess(String identifier, Object object) {
		// Dismissed before routing so every branch, including early returns, leaves no dialog; the
		// call at the end covers the same for all paths.
		dismissLoadingDialog();
		if ("/space/userInfo".equals(identifier)) {
			// Each branch checks the reply type before casting, so an unexpected object skips that
			// branch.
			if (object instanceof UserInfoResponse) {
				UserInfoResponse userInfoResponse = (UserInfoResponse) object;
				if (userInfoResponse != null) {
					albumFlag = userInfoResponse.getAlbumFlag();// 0:没有权限查看 1：有权限查看
					showVideoBtn = userInfoResponse.getShowVideoBtn();
					User user = userInfoResponse.getUser();
					if (user != null) {
						this.userBaseSpace = user;
						// The loaded profile takes its greeted flag from the intent's userBase,
						// since setUserBaseInfo reads that flag to set the button.
						this.userBaseSpace.setSayHello(userBase.isSayHello());
						setUserBaseInfo(this.userBaseSpace);
					}
				}
			}
		} else if ("/space/report".equals(identifier)) {
			if (object instanceof ReportResponse) {
				ReportDialogFragment mDialog = new ReportDialogFragment();
				mDialog.show(getSupportFragmentManager(), "dialog");
			}
		}
		 else if ("/space/dragBlackList".equals(identifier)) {
			if (object instanceof BlackListResponse) {
				BlackListResponse blackListResponse = (BlackListResponse) object;
				ToastUtil
						.show(""
								+ ((blackListResponse.getIsSucceed() == 1) ? ""
										+ getString(R.string.str_shielding_success)
										: ""
												+ getString(R.string.str_shielding_fail)));
				// The block flag follows the reply: isSucceed 1 marks the user blocked, any other
				// value unblocked, which changes the dialog getDragBlackList shows next.
				if (blackListResponse.getIsSucceed() == 1) {
					userBaseSpace.setIsBlackList(1);
				} else {
					userBaseSpace.setIsBlackList(0);
				}
			}
		} else if ("/space/cancelBlackList".equals(identifier)) {
			CancelBlackListResponse cancelBlackListResponse = (CancelBlackListResponse) object;
			ToastUtil
					.show(""
							+ ((cancelBlackListResponse.getIsSucceed() == 1) ? ""
									+ getString(R.string.str_shielding_cancle_suc)
									: ""
											+ getString(R.string.str_shielding_cancle_fail)));
			// On unblock the flag is set the other way: success clears it, any other result keeps
			// the user marked blocked.
			if (cancelBlackListResponse.getIsSucceed() == 1) {
				userBaseSpace.setIsBlackList(0);
			} else {
				userBaseSpace.setIsBlackList(1);
			}
		} else if ("/msg/sayHello".equals(identifier)) {
			if (object instanceof SayHelloResponse) {
				SayHelloResponse sayHelloResponse = (SayHelloResponse) object;
				if (sayHelloResponse == null) {
					LogUtil.log("Test", "打招呼失败");
					ToastUtil.show(""
							+ getString(R.string.str_sayhello_error));
					dismissLoadingDialog();
					return;
				}
				// isSucceed 0 shows the server message and still switches the button to the
				// send-message state.
				if (sayHelloResponse.getIsSucceed() == 0) {
					ToastUtil.show(sayHelloResponse.getMsg());
					setSayHelloedState();
					dismissLoadingDialog();
					return;
				}
				// isSucceed 1 tracks the click, raises the notify count only for a button-started
				// greeting, shows the confirmation and switches the button state.
				if (sayHelloResponse.getIsSucceed() == 1) {
					ClickTracker.getInstance().track("HomeClickSayHello");
					if (isOnClickBtnSayHello) {
						application.setNotifyCount(application
								.getNotifyCount() + 1);
					}
					ToastUtil.show(getString(R.string.str_sayed_hello_message));
					setSayHelloedState();
				}
				isOnClickBtnSayHello = false;
			} else {
				ToastUtil
						.show("" + getString(R.string.str_sayhello_error));
			}
		}else if("/space/canFollow".equals(identifier)){
			// A successful unfollow clears isFollow, relabels the button and posts
			// FollowChangedEvent(0) and FollowUserEvent with false; the server message is shown
			// whatever the result.
			if (object != null && object instanceof CancelFollowResponse) {
				CancelFollowResponse followResponse = (CancelFollowResponse) object;
				if (followResponse.getIsSucceed() == 1) {
					if (userBaseSpace != null) {
						userBaseSpace.setIsFollow(0);
						setFollowNum("0");
						setFollow(userBaseSpace);
					}
					EventBusHelper.getInstance().post(new FollowChangedEvent(0));
					EventBusHelper.getInstance().post(new FollowUserEvent(userBaseSpace.getId(),false));
				}
				ToastUtil.show(followResponse.getMsg());
			}
		}else if("/space/follow".equals(identifier)){
			// A successful follow sets isFollow to 1, relabels the button and posts
			// FollowUserEvent with true and FollowChangedEvent(1); the server message is shown
			// either way.
			if (object instanceof FollowAttentionResponse) {
				FollowAttentionResponse followResponse = (FollowAttentionResponse) object;
				if (followResponse.getIsSucceed() == 1) {
					if (userBaseSpace != null) {
						setFollowNum("1");
						userBaseSpace.setIsFollow(1);
						setFollow(userBaseSpace);
					}
					EventBusHelper.getInstance().post(new FollowUserEvent(userBaseSpace.getId(),true));
					EventBusHelper.getInstance().post(
							new FollowChangedEvent(1));
				}
				ToastUtil.show(followResponse.getMsg());
			}
		}
		else if ("/space/nextUsers".equals(identifier)) {
			// Each reply replaces the queue; with pageNextNum 1 the list is only stored and the
			// counter becomes 2, and the next reply calls doNext to show its first user and sets
			// the counter to 3.
			if (object instanceof NextUsersResponse) {
				NextUsersResponse response1 = (NextUsersResponse) object;
				if (null != response1) {
					this.nextUserArray = response1.getListUser();
					if (pageNextNum != 1) {
						doNext();
					}
					pageNextNum++;
				}
			}
		}
		dismissLoadingDialog();
	}


	/**
	 * Picks the request from isFollow: 1 sends the unfollow request via canFollow, any other value
	 * sends follow; replies come back under "/space/canFollow" and "/space/follow".
	 */
	public void setAttentionRequest(){
		if (userBaseSpace == null) {
			return;
		}
		if(userBaseSpace.getIsFollow() == 1){
			AnalyticsAgent.onEvent(mContext,"unAttentionOppositeSideClick");
			ApiManager.getInstance().canFollow(new CanFollowRequest(userBaseSpace.getId()),CancelFollowResponse.class,this);
		}else{
			AnalyticsAgent.onEvent(mContext,"attentionOppositeSideClick");
			ApiManager.getInstance().follow(new FollowRequest(userBaseSpace.getId()),FollowAttentionResponse.class,this);
		}
	}
	
	private void setFollowNum(String followNum){
	}

	/**
	 * A null or empty answer list hides the Q&A layout; otherwise the layout is shown and given
	 * the answers.
	 */
	private void setMyQaData(List<MyQa> answerViews) {

		if (answerViews == null || answerViews.size() == 0) {
			if (my_qa_layout != null) {
				my_qa_layout.setVisibility(View.GONE);
			}
		} else {
			if (my_qa_layout != null) {
				my_qa_layout.setVisibility(View.VISIBLE);
			}
			my_qa_layout.setData(mContext, answerViews);
		}
	}
	
	//更新权限
	private void updatePayPageData() {
		// Asks the base activity for the service config with arguments 0, 0 and false. When the
		// reported VIP status differs from the cached one it is saved on currentUser and the
		// application and pushed into both adapters and albumFlag; for example cached 0 and
		// reported 1 set albumFlag to 1, so tapping a photo then opens the preview instead of the
		// purchase page.
		mContext.judgeServiceByType(0,0,false,new Response.Listener<ServiceConfigResponse>() {

			@Override
			public void onResponse(ServiceConfigResponse response) {
				// A null reply or no signed-in user leaves everything unchanged, as does a status
				// that matches the cached one.
				if (currentUser != null && response != null) {
					int cuVipStatus = currentUser.getIsVipUser();
					int newVipStatus = response.getIsVip();
					if (cuVipStatus != newVipStatus) {
						currentUser.setIsVipUser(newVipStatus);
						BCApplication.getInstance().setCurrentUser(currentUser);
						spaceVideoAdapter.setIsPayState(newVipStatus);
						spaceVideoAdapter.notifyDataSetChanged();
						albumFlag = newVipStatus;
						privatePhotoAdapter.setAlbumFlag(newVipStatus);
						privatePhotoAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}
}
