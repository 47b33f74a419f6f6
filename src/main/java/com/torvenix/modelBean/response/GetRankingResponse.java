/*
 * Holds a charm ranking: a success flag and message, a list of CharmView rows, the caller's own
 * rank, today's added score and a flag for showing a VIP tip. Each CharmView row carries a user
 * id, nickname, icon URL, credit flag, score, rank, province, age and a nested UserBase. Every
 * accessor stores or returns its field as is, and the list is shared rather than copied.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.UserBase;

import java.util.List;

public class GetRankingResponse {

    /**
     * isSucceed : 1
     * msg : null
     * charmViews : [{"userId":123456,"iconUrl":"http://xxx/compress/xxx","isHighCredit":0,"charmScore":2345,"sort":100,"provinceName":"北京","age":20,"userView":{}},{"userId":100546,"iconUrl":"http://xxx/compress/xxx","isHighCredit":0,"charmScore":2700,"sort":101,"provinceName":"北京","age":31,"userView":{}}]
     * mySort : 1
     * todayAddScore : 1000
     */
    private int isSucceed;
    /**
     * The sample shows msg null alongside isSucceed 1, so a missing message does not by itself
     * mean failure.
     */
    private String msg;
    private List<CharmView> charmViews;
    /**
     * mySort is a plain int with no marker for being unranked; it reads 0 until set.
     */
    private int mySort;
    private int todayAddScore;
    /**
     * 1 显示vip 0 不显示
     */
    private int isShowVipTip;

    public int getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CharmView> getCharmViews() {
        return charmViews;
    }

    public void setCharmViews(List<CharmView> charmViews) {
        this.charmViews = charmViews;
    }

    public int getMySort() {
        return mySort;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    public int getTodayAddScore() {
        return todayAddScore;
    }

    public void setTodayAddScore(int todayAddScore) {
        this.todayAddScore = todayAddScore;
    }

    public int getIsShowVipTip() {
        return isShowVipTip;
    }

    public void setIsShowVipTip(int isShowVipTip) {
        this.isShowVipTip = isShowVipTip;
    }

    /**
     * A static nested class, so rows can be created on their own without a GetRankingResponse.
     */
    public static class CharmView {

        /**
         * userId : 123456
         * iconUrl : http://xxx/compress/xxx
         * isHighCredit : 0
         * charmScore : 2345
         * sort : 100
         * provinceName : 北京
         * age : 20
         * userView : {}
         */

        private long userId;
        /**
         * nickName has no key in the sample above, so it stays null whenever the data omits it.
         */
        private String nickName;
        private String iconUrl;
        private int isHighCredit;
        private int charmScore;
        private int sort;
        private String provinceName;
        /**
         * age, sort and charmScore are ints with no range checks here.
         */
        private int age;
        private UserBase userView;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getIsHighCredit() {
            return isHighCredit;
        }

        public void setIsHighCredit(int isHighCredit) {
            this.isHighCredit = isHighCredit;
        }

        public int getCharmScore() {
            return charmScore;
        }

        public void setCharmScore(int charmScore) {
            this.charmScore = charmScore;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public UserBase getUserView() {
            return userView;
        }

        public void setUserView(UserBase userView) {
            this.userView = userView;
        }
    }
}
