/*
 * Builds a greeting request for a user and a greeting type. The two constructors without a
 * distance also run the num lookup below against the application-wide invite count. The distance
 * constructor skips that lookup, leaving num and sayHelloNum at 0.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.BCApplication;
import com.torvenix.util.DateUtil;

public class SayHelloRequest {

    private String uid;
    private int sayHelloType;
    private int sayHelloNum;
    private int num;
    private String distance;//对方与我的距离
    public SayHelloRequest(String uid, int sayHelloType) {
        this.uid = uid;
        this.sayHelloType = sayHelloType;
        setSayHelloNum();
    }

    /**
     * Sets num, not sayHelloNum. When DateUtil.isSayHelloAllowed() is true and the type is not 5,
     * num copies BCApplication's invite count, and a count of 0 is raised to 1 and written back.
     * Example: a count of 0 gives num 1 and stores 1; a count of 3 gives num 3 and leaves the
     * stored count alone. Otherwise num keeps its current value.
     */
    private void setSayHelloNum() {
        if (DateUtil.isSayHelloAllowed() && sayHelloType != 5) {//非红包打招呼
            BCApplication application = BCApplication.getInstance();
            int hilloCount = application.getInviteCount();
            num = hilloCount;
            if (hilloCount == 0) {
                // The pre-increment makes num and the stored count both 1 in one step.
                num = ++hilloCount;
                application.setInviteCount(hilloCount);
            }
        }
    }

    public String getDistance() {
        return distance;
    }

    public int getNum() {
        return num;
    }

    public int getSayHelloNum() {
        return sayHelloNum;
    }

    public int getSayHelloType() {
        return sayHelloType;
    }

    public String getUid() {
        return uid;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSayHelloType(int sayHelloType) {
        this.sayHelloType = sayHelloType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public SayHelloRequest(String uid, int sayHelloType, int sayHelloNum) {
        this.uid = uid;
        this.sayHelloType = sayHelloType;
        this.sayHelloNum = sayHelloNum;
        setSayHelloNum();
    }

    public void setSayHelloNum(int sayHelloNum) {
        this.sayHelloNum = sayHelloNum;
    }


    /**
     * 离线打招呼
     *
     * @param uid
     * @param sayHelloType
     * @param distance
     */
    public SayHelloRequest(String uid, int sayHelloType, String distance) {
        this.uid = uid;
        this.sayHelloType = sayHelloType;
        this.distance = distance ;
    }

}
