/*
 * Sends the app's server calls through one object. Each endpoint method names a path and hands a
 * request bean, a response class, a callback and a cancel key to RequestExecutor; file uploads
 * instead go to RequestHelper.uploadFile. Many methods first wrap the caller's callback with
 * createAnalysisCallBack. That wrapper strips a ".do" suffix from the reported path and applies
 * shared side effects for some paths: storing the logged-in user and session, say-hello counters
 * and error broadcasts. It then forwards the event to the callback registered for that path and
 * forgets the registration. Registrations live in callBacks keyed by path, with currentCallBack as
 * a fallback, and upload tasks live in requestTasks keyed by "CallbackClassName-path".
 * cancelRequest, cancel and cancelAll2 rebuild those keys, so they must be called with a callback
 * of the same class and the same path that started the request.
 */
package com.torvenix.net;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.Request;
import analytics.event.agent.AnalyticsAgent;

import com.base.util.LogUtil;
import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.base.common.http.RequestExecutor;
import com.base.common.http.RequestHelper;
import com.base.common.http.RequestMethod;
import com.base.common.http.RequestTask;
import com.base.util.text.StringUtil;
import com.base.util.time.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.BCApplication;
import com.torvenix.data.AccountInfoStore;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.ListRefreshEvent;
import com.torvenix.event.VipRenewEvent;
import com.torvenix.modelBean.AccountInfo;
import com.torvenix.modelBean.OtherCfg;
import com.torvenix.modelBean.PlatformInfo;
import com.torvenix.modelBean.PushCfg;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.db.DBTask;
import com.torvenix.modelBean.requestValue.BatchSayHelloRequest;
import com.torvenix.modelBean.requestValue.CanFollowRequest;
import com.torvenix.modelBean.requestValue.CancelBlackListRequest;
import com.torvenix.modelBean.requestValue.CancelVideoRequest;
import com.torvenix.modelBean.requestValue.CardPayOrderRequest;
import com.torvenix.modelBean.requestValue.ChatingConfirmGiveGiftRequest;
import com.torvenix.modelBean.requestValue.ChatingSendGiftRequest;
import com.torvenix.modelBean.requestValue.DelNoticeRequest;
import com.torvenix.modelBean.requestValue.DeleteImgRequest;
import com.torvenix.modelBean.requestValue.DeleteMsgRequest;
import com.torvenix.modelBean.requestValue.DragBlackListRequest;
import com.torvenix.modelBean.requestValue.EvaluateRequest;
import com.torvenix.modelBean.requestValue.FilterUnreadRequest;
import com.torvenix.modelBean.requestValue.FindBindNumRequest;
import com.torvenix.modelBean.requestValue.FirebaseUploadTokenRequest;
import com.torvenix.modelBean.requestValue.FollowRequest;
import com.torvenix.modelBean.requestValue.GetCharmRequest;
import com.torvenix.modelBean.requestValue.GetFollowListRequest;
import com.torvenix.modelBean.requestValue.GetLoopMsgRequest;
import com.torvenix.modelBean.requestValue.GetMsgBoxListRequest;
import com.torvenix.modelBean.requestValue.GetMsgListRequest;
import com.torvenix.modelBean.requestValue.GetMsgNoticeRequest;
import com.torvenix.modelBean.requestValue.GetMsgQARequest;
import com.torvenix.modelBean.requestValue.GetNearbyUserRequest;
import com.torvenix.modelBean.requestValue.GetRecentlyVisitorRequest;
import com.torvenix.modelBean.requestValue.GetSeeMeListRequest;
import com.torvenix.modelBean.requestValue.GetVerifyCodeRequest;
import com.torvenix.modelBean.requestValue.GetVideoHistoryListRequest;
import com.torvenix.modelBean.requestValue.GetYuanfenRequest;
import com.torvenix.modelBean.requestValue.GiftWithDrawRequest;
import com.torvenix.modelBean.requestValue.GirlGiftWdForRequest;
import com.torvenix.modelBean.requestValue.GoogleCallbackRequest;
import com.torvenix.modelBean.requestValue.GoogleOrderRequest;
import com.torvenix.modelBean.requestValue.InstallSourceAttrRequest;
import com.torvenix.modelBean.requestValue.IsPayRequest;
import com.torvenix.modelBean.requestValue.LoginFbRequest;
import com.torvenix.modelBean.requestValue.LoginRequest;
import com.torvenix.modelBean.requestValue.MatchLikeRequest;
import com.torvenix.modelBean.requestValue.ModifyPwdRequest;
import com.torvenix.modelBean.requestValue.OnlinePlayCommentRequest;
import com.torvenix.modelBean.requestValue.OnlinePlayDetailsRequest;
import com.torvenix.modelBean.requestValue.OnlinePlayPraiseRequest;
import com.torvenix.modelBean.requestValue.OnlinePrivatePraiseRequest;
import com.torvenix.modelBean.requestValue.PagingRequest;
import com.torvenix.modelBean.requestValue.PaySecondLevelRequest;
import com.torvenix.modelBean.requestValue.PrivatePhotoRequest;
import com.torvenix.modelBean.requestValue.RegisterRequest;
import com.torvenix.modelBean.requestValue.ReportRequest;
import com.torvenix.modelBean.requestValue.SayHelloRequest;
import com.torvenix.modelBean.requestValue.SearchUserRequest;
import com.torvenix.modelBean.requestValue.SendGiftRequest;
import com.torvenix.modelBean.requestValue.SendImageMessageRequest;
import com.torvenix.modelBean.requestValue.SendMsgAnswerRequest;
import com.torvenix.modelBean.requestValue.SendMsgRequest;
import com.torvenix.modelBean.requestValue.SendVoiceMsgRequest;
import com.torvenix.modelBean.requestValue.ServiceConfigRequest;
import com.torvenix.modelBean.requestValue.SetDisturbStateRequest;
import com.torvenix.modelBean.requestValue.SmsCodeGetRequest;
import com.torvenix.modelBean.requestValue.UpdateNoticeRequest;
import com.torvenix.modelBean.requestValue.UploadClientIdRequest;
import com.torvenix.modelBean.requestValue.UploadImgRequest;
import com.torvenix.modelBean.requestValue.UploadMyInfoRequest;
import com.torvenix.modelBean.requestValue.UploadVoiceRequest;
import com.torvenix.modelBean.requestValue.UserInfoRequest;
import com.torvenix.modelBean.requestValue.UserMobileLoginRequest;
import com.torvenix.modelBean.requestValue.UserReportRequest;
import com.torvenix.modelBean.requestValue.VerifyIdentityRequest;
import com.torvenix.modelBean.requestValue.VerifyPhoneRequest;
import com.torvenix.modelBean.requestValue.VideoCanTalkTimeRequest;
import com.torvenix.modelBean.requestValue.VideoChatAcceptRequest;
import com.torvenix.modelBean.requestValue.VideoChatCancelRequest;
import com.torvenix.modelBean.requestValue.VideoChatEndRequest;
import com.torvenix.modelBean.requestValue.VideoChatLaunchRequest;
import com.torvenix.modelBean.requestValue.VideoChatRefuseRequest;
import com.torvenix.modelBean.requestValue.VideoPlayRequest;
import com.torvenix.modelBean.requestValue.VoiceInvitationCancelRequest;
import com.torvenix.modelBean.response.BatchSayHelloResponse;
import com.torvenix.modelBean.response.BlackListResponse;
import com.torvenix.modelBean.response.CancelBlackListResponse;
import com.torvenix.modelBean.response.CancelFollowResponse;
import com.torvenix.modelBean.response.CardBuPayOrderResponse;
import com.torvenix.modelBean.response.ChatSendGiftResponse;
import com.torvenix.modelBean.response.DeleteImageResponse;
import com.torvenix.modelBean.response.DeleteMessageResponse;
import com.torvenix.modelBean.response.DeleteNoticeResponse;
import com.torvenix.modelBean.response.FilterUnReadLetterResponse;
import com.torvenix.modelBean.response.FindBindNumberResponse;
import com.torvenix.modelBean.response.FollowAttentionResponse;
import com.torvenix.modelBean.response.GetConfigInfoResponse;
import com.torvenix.modelBean.response.GetFollowListResponse;
import com.torvenix.modelBean.response.GetGiftsResponse;
import com.torvenix.modelBean.response.GetLoopMsgResponse;
import com.torvenix.modelBean.response.GetMsgBoxListResponse;
import com.torvenix.modelBean.response.GetMsgListResponse;
import com.torvenix.modelBean.response.GetMsgNoticeResponse;
import com.torvenix.modelBean.response.GetMsgQAResponse;
import com.torvenix.modelBean.response.GetNearbyUserResponse;
import com.torvenix.modelBean.response.GetPwdResponse;
import com.torvenix.modelBean.response.GetRankingResponse;
import com.torvenix.modelBean.response.GetReceiveGiftsResponse;
import com.torvenix.modelBean.response.GetRecentlyVisitor;
import com.torvenix.modelBean.response.GetSeeMeListResponse;
import com.torvenix.modelBean.response.GetSendGiftsResponse;
import com.torvenix.modelBean.response.GetVerifyCodeResponse;
import com.torvenix.modelBean.response.GetYuanfenResponse;
import com.torvenix.modelBean.response.GiftLoopMsgResponse;
import com.torvenix.modelBean.response.GiftWithDrawResponse;
import com.torvenix.modelBean.response.GirlGiftWithDrawResponse;
import com.torvenix.modelBean.response.GoogleCallbackResponse;
import com.torvenix.modelBean.response.GoogleOrderResponse;
import com.torvenix.modelBean.response.InitAppResponse;
import com.torvenix.modelBean.response.IsPayResponse;
import com.torvenix.modelBean.response.MeInformResponse;
import com.torvenix.modelBean.response.ModifyPwdResponse;
import com.torvenix.modelBean.response.MyInfoResponse;
import com.torvenix.modelBean.response.OnlinePlayDetailsResponse;
import com.torvenix.modelBean.response.OnlinePlayResponse;
import com.torvenix.modelBean.response.OnlinePrivateResponse;
import com.torvenix.modelBean.response.PaySecondLevelResponse;
import com.torvenix.modelBean.response.PrivatePhotoResponse;
import com.torvenix.modelBean.response.RedWrapMyselfResponse;
import com.torvenix.modelBean.response.RedWrapReceiveResponse;
import com.torvenix.modelBean.response.ReportResponse;
import com.torvenix.modelBean.response.ReturnMsgResponse;
import com.torvenix.modelBean.response.SayHelloResponse;
import com.torvenix.modelBean.response.SayHiPopupDataResponse;
import com.torvenix.modelBean.response.SearchUserResponse;
import com.torvenix.modelBean.response.SendGiftResponse;
import com.torvenix.modelBean.response.SendImageResponse;
import com.torvenix.modelBean.response.SendMsgAnswerResponse;
import com.torvenix.modelBean.response.SendMsgResponse;
import com.torvenix.modelBean.response.SendVoiceMsgResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.modelBean.response.SetDisturbStateResponse;
import com.torvenix.modelBean.response.UpdateVersionResponse;
import com.torvenix.modelBean.response.UploadImgResponse;
import com.torvenix.modelBean.response.UploadMyInfoResponse;
import com.torvenix.modelBean.response.UploadVoiceResponse;
import com.torvenix.modelBean.response.UserInfoResponse;
import com.torvenix.modelBean.response.UserReportResponse;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.modelBean.response.VerifyIdentityResponse;
import com.torvenix.modelBean.response.VerifyPhoneResponse;
import com.torvenix.modelBean.response.VideoCanTalkTimeResponse;
import com.torvenix.modelBean.response.VideoChatAcceptResponse;
import com.torvenix.modelBean.response.VideoChatEndResponse;
import com.torvenix.modelBean.response.VideoChatLaunchResponse;
import com.torvenix.modelBean.response.VideoHistoryResponse;
import com.torvenix.modelBean.response.VideoTabUserResponse;
import com.torvenix.modelBean.response.WhoLoveMeResponse;
import com.torvenix.push.PushService;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.storage.SessionCacheCleaner;
import com.torvenix.util.prefs.UserPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API管理（对外接口）
 *
 */
