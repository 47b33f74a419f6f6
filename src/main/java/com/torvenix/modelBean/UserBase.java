package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 用户基本信息
 * Passed between screens as the extra userBase, so it must stay Serializable, and so must
 * image, area and videoView when they are set. User extends this class with the full profile.
 * The flags are ints that read 0 when unset; only sayHello is a boolean.
 */
public class UserBase implements Serializable {

    /**
     * The fixed serialVersionUID keeps users passed between screens and stored records readable.
     */
    private static final long serialVersionUID = 1124118182741647141L;

    /**
     * 用户ID. A String here, though some callers read it with Long.valueOf, which throws on a
     * value that is not a number.
     */
    private String id;
    private String nickName; // 昵称
    private int age; // 年龄, 0 未知
    private int gender; // 性别 0 男 1 女
    private Image image; // 头像
    private Area area; // 地区
    private UserVideo videoView; // 视频
    private String monologue; // 内心独白
    private String distance; // 距离
    private int onlineState; // 在线状态 1 在线
    private int isVipUser; // 是否会员 1 是
    private int isFollow; // 是否已关注 1 是
    private int level; // 等级 15 热门
    private int btnType; // 按钮类型 2 打招呼 3 发消息 4 语音通话
    private boolean sayHello; // 是否打过招呼

    public int getAge() {
        return age;
    }

    public Area getArea() {
        return area;
    }

    public int getBtnType() {
        return btnType;
    }

    public String getDistance() {
        return distance;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsVipUser() {
        return isVipUser;
    }

    public int getLevel() {
        return level;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public boolean isSayHello() {
        return sayHello;
    }

    public UserVideo getVideoView() {
        return videoView;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsVipUser(int isVipUser) {
        this.isVipUser = isVipUser;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setSayHello(boolean sayHello) {
        this.sayHello = sayHello;
    }

    public void setVideoView(UserVideo videoView) {
        this.videoView = videoView;
    }
}
