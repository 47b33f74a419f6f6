/*
 * Carries a user's full profile on top of the UserBase fields. It adds account data, body and
 * profile details, diamond and VIP values, media and Q&A lists, match conditions and chat prices.
 * Each member is a plain field whose setter keeps the reference it is given, so lists and nested
 * objects are shared with the caller rather than copied. The nested VideoChatPrice holds the two
 * chat prices as text. No method depends on another, so the fields can be set in any order.
 */
package com.torvenix.modelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户完整资料
 * Extends UserBase, so it is Serializable through it; every list, matcherInfo and
 * videoChatPrice must be Serializable as well. Lists stay null, not empty, when the server leaves
 * them out.
 */
public class User extends UserBase {

    /**
     * The fixed serialVersionUID keeps users passed between screens and stored records readable.
     */
    private static final long serialVersionUID = -1975202002196908483L;

    private String account; // 账号
    private String password; // 密码
    /**
     * Kept as text and never parsed here, so its format is whatever the source sends.
     */
    private String birthday; // 生日
    /** 审核中的昵称, 空表示没有 */
    private String nameState;
    /**
     * Held as text, so a value the source leaves out reads null, not "0". Code that tests for an
     * unfilled height should check for both.
     */
    private String height; // 身高 cm, "0" 未填
    private String weight; // 体重, "0" 未填
    private String constellation; // 星座
    /**
     * An int, so a blood type that was never set reads 0.
     */
    private int bloodType; // 血型
    /** 宗教 "1" "2" "3". The accessors are getiLikeType and setiLikeType. */
    private String iLikeType;
    /**
     * Both diamond values are ints that read 0 when unset, so a zero balance and an unset one look
     * the same.
     */
    private int diamondCount; // 钻石数
    private int diamondPerSecond; // 每秒消耗钻石数
    /**
     * A long, unlike the other counts here, which are ints.
     */
    private long followNum; // 关注数
    /**
     * An int flag set on its own; nothing keeps it in step with the isBlackList of any MsgBox.
     */
    private int isBlackList; // 是否已拉黑 1 是
    /**
     * Separate from the isVipUser flag inherited from UserBase; nothing here keeps the two in
     * agreement.
     */
    private int vipStatus; // 会员状态
    /**
     * Text as received; it is never parsed or checked against vipStatus here.
     */
    private String vipEndTime; // 会员到期时间
    /**
     * Each list below stays null until set. The setter keeps the caller's list, so a later change
     * to that list also changes this User.
     */
    private List<String> listHobby; // 爱好
    private List<Image> listImage; // 照片
    /**
     * Has the same element type as listImage but is a separate list; moving a photo from one list
     * to the other is left to the caller.
     */
    private List<Image> privatePhotos; // 私密照片
    private List<UserVideo> videoViews; // 视频
    private List<UserTheirInfo> theirInfoViews; // 其他信息
    private List<MyQa> answerViews; // 问答
    /**
     * The reference is kept as given, so two Users set with the same MatcherInfo both see any
     * change made to its Area.
     */
    private MatcherInfo matcherInfo; // 择偶条件
    /**
     * Null until set, so the prices can only be read through it after a null check.
     */
    private VideoChatPrice videoChatPrice; // 聊天价格

    public String getAccount() {
        return account;
    }

    public List<MyQa> getAnswerViews() {
        return answerViews;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getDiamondPerSecond() {
        return diamondPerSecond;
    }

    public long getFollowNum() {
        return followNum;
    }

    public String getHeight() {
        return height;
    }

    public String getiLikeType() {
        return iLikeType;
    }

    public int getIsBlackList() {
        return isBlackList;
    }

    public List<String> getListHobby() {
        return listHobby;
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public MatcherInfo getMatcherInfo() {
        return matcherInfo;
    }

    /**
     * Returns the pending nickname, which is separate from the nickName inherited from UserBase
     * and does not change it.
     */
    public String getNameState() {
        return nameState;
    }

    public String getPassword() {
        return password;
    }

    public List<Image> getPrivatePhotos() {
        return privatePhotos;
    }

    public List<UserTheirInfo> getTheirInfoViews() {
        return theirInfoViews;
    }

    public VideoChatPrice getVideoChatPrice() {
        return videoChatPrice;
    }

    public List<UserVideo> getVideoViews() {
        return videoViews;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public String getWeight() {
        return weight;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAnswerViews(List<MyQa> answerViews) {
        this.answerViews = answerViews;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setDiamondPerSecond(int diamondPerSecond) {
        this.diamondPerSecond = diamondPerSecond;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setiLikeType(String iLikeType) {
        this.iLikeType = iLikeType;
    }

    public void setIsBlackList(int isBlackList) {
        this.isBlackList = isBlackList;
    }

    public void setListHobby(List<String> listHobby) {
        this.listHobby = listHobby;
    }

    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    public void setMatcherInfo(MatcherInfo matcherInfo) {
        this.matcherInfo = matcherInfo;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrivatePhotos(List<Image> privatePhotos) {
        this.privatePhotos = privatePhotos;
    }

    public void setTheirInfoViews(List<UserTheirInfo> theirInfoViews) {
        this.theirInfoViews = theirInfoViews;
    }

    public void setVideoChatPrice(VideoChatPrice videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }

    public void setVideoViews(List<UserVideo> videoViews) {
        this.videoViews = videoViews;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * 视频 语音聊天价格. Both prices are text as received and may be null or empty.
     */
    public static class VideoChatPrice implements Serializable {

        /**
         * The fixed serialVersionUID keeps stored records readable.
         */
        private static final long serialVersionUID = -1679628280301074623L;

        /**
         * These prices are text, not numbers, so they must be parsed before any arithmetic, and
         * parsing null or empty text fails.
         */
        private String voicePrice; // 语音聊天价格
        private String videoPrice; // 视频聊天价格

        public String getVideoPrice() {
            return videoPrice;
        }

        public String getVoicePrice() {
            return voicePrice;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public void setVoicePrice(String voicePrice) {
            this.voicePrice = voicePrice;
        }
    }
}
