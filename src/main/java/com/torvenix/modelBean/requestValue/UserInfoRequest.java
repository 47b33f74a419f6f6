/*
 * Carries a user id and two int codes, isRecord and whereType, for a user-info request. The nested
 * interface names eight whereType codes, numbered 0 to 7.
 */
package com.torvenix.modelBean.requestValue;

public class UserInfoRequest {
    private String uid;
    private int isRecord;
    private int whereType;

    /**
     * All three values are stored as given. whereType is a plain int, so a value outside 0 to 7 is
     * kept without any check.
     */
    public UserInfoRequest(String uid, int isRecord, int whereType) {
        this.uid = uid;
        this.isRecord = isRecord;
        this.whereType = whereType;
    }

    public int getIsRecord() {
        return isRecord;
    }

    public String getUid() {
        return uid;
    }

    public int getWhereType() {
        return whereType;
    }

    public void setIsRecord(int isRecord) {
        this.isRecord = isRecord;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWhereType(int whereType) {
        this.whereType = whereType;
    }

    /**
     * Interface constants are implicitly public static final, so callers read them as
     * UserInfoReqWhereType.Where_SearchUser and so on.
     */
    public interface UserInfoReqWhereType{
        public static final int Where_YuanFen = 0;
        public static final int Where_NearBy_People = 1;
        public static final int Where_VideoCardUser = 2;
        public static final int Where_PersonalLetterListRecentContact = 3;
        public static final int Where_PersonalLetterList = 4;
        public static final int Where_SearchUser = 5;
        public static final int Where_AttentionMe = 6;
        public static final int Where_VisitorMe = 7;
    }
}