public class ApiManager {

    /**
     * Shared instance, created by getInstance on its first call. The constructor stays public, so
     * code that calls new gets a separate object with its own callback map, task map and fallback
     * callback.
     */
    private static ApiManager instance;
    /**
     * Executor taken from RequestHelper.getInstance in the constructor. It is used directly only
     * by setServerUrl, sendRequest and the five upload methods, because uploadFile returns a
     * RequestTask that this class keeps for cancelling.
     */
    private RequestHelper requestHelper = null;

    //根据apiName将callback进行分组管理
    private HashMap<String, ApiCallback> callBacks = null;
    /**
     * Fallback receiver for wrapped events. createAnalysisCallBack sets it to every newly wrapped
     * callback, null included, and findCallBack overwrites it on each successful lookup. When a
     * path has no entry in callBacks, whatever was stored here last receives the event, or nothing
     * does if it is null.
     */
    private ApiCallback currentCallBack = null;
    //根据apiName将requestTask进行分组管理
    private HashMap<String, RequestTask> requestTasks = null;
    /**
     * Scratch list of requestTasks keys gathered while cancelMatching walks the map. Removing
     * entries from a HashMap inside a for-each loop over its entrySet throws
     * ConcurrentModificationException, so the keys are removed only after the loop. The list is
     * created on first need and emptied after each use.
     */
    private ArrayList<String> pendingRemoveKeys = null;

    /**
     * Only fetches the RequestHelper. callBacks and requestTasks stay null until the first wrap or
     * the first upload creates them, which is why removeRequest, cancelRequest, cancelMatching,
     * removeCallBack and findCallBack all check for null before touching them.
     */
    public ApiManager() {
        //获取请求执行器
        requestHelper = RequestHelper.getInstance();
    }

