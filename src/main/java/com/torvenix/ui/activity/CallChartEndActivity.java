/*
 * Shows the rating screen that follows a voice chat. It reads the talk time, the diamonds spent
 * and the partner's avatar from intent extras, and offers up to six chat tags and up to four
 * gifts. The user sets a star score, toggles any number of tags, which are collected into
 * tagsSelect, and picks at most one gift, whose id goes into giftId. The confirm button requires
 * at least one tag and then posts the evaluation for channelId. A successful reply closes the
 * screen, and a -1 reply opens a diamond top-up prompt.
 */
package com.torvenix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.ToastUtil;
import com.base.util.LogUtil;
import com.base.common.http.ApiCallback;
import com.torvenix.R;
import com.torvenix.modelBean.Gift;
import com.torvenix.modelBean.IdNamePair;
import com.torvenix.modelBean.Image;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.EvaluateRequest;
import com.torvenix.modelBean.response.ReturnMsgResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.adapter.EvaluateGiftAdapter;
import com.torvenix.ui.adapter.EvaluateTagAdapter;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.StarBar;
import com.torvenix.widget.dialog.DiamondsInterceptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <点击了挂断,弹出该界面>
 */
public class CallChartEndActivity extends BCBaseActivity implements
        OnClickListener, ApiCallback {

	/**
	 * 是否确定
	 */
	private TextView mTvCallEndYes;
	/**
	 * 通话时间
	 */
	private TextView mTvCallEndNum;
	/**
	 * 通话消耗
	 */
	private TextView mTvCallEndMoney;
	/**
	 * 满意度
	 */
	private TextView mTvCallEndSatisfaction;
	/**
	 * 星星评分条
	 */
	private StarBar mStCallEnd;
	/**
	 * 几星
	 */
	private int score = 5;
	/**
	 * 标签集合
	 */
	private List<String> tagsSelect = new ArrayList<String>();
	/**
	 * 房间id
	 */
	private String channelId;
	/**
	 * 礼物id
	 */
	private String giftId;
	/**
	 * 头像
	 */
	private ImageView mImgCallEndHead;
	/**
	 * 标签
	 */
	private GridView tag_gridview;
	/**
	 * 标签数据源
	 */
	private List<IdNamePair> tag_datas = new ArrayList<IdNamePair>();
	/**
	 * Both adapters are built in initView over the lists they show; initData fills the lists later
	 * and hands them over again with setData.
	 */
	private EvaluateTagAdapter tagAdapter;
	/**
	 * 礼物
	 */
	private GridView gift_gridview;
	private EvaluateGiftAdapter giftAdapter;
	/**
	 * 礼物数据源
	 */
	private List<IdNamePair> gift_datas = new ArrayList<IdNamePair>();
	/**
	 * 礼物数据源
	 */
	private ArrayList<Gift> mGifts;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_call_end_layout);
		// initView must run first, because initData writes to the views and adapters it creates.
		initView();
		 initData();
	}

	/**
	 * 接收传过来的值
	 */
	private void initData() {
		// When the extra is absent the cost defaults to 0; the talk time string is shown exactly
		// as received.
		int mdiamondCost = getIntent().getIntExtra("mdiamondCost", 0);
		ArrayList<String> voiceTags = getIntent().getStringArrayListExtra(
				"mvoiceTags");//语音聊天标签
		mGifts = (ArrayList<Gift>) getIntent().getSerializableExtra("mgifts");//获取的礼物
		String mtalkTime = getIntent().getStringExtra("mtalkTime");
		UserBase userBase = (UserBase) getIntent().getSerializableExtra(
				"userBase");
		channelId = getIntent().getStringExtra("channelId");

		// 通话时间
		mTvCallEndNum.setText(mtalkTime);
		// Concatenating with an empty string makes the cost a String; passing the int directly
		// would be taken as a string resource id.
		mTvCallEndMoney.setText(""+mdiamondCost);
		LogUtil.info("评价提交页面=====通话时间" + mtalkTime + "消费钻石" + mdiamondCost);
		// 头像
		Image image = userBase.getImage();
		if (image != null) {
			ImageLoader.getInstance().displayImage(mContext, mImgCallEndHead,
					image.getThumbnailUrl());
		}

		// With no tags the grid is hidden; otherwise at most the first six tags are wrapped, all
		// unchecked, so eight tags give six cells.
		if (voiceTags == null || voiceTags.size() == 0) {
			tag_gridview.setVisibility(View.GONE);
		} else {
			tag_datas.clear();
			for (String tag : voiceTags) {
				IdNamePair im = new IdNamePair();
				im.setCheck(false);
				im.setName(tag);
				tag_datas.add(im);
				if (tag_datas.size() == 6) {
					break;
				}
			}

			tagAdapter.setData(tag_datas);
			tagAdapter.notifyDataSetChanged();
			tag_gridview.setVisibility(View.VISIBLE);
		}

		// Gifts follow the same pattern with a cap of four; each cell stores the gift's image URL
		// as its name and the gift id as its id.
		if (mGifts == null || mGifts.size() == 0) {
			gift_gridview.setVisibility(View.GONE);
		} else {
			gift_datas.clear();
			for (Gift gift : mGifts) {
				IdNamePair im = new IdNamePair();
				im.setCheck(false);
				im.setName(gift.getImageUrl());
				im.setId(gift.getId());
				gift_datas.add(im);
				if (gift_datas.size() == 4) {
					break;
				}
			}

			giftAdapter.setData(gift_datas);
			giftAdapter.notifyDataSetChanged();
			gift_gridview.setVisibility(View.VISIBLE);
		}
		
		// The bar starts at five stars to match score's initial 5, so submitting without touching
		// the bar sends 5.
		mStCallEnd.setStarMark(5.0f);
		mStCallEnd.setOnStarChangeListener(new StarBar.StarChangeListener() {
			
			@Override
			public void onStarChange(float markValue) {
				// The mark is read back from the bar and cast to int, which drops any fraction, so
				// 3.5 becomes 3. Values outside 1 to 5 leave the satisfaction text unchanged.
				score = (int) mStCallEnd.getStarMark(); 
				if(score == 1){
					mTvCallEndSatisfaction.setText(""+getString(R.string.str_yawp));
				}else if(score == 2){
					mTvCallEndSatisfaction.setText(""+getString(R.string.str_ordinary));
				}else if(score == 3){
					mTvCallEndSatisfaction.setText(""+getString(R.string.str_fair_to_middling));
				}else if(score == 4){
					mTvCallEndSatisfaction.setText(""+getString(R.string.str_be_fairly_satisfied));
				}else if(score == 5){
					mTvCallEndSatisfaction.setText(""+getString(R.string.str_satisfaction));
				}
				LogUtil.info("评价提交页面几星=====" + score + "整数");
				
			}
		});
		
	}

	private void initView() {
		mTvCallEndYes = (TextView) findViewById(R.id.tv_call_end_yes);
		mTvCallEndNum = (TextView) findViewById(R.id.tv_call_end_num);
		mTvCallEndMoney = (TextView) findViewById(R.id.tv_call_end_money);
		mTvCallEndSatisfaction = (TextView) findViewById(R.id.tv_call_end_satisfaction);
		mStCallEnd = (StarBar) findViewById(R.id.st_call_end);
		mImgCallEndHead = (ImageView) findViewById(R.id.img_call_end_head);

		mTvCallEndYes.setOnClickListener(this);

		/**
		 * 标签集合
		 */
		tag_gridview = (GridView) findViewById(R.id.gridview_calle_end_tags);
		tagAdapter = new EvaluateTagAdapter(this, tag_datas);
		tag_gridview.setAdapter(tagAdapter);
		tag_gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (tag_datas == null || tag_datas.isEmpty()) {
					return;
				}
				IdNamePair bean = tag_datas.get(position);
				if (bean == null) {
					return;
				}
				if (bean.isCheck()) {
					bean.setCheck(false);
				} else {
					bean.setCheck(true);
				}
				// Removing an item and reinserting it at the same position leaves the order as it
				// was. tagsSelect is then rebuilt from all checked tags on every click.
				tag_datas.add(position, tag_datas.remove(position));
				tagAdapter.setData(tag_datas);
				setTagsList();
				tagAdapter.notifyDataSetChanged();
			}
		});

		/**
		 * 礼物集合
		 */
		gift_gridview = (GridView) findViewById(R.id.gridview_calle_end_gifts);
		giftAdapter = new EvaluateGiftAdapter(this, gift_datas);
		gift_gridview.setAdapter(giftAdapter);
		gift_gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Single choice: checking a gift stores its id in giftId and unchecking it sets
				// giftId to empty. giftId stays null if no gift is ever clicked.
				if (gift_datas == null || gift_datas.isEmpty()) {
					return;
				}
				IdNamePair bean = gift_datas.get(position);
				if (bean == null) {
					return;
				}
				if (bean.isCheck()) {
					bean.setCheck(false);
					giftId = "";
				} else {
					giftId = bean.getId();
					bean.setCheck(true);
				}

				// Every other gift is unchecked by comparing image URLs, so gifts sharing the
				// clicked gift's URL keep their state.
				gift_datas.add(position, gift_datas.remove(position));
				for (IdNamePair b : gift_datas) {
					if (!b.getName().equals(bean.getName())) {
						b.setCheck(false);
					}
				}

				giftAdapter.setData(gift_datas);
				giftAdapter.notifyDataSetChanged();
			}
		});
	}

	private void setTagsList() {
		// The list is rebuilt from scratch in grid order, so it holds exactly the names of the
		// currently checked tags, with nothing left over from earlier clicks.
		if (tagsSelect != null) {
			tagsSelect.clear();
		}
		if (tag_datas == null || tag_datas.size() <= 0) {
			return;
		}
		int tagSize = tag_datas.size();
		for (int i = 0; i < tagSize; i++) {
			if (tag_datas.get(i).isCheck()) {
				tagsSelect.add(tag_datas.get(i).getName());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_call_end_yes) {
			LogUtil.debug("Test", "评价提交页面=====" + channelId + "房间id" + score
					+ "几星评分" + tagsSelect + "标签集合礼物id" + giftId);
			// At least one tag is required; the score always has a value and giftId is optional.
			if(tagsSelect == null || tagsSelect.size() == 0) {
				ToastUtil.show(""+getString(R.string.str_please_select_least_one_label));
				return;
			}
			//评价提交
			EvaluateRequest erq=new EvaluateRequest(channelId, score, tagsSelect,giftId);
			// The reply comes back through this activity's ApiCallback methods: onResponeStart
			// shows the loading dialog, and onSuccess or onFailure dismisses it.
			ApiManager.getInstance().commentVoiceChat(erq, ReturnMsgResponse.class, this);
		}
	}

	@Override
	public void onResponeStart(String api) {
		if ("/msg/commentVoiceChat".equals(api)) {
			showLoadingDialog("");
		}
	}

	@Override
	public void onLoading(String api, long count, long current) {
	}

	/**
	 * 成功
	 */
	@Override
	public void onSuccess(String api, Object result) {
		dismissLoadingDialog();
		if ("/msg/commentVoiceChat".equals(api) && result instanceof ReturnMsgResponse) {
			ReturnMsgResponse returnMsgResponse=(ReturnMsgResponse) result;
			// isSucceed 1 shows the server message and closes the screen; -1 offers a diamond
			// top-up; any other value leaves the screen open with no message.
			if (returnMsgResponse.getIsSucceed()==1) {
				ToastUtil.show(returnMsgResponse.getMsg());
				finish();
			}else if (returnMsgResponse.getIsSucceed() == -1){
				final DiamondsInterceptDialog	diamondsInterceptDialog=new DiamondsInterceptDialog();
				diamondsInterceptDialog.setListener(new DiamondsInterceptDialog.DiamondsInterceptListener() {
					
					/**
					 * 取消
					 */
					@Override
					public void onCloseclick() {
						diamondsInterceptDialog.dismiss();
					}
					
					/**
					 * 确认充值
					 */
					@Override
					public void onYesOnclick() {
						// Confirming opens the payment dialog inherited from the base activity,
						// passing the argument "8" as is, and then closes this prompt.
						showPayDiamondDialog("8");
						diamondsInterceptDialog.dismiss();
					}
				});
				diamondsInterceptDialog.show(getSupportFragmentManager(), "diamondsInterceptDialog");
			}
		}
	}

	/**
	 * 失败回调
	 */
	@Override
	public void onFailure(String api, Throwable error, int code, String msg) {
		// On any failure the loading dialog is dismissed and the server message is shown as a
		// toast; the screen stays open so the user can submit again.
		dismissLoadingDialog();
		ToastUtil.show(msg);
	}
	
}
