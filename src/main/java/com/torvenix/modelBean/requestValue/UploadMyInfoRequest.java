/*
 * Holds a user's profile edit: name, area, monologue, height and weight as text, many coded
 * attributes as nullable Integers, hobby and disposition id lists, and nested CareAbout and
 * MatcherInfo objects. There is only the default constructor, so every field starts null and is
 * filled only through setters; a field never set stays null. Getters return the stored objects,
 * except two that unbox to int, and the list getters hand out the stored ArrayList itself rather
 * than a copy.
 */
package com.torvenix.modelBean.requestValue;

import com.torvenix.modelBean.Area;
import com.torvenix.modelBean.CareAbout;
import com.torvenix.modelBean.MatcherInfo;

import java.util.ArrayList;

public class UploadMyInfoRequest {

    /**
     * nickName : asd
     * area : {"provinceId":872,"cityId":""}
     * monologue : adsasdasdasadsa
     * height : 180
     * weight : 50
     * bloodType : 3
     * constellationId : 1
     * charm : 1
     * listHobby : [1,2,3,4,5,6]
     * listDisposition : []
     * careAbout : {}
     * matcherInfo : {}
     */
    private String nickName ;
    private Area area;
    private String monologue;
    /**
     * Height and weight are kept as strings, for example "180" and "50", rather than numbers.
     */
    private String height;
    private String weight;
    /**
     * Nullable like the other Integer fields, but read back through an int getter.
     */
    private Integer bloodType;
    //基本
    private Integer constellationId;//星座
    private Integer work;//职业
    private Integer yiDiLian;//异地恋
    private Integer charm;//颜值
    //我想找
    private String birthday;
    private Integer childStatus;
    private Integer premaritalSex;
    private Integer houseStatus;
    private Integer maritalStatus;//婚姻
    private Integer income;
    /**
     * Also read back through an int getter, so it must hold a non-null value before getDiploma is
     * called.
     */
    private Integer diploma;//文凭
    private Integer parentsLiveWith;
    /**
     * Held by reference, so changes made to the list after setListHobby show up in this request.
     */
    private ArrayList<Integer> listHobby;//兴趣爱好
    /**
     * Also held by reference, like listHobby.
     */
    private ArrayList<Integer> listDisposition;//个性
    private Integer role;//对我说
    /**
     * A second Area, kept for the native place and separate from area.
     */
    private Area nativePlace;
    private CareAbout careAbout;//关注点
    /**
     * Nested search criteria, held by reference and null unless setMatcherInfo is called.
     */
    private MatcherInfo matcherInfo;
    //个人特点
    private Integer iLikeType;//我是一个

    public Area getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Unboxes bloodType to int, so it throws NullPointerException when setBloodType was never
     * called or was given null; setBloodType takes an Integer, so null can be stored.
     */
    public int getBloodType() {
        return bloodType;
    }

    public CareAbout getCareAbout() {
        return careAbout;
    }

    public Integer getCharm() {
        return charm;
    }

    public Integer getChildStatus() {
        return childStatus;
    }

    public Integer getConstellationId() {
        return constellationId;
    }

    /**
     * Unboxes diploma the same way, so it throws NullPointerException while diploma is null.
     */
    public int getDiploma() {
        return diploma;
    }

    public String getHeight() {
        return height;
    }

    public Integer getHouseStatus() {
        return houseStatus;
    }

    public Integer getIncome() {
        return income;
    }

    public ArrayList<Integer> getListDisposition() {
        return listDisposition;
    }

    public ArrayList<Integer> getListHobby() {
        return listHobby;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public MatcherInfo getMatcherInfo() {
        return matcherInfo;
    }

    public String getMonologue() {
        return monologue;
    }

    public Area getNativePlace() {
        return nativePlace;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getParentsLiveWith() {
        return parentsLiveWith;
    }

    public Integer getPremaritalSex() {
        return premaritalSex;
    }

    public Integer getRole() {
        return role;
    }

    public String getWeight() {
        return weight;
    }

    public Integer getWork() {
        return work;
    }

    public Integer getYiDiLian() {
        return yiDiLian;
    }

    public Integer getiLikeType() {
        return iLikeType;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(Integer bloodType) {
        this.bloodType = bloodType;
    }

    public void setCareAbout(CareAbout careAbout) {
        this.careAbout = careAbout;
    }

    public void setCharm(Integer charm) {
        this.charm = charm;
    }

    public void setChildStatus(Integer childStatus) {
        this.childStatus = childStatus;
    }

    /**
     * Takes an int that is boxed into the Integer field, so this setter can never set
     * constellationId back to null.
     */
    public void setConstellationId(int constellationId) {
        this.constellationId = constellationId;
    }

    public void setDiploma(Integer diploma) {
        this.diploma = diploma;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHouseStatus(Integer houseStatus) {
        this.houseStatus = houseStatus;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public void setListDisposition(ArrayList<Integer> listDisposition) {
        this.listDisposition = listDisposition;
    }

    public void setListHobby(ArrayList<Integer> listHobby) {
        this.listHobby = listHobby;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMatcherInfo(MatcherInfo matcherInfo) {
        this.matcherInfo = matcherInfo;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNativePlace(Area nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentsLiveWith(Integer parentsLiveWith) {
        this.parentsLiveWith = parentsLiveWith;
    }

    public void setPremaritalSex(Integer premaritalSex) {
        this.premaritalSex = premaritalSex;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWork(Integer work) {
        this.work = work;
    }

    public void setYiDiLian(Integer yiDiLian) {
        this.yiDiLian = yiDiLian;
    }

    public void setiLikeType(Integer iLikeType) {
        this.iLikeType = iLikeType;
    }

}