    /**
     * 获取Api管理类的实例
     */
    public static ApiManager getInstance() {

        // The first call creates the instance and every later call returns that same object, so
        // state such as registered callbacks is shared by all callers that go through getInstance.
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Passes the base URL to the RequestHelper held here; this class keeps no copy of it.
     */
    public void setServerUrl(String url) {
        requestHelper.setServerUrl(url);
    }

    /**
     * 发送请求
     */
    public RequestTask sendRequest(String apiName, RequestMethod method, String params, boolean hasEncipher, int connectionTimeOut, ApiCallback callBack) {

        // Raw path: the callback is passed as given, so none of the wrapper's work applies (no .do
        // stripping, no login handling, no callBacks entry). The returned RequestTask is only
        // handed back to the caller and never stored in requestTasks, so cancelRequest cannot find
        // it there.
        return requestHelper.sendRequest(apiName, method, params, hasEncipher, connectionTimeOut, callBack);
    }

    /** *********************Useraccount*******************************/

    /**
     * 用户注册
     */
    public void register(RegisterRequest requestValue, Class<UserReturnResponse> returnClass, ApiCallback callBack) {

        // Registers the caller's callback under /user/register and marks the request with Volley's
        // highest priority, IMMEDIATE. On success the wrapper treats the UserReturnResponse as a
        // login: it copies the server flags and runs saveLoginState before the caller's onSuccess
        // is called.
        RequestExecutor.executeWithPriority("/user/register", requestValue, returnClass, wrapCallBack("/user/register", callBack), buildCallBackKey(callBack,"/user/register"), Request.Priority.IMMEDIATE);
    }

    /**
     * 用户登录
     */
    public void login(LoginRequest requestValue, Class<UserReturnResponse> returnClass, ApiCallback callBack) {

        // Same flow as register. For example, a successful response whose user id is "123" leaves
        // "123" as memberId in UserPrefs, the user on BCApplication and a config fetch started,
        // all before the caller sees the response.
        RequestExecutor.executeWithPriority("/user/login", requestValue, returnClass, wrapCallBack("/user/login", callBack), buildCallBackKey(callBack,"/user/login"), Request.Priority.IMMEDIATE);
    }

    /**
     * 获取配置信息
     */
    public void getConfigInfo(Class<GetConfigInfoResponse> returnClass) {

        // Uses a private callback that is not registered in callBacks and passes a null cancel
        // key. No caller receives the result; the response only updates application state.
        // saveLoginState calls this after every stored login.
        RequestExecutor.execute("/setting/getConfigInfo", null, returnClass, new ApiCallback() {

            @Override
            public void onResponeStart(String apiName) {

            }

            @Override
            public void onLoading(String apiName, long count, long current) {

            }

            @Override
            public void onSuccess(String apiName, Object response) {

                // Rejects events for any other path. The comparison uses the path exactly as
                // delivered, with no .do stripping, so only the string "/setting/getConfigInfo"
                // gets through.
                if (!"/setting/getConfigInfo".equals(apiName)) {

                    return;
                }
                // Any other response type, including null, is ignored, which leaves the previously
                // stored configuration in place.
                if (response instanceof GetConfigInfoResponse) {

                    BCApplication application = BCApplication.getInstance();
                    GetConfigInfoResponse configResponse = (GetConfigInfoResponse) response;
                    // The whole response is stored on BCApplication before the push and VIP
                    // sections run, so either section may be missing from the response without
                    // losing the rest.
                    application.setConfigInfo(configResponse);

                    PushCfg pushCfg = configResponse.getPushCfg();
                    if (pushCfg != null) {

                        // Push counts as enabled only when isOpen equals exactly 1. Any other
                        // number, such as 0 or 2, reads as off.
                        boolean open = pushCfg.getIsOpen() == 1; // 是否开启推送
                        UserPrefs userPrefs = UserPrefs.getInstance();
                        // The three polling intervals and the isOpenGT flag are saved whenever
                        // pushCfg is present, even when push is switched off, so they are updated
                        // independently of whether the service starts.
                        userPrefs.setLoopTime(pushCfg.getLoopTime()); // 设置前台轮询时间
                        userPrefs.setBgLoopTime(pushCfg.getBgLoopTime());
                        userPrefs.setVideoLoopTime(pushCfg.getVideoLoopTime());
                        UserPrefs.getInstance().setOpenGT(pushCfg.getIsOpenGT());

                        // Both flags must equal 1 before the push service starts. For example,
                        // isOpen=1 with isOpenGT=0 saves the intervals and the flag but starts
                        // nothing.
                        boolean isGTopen = pushCfg.getIsOpenGT() == 1; // 是否开启个推
                        // 开启个推服务
                        if (open && isGTopen) {
                            // Each qualifying config response starts a new unnamed thread that
                            // calls PushService.start. A second config fetch, for example after
                            // another login, calls it again on another thread.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {

                                    PushService.start();
                                    if (LogUtil.isDebug) {

                                        LogUtil.debugTag("PushSDK", "个推服务的启动");
                                    }

                                }
                            }).start();
                        }
                    }
                    // The other settings are read independently of pushCfg; a null otherCfg only
                    // skips the VIP check.
                    OtherCfg otherCfg = configResponse.getOtherCfg();
                    if (otherCfg != null) {

                        // Only a flag of exactly 1 posts a VipRenewEvent on the event bus; any
                        // other value posts nothing.
                        int isVip = otherCfg.getVipRenewFlag();
                        if (isVip == 1){

                            EventBusHelper.getInstance().post(new VipRenewEvent());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {

            }
        }, null);
    }

    /** *********************User********************************* */

    /**
     * 获取会话ID
     */
    public void bgLogin(Class<UserReturnResponse> returnClass, ApiCallback callBack) {

        // Unlike login, this passes a null cancel key. saveLoginState receives "/user/bgLogin" as
        // the path, so the session, user and caches are refreshed but no AccountInfo record is
        // written.
        RequestExecutor.executeWithPriority("/user/bgLogin", null, returnClass, wrapCallBack("/user/bgLogin", callBack), null, Request.Priority.IMMEDIATE);
    }

    /**
     * 退出登录
     */
    public void logout(Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        // The wrapper has no branch for this path, so UserPrefs, the session and the caches are
        // left as they are. The callback is only routed and then deregistered.
        RequestExecutor.execute("/user/logout", null, returnClass, wrapCallBack("/user/logout", callBack), buildCallBackKey(callBack,"/user/logout"));
    }

    /**
     * 检查版本更新
     */
    public void checkVersion(Class<UpdateVersionResponse> returnClass, ApiCallback callBack) {

        // The caller's callback goes to the executor unwrapped and with a null key. The response
        // bypasses the analysis wrapper and creates no callBacks entry.
        RequestExecutor.execute("/setting/checkVersion", null, returnClass, callBack, null);
    }

    /** ***************************space*********************************** */

    /**
     * 获取我的信息
     */
    public void getMyInfo(Class<MyInfoResponse> returnClass, ApiCallback callBack) {

        // Wrapped so that a successful MyInfoResponse carrying a user whose id is neither empty
        // nor "0" replaces the user held by BCApplication before the caller's callback runs.
        RequestExecutor.executeWithPriority("/space/myInfo", null, returnClass, wrapCallBack("/space/myInfo", callBack), buildCallBackKey(callBack,"/space/myInfo"), Request.Priority.IMMEDIATE);
    }

    /**
     * 获取红包收发记录
     */
    public void getMyRedPacket(Class<RedWrapMyselfResponse> returnClass, ApiCallback callBack) {

        // Plain wrapped call: the wrapper has no branch for red-packet paths, so it only strips
        // the suffix, routes the event and removes the registration.
        RequestExecutor.execute("/redpacket/myRedPacket", null, returnClass, wrapCallBack("/redpacket/myRedPacket", callBack), buildCallBackKey(callBack, "/redpacket/myRedPacket"));
    }

    /**
     * 红包充值
     */
    public void rechargeRedPacket(FollowRequest requestValue, Class<RedWrapReceiveResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/redpacket/rechargeRedPacket", requestValue, returnClass, wrapCallBack("/redpacket/rechargeRedPacket", callBack), buildCallBackKey(callBack, "/redpacket/rechargeRedPacket"));
    }

    /**
     * 点击戳他获取菜单数据
     */
    public void getSayHiPopupData(Class<SayHiPopupDataResponse> returnClass, ApiCallback callBack) {

        // The callback goes unwrapped but with a cancel key. cancel(callBack) can still reach it
        // through RequestExecutor.cancelByTag by class name, yet no callBacks entry is made.
        RequestExecutor.execute("/recommend/sayHiPopupData", null, returnClass, callBack, buildCallBackKey(callBack, "/recommend/sayHiPopupData"));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequest requestValue, Class<UserInfoResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/space/userInfo", requestValue, returnClass, wrapCallBack("/space/userInfo", callBack), buildCallBackKey(callBack,"/space/userInfo"));
    }

    /**
     * 关注
     */
    public void follow(FollowRequest requestValue, Class<FollowAttentionResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/space/follow", requestValue, returnClass, wrapCallBack("/space/follow", callBack), buildCallBackKey(callBack,"/space/follow"));
    }

    /**
     * 取消关注
     */
    public void canFollow(CanFollowRequest requestValue, Class<CancelFollowResponse> returnClass, ApiCallback callBack) {

        // Follow, unfollow and block each use their own path in both the key and the registration.
        // Cancelling "/space/follow" therefore leaves a pending "/space/canFollow" from the same
        // callback class untouched.
        RequestExecutor.execute("/space/canFollow", requestValue, returnClass, wrapCallBack("/space/canFollow", callBack), buildCallBackKey(callBack,"/space/canFollow"));
    }

    /**
     * 加入黑名单
     */
    public void dragBlackList(DragBlackListRequest requestValue, Class<BlackListResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/space/dragBlackList", requestValue, returnClass, wrapCallBack("/space/dragBlackList", callBack), buildCallBackKey(callBack,"/space/dragBlackList"));
    }

    /**
     * 喜欢我的用户列表
     */
    public void getUserLikeMeList(PagingRequest requestValue, Class<WhoLoveMeResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/userLike/getUserLikeMeList", requestValue, returnClass, wrapCallBack("/userLike/getUserLikeMeList", callBack), buildCallBackKey(callBack,"/userLike/getUserLikeMeList"));
    }

    /**
     * 举报
     */
    public void report(ReportRequest requestValue, Class<ReportResponse> returnClass, ApiCallback callBack) {

        // The key and the registration both use "/space/report", so cancelRequest(callBack,
        // "/space/report") reaches the executor request and the callBacks entry together.
        RequestExecutor.execute("/space/report", requestValue, returnClass, wrapCallBack("/space/report", callBack),buildCallBackKey(callBack,"/space/report"));
    }

    /**
     * 获取魅力榜列表
     */
    public void getCharmList(GetCharmRequest requestValue, Class<GetRankingResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/charm/getCharmList", requestValue, returnClass, wrapCallBack("/charm/getCharmList", callBack), buildCallBackKey(callBack,"/charm/getCharmList"));
    }

    /**
     * 谁看过我列表
     */
    public void getSeeMeList(GetSeeMeListRequest requestValue, Class<GetSeeMeListResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/space/getSeeMeList", requestValue, returnClass, wrapCallBack("/space/getSeeMeList", callBack), buildCallBackKey(callBack,"/space/getSeeMeList"));
    }

    /**
     * 搜索用户
     */
    public void searchUser(SearchUserRequest requestValue, Class<SearchUserResponse> returnClass, ApiCallback callBack) {

        // Search is marked IMMEDIATE, like the nearby, QA, message-box, message-list,
        // delete-message, follow-list, service-config, login and video-chat calls. The plain
        // execute calls pass no priority at all.
        RequestExecutor.executeWithPriority("/search/searchUser", requestValue, returnClass, wrapCallBack("/search/searchUser", callBack), buildCallBackKey(callBack,"/search/searchUser"), Request.Priority.IMMEDIATE);
    }

    /**
     * 获取附近的人
     */
    public void getNearbyUser(GetNearbyUserRequest requestValue, Class<GetNearbyUserResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/nearby/getNearbyUser", requestValue, returnClass, wrapCallBack("/nearby/getNearbyUser", callBack), buildCallBackKey(callBack,"/nearby/getNearbyUser"), Request.Priority.IMMEDIATE);
    }

    /** ***************************little video*********************************** */

    /**
     * 获取私视频列表
     */
    public void getPrivateVideoList(PagingRequest requestValue, Class<OnlinePrivateResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/trends/getPrivateVideoList", requestValue, returnClass, wrapCallBack("/trends/getPrivateVideoList", callBack), buildCallBackKey(callBack,"/trends/getPrivateVideoList"));
    }

    /**
     * 获取同城热门用户列表
     *
     */
    public void getCityPopularUser(GetYuanfenRequest requestValue, Class<GetYuanfenResponse> returnClass, boolean shouldMpBtn, ApiCallback shouldMpCallBack) {
        // Uses wrapCallBackWithArg, so the request object is captured in the wrapper next to the
        // callback. The key is built from the callback passed as shouldMpCallBack.
        RequestExecutor.execute("/search/getCityPopularUser", requestValue, returnClass, wrapCallBackWithArg("/search/getCityPopularUser", requestValue, shouldMpCallBack), buildCallBackKey(shouldMpCallBack,"/search/getCityPopularUser"));
    }

    /**
     * 在线玩耍获取在线玩耍用户列表
     */
    public void getVideoUserList(VideoPlayRequest requestValue, Class<VideoTabUserResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/search/getVideoUserList", requestValue, returnClass, wrapCallBack("/search/getVideoUserList", callBack), buildCallBackKey(callBack,"/search/getVideoUserList"));
    }

    /** ***************************trends*********************************** */

    /**
     * 趣事列表
     */
    public void getTrendsList(PagingRequest requestValue, Class<OnlinePlayResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/trends/getTrendsList", requestValue, returnClass, wrapCallBack("/trends/getTrendsList", callBack), buildCallBackKey(callBack,"/trends/getTrendsList"));
    }

    /**
     * 点赞/取消
     */
    public void praiseTrends(OnlinePlayPraiseRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        // Praise and comment calls share ReturnMsgResponse but keep separate paths, so each has
        // its own callBacks entry and cancel key.
        RequestExecutor.execute("/trends/praiseTrends", requestValue, returnClass, wrapCallBack("/trends/praiseTrends", callBack), buildCallBackKey(callBack,"/trends/praiseTrends"));
    }

    /**
     * 趣事详情
     */
    public void getTrendsById(OnlinePlayDetailsRequest requestValue, Class<OnlinePlayDetailsResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/trends/getTrendsById", requestValue, returnClass, wrapCallBack("/trends/getTrendsById", callBack), buildCallBackKey(callBack,"/trends/getTrendsById"));
    }

    /**
     * 评论
     */
    public void commentTrends(OnlinePlayCommentRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/trends/commentTrends", requestValue, returnClass, wrapCallBack("/trends/commentTrends", callBack), buildCallBackKey(callBack,"/trends/commentTrends"));
    }

    /**
     * 点击付款提示后关闭提示
     */
    public void updatePayFailureNotice(UpdateNoticeRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/notice/updatePayFailureNotice", requestValue, returnClass, wrapCallBack("/notice/updatePayFailureNotice", callBack), buildCallBackKey(callBack,"/notice/updatePayFailureNotice"));
    }

    /**
     * 点赞私视频
     */
    public void praisePrivateVideo(OnlinePrivatePraiseRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/trends/praisePrivateVideo", requestValue, returnClass, wrapCallBack("/trends/praisePrivateVideo", callBack), buildCallBackKey(callBack,"/trends/praisePrivateVideo"));
    }

    /** ***************************personal user setting*********************************** */

    /**
     * 上传个人信息,编辑资料
     */
    public void uploadMyInfo(UploadMyInfoRequest requestValue, Class<UploadMyInfoResponse> returnClass, ApiCallback callBack) {

        // On success the wrapper copies the returned user into BCApplication under the same rule
        // as myInfo: the id must be neither empty nor "0".
        RequestExecutor.execute("/setting/uploadMyInfo", requestValue, returnClass, wrapCallBack("/setting/uploadMyInfo", callBack), buildCallBackKey(callBack,"/setting/uploadMyInfo"));
    }

    /**
     * 修改密码
     *
     * @param requestValue ModifyPwdRequest
     */
    public void modifyPwd(ModifyPwdRequest requestValue, Class<ModifyPwdResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/setting/modifyPwd", requestValue, returnClass, wrapCallBack("/setting/modifyPwd", callBack), buildCallBackKey(callBack,"/setting/modifyPwd"));
    }

    /**
     * 身份证认证
     */
    public void verifyIdCard(VerifyIdentityRequest requestValue, Class<VerifyIdentityResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/setting/verifyIdCard", requestValue, returnClass, wrapCallBack("/setting/verifyIdCard", callBack), buildCallBackKey(callBack,"/setting/verifyIdCard"));
    }

    /**
     * 找回密码
     */
    public void getPwd(Class<GetPwdResponse> returnClass, ApiCallback callBack) {

        // Unwrapped callback: there is no callBacks entry and no .do stripping, so the caller
        // receives whatever path the executor reports.
        RequestExecutor.execute("/user/getPwd", null, returnClass, callBack, buildCallBackKey(callBack,"/user/getPwd"));
    }

    /**
     * 绑定手机号
     */
    public void verifyPhone(VerifyPhoneRequest requestValue, Class<VerifyPhoneResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/setting/verifyPhone", requestValue, returnClass, wrapCallBack("/setting/verifyPhone", callBack), buildCallBackKey(callBack,"/setting/verifyPhone"));
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(GetVerifyCodeRequest requestValue, Class<GetVerifyCodeResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/setting/getVerifyCode", requestValue, returnClass, wrapCallBack("/setting/getVerifyCode", callBack), buildCallBackKey(callBack,"/setting/getVerifyCode"));
    }

    /**
     * 找回绑定手机号
     */
    public void findBindNum(FindBindNumRequest requestValue, Class<FindBindNumberResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/setting/findBindNum", requestValue, returnClass, callBack, buildCallBackKey(callBack,"/setting/findBindNum"));
    }

    /**
     * 勿扰设置
     */
    public void setDisturbState(SetDisturbStateRequest requestValue, Class<SetDisturbStateResponse> returnClass, final ApiCallback callBack) {

        // Builds its own forwarding callback instead of using wrapCallBack. This path is never put
        // in callBacks, and none of the analysis wrapper's login handling or error broadcasts run
        // for it.
        RequestExecutor.execute("/setting/setDisturbState", requestValue, returnClass, new ApiCallback() {

            @Override
            public void onResponeStart(String apiName) {

                if (callBack != null) {
                    callBack.onResponeStart(apiName);
                }
            }

            @Override
            public void onLoading(String apiName, long count, long current) {

                if (callBack != null) {
                    callBack.onLoading(apiName, count, current);
                }
            }

            @Override
            public void onSuccess(String apiName, Object response) {

                // A null callBack swallows every event. With a callback present, only a
                // SetDisturbStateResponse is forwarded on success; a success carrying any other
                // type, or null, never reaches the caller.
                if (callBack != null) {
                    if (response instanceof SetDisturbStateResponse) {

                        SetDisturbStateResponse responseValue = (SetDisturbStateResponse) response;
                        // The original request is attached to the response before forwarding, so
                        // the caller receives both together.
                        responseValue.setRequest(requestValue);
                        callBack.onSuccess(apiName, response);
                    }
                }
            }

            @Override
            public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {

                // Failures pass through unchanged; this path has no error filtering and no
                // broadcast.
                if (callBack != null) {
                    callBack.onFailure(apiName, t, errorNo, strMsg);
                }
            }
        }, buildCallBackKey(callBack,"/setting/setDisturbState"));
    }

    /**
     * ***************************HeadImgs*********************************
     */

    /**
     * 上传图片
     */
    public void uploadImg(UploadImgRequest requestValue, Class<UploadImgResponse> returnClass, ApiCallback callBack) {

        String apiName = "/photo/uploadImg";
        // Uploads use RequestHelper.uploadFile, which returns a RequestTask. That task is stored
        // at the end under the callback-class-and-path key, where cancelRequest and cancelMatching
        // can find and cancel it.
        RequestTask requestTask = requestHelper.uploadFile(apiName, requestValue.getHttpRequestParams(), returnClass, wrapCallBack(apiName, callBack));
        // The request's input stream is closed once uploadFile has returned. An IOException from
        // close is only printed, and the task is still stored.
        if (requestValue != null) {
            try {
                InputStream io = requestValue.getFile();
                if (io != null) {
                    io.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A second upload from the same callback class to the same path replaces the earlier
        // entry, so only the newest task stays reachable through requestTasks.
        putRequestTask(callBack, apiName, requestTask);
    }

    /**
     * 删除图片
     */
    public void deleteImg(DeleteImgRequest requestValue, Class<DeleteImageResponse> returnClass, ApiCallback callBack) {

        String apiName = "/photo/deleteImg";
        // Deletion uses the executor rather than uploadFile, so it never appears in requestTasks.
        // It can be stopped only through the executor key or class tag.
        RequestExecutor.execute(apiName, requestValue, returnClass, wrapCallBack(apiName, callBack), buildCallBackKey(callBack,apiName));
    }

    /** ***************************MsgNotice*********************************** */

    /**
     * 消息通知列表
     */
    public void getMsgNotice(GetMsgNoticeRequest requestValue, Class<GetMsgNoticeResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/getMsgNotice", requestValue, returnClass, wrapCallBack("/msg/getMsgNotice", callBack), buildCallBackKey(callBack,"/msg/getMsgNotice"));
    }

    /**
     * 公告列表
     */
    public void getNoticeList(PagingRequest requestValue, Class<MeInformResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/notice/getNotoceList", requestValue, returnClass, wrapCallBack("/notice/getNotoceList", callBack), buildCallBackKey(callBack,"/notice/getNotoceList"));
    }

    /**
     * ***************************QA*********************************
     */

    /**
     * 获取QA的数据
     */
    public void getMsgQA(GetMsgQARequest requestValue, Class<GetMsgQAResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/getMsgQA", requestValue, returnClass, wrapCallBack("/msg/getMsgQA", callBack), buildCallBackKey(callBack,"/msg/getMsgQA"), Request.Priority.IMMEDIATE);
    }

    /**
     * 发送answer答案
     */
    public void sendMsgAnswer(SendMsgAnswerRequest requestValue, Class<SendMsgAnswerResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/sendMsgAnswer", requestValue, returnClass, wrapCallBack("/msg/sendMsgAnswer", callBack), buildCallBackKey(callBack,"/msg/sendMsgAnswer"));
    }

    /** ***************************SayHello**************************************** */

    /**
     * 打招呼
     */
    public void sayHello(SayHelloRequest requestValue, Class<SayHelloResponse> returnClass, ApiCallback callBack) {

        // Wrapped together with the request so the success handler can read sayHelloType. Type 5
        // skips the database counter; any other type adds 1 to it. The in-memory count grows in
        // both cases.
        RequestExecutor.execute("/msg/sayHello", requestValue, returnClass, wrapCallBackWithArg("/msg/sayHello", requestValue, callBack), buildCallBackKey(callBack,"/msg/sayHello"));
    }

    /**
     * 批量打招呼，成功后按用户数更新打招呼次数
     */
    public void batchSayHello(final BatchSayHelloRequest requestValue, Class<BatchSayHelloResponse> returnClass, final ApiCallback callBack) {

        // Forwards through a custom callback instead of the analysis wrapper. Nothing is put in
        // callBacks, none of the wrapper's broadcasts run on success, and onLoading events stop
        // here.
        RequestExecutor.execute("/msg/batchSayHello", requestValue, returnClass, new ApiCallback() {

            @Override
            public void onSuccess(String apiName, Object response) {

                // Counting needs the exact path, the expected response type and isSucceed equal to
                // 1. The response is forwarded afterwards whatever the outcome.
                if ("/msg/batchSayHello".equals(apiName) && response instanceof BatchSayHelloResponse
                        && ((BatchSayHelloResponse) response).getIsSucceed() == 1) {
                    try {
                        // Adds one per target user: a request listing 4 uids raises
                        // showSayHelloDialogCount by 4. Any exception, such as one from a null uid
                        // list, is swallowed so the caller still gets onSuccess.
                        updateSayHelloCount(requestValue.getListUid().size());
                    } catch (Exception e) {
                        // will be ignored
                    }
                }
                if (callBack != null) {
                    callBack.onSuccess(apiName, response);
                }
            }

            @Override
            public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {

                // Failures use the same five diverted codes as a single say-hello (-40, -21, -19,
                // -13, -6): they are broadcast and their message is nulled before forwarding.
                if ("/msg/batchSayHello".equals(apiName)) {
                    strMsg = filterErrorMsg(errorNo, strMsg);
                }
                if (callBack != null) {
                    callBack.onFailure(apiName, t, errorNo, strMsg);
                }
            }

            @Override
            public void onResponeStart(String apiName) {

                if (callBack != null) {
                    callBack.onResponeStart(apiName);
                }
            }

            @Override
            public void onLoading(String apiName, long count, long current) {

            }
        }, buildCallBackKey(callBack, "/msg/batchSayHello"));
    }

    /** ***************************call - message*********************************** */

    /**
     * 获取消息盒子列表
     */
    public void getMsgBoxList(GetMsgBoxListRequest requestValue, Class<GetMsgBoxListResponse> returnClass, ApiCallback callBack) {

        // Message-box and message-list requests pass the caller's callback unwrapped at IMMEDIATE
        // priority. They still carry a key, so cancel(callBack) reaches them through the
        // executor's class tag.
        RequestExecutor.executeWithPriority("/msg/getMsgBoxList", requestValue, returnClass, callBack, buildCallBackKey(callBack,"/msg/getMsgBoxList"), Request.Priority.IMMEDIATE);
    }

    /**
     * 获取消息列表
     */
    public void getMsgList(GetMsgListRequest requestValue, Class<GetMsgListResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/getMsgList", requestValue, returnClass, callBack, buildCallBackKey(callBack,"/msg/getMsgList"), Request.Priority.IMMEDIATE);
    }

    /**
     * 发送消息
     */
    public void sendMsg(SendMsgRequest requestValue, Class<SendMsgResponse> returnClass, ApiCallback callBack) {

        // The wrapper inspects sendMsg successes: an errType of -1 sends a SHOW_SAYHELLO_ERROR
        // broadcast with errorCode -102 before the caller is called.
        RequestExecutor.execute("/msg/sendMsg", requestValue, returnClass, wrapCallBack("/msg/sendMsg", callBack), buildCallBackKey(callBack,"/msg/sendMsg"));
    }

    /**
     * 发送语音消息
     */
    public void sendVoiceMsg(SendVoiceMsgRequest requestValue, Class<SendVoiceMsgResponse> returnClass, ApiCallback callBack) {

        String apiName = "/msg/sendVoiceMsg";
        // Same upload pattern as uploadImg, but the parameters come from getParams. The task ends
        // up under "ClassName-/msg/sendVoiceMsg" in requestTasks.
        RequestTask requestTask = requestHelper.uploadFile(apiName, requestValue.getParams(), returnClass, wrapCallBack(apiName, callBack));
        if (requestValue != null) {
            try {
                InputStream io = requestValue.getFile();
                if (io != null) {
                    io.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        putRequestTask(callBack, apiName, requestTask);
    }

    /**
     * 删除消息
     */
    public void deleteMsg(DeleteMsgRequest requestValue, Class<DeleteMessageResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/deleteMsg", requestValue, returnClass, wrapCallBack("/msg/deleteMsg", callBack), buildCallBackKey(callBack,"/msg/deleteMsg"), Request.Priority.IMMEDIATE);
    }

    /** *********************** callUI=================================================== */

    /**
     * 删除通知
     */
    public void delNotice(DelNoticeRequest requestValue, Class<DeleteNoticeResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/delNotice", requestValue, returnClass, wrapCallBack("/msg/delNotice", callBack), buildCallBackKey(callBack,"/msg/delNotice"));
    }

    /**
     * 我的关注和我的粉丝列表
     *
     */
    public void getFollowList(GetFollowListRequest requestValue, Class<GetFollowListResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/space/getFollowList", requestValue, returnClass, wrapCallBack("/space/getFollowList", callBack), buildCallBackKey(callBack,"/space/getFollowList"), Request.Priority.IMMEDIATE);
    }

    /**
     * 移出黑名单
     */
    public void cancelBlackList(CancelBlackListRequest requestValue, Class<CancelBlackListResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/space/cancelBlackList", requestValue, returnClass, callBack, buildCallBackKey(callBack,"/space/cancelBlackList"));
    }

    /** ***************************filterUnread*********************************** */

    /**
     * 过滤未读消息
     */
    public void filterUnread(FilterUnreadRequest requestValue, Class<FilterUnReadLetterResponse> returnClass, ApiCallback callBack) {

        // Filter and loop requests pass the raw callback and a null key, so neither callBacks nor
        // a callback-specific key records them.
        RequestExecutor.execute("/msg/filterUnread", requestValue, returnClass, callBack, null);
    }

    public void getLoopMsg(GetLoopMsgRequest requestValue, Class<GetLoopMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/getLoopMsg", requestValue, returnClass, callBack, null);
    }

    /**
     * ******************************Voice********************************************
     */

    /**
     * 上传语音
     */
    public void uploadVoice(UploadVoiceRequest requestValue, Class<UploadVoiceResponse> returnClass, ApiCallback callBack) {

        String apiName = "/setting/uploadVoice";
        // Same upload pattern again; the path is under /setting, so the stored key is
        // "ClassName-/setting/uploadVoice".
        RequestTask requestTask = requestHelper.uploadFile(apiName, requestValue.getParams(), returnClass, wrapCallBack(apiName, callBack));
        if (requestValue != null) {
            try {
                InputStream io = requestValue.getFile();
                if (io != null) {
                    io.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        putRequestTask(callBack, apiName, requestTask);
    }

    public void initApp(Class<InitAppResponse> returnClass, ApiCallback callBack) {

        // Wrapped, with no branch in the wrapper for /sys/initApp, so the response is only routed
        // and its registration cleared.
        RequestExecutor.execute("/sys/initApp", null, returnClass, wrapCallBack("/sys/initApp", callBack), buildCallBackKey(callBack,"/sys/initApp"));
    }

    /**
     * 删除指定回调和接口对应的请求任务
     */
    private void removeRequest(ApiCallback callBack, String apiName) {

        // Drops the task entry for this key without cancelling it. The wrapper calls this after it
        // delivers a success or failure.
        HashMap<String, RequestTask> tempRequestTasks = requestTasks;
        if (tempRequestTasks != null) {
            tempRequestTasks.remove(buildCallBackKey(callBack, apiName));
        }
    }

    /**
     * 强制终止指定回调和接口对应的请求
     */
    public void cancelRequest(ApiCallback callBack, String apiName) {

        // Rebuilds the key the request was started with. For example, a callback of class
        // HomeFragment and the path "/msg/sendImg" give "HomeFragment-/msg/sendImg", and any
        // HomeFragment instance produces the same key.
        String callBackKey = buildCallBackKey(callBack, apiName);
        // The executor is asked to cancel by key first, which covers requests started through
        // RequestExecutor. The map lookup below covers uploads, whose tasks live only in
        // requestTasks.
        RequestExecutor.cancelByKey(callBackKey);
        HashMap<String, RequestTask> tempRequestTasks = requestTasks;
        if (tempRequestTasks != null) {
            if (tempRequestTasks.size() > 0) {
                // No task under this key is the normal case for non-upload requests; then only the
                // executor cancel and the callback removal take effect.
                RequestTask requestTask = requestTasks.get(callBackKey);
                if (requestTask != null) {
                    // The task is cancelled and then its entry removed; the debug log reports
                    // isCancelled after the cancel has been requested.
                    requestTask.cancel();
                    if (LogUtil.isDebug) {
                        LogUtil.debug("强制终止联网线程" + requestTask + ", isCancel " + requestTask.isCancelled());
                    }
                    requestTasks.remove(callBackKey);
                }
            } else {
                requestTasks.clear();
            }
        }
        // callBacks is keyed by path alone, so this removes whatever callback is registered for
        // the path, whichever object registered it.
        removeCallBack(apiName);
    }

    /**
     * 取消该回调的所有请求
     */
    public void cancel(ApiCallback callBack) {

        // Executor requests and stored uploads are cancelled by callback class, so all instances
        // of that class are affected. callBacks entries are removed only when they equal this
        // object. See cancelMatching.
        cancelMatching(callBack, false);
    }

    /**
     * 取消所有的请求
     */
    public void cancelAll2() {

        // Cancels every executor request (tag null), clears all registered callbacks and cancels
        // every stored upload task that is not null.
        cancelMatching(null, true);
    }

    /**
     * 取消请求的内部逻辑
     */
    private void cancelMatching(ApiCallback callBack, boolean cancelAll) {

        // "unknown" matches the class part of keys built with a null callback, so cancel(null)
        // cancels stored uploads that were started without a callback, while removing no callBacks
        // entries.
        String className = "unknown";
        if (callBack != null) {
            className = callBack.getClass().getSimpleName();
        }
        // Executor requests are cancelled by class simple name, so pending requests from every
        // instance of the same callback class are cancelled. cancelAll cancels every one of them.
        RequestExecutor.cancelByTag(cancelAll ? null : className);
        // callBacks
        if (callBacks != null) {
            // On cancel-all every registration goes. Otherwise an entry is removed only when its
            // value equals this callback, and a null callback removes none.
            if (cancelAll) {
                callBacks.clear();
            } else if (callBack != null) {
                // Iterator.remove lets entries be dropped while walking the map without a
                // ConcurrentModificationException.
                Iterator<Map.Entry<String, ApiCallback>> iterator = callBacks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ApiCallback> entry = iterator.next();
                    if (entry != null) {
                        ApiCallback value = entry.getValue();
                        if (callBack.equals(value)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // requestTasks
        if (requestTasks != null) {
            // Each stored upload task is visited once and judged either by cancelAll or by the
            // class part of its key.
            for (Map.Entry<String, RequestTask> entry : requestTasks.entrySet()) {
                if (entry != null) {
                    // Cancel-all cancels every non-null task and queues its key for removal.
                    // Entries holding a null task are neither cancelled nor removed.
                    if (cancelAll) {
                        RequestTask value = entry.getValue();
                        if (value != null) {
                            value.cancel();
                            String key = entry.getKey();
                            if (pendingRemoveKeys == null) {
                                pendingRemoveKeys = new ArrayList<String>();
                            }
                            pendingRemoveKeys.add(key);
                        }
                    } else {
                        String key = entry.getKey();
                        // Keys have the form "ClassName-path", so splitting on '-' gives two
                        // parts: "ChatActivity-/msg/sendImg" yields ["ChatActivity",
                        // "/msg/sendImg"]. A path containing another '-' yields more parts and is
                        // skipped. An anonymous callback has an empty simple name, giving ["",
                        // path], which matches when className is also empty.
                        String[] arrayKey = key.split("-");
                        if (arrayKey != null) {
                            if (arrayKey.length == 2) {
                                String keyName = arrayKey[0];
                                // Matching is by class name only, so uploads started by any
                                // instance of the same callback class are cancelled, not just
                                // those of this object.
                                if (className.equals(keyName)) {
                                    RequestTask value = entry.getValue();
                                    if (value != null) {
                                        value.cancel();
                                        if (pendingRemoveKeys == null) {
                                            pendingRemoveKeys = new ArrayList<String>();
                                        }
                                        pendingRemoveKeys.add(key);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Queued keys are removed after the loop, and the list is then emptied so the next
            // cancel starts with no leftovers.
            if (pendingRemoveKeys != null && pendingRemoveKeys.size() > 0) {
                for (String removeKey : pendingRemoveKeys) {
                    requestTasks.remove(removeKey);
                }
                pendingRemoveKeys.clear();
            }

        }
    }

    /**
     * 删除回调对象
     */
    private void removeCallBack(String apiName) {

        // Removes by path only; a path with no entry is left unchanged.
        if (callBacks != null) {
            callBacks.remove(apiName);
        }
    }

    /**
     * 查找回调
     */
    private ApiCallback findCallBack(String apiName) {

        if (callBacks != null) {
            // A hit is stored in currentCallBack and returned. On a miss, or when the path maps to
            // null, currentCallBack is returned unchanged; it may then be null or hold a callback
            // registered for another path.
            ApiCallback t = callBacks.get(apiName);
            if (t != null) {
                currentCallBack = t;
            }
        }
        return currentCallBack;
    }

    /**
     * 构建回调key：回调类名-接口名
     */
    public String buildCallBackKey(ApiCallback callBack, String apiName) {

        // Only the callback's class is used, not the object, so two instances of one class share
        // keys. A null callback gives "unknown-path". An anonymous class gives "-path", because
        // its simple name is empty.
        String callBackKey = callBack != null ? callBack.getClass().getSimpleName() : "unknown";
        return callBackKey + "-" + apiName;
    }

    /**
     * 保存当前请求任务，便于中止
     */
    private void putRequestTask(ApiCallback callBack, String apiName, RequestTask requestTask) {

        // Created on the first upload. Until then removeRequest, cancelRequest and cancelMatching
        // find the map null and skip task handling.
        if (requestTasks == null) {
            requestTasks = new HashMap<String, RequestTask>();
        }
        // A put replaces any task already stored under the same key without cancelling it.
        requestTasks.put(buildCallBackKey(callBack, apiName), requestTask);
    }

    public ApiCallback wrapCallBack(String apiName, ApiCallback apiCallBack) {

        // Public entry to the analysis wrapper without a request object. Calling it also registers
        // the callback under apiName and sets currentCallBack.
        return createAnalysisCallBack(apiName, null, apiCallBack, null);
    }

    private ApiCallback wrapCallBackWithArg(String apiName, Object request, ApiCallback apiCallBack) {

        // Same wrapper, but keeps the request so the success handler can check a SayHelloRequest's
        // type.
        return createAnalysisCallBack(apiName, request, apiCallBack, null);
    }

    /**
     * 此方法用来统一处理结果
     */
    private ApiCallback createAnalysisCallBack(String apiName, final Object request, final ApiCallback callBack, Class<GetYuanfenResponse> returnClass) {

        // Registration needs a non-empty path. The first callback stored for a path stays until a
        // response or cancel removes it. A second wrap for that path in the meantime leaves the
        // map unchanged, and events for the path keep going to the first callback.
        if (!StringUtil.isEmpty(apiName)) {
            if (callBacks == null) {
                callBacks = new HashMap<String, ApiCallback>();
            }
            if (!callBacks.containsKey(apiName)) {
                // A null callback is stored as a null value, which still occupies the path.
                // containsKey is then true, so later callbacks for that path are not registered
                // until the entry is removed.
                callBacks.put(apiName, callBack);
            }
        }

        // Set even when callBack is null, which also clears the fallback used by findCallBack.
        currentCallBack = callBack;

        // The receiver is chosen when each event arrives, not when the wrapper is built: every
        // handler looks the path up again in callBacks and falls back to currentCallBack.
        ApiCallback analysisCallBack = new ApiCallback() {

            @Override
            public void onLoading(String apiName, long count, long current) {

                // Each handler first strips a .do suffix so the path matches the keys stored in
                // callBacks and the path strings tested below.
                String actionName = stripDoSuffix(apiName);

                // Progress and start events reach the callback registered for the path or, if
                // there is none, currentCallBack. If both are missing they are dropped.
                ApiCallback mCall = findCallBack(actionName);
                if (mCall != null) {
                    currentCallBack = mCall;
                }
                if (currentCallBack != null) {
                    currentCallBack.onLoading(actionName, count, current);
                }
            }

            @Override
            public void onResponeStart(String apiName) {

                String actionName = stripDoSuffix(apiName);

                ApiCallback mCall = findCallBack(actionName);
                if (mCall != null) {
                    currentCallBack = mCall;
                }
                if (currentCallBack != null) {
                    currentCallBack.onResponeStart(actionName);
                }
            }

            @Override
            public void onSuccess(String apiName, Object response) {

                String actionName = stripDoSuffix(apiName);

                // Five paths count as a login: register, login, bgLogin, fbLogin and mobileLogin.
                // Only a UserReturnResponse is processed; any other type goes straight to
                // delivery.
                if ("/user/register".equals(actionName) || "/user/login".equals(actionName) || "/user/bgLogin".equals(actionName) || "/user/fbLogin".equals(actionName) || "/user/mobileLogin".equals(actionName)) {

                    if (response instanceof UserReturnResponse) {
                        UserReturnResponse userResp = (UserReturnResponse) response;

                        User user = userResp.getUser();
                        String sessionId = userResp.getSessionId();
                        String regTime = userResp.getRegTime();

                        BCApplication instance = BCApplication.getInstance();
                        // These server flags are copied onto BCApplication before saveLoginState
                        // runs. They are therefore already set when it starts getConfigInfo and
                        // when the caller's onSuccess runs.
                        instance.setAuditReleaseFlag(userResp.getAuditReleaseFlag());
                        instance.setPowerRecommendFlag(userResp.getPowerRecommendFlag()); //强推开关
                        instance.setExposureBetweenTime(userResp.getExposureBetweenTime());
                        instance.setWhoLikeRemindContent(userResp.getWhoLikeRemindContent());
                        instance.setWhoLikeDialogContent(userResp.getWhoLikeDialogContent());
                        instance.setShowTabFlag(userResp.getShowTabFlag());
                        instance.setIsShowNearByTab(userResp.getIsShowNearByTab());
                        instance.setFloatRedWrap(userResp.getFloatRedWrap());
                        instance.setNearByTabFlag(userResp.getNearByTabFlag());
                        instance.setIsOnlineTabFlag(userResp.getIsOnlineTabFlag());
                        instance.setListUser(userResp.getListUser());
                        instance.setCountryList(userResp.getCountryList());

                        // The path is passed on so saveLoginState can skip writing AccountInfo for
                        // bgLogin.
                        saveLoginState(user, sessionId, regTime, actionName);
                    }
                } else if ("/space/myInfo".equals(actionName)) {
                    if (response instanceof MyInfoResponse) {
                        MyInfoResponse myInfoResp = (MyInfoResponse) response;
                        User user = myInfoResp.getUser();
                        if (user != null) {
                            String id = user.getId();
                            // Both "" and "0" are rejected as ids, so a response without a real
                            // user leaves the current BCApplication user in place.
                            if (!StringUtil.isEmpty(id) && !"0".equals(id)) {
                                BCApplication application = BCApplication.getInstance();
                                application.setUser(user);
                            }
                        }
                    }
                } else if ("/setting/uploadMyInfo".equals(actionName)) {
                    if (response instanceof UploadMyInfoResponse) {
                        UploadMyInfoResponse uploadMyInfoResponse = (UploadMyInfoResponse) response;

                        User user = uploadMyInfoResponse.getUser();
                        if (user != null) {
                            String id = user.getId();
                            if (!StringUtil.isEmpty(id) && !"0".equals(id)) {
                                BCApplication application = BCApplication.getInstance();
                                application.setUser(user);
                            }
                        }
                    }
                }else if ("/msg/sayHello".equals(actionName)) {
                    if (response instanceof SayHelloResponse) {
                        SayHelloResponse sayHelloResponse = (SayHelloResponse) response;
                        // isSucceed values 1 and 3 are handled separately, and errType is checked
                        // afterwards in either case. A single response can therefore trigger both
                        // a list refresh and an error broadcast.
                        int isSucceed = sayHelloResponse.getIsSucceed();
                        if (isSucceed == 1) {
                            // 打招呼成功，通知列表刷新并更新打招呼次数
                            EventBusHelper.getInstance().post(new ListRefreshEvent(null, 2));
                            // When the wrapper was built with a SayHelloRequest, type 5 skips the
                            // database counter. Without such a request the counter always grows by
                            // 1.
                            if (request instanceof SayHelloRequest) {
                                int sayhelloType = ((SayHelloRequest) request).getSayHelloType();
                                if (sayhelloType != 5) { 
                                    updateSayHelloCount(1);

                                }
                            } else {
                                updateSayHelloCount(1);

                            }
                            // The in-memory count on BCApplication grows by 1 on every success,
                            // type 5 included, so it can run ahead of the database counter.
                            BCApplication instance = BCApplication.getInstance();
                            instance.setSayHelloCount(instance.getSayHelloCount() + 1);
                        } else if (isSucceed == 3) {
                            // isSucceed 3 broadcasts a fixed errorCode of -30 with the server's
                            // message attached.
                            Intent toastShow = new Intent("com.base.SHOW_SAYHELLO_ERROR");
                            toastShow.putExtra("errorCode", -30);
                            toastShow.putExtra("errorMsg", sayHelloResponse.getMsg());
                            BCApplication.getInstance().sendBroadcast(toastShow);
                        }
                        // Each of -99, -100 and -101 sends the same broadcast action with that
                        // value as errorCode and no message. Any other errType sends nothing.
                        if (sayHelloResponse.getErrType() == -99) {
                            Intent toastShow = new Intent("com.base.SHOW_SAYHELLO_ERROR");
                            toastShow.putExtra("errorCode", -99);
                            BCApplication.getInstance().sendBroadcast(toastShow);
                        } else if (sayHelloResponse.getErrType() == -100) {
                            Intent toastShow = new Intent("com.base.SHOW_SAYHELLO_ERROR");
                            toastShow.putExtra("errorCode", -100);
                            BCApplication.getInstance().sendBroadcast(toastShow);
                        } else if (sayHelloResponse.getErrType() == -101) {
                            Intent toastShow = new Intent("com.base.SHOW_SAYHELLO_ERROR");
                            toastShow.putExtra("errorCode", -101);
                            BCApplication.getInstance().sendBroadcast(toastShow);
                        }
                    }
                } else if ("/msg/sendMsg".equals(actionName)) {
                    if (response instanceof SendMsgResponse) {
                        final SendMsgResponse sendMsgResponse = (SendMsgResponse) response;
                        if (sendMsgResponse != null) {
                            // Only an errType of -1 is acted on; it becomes errorCode -102 on the
                            // say-hello error broadcast.
                            if (sendMsgResponse.getErrType() == -1) {
                                Intent toastShow = new Intent("com.base.SHOW_SAYHELLO_ERROR");
                                toastShow.putExtra("errorCode", -102);
                                BCApplication.getInstance().sendBroadcast(toastShow);
                            }
                        }
                    }
                }
                // Delivery happens after the side effects above, so the caller already sees the
                // updated BCApplication and UserPrefs state.
                ApiCallback mCall = findCallBack(actionName);
                if (LogUtil.isDebug) {
                    LogUtil.verbose("analysisCallBack apiName "+actionName + ", mCallBack " + currentCallBack + ", tempCallBack " + mCall);
                }
                if (mCall != null) {
                    currentCallBack = mCall;
                }
                if (currentCallBack != null) {
                    currentCallBack.onSuccess(actionName, response);
                    // The registration is removed right after delivery, so each registered
                    // callback receives at most one success or failure. The task entry is removed
                    // under the key of the callback captured when this wrapper was built.
                    removeCallBack(actionName);
                    removeRequest(callBack, actionName);
                }
            }

            @Override
            public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {

                String actionName = stripDoSuffix(apiName);
                // -99 broadcasts RESET_LOGIN with the code and message, and the failure is still
                // forwarded to the caller unchanged.
                if (errorNo == -99) {

                    // 被强制退出，重新登录
                    Intent toastShow = new Intent("com.base.RESET_LOGIN");
                    toastShow.putExtra("errorCode", errorNo);
                    toastShow.putExtra("errorMsg", strMsg);
                    BCApplication.getInstance().sendBroadcast(toastShow);

                } else if (errorNo == 501) {

                    // 501 broadcasts AUTH_FAILED with the original message. The message is then
                    // nulled, so the caller's onFailure gets errorNo 501 with a null strMsg.
                    Intent toastShow = new Intent("com.base.AUTH_FAILED");
                    toastShow.putExtra("errorCode", errorNo);
                    toastShow.putExtra("errorMsg", strMsg);
                    BCApplication.getInstance().sendBroadcast(toastShow);
                    strMsg = null;
                } else if (errorNo == -999) {

                    // Forwarded to the caller below like other failures.

                }else if ("/msg/sayHello".equals(actionName)) {
                    // The say-hello filter runs only when errorNo is none of -99, 501 and -999,
                    // because these branches form one else-if chain.
                    strMsg = filterErrorMsg(errorNo, strMsg);
                }
                ApiCallback mCall = findCallBack(actionName);
                if (mCall != null) {
                    currentCallBack = mCall;
                }
                if (currentCallBack != null) {
                    // Delivery and cleanup work as in onSuccess. If no callback is found and
                    // currentCallBack is null, the failure is dropped and both entries stay in
                    // place.
                    currentCallBack.onFailure(actionName, t, errorNo, strMsg);
                    removeCallBack(actionName);
                    removeRequest(callBack, actionName);
                }
            }
        };
        return analysisCallBack;
    }

    /**
     * 保存登陆用户信息
     */
    public void saveLoginState(User user, String sessionId, String regTime, String actionName) {
        // A null user returns before anything is cleared, so the caches and the stored session
        // stay as they were.
        if (user == null) {

            return;
        }
        try {
            // File and video caches are cleared on every stored login, even for the same account.
            // Each clear has its own try, so a failure in the first does not skip the second.
            FileUtil.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            boolean clearVideoCache = FileUtil.clearVideoCache();
            if (LogUtil.isDebug) {
                LogUtil.debugTag("Test", "清空视频缓存：" + clearVideoCache);
            }
        } catch (Exception e) {

            e.printStackTrace();// will be ignored
        }

        // clearLocalUserData must run before setMemberId below, because it compares this id with
        // the stored one to decide whether the account changed. Stored "100" and new "200" resets
        // cursors and caches; a repeated login as "100" keeps them.
        final String memberId = user.getId();

        // 清除旧账号数据
        clearLocalUserData(memberId);

        UserPrefs userPrefs = UserPrefs.getInstance();

        // 保存新账号数据
        userPrefs.setMemberId(memberId);
        // The session id is stored as given, after the account check, so the UPDATE_SESSION_ID
        // broadcast from clearLocalUserData is sent before this value is written.
        userPrefs.setSessionId(sessionId);
        userPrefs.setLoginTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));// 登录或注册的时候记录时间
        BCApplication instance = BCApplication.getInstance();
        instance.setUser(user);

        // An empty or null regTime is passed to analytics as an empty string rather than null.
        AnalyticsAgent.setRegisterTime(instance, StringUtil.isEmpty(regTime) ? "" : regTime);
        DBTaskManager.getInstance().resetTask();
        AnalyticsAgent.setUserId(instance, memberId);
        AnalyticsAgent.setUserGender(instance, String.valueOf(user.getGender()));

        // 保存登录信息
        AccountInfo accountInfo = new AccountInfo();
        // The record copies the user's password and account fields. Nothing is saved when the
        // account is empty.
        accountInfo.setPassword(user.getPassword());
        accountInfo.setAccount(user.getAccount());
        if (StringUtil.isEmpty(accountInfo.getAccount())) {
            // ignore
        } else {
            // bgLogin refreshes the session without writing AccountInfo, so only the other login
            // paths (login, register, fbLogin, mobileLogin) update the stored account record.
            if (!"/user/bgLogin".equals(actionName)) {
                accountInfo.setMemberId(user.getId());
                String memberTime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
                accountInfo.setTime(memberTime);
                AccountInfoStore.getInstance(instance).save(accountInfo);
            }

        }

        // Ends by requesting the server configuration, so the push settings and the VIP flag are
        // read again for the newly stored user. The response is handled inside getConfigInfo.
        getConfigInfo(GetConfigInfoResponse.class);
    }

    /**
     * 过滤打招呼的错误信息：指定错误码通过广播提示，并不再向回调传递错误信息
     */
    private String filterErrorMsg(int errorNo, String strMsg) {
        // Five codes are diverted to a SHOW_SAYHELLO_ERROR broadcast and null is returned. For
        // example, errorNo -21 with message "x" broadcasts both values and returns null, while -5
        // returns "x" unchanged.
        if ((errorNo == -40) || (errorNo == -21) || (errorNo == -19) || (errorNo == -13) || (errorNo == -6)) {
            Intent toastShow = new Intent("com.base.SHOW_SAYHELLO_ERROR");
            toastShow.putExtra("errorCode", errorNo);
            toastShow.putExtra("errorMsg", strMsg);
            BCApplication.getInstance().sendBroadcast(toastShow);
            strMsg = null;
        }
        return strMsg;
    }

    /**
     * 更新（showSayHelloDialogCount）次数
     */

    private void updateSayHelloCount(int count) {

        // Does nothing when DBTaskManager has no task. Otherwise it records the current time and
        // adds count to showSayHelloDialogCount before saving; a stored 3 plus a batch of 4 saves
        // 7.
        DBTaskManager instance = DBTaskManager.getInstance();
        DBTask dbTask = instance.getTask();
        if (dbTask != null) {
            String nowTime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
            dbTask.setLastSayHelloTime(nowTime);
            dbTask.setShowSayHelloDialogCount(dbTask.getShowSayHelloDialogCount() + count);
            instance.saveTask(dbTask);
        }
    }

    /**
     * 切换账号时清除旧账号的本地数据
     *
     * @param memberId
     */
    private void clearLocalUserData(String memberId) {
        // The reset below runs only when the new member id differs from the stored one, and a
        // missing stored id counts as different. For the same account only the two flags at the
        // end are touched.
        UserPrefs userPrefs = UserPrefs.getInstance();
        String currentMemberId = userPrefs.getMemberId();
        if (!memberId.equals(currentMemberId)) {
            // The message, notice, follow and visitor cursors go back to "0" and the last loop
            // time to empty, so no cursor from the previous account carries over.
            userPrefs.setLastMsgId("0");
            userPrefs.setLastNoticeId("0");
            userPrefs.setMemberId(memberId);

            userPrefs.setLastLoopTime("");

            userPrefs.setLastFollowId("0");
            userPrefs.setLastVisitorId("0");
            BCApplication instance = BCApplication.getInstance();
            // Each clean-up group has its own try, so a failure clearing the session does not stop
            // the message, user and item caches or the notifications from being cleared.
            try {
                boolean clearCache = false;
                instance.clearSession();
                // The boolean result of SessionCacheCleaner.clear is only logged in debug builds
                // and does not affect the rest of the clean-up.
                clearCache = SessionCacheCleaner.clear(instance);
                if (LogUtil.isDebug) {
                    LogUtil.debug("登录 删除缘分缓存是否成功：" + clearCache);
                }
            } catch (Exception e) {
                e.printStackTrace();// will be ignored
            }
            try {
                instance.clearMsgCache();
                instance.clearUserCache();
                instance.getCache().getItems().clear();
            } catch (Exception e) {

                e.printStackTrace();// will be ignored
            }
            try {
                NotificationManager notificationManager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels every notification this app has posted.
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();// will be ignored
            }

            // Sent only when the account changed, after the clean-up above and before
            // saveLoginState stores the new session id.
            Intent intent = new Intent("com.base.UPDATE_SESSION_ID");
            instance.sendBroadcast(intent);
        }
        // Runs for every stored login, same account or not.
        userPrefs.setLoggedIn(true);
        // After this method the relation-changed flag is always false.
        if (userPrefs.isRelationChanged()) {
            userPrefs.setRelationChanged(false);
        }
    }

    public void sendChatMsg(GetRecentlyVisitorRequest requestValue, Class<GetRecentlyVisitor> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/sendChatMsg", requestValue, returnClass, wrapCallBack("/msg/sendChatMsg", callBack), buildCallBackKey(callBack,"/msg/sendChatMsg"));
    }

    /**
     * 空实现，不发送请求
     */
    public void onFollowStub(FollowRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

    }

    /**
     * 获取礼物列表
     */
    public void getGifts(Class<GetGiftsResponse> returnClass, ApiCallback callBack) {

        // The gift calls get no special handling in the wrapper; they differ only in path and
        // result type.
        RequestExecutor.execute("/gift/getGifts", null, returnClass, wrapCallBack("/gift/getGifts", callBack), buildCallBackKey(callBack,"/gift/getGifts"));
    }

    /**
     * 送礼物
     */
    public void sendGift(SendGiftRequest requestValue, Class<SendGiftResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/sendGift", requestValue, returnClass, wrapCallBack("/gift/sendGift", callBack), buildCallBackKey(callBack,"/gift/sendGift"));
    }

    /**
     * 获取收到的礼物记录
     */
    public void getReceiveGifts(Class<GetReceiveGiftsResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/getReceiveGifts", null, returnClass, wrapCallBack("/gift/getReceiveGifts", callBack), buildCallBackKey(callBack,"/gift/getReceiveGifts"));
    }

    /**
     * 获取送出的礼物记录
     */
    public void getSendGifts(Class<GetSendGiftsResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/getSendGifts", null, returnClass, wrapCallBack("/gift/getSendGifts", callBack), buildCallBackKey(callBack,"/gift/getSendGifts"));
    }

    /**
     * 礼物提现
     */
    public void withDrawDeposit(GiftWithDrawRequest requestValue, Class<GiftWithDrawResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/withDrawDeposit", requestValue, returnClass, wrapCallBack("/gift/withDrawDeposit", callBack), buildCallBackKey(callBack,"/gift/withDrawDeposit"));
    }

    /**
     * 获取提现配置
     */
    public void findGiftWithDrawConfigs(Class<GirlGiftWithDrawResponse> returnClass, ApiCallback callBack) {
        RequestExecutor.execute("/gift/findGiftWithDrawConfigs", null, returnClass, wrapCallBack("/gift/findGiftWithDrawConfigs", callBack), buildCallBackKey(callBack, "/gift/findGiftWithDrawConfigs"));
    }

    /**
     * 获取跑马灯信息
     */
    public void getGiftLoopMsg(Class<GiftLoopMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/getGiftLoopMsg", null, returnClass, wrapCallBack("/msg/getGiftLoopMsg", callBack), buildCallBackKey(callBack,"/msg/getGiftLoopMsg"));
    }

    /**
     * 红包提现
     */
    public void withDrawDepositForWoman(GirlGiftWdForRequest requestValue, Class<GiftWithDrawResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/withDrawDepositForWoman", requestValue, returnClass, wrapCallBack("/gift/withDrawDepositForWoman", callBack), buildCallBackKey(callBack,"/gift/withDrawDepositForWoman"));
    }

    /**
     * 取消视频请求
     */
    public void sendCancelVideoReplyMsg(CancelVideoRequest requestValue) {

        // Fire-and-forget: there is no result class, callback or key, so nothing here receives the
        // response and no callBacks entry is made.
        RequestExecutor.execute("/msg/sendCancelVideoReplyMsg", requestValue, null, null, null);
    }

    /**
     * 个推注册
     */
    public void uploadClientId(UploadClientIdRequest requestValue) {

        RequestExecutor.execute("/sys/uploadClientId", requestValue, null, null, null);
    }

    /**
     * 上传推送token
     */
    public void uploadToken(FirebaseUploadTokenRequest requestValue) {
        // Same fire-and-forget form as uploadClientId.
        RequestExecutor.execute("/user/uploadToken", requestValue, null, null, null);
    }

    /** ************************************************************************************************** */

    /**
     * 将平台信息转换为JSONObject
     */
    public static JSONObject toJsonObject(PlatformInfo infoBean) {

        // Returns null for a null bean or when org.json cannot parse the Gson output. Otherwise it
        // returns a JSONObject whose keys are the bean's Gson field names.
        JSONObject jsonObject = null;
        if (infoBean != null) {

            try {
                Gson gson = new Gson();
                Type type = new TypeToken<PlatformInfo>() {
                }.getType();
                String json = gson.toJson(infoBean, type);

                jsonObject = new JSONObject(json);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonObject;
    }

    /**
     * 获取客服配置
     */
    public void getServiceConfig(ServiceConfigRequest requestValue, Class<ServiceConfigResponse> returnClass, ApiCallback callBack) {

        // Unwrapped, IMMEDIATE and keyed: the caller receives the executor's events directly.
        RequestExecutor.executeWithPriority("/pay/getServiceConfig", requestValue, returnClass, callBack, buildCallBackKey(callBack,"/pay/getServiceConfig"), Request.Priority.IMMEDIATE);
    }

    /**
     * 立即匹配
     */
    public void matchImmediately(MatchLikeRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/match/matchImmediately", requestValue, returnClass, wrapCallBack("/match/matchImmediately", callBack), buildCallBackKey(callBack,"/match/matchImmediately"));
    }

    /**
     * 评价语音聊天
     */
    public void commentVoiceChat(EvaluateRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/commentVoiceChat", requestValue, returnClass, wrapCallBack("/msg/commentVoiceChat", callBack), buildCallBackKey(callBack,"/msg/commentVoiceChat"));
    }

    public void launchVideoChat(VideoChatLaunchRequest requestValue, Class<VideoChatLaunchResponse> returnClass, ApiCallback callBack) {

        // The method is launchVideoChat but the path is /msg/sendVideoChat. Keys and registrations
        // use the path, so cancelRequest must be given "/msg/sendVideoChat".
        RequestExecutor.executeWithPriority("/msg/sendVideoChat", requestValue, returnClass, wrapCallBack("/msg/sendVideoChat", callBack), buildCallBackKey(callBack,"/msg/sendVideoChat"), Request.Priority.IMMEDIATE);
    }

    public void cancelVideoChat(VideoChatCancelRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        // Each video-chat step (cancel, accept, refuse, end) has its own path and runs at
        // IMMEDIATE priority.
        RequestExecutor.executeWithPriority("/msg/cancelVideoChat", requestValue, returnClass, wrapCallBack("/msg/cancelVideoChat", callBack), buildCallBackKey(callBack,"/msg/cancelVideoChat"), Request.Priority.IMMEDIATE);
    }

    public void acceptVideoChat(VideoChatAcceptRequest requestValue, Class<VideoChatAcceptResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/acceptVideoChat", requestValue, returnClass, wrapCallBack("/msg/acceptVideoChat", callBack), buildCallBackKey(callBack,"/msg/acceptVideoChat"), Request.Priority.IMMEDIATE);
    }

    public void refuseVideoChat(VideoChatRefuseRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/refuseVideoChat", requestValue, returnClass, wrapCallBack("/msg/refuseVideoChat", callBack), buildCallBackKey(callBack,"/msg/refuseVideoChat"), Request.Priority.IMMEDIATE);
    }

    public void endVideoChat(VideoChatEndRequest requestValue, Class<VideoChatEndResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/endVideoChat", requestValue, returnClass, wrapCallBack("/msg/endVideoChat", callBack), buildCallBackKey(callBack,"/msg/endVideoChat"), Request.Priority.IMMEDIATE);
    }

    /**
     * 获取最大通话时长
     */
    public void getCanTalkTime(VideoCanTalkTimeRequest requestValue, Class<VideoCanTalkTimeResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.executeWithPriority("/msg/getCanTalkTime", requestValue, returnClass, wrapCallBack("/msg/getCanTalkTime", callBack), buildCallBackKey(callBack,"/msg/getCanTalkTime"), Request.Priority.IMMEDIATE);
    }

    /**
     * 取消语音邀请回复
     */
    public void cancelVoiceInvitation(VoiceInvitationCancelRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        // The method name and the path differ; cancelling needs "/msg/sendCancelVoiceReplyMsg".
        RequestExecutor.execute("/msg/sendCancelVoiceReplyMsg", requestValue, returnClass, wrapCallBack("/msg/sendCancelVoiceReplyMsg", callBack), buildCallBackKey(callBack,"/msg/sendCancelVoiceReplyMsg"));
    }

    public void mobileLogin(UserMobileLoginRequest requestValue, Class<UserReturnResponse> returnClass, ApiCallback callBack) {

        // Runs at normal priority, unlike login and fbLogin, but its success still goes through
        // the login branch and saveLoginState.
        RequestExecutor.execute("/user/mobileLogin", requestValue, returnClass, wrapCallBack("/user/mobileLogin", callBack), buildCallBackKey(callBack,"/user/mobileLogin"));
    }

    public void sendMobileLoginSmsCode(SmsCodeGetRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/sms/sendMobileLoginSmsCode", requestValue, returnClass, wrapCallBack("/sms/sendMobileLoginSmsCode", callBack), buildCallBackKey(callBack,"/sms/sendMobileLoginSmsCode"));
    }

    public void getVideoChatManList(GetVideoHistoryListRequest requestValue, Class<VideoHistoryResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/getVideoChatManList", requestValue, returnClass, wrapCallBack("/msg/getVideoChatManList", callBack), buildCallBackKey(callBack,"/msg/getVideoChatManList"));
    }

    /**
     * Facebook登录
     */
    public void fbLogin(LoginFbRequest requestValue, Class<UserReturnResponse> returnClass, ApiCallback callBack) {

        // A successful fbLogin is handled exactly like a password login, AccountInfo included.
        RequestExecutor.executeWithPriority("/user/fbLogin", requestValue, returnClass, wrapCallBack("/user/fbLogin", callBack), buildCallBackKey(callBack,"/user/fbLogin"), Request.Priority.IMMEDIATE);
    }

    /**
     * 用户来源信息上传
     */
    public void uploadUserSource(InstallSourceAttrRequest requestValue) {

        // A null callback is wrapped. This registers null under the path, sets currentCallBack to
        // null and produces the key "unknown-/sys/uploadUserSource".
        RequestExecutor.execute("/sys/uploadUserSource", requestValue, null, wrapCallBack("/sys/uploadUserSource", null), buildCallBackKey(null,"/sys/uploadUserSource"));
    }

    /**
     * 付费－谷歌订单创建
     */
    public void createGooglePayOrder(GoogleOrderRequest requestValue, Class<GoogleOrderResponse> returnClass, ApiCallback callBack) {

        // Each payment call is routed through the wrapper without special handling; cancelling
        // needs the exact path.
        RequestExecutor.execute("/pay/createGooglePayOrder", requestValue, returnClass, wrapCallBack("/pay/createGooglePayOrder", callBack), buildCallBackKey(callBack,"/pay/createGooglePayOrder"));
    }

    /**
     * 付费－谷歌订单回调
     */
    public void checkGooglePayOrder(GoogleCallbackRequest requestValue, Class<GoogleCallbackResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/pay/checkGooglePayOrder", requestValue, returnClass, wrapCallBack("/pay/checkGooglePayOrder", callBack), buildCallBackKey(callBack,"/pay/checkGooglePayOrder"));
    }

    public void submitDokyPay(CardPayOrderRequest requestValue, Class<CardBuPayOrderResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/pay/submitDokyPay", requestValue, returnClass, wrapCallBack("/pay/submitDokyPay", callBack), buildCallBackKey(callBack,"/pay/submitDokyPay"));
    }

    public void submitCodapay(CardPayOrderRequest requestValue, Class<CardBuPayOrderResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/pay/submitCodapay", requestValue, returnClass, wrapCallBack("/pay/submitCodapay", callBack), buildCallBackKey(callBack,"/pay/submitCodapay"));
    }

    /**
     * 是否为首次付费
     */
    public void isPay(IsPayRequest requestValue, Class<IsPayResponse> returnClass, ApiCallback callBack) {

        // Unwrapped: the result is neither recorded in callBacks nor inspected.
        RequestExecutor.execute("/user/isPay", requestValue, returnClass, callBack, buildCallBackKey(callBack,"/user/isPay"));
    }

    /**
     * 支付方式选择
     */
    public void paySelect(PaySecondLevelRequest requestValue, Class<PaySecondLevelResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/pay/paySelect", requestValue, returnClass, wrapCallBack("/pay/paySelect", callBack), buildCallBackKey(callBack,"/pay/paySelect"));
    }

    /**
     * 聊天中，发红包
     */
    public void costDiamondForGift(ChatingSendGiftRequest requestValue, Class<ChatSendGiftResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/costDiamondForGift", requestValue, returnClass, wrapCallBack("/gift/costDiamondForGift", callBack), buildCallBackKey(callBack,"/gift/costDiamondForGift"));
    }

    /**
     * 聊天中，确认礼物
     */
    public void sendGiftForChat(ChatingConfirmGiveGiftRequest requestValue, Class<ReturnMsgResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/gift/sendGiftForChat", requestValue, returnClass, wrapCallBack("/gift/sendGiftForChat", callBack), buildCallBackKey(callBack,"/gift/sendGiftForChat"));
    }

    /**
     * 付费查看私密照片
     */
    public void payPhoto(PrivatePhotoRequest requestValue, Class<PrivatePhotoResponse> returnClass, ApiCallback callBack) {

        RequestExecutor.execute("/msg/payPhoto", requestValue, returnClass, wrapCallBack("/msg/payPhoto", callBack), buildCallBackKey(callBack,"/msg/payPhoto"));
    }

    /**
     * 发图片
     */
    public void sendImg(SendImageMessageRequest requestValue, Class<SendImageResponse> returnClass, ApiCallback callBack) {
        String apiName = "/msg/sendImg";
        // Same upload pattern as uploadImg, stored under the sending callback's class and
        // "/msg/sendImg".
        RequestTask requestTask = requestHelper.uploadFile(apiName, requestValue.getParams(), returnClass, wrapCallBack(apiName, callBack));
        if (requestValue != null) {
            try {
                InputStream io = requestValue.getFile();
                if (io != null) {
                    io.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        putRequestTask(callBack, apiName, requestTask);
    }

    /**
     * 举报
     */
    public void reportUser(UserReportRequest requestValue, Class<UserReportResponse> returnClass, ApiCallback callBack) {

        String apiName = "/userReport/report";
        // Unlike report, which posts to /space/report through the executor, this uploads a file to
        // /userReport/report and stores the task for cancellation.
        RequestTask requestTask = requestHelper.uploadFile(apiName, requestValue.getParams(), returnClass, wrapCallBack(apiName, callBack));
        if (requestValue != null) {
            try {
                InputStream io = requestValue.getFile();
                if (io != null) {
                    io.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        putRequestTask(callBack, apiName, requestTask);
    }

    private String stripDoSuffix(String raw) {

        // Cuts at the first ".do" anywhere in the string, so "/user/login.do" and
        // "/user/login.do?x=1" both become "/user/login". A path without it is returned as is. The
        // input must not be null.
        if (raw.indexOf(".do") > -1) { // 去掉接口名的.do后缀
            return raw.substring(0, raw.indexOf(".do"));
        } else {
            return raw;
        }
    }

}
