/*
 * Shows the user's message-box list, taking data from the server through the local database. When
 * the fragment becomes visible it prepares the local message store and then asks the server for
 * page 1 with a page size of 200. It saves any returned boxes to the database and reads a page
 * back from the database into the adapter. Server responses and local database reads both arrive
 * at onSuccess under the same api name, and the response's type decides the branch. Deletion runs
 * on the server first and then locally, with delMsgBox carrying the chosen box between the two
 * steps. EventBus events trigger reloads, and a forced reload restores the earlier row count and
 * scroll position.
 */
package com.torvenix.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.BaseFragment;
import com.base.widget.LoadingDialog;
import com.base.widget.pullrefresh.PullRefreshListView;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.ViewIds;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.PayMaleCfg;
import com.torvenix.modelBean.SayHelloCfg;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.DeleteMsgRequest;
import com.torvenix.modelBean.requestValue.GetMsgBoxListRequest;
import com.torvenix.modelBean.response.DeleteMessageResponse;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.GetMsgBoxListResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.ListRefreshEvent;
import com.torvenix.event.RefreshRequestEvent;
import com.torvenix.event.MessageSentEvent;
import com.torvenix.event.VoiceChatUsersEvent;
import com.torvenix.event.UnreadCountEvent;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.ui.adapter.PersonalLetterListAdapter;
import com.torvenix.util.DateUtil;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.storage.SessionCacheCleaner;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.dialog.DeleteConfirmDialog;
import analytics.event.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ApiCallback so that network results, and the database pages that getMsgBoxList hands
 * over itself, share one onSuccess handler.
 */
public class PersonalLetterListFragment extends BaseFragment implements PullRefreshListView.OnPullRefreshListener,ApiCallback {
	
	private HomeActivity mActivity;
	private User user;

	private PullRefreshListView listView;
	private View rootView;
	private PersonalLetterListAdapter adapter;
	private TextView emptyView;
	private RelativeLayout no_message_layout;
	private RelativeLayout relative;
	
	/**
	 * Page size sent to the server; localPageSize below is the page size used for database reads.
	 */
	public static final int pageSize = 200;
	private int pageNum=1;
	private int localPageSize = 20;
	/**
	 * Row count from the last database count query; onSuccess compares it with the adapter size to
	 * decide whether load-more stays enabled.
	 */
	private int totalCount = 0;
	/**
	 * scrollPos and scrollTop are captured when scrolling stops and stay -1 until then; a forced
	 * reload restores them only when both are set.
	 */
	private int scrollPos = -1;
	private int scrollTop = -1;
	/**
	 * Rows put into the adapter since it was last cleared. A forced reload uses it as the page
	 * size so one page-1 read covers everything shown: after pages of 20 and 15 it is 35, so the
	 * reload reads 35 rows.
	 */
	private int lastLoadCount = 0;
	/**
	 * The pageNum captured when scrolling stops; it is restored after a forced reload so the next
	 * load-more continues from the right page.
	 */
	private int lastLoadPageNum = 0;
	
	private View headerView;
	/**
	 * Whether headerView is attached to the list; every add or remove flips it with !, so it must
	 * change only together with the real call.
	 */
	private boolean isAddHeaderView = false;
	
	/**
	 * Set by a forced RefreshRequestEvent and cleared once the database page has been applied.
	 */
	private boolean isAutoRefresh = false;
	/**
	 * Set by onRefresh so that onResponeStart skips the loading dialog for the next list request
	 * only.
	 */
	private boolean isRefresh = false;
	
