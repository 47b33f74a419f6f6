/*
 * Holds one response's worth of client configuration: a recharge list, a list of strings for
 * flash-chat gifts, and one object per feature area. Each value sits behind a plain getter and
 * setter with no checks or defaults. Every field starts null until a setter or a deserializer
 * fills it, so readers must handle absent sections. The class is Serializable with a fixed
 * serialVersionUID, and serializing an instance with Java serialization also needs each non-null
 * field value to be serializable.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.AboutCfg;
import com.torvenix.modelBean.ButlerCfg;
import com.torvenix.modelBean.DisturbCfg;
import com.torvenix.modelBean.MatchmakerCfg;
import com.torvenix.modelBean.MemberCenterCfg;
import com.torvenix.modelBean.OtherCfg;
import com.torvenix.modelBean.PayMaleCfg;
import com.torvenix.modelBean.PayUrlCfg;
import com.torvenix.modelBean.PopupCfg;
import com.torvenix.modelBean.PushCfg;
import com.torvenix.modelBean.QACfg;
import com.torvenix.modelBean.ReplyCfg;
import com.torvenix.modelBean.SayHelloCfg;
import com.torvenix.modelBean.VoiceDiamond;

import java.io.Serializable;
import java.util.List;

public class GetConfigInfoResponse implements Serializable{
    /**
     * Pinned so that serialized instances stay compatible when the field list changes; change it
     * only when older serialized forms must be rejected.
     */
    private static final long serialVersionUID = -1651888948885560367L;

    /**
     * 充值中心列表
     */
	private List<VoiceDiamond> diamondConfig;
    
    /**
     * 闪聊礼物列表
     */
	private List<String> payShuffList;
    

	private SayHelloCfg sayHelloCfg;
	private ReplyCfg replyCfg;   //回复礼物
    
	private MatchmakerCfg     matchmakerCfg;       //月老配置
    

    /**
     * The field name and the accessor names differ: the pair is getButlerCfg and setButlerCfg.
     * Mapping by property therefore sees butlerCfg, while mapping by field sees sayHelloButlerCfg,
     * and renaming either side changes what that kind of mapping expects.
     */
    private ButlerCfg   sayHelloButlerCfg;       //摇一摇线上管家配置
    
    private AboutCfg    aboutCfg;    //关于
    private MemberCenterCfg memberCenterCfg; //会员中心
    private OtherCfg   otherCfg; // 其他
    private PopupCfg   popupCfg; // 弹窗
    private PushCfg   pushCfg; // 推送
    private QACfg   qaCfg; // 情景答题
    private DisturbCfg  disturbCfg; // 打扰控制
    private PayUrlCfg   payUrlCfg; //充值中心地址
    private PayMaleCfg payMaleCfg;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * response.
     */
    public List<VoiceDiamond> getDiamondConfig() {
        return diamondConfig;
    }

    /**
     * Stores the caller's list reference as given; null is accepted and later returned as null.
     */
    public void setDiamondConfig(List<VoiceDiamond> diamondConfig) {
        this.diamondConfig = diamondConfig;
    }

    public List<String> getPayShuffList() {
        return payShuffList;
    }

    public void setPayShuffList(List<String> payShuffList) {
        this.payShuffList = payShuffList;
    }

    public SayHelloCfg getSayHelloCfg() {
        return sayHelloCfg;
    }

    public void setSayHelloCfg(SayHelloCfg sayHelloCfg) {
        this.sayHelloCfg = sayHelloCfg;
    }

    public ReplyCfg getReplyCfg() {
        return replyCfg;
    }

    public void setReplyCfg(ReplyCfg replyCfg) {
        this.replyCfg = replyCfg;
    }

    public MatchmakerCfg getMatchmakerCfg() {
        return matchmakerCfg;
    }

    public void setMatchmakerCfg(MatchmakerCfg matchmakerCfg) {
        this.matchmakerCfg = matchmakerCfg;
    }

    /**
     * Reads the sayHelloButlerCfg field under the property name butlerCfg.
     */
    public ButlerCfg getButlerCfg() {
        return sayHelloButlerCfg;
    }

    public void setButlerCfg(ButlerCfg sayHelloButlerCfg) {
        this.sayHelloButlerCfg = sayHelloButlerCfg;
    }

    public AboutCfg getAboutCfg() {
        return aboutCfg;
    }

    public void setAboutCfg(AboutCfg aboutCfg) {
        this.aboutCfg = aboutCfg;
    }

    public MemberCenterCfg getMemberCenterCfg() {
        return memberCenterCfg;
    }

    public void setMemberCenterCfg(MemberCenterCfg memberCenterCfg) {
        this.memberCenterCfg = memberCenterCfg;
    }

    public OtherCfg getOtherCfg() {
        return otherCfg;
    }

    public void setOtherCfg(OtherCfg otherCfg) {
        this.otherCfg = otherCfg;
    }

    public PopupCfg getPopupCfg() {
        return popupCfg;
    }

    public void setPopupCfg(PopupCfg popupCfg) {
        this.popupCfg = popupCfg;
    }

    public PushCfg getPushCfg() {
        return pushCfg;
    }

    public void setPushCfg(PushCfg pushCfg) {
        this.pushCfg = pushCfg;
    }

    public QACfg getQaCfg() {
        return qaCfg;
    }

    public void setQaCfg(QACfg qaCfg) {
        this.qaCfg = qaCfg;
    }

    public DisturbCfg getDisturbCfg() {
        return disturbCfg;
    }

    public void setDisturbCfg(DisturbCfg disturbCfg) {
        this.disturbCfg = disturbCfg;
    }

    public PayUrlCfg getPayUrlCfg() {
        return payUrlCfg;
    }

    public void setPayUrlCfg(PayUrlCfg payUrlCfg) {
        this.payUrlCfg = payUrlCfg;
    }

    public PayMaleCfg getPayMaleCfg() {
        return payMaleCfg;
    }

    public void setPayMaleCfg(PayMaleCfg payMaleCfg) {
        this.payMaleCfg = payMaleCfg;
    }
}
