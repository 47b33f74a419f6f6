/*
 * Models a paged list of users who liked the current user, as plain beans with one top-level
 * wrapper and one nested entry type. Nothing here is Serializable, and every accessor only stores
 * or returns values without checks. Int fields default to 0, while strings and the list default to
 * null.
 */
package com.torvenix.modelBean.response;

import java.util.List;

public class WhoLoveMeResponse {

    /**
     * An int flag rather than a boolean, so any integer is kept as set.
     */
    private int isLookLikeMe;
    private int pageNum;
    private int pageSize;
    private List<UserLikeMeViewsBean> userLikeMeViews;

    public int getIsLookLikeMe() {
        return isLookLikeMe;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<UserLikeMeViewsBean> getUserLikeMeViews() {
        return userLikeMeViews;
    }

    public void setIsLookLikeMe(int isLookLikeMe) {
        this.isLookLikeMe = isLookLikeMe;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserLikeMeViews(List<UserLikeMeViewsBean> userLikeMeViews) {
        this.userLikeMeViews = userLikeMeViews;
    }

    /**
     * One liker entry. Its fields are independent values, and nothing checks that the age, gender
     * or name fit together.
     */
    public static class UserLikeMeViewsBean {

        /**
         * Kept as raw text with no date parsing or ordering applied.
         */
        private String addTime;
        private int age;
        private int gender;
        private String iconUrl;
        private String label;
        /**
         * A long, unlike the int id in ManBean, so ids above 2147483647 keep their full value.
         */
        private long likeMeUserId;
        private String nickName;

        public String getAddTime() {
            return addTime;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLabel() {
            return label;
        }

        public long getLikeMeUserId() {
            return likeMeUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLikeMeUserId(long likeMeUserId) {
            this.likeMeUserId = likeMeUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