	/**
	 * The box the user chose to delete; it is kept until the server confirms, then removed locally
	 * and cleared.
	 */
	private MsgBox delMsgBox;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast means this fragment only works inside HomeActivity; any other host throws
		// ClassCastException.
		mActivity = (HomeActivity) getActivity();
		user = BCApplication.getInstance().getCurrentUser();
		// Registered here and unregistered in onDestroy, so the onEventMainThread handlers run for
		// the fragment's whole life.
		EventBusHelper.getInstance().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept across view recreation, so it is detached from its old parent
		// first; an Android view can only have one parent.
		if(rootView == null)
			rootView = inflater.inflate(R.layout.notification_layout, container, false);
		ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
		// initView runs on every view creation, so listeners are set again, headerView is inflated
		// anew and a server fetch starts each time.
		initView();
		return rootView;
	}

	@Override
	protected boolean isTrace() {
		return false;
	}

	@Override
	protected void onVisible(boolean isVisible) {
		// Each time the fragment becomes visible, the list is fetched again from the server.
		if(isVisible) {
			initData();
		}
	}

	public void refreshData() {
		// Reloads only when the adapter exists and holds no rows.
		if(adapter != null && adapter.getCount() == 0) {
			initData();
		}

	}
	
	private void addHeaderView() {
		// The empty-state header is added only on page 1, when it is not already attached and the
		// adapter has no rows.
		if(pageNum == 1 && !isAddHeaderView && adapter.getCount() < 1) {
			listView.addHeaderView(headerView);
			isAddHeaderView = !isAddHeaderView;
		}
	}
	
	private void initData() {
		if(adapter == null && mActivity != null) {
			adapter = new PersonalLetterListAdapter();
			// For gender 0 the header is added before setAdapter, because older ListView versions
			// require headers to be added first.
			if(user != null && user.getGender() == 0) {
				addHeaderView();
			}
			listView.setAdapter(adapter);
		}
		DBTaskManager mgr = DBTaskManager.getInstance();
		// The server fetch is issued from the initMsgBox callback, so it starts only after that
		// database step reports back.
		mgr.initMsgBox(new DBTaskManager.ResultCallback<Boolean>() {
			@Override
			public void callBack(Boolean value) {
				// 到服务器端去取数据
				pageNum = 1;
				ApiManager.getInstance().getMsgBoxList(new GetMsgBoxListRequest(pageNum,pageSize,0),GetMsgBoxListResponse.class,PersonalLetterListFragment.this);
			}
		});
	}

	private void initView() {
		no_message_layout = (RelativeLayout) rootView.findViewById(ViewIds.no_message_layout);
		if(listView == null)
			listView = (PullRefreshListView) rootView.findViewById(ViewIds.list_view);
		relative = (RelativeLayout) rootView.findViewById(ViewIds.relative);
		
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		
		// Load-more starts disabled; onSuccess turns it on only while the database holds more rows
		// than the adapter shows.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setPullLoadFooterView(false);
		
		listView.setXListViewListener(this);
		listView.setDivider(null);
		
		// The header text is the same no-personal-letters string that setEmtyView uses for the
		// other layout.
		headerView = View.inflate(getActivity(), R.layout.empty_layout, null);
		TextView txt_msg = (TextView)(headerView.findViewById(ViewIds.msg_empty));
		txt_msg.setText(getResources().getString(R.string.str_no_personal));
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滑动停止的状态
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					scrollPos = listView.getFirstVisiblePosition();
					if (adapter != null) {
						// The page is recorded together with the position, so a forced reload can
						// restore both.
						lastLoadPageNum = pageNum;
						if(adapter.getCount() > 0) {
							View vo = listView.getChildAt(0);
							// Pixel offset of the first visible child, or 0 when no child is laid
							// out.
							scrollTop = (vo!=null?vo.getTop():0);
						}
					}
					if (LogUtil.isDebug) {
						LogUtil.logInfo("scrollPos === "+scrollPos+" scrollTop === "+scrollTop);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition allows for header rows; the instanceof check skips rows that
				// are not MsgBox, such as the header.
				Object obj = parent.getItemAtPosition(position);
				if(obj instanceof MsgBox) {
					MsgBox isbox = (MsgBox)obj;
					if(isbox != null){
						delMsgBoxById(isbox);
					}
				}
				// Returns true to consume the long press, so no item click follows it.
				return true;
			}
		});
		//点击item
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AnalyticsAgent.reportEvent(mActivity, "listItemClick");
				Object obj = parent.getItemAtPosition(position);
				 if(obj instanceof MsgBox) {
					MsgBox msgBox = (MsgBox)obj;
					if(msgBox != null) {
						int ibItemType = msgBox.getItemType();
						// Only item type 2 opens the chat screen; the adapter is notified for any
						// tapped box.
						if (ibItemType == 2) {
							UserBase userBase = msgBox.getUserBase();
							if(userBase != null){
								Intent intent = new Intent(BCApplication.getInstance(),MessageContentActivity.class);
								intent.putExtra("userBase", userBase);
								intent.putExtra("msgBox", msgBox);
								intent.putExtra("isShowMsgGuide", msgBox.getIsShowMsgGuide());
								intent.putExtra("replyType", msgBox.getReplyType());
								startActivity(intent);
								EventReporter.report(mActivity, "Client_Chating","Souce","message_list");
							}
						} 
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
		// The adapter is created here if initData has not done it yet, so the initData call at the
		// end finds it in place.
		if(adapter == null) {
			adapter = new PersonalLetterListAdapter();
			if(user != null && user.getGender() == 0) {
				addHeaderView();
			}
			listView.setAdapter(adapter);
		}
		emptyView = (TextView) rootView.findViewById(ViewIds.msg_empty);
		
		//加载数据
		initData();
	}
		
	/**
	 * 本地删除消息
	 */
	private void delMsgBoxByIdLocal(final MsgBox msgBox){
		// Runs after the server has confirmed the delete. It refreshes the unread count, removes
		// the row and closes the loading dialog that onResponeStart opened.
		DBTaskManager mgr = DBTaskManager.getInstance();
		mgr.deleteMsgBox(msgBox.getId(),new DBTaskManager.SaveCallback() {
			@Override
			public void onSaveOk() {
				//本地删除成功，刷新未读数
				unReadCountRefresh();
				//刷新view，隐藏删除消息
				adapter.removeMsgBoxById(msgBox.getId());
				mActivity.dismissLoadingDialog();
			}
		});
	}
	
	/**
	 * 服务器删除消息
	 */
	private void delMsgByIdServer(String userId){
		// The result arrives in onSuccess under "/msg/deleteMsg", which is where the local delete
		// is started.
		ApiManager.getInstance().deleteMsg(new DeleteMsgRequest("1",userId,""), DeleteMessageResponse.class, PersonalLetterListFragment.this);
	}
	
	/**
	 * 重新刷新未读消息数
	 */
	private void unReadCountRefresh(){
		DBTaskManager mgr = DBTaskManager.getInstance();
		// The new unread total is posted as an UnreadCountEvent.
		mgr.getUnreadCount(new DBTaskManager.ResultCallback<Integer>() {
			@Override
			public void callBack(Integer value) {
				//刷新未读数
				EventBusHelper.getInstance().post(new UnreadCountEvent(value));
			}
		});
	}
	
	public void delMsgBoxById(final MsgBox mBox){
		LogUtil.log("Text", "删除信箱消息");
		if (mBox == null) {
			return;
		}
		String uid = mBox.getUid();
		// Boxes whose uid is "1" are never offered for deletion.
		if ("1".equals(uid)) {
			LogUtil.log("Text", "管理员信不让删除");
			return;
		}
        delMsgBox = mBox;
        final MsgBox msgBox = mBox;
		final DeleteConfirmDialog delDialog =  DeleteConfirmDialog.newInstance();
		delDialog.setOnDeleteClickListener(new DeleteConfirmDialog.OnDeleteClickListener() {
			@Override
			public void onClickDel() {
				// The server delete is sent only if the box has a UserBase; otherwise confirming
				// does nothing.
				if (adapter != null && mActivity != null && listView != null && msgBox.getUserBase() != null) {
					  delMsgByIdServer(msgBox.getUserBase().getId());
				}
			}
		});	   
       delDialog.show(getActivity().getSupportFragmentManager(), "msgDelDialog");
	}
	
	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		// A pull refresh shows no loading dialog.
		onRefresh(false);
	}
	
	public void onRefresh(boolean isLoading) {
		if (ToastUtil.isFastClick(1000)) {
			return;
		}
		
		// With isLoading, the dialog is shown here, and isRefresh stops onResponeStart from
		// showing it again.
		if(isLoading && mActivity != null) {
			mActivity.showLoadingDialog("");
		}
		
		if(adapter == null && mActivity != null)
			adapter = new PersonalLetterListAdapter();
		
		if(listView != null) {
			ListAdapter adapterView = listView.getAdapter();
			if(adapterView == null) {
				listView.setAdapter(adapter);
			}
		}
		
		isRefresh = true;
		pageNum = 1;
		if(isAddHeaderView) {
			// The header is detached only once the adapter has rows.
			if(adapter.getCount() > 0) {
				if(listView != null) {
					listView.removeHeaderView(headerView);
					isAddHeaderView = !isAddHeaderView;
				}
			}
		}
		// Cancels any earlier list request for this callback before sending a new one for page 1.
		ApiManager.getInstance().cancelRequest(this, "/msg/getMsgBoxList");
		ApiManager.getInstance().getMsgBoxList(new GetMsgBoxListRequest(pageNum,pageSize,0), GetMsgBoxListResponse.class, PersonalLetterListFragment.this);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		if (ToastUtil.isFastClick(1500)) {
			return;
		}
		// Load-more reads the next page from the database, not the server.
		pageNum++;
		getMsgBoxList();
	}
	
	private void onLoad() {
		if(listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	/**
	 * Returns the adapter's row count. For gender 0 the list always stays visible, because the
	 * header carries the empty state; for other users no_message_layout takes the list's place
	 * when the list is empty.
	 */
	private int setEmtyView() {
		if (adapter == null) {
			return 0;
		}
		
		int size = adapter.getCount();
		
		if(user != null && user.getGender() == 0) {
			if(isAddHeaderView) {
				if(size > 0) {
					listView.removeHeaderView(headerView);
					isAddHeaderView = !isAddHeaderView;
				}
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			if(size <= 0) {
				listView.setVisibility(View.GONE);
				emptyView.setText(getResources().getString(R.string.str_no_personal));
				emptyView.setVisibility(View.GONE);
				no_message_layout.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				no_message_layout.setVisibility(View.GONE);
			}
		}
		
		return size;
	}
	
	private void showNoDataTips() {
		// Hides the header if it is attached, or if the list is empty and it is not attached; a
		// non-empty list with no header is left as it is.
		if(isAddHeaderView) {
			headerView.setVisibility(View.GONE);
		}else if(adapter.getCount() < 1 && !isAddHeaderView) {
			headerView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 从数据库读信箱列表
	 */
	private void getMsgBoxList(){
		final DBTaskManager mgr = DBTaskManager.getInstance();
		UserBase userBase = BCApplication.getInstance().getCurrentUser();
		if(null != userBase){
			int gender = userBase.getGender();
			// Gender 0 counts and reads every box, while other users read only received messages;
			// both use the page size from isAutoRefresh.
			if(gender == 0){
				mgr.getMsgBoxCount(new DBTaskManager.ResultCallback<Integer>() {
					@Override
					public void callBack(Integer value) {
						if(value != null){
							totalCount = value;
							if (totalCount > 0) {
								mgr.getMsgBoxList(pageNum, isAutoRefresh ? lastLoadCount : localPageSize, new DBTaskManager.ResultCallback<List<MsgBox>>() {
									@Override
									public void callBack(List<MsgBox> value) {
										// The database page goes through onSuccess under the list
										// api name, so it reaches the ArrayList branch.
										onSuccess("/msg/getMsgBoxList",value);
										if (isAutoRefresh) {
											if (scrollPos != -1 && scrollTop != -1 && listView != null) {
												listView.setSelectionFromTop(scrollPos, scrollTop);
											}
											// The forced reload ran as page 1, so pageNum goes
											// back to where scrolling left it.
											pageNum = lastLoadPageNum;
											isAutoRefresh = false;
										}
									}
								});
							} else {
								onLoad();
							}
						} else {
							onLoad();
						}
					}
				});
			}else{
				mgr.getReceivedMsgCount(new DBTaskManager.ResultCallback<Integer>() {
					@Override
					public void callBack(Integer value) {
						if(value != null){
							totalCount = value;
							if (totalCount > 0) {
								mgr.getReceivedMsgList(pageNum, isAutoRefresh ? lastLoadCount : localPageSize, new DBTaskManager.ResultCallback<List<MsgBox>>() {
									@Override
									public void callBack(List<MsgBox> value) {
										onSuccess("/msg/getMsgBoxList",value);
										if (isAutoRefresh) {
											if (scrollPos != -1 && scrollTop != -1 && listView != null) {
												listView.setSelectionFromTop(scrollPos, scrollTop);
											}
											pageNum = lastLoadPageNum;
											isAutoRefresh = false;
										}
									}
								});
							} else {
								// Unlike the gender-0 branch, an empty count here also closes the
								// loading dialog and hides the header.
								onLoad();
								mActivity.dismissLoadingDialog();
								showNoDataTips();
							}
						} else {
							onLoad();
							mActivity.dismissLoadingDialog();
							showNoDataTips();
						}
					}
				});
			}
		}
	}
	
	@Override
	public void onSuccess(String apiName, Object response) {
		// Results that arrive after the activity has gone or is finishing are ignored.
		if(mActivity == null || mActivity.isFinishing()) {
			return;
		}
		if("/msg/getMsgBoxList".equals(apiName)) {
			if(response instanceof GetMsgBoxListResponse){
				GetMsgBoxListResponse rs = (GetMsgBoxListResponse)response;
				if(rs == null){
					return;
				}
				EventBusHelper.getInstance().post(new VoiceChatUsersEvent(rs.getVoiceChatUsers()));
				UserPrefs prefs = UserPrefs.getInstance();
				// Stores the server's last time and last box id in UserPrefs.
				prefs.setLastTime(rs.getLastTime());
				prefs.setLastMsgBoxId(rs.getLastMsgBoxId());
				ArrayList<MsgBox> mb = rs.getListMsgBox();
				if(null != mb && mb.size() > 0){
					//保存到数据库
					LogUtil.logInfo("Test", "保存消息到数据库中："+mb.size());
					DBTaskManager mgr = DBTaskManager.getInstance();
					// Saved boxes are read back through getMsgBoxList, so the list always shows
					// the database's view at the current pageNum.
					mgr.saveMsgBoxList(mb, new DBTaskManager.SaveCallback() {
						@Override
						public void onSaveOk() {
							//再读一次数据库，加载第一页数据 保存成功后从数据库在读
							LogUtil.logInfo("Test", "保存成功后，读取第一页数据加入到ListView中");
							getMsgBoxList();
						}
					});
				}else{
					onLoad();
					mActivity.dismissLoadingDialog();
					showNoDataTips();
					setEmtyView();
					// The no-message layout is forced visible after setEmtyView, whatever the
					// user's gender.
					no_message_layout.setVisibility(View.VISIBLE);
				}
			}else if(response instanceof ArrayList){
				 ArrayList<MsgBox> list = (ArrayList<MsgBox>) response;
				 if(adapter == null)
						adapter = new PersonalLetterListAdapter();
					// Page 1 or a forced reload replaces the contents, and any other page appends.
					// For example, page 1 with 20 rows sets lastLoadCount to 20, and a page 2 with
					// 15 rows brings it to 35.
					if(pageNum <= 1 || isAutoRefresh) {
						lastLoadCount = 0;
						adapter.clearData();
					}
				lastLoadCount += list.size();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				no_message_layout.setVisibility(View.GONE);
				
				DBTaskManager mager = DBTaskManager.getInstance();
				mager.getUnreadCount(new DBTaskManager.ResultCallback<Integer>() {
					@Override
					public void callBack(Integer value) {
						EventBusHelper.getInstance().post(new UnreadCountEvent(value));
					
						UserPrefs prefs = UserPrefs.getInstance();
						BCApplication mApp = BCApplication.getInstance();
						
						// The more-messages flag is cleared only when the dialog setting is on and
						// DateUtil.isToday holds. The pay config must exist with no say-hello
						// content, unread must reach a positive msgDialogNum, and the message tab
						// must be showing.
						boolean isShow = prefs.isMsgDialogEnabled()
								&& DateUtil.isToday();
						if(isShow){
							GetConfigInfoResponse rs = mApp.getConfigInfoResponse();
							if(rs != null){
								SayHelloCfg say = rs.getSayHelloCfg();
								PayMaleCfg pay = rs.getPayMaleCfg();
								if(pay != null && (say == null || StringUtil.isEmpty(say.getContent()))){
									int msgDialogNum = pay.getMsgDialogNum();
									if (msgDialogNum > 0 && value >= msgDialogNum) {
										if (pay.getMoreMsgDialogCfg() != null && mActivity!=null && mActivity.getCurrentTabId()==HomeActivity.TAB_MESSAGE) {
											prefs.setShowMoreMsgDialog(false);
										}
									}
								}
							}
						}
					}
				});

				int size = setEmtyView();
				// Load-more stays on while the database count exceeds the rows shown: a count of
				// 45 with 40 rows enables it, and 45 with 45 disables it.
				if(totalCount > size) {
					listView.setPullLoadEnable(true);
					listView.setPullLoadFooterView(true);
				}else {
					listView.setPullLoadEnable(false);
					listView.setPullLoadFooterView(false);
				}
				onLoad();
		        mActivity.dismissLoadingDialog();
		        showNoDataTips();
			} else {
				onLoad();
				mActivity.dismissLoadingDialog();
				showNoDataTips();
				no_message_layout.setVisibility(View.VISIBLE);
			}
		} else if("/msg/deleteMsg".equals(apiName)) {
			if(response instanceof DeleteMessageResponse){
				DeleteMessageResponse mResponse = (DeleteMessageResponse) response;
				 if(mResponse != null){
					int mIsSucceed = mResponse.getIsSucceed();
					mResponse.getMsg();
					// Only an isSucceed of 1 starts the local delete; any other value shows the
					// delete-failed toast.
					if (mIsSucceed == 1) {
						LogUtil.logInfo("Test", "服务器删除消息成功"+mIsSucceed);
						//如果成功，移除本地消息
						if(delMsgBox != null){
							delMsgBoxByIdLocal(delMsgBox);
						    delMsgBox = null;
						}
					}else{
						mActivity.dismissLoadingDialog();
						ToastUtil.showToast(""+getString(R.string.str_fail_to_delete));
					}
				 }else{
					mActivity.dismissLoadingDialog();
					ToastUtil.showToast(""+getString(R.string.str_fail_to_delete));
				 }
			}else{
				mActivity.dismissLoadingDialog();
			}
		}
		
		// Runs after every handled result, including database pages routed through here.
		ApiManager.getInstance().cancelRequest(this, apiName);
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		// Shows the server message, then stops the pull indicators and closes the dialog; a failed
		// list request also updates the empty state.
		ToastUtil.showToast(strMsg);
		onLoad();
		ApiManager.getInstance().cancelRequest(this, apiName);
		mActivity.dismissLoadingDialog();
		if("/msg/getMsgBoxList".equals(apiName)) {
		    setEmtyView();
		}else if ("/msg/deleteMsg".equals(apiName)) {
			ToastUtil.showToast(""+getString(R.string.str_fail_to_delete));
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}
	
	public void onEventMainThread(MessageSentEvent event) {
		// A sent message triggers a full server refresh, subject to onRefresh's isFastClick check.
		onRefresh();
	}

	public void onEventMainThread(ListRefreshEvent event) {
		if(event != null) {
			// Both conditions can hold at once, and then onRefresh is called twice.
			if(event.getList() != null) {
				onRefresh();
			}
			if(event.getType() == 2){
				onRefresh();
			}
		}
	}

	public void onEventMainThread(RefreshRequestEvent event) {
		if(event.isForce()) {
			// A forced event makes the database reload use lastLoadCount rows and restore the
			// scroll position; either way the reload goes to the database, not the server.
			isAutoRefresh = true;
		}
		onRefreshData();
	}

	public void onRefreshData() {
		if(adapter == null && mActivity != null)
			adapter = new PersonalLetterListAdapter();
		
		if(listView != null){
			ListAdapter adapterView = listView.getAdapter();
			if(adapterView == null){
				listView.setAdapter(adapter);
			}
		}
		pageNum = 1;
		if(isAddHeaderView) {
			if(adapter.getCount() > 0) {
				if(listView != null) {
					listView.removeHeaderView(headerView);
					isAddHeaderView = !isAddHeaderView;
				}
			}
		}
		// Reads page 1 from the database only, with no server request.
		getMsgBoxList();
	}
	
	public void listTopAction(){
		if(listView != null) {
			listView.setSelection(0); 
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
		// Also clears SessionCacheCleaner when the fragment is destroyed.
		SessionCacheCleaner.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adapter != null) {
			// Redraws rows on return, because an opened chat can change what they show.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResponeStart(final String action) {
		if(mActivity == null)
			return;
		// List requests show the loading dialog unless they came from onRefresh; isRefresh is
		// reset here, so only one request skips it.
		if("/msg/getMsgBoxList".equals(action)) {
			if(!isRefresh)
				mActivity.showLoadingDialog("");
			else
				isRefresh = false;
		} else if("/msg/deleteMsg".equals(action)) {
			mActivity.showLoadingDialog("");
		}
		
		// Pressing back on the loading dialog cancels the request for this action.
		LoadingDialog mLoad = mActivity.getLoadingDialog();
		if(mLoad != null)
			mLoad.setOnBackCancelListener(new LoadingDialog.OnBackCancelListener() {
				@Override
				public void onBackCancel(DialogInterface dialog) {
					ApiManager.getInstance().cancelRequest(PersonalLetterListFragment.this, action);
				}
			});
	}
}
