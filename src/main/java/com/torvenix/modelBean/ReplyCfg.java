/*
 * Groups the reply-related voice settings: several int switches, a type choice, guide text, an
 * audio URL and a recorded length. Each switch is an int code rather than a boolean. The codes
 * differ between fields, so check each field's own note before testing a value.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 回复配置项
 * 
 */
public class ReplyCfg implements Serializable
{

	/**
	 * Fixed serialization version id. Changing it breaks reading ReplyCfg objects serialized
	 * before.
	 */
	private static final long serialVersionUID = -4974953686424436832L;
	private int hasImgUploadVoice; // Int 是否带照片后开启彩铃：1不开启 2开启
	private int matchmakerUploadVoice; // Int 红娘帮上传开启彩铃：1不开启 2开启
	private int noImgUploadVoice; // Int 不带照片开启彩铃：1不开启 2开启
	/**
	 * photoVoice uses 1 for on and 2 for off. The other switches are the reverse, with 2 meaning
	 * on, so for this field a value of 2 means off.
	 */
	private int photoVoice; // Int 用户上传第一张照片后询问检测猜声音答案 1开启 2不开启
	private int registerVoice; // Int 注册后是否开启彩铃：1不开启 2开启
	private int sendMessageVoice; // Int 回复消息后重新弹出声音猜测框：1不开启 2开启
	private int type; // Int 类型: 1保存原来选择 2恢复默认设置
	private int yuanfenPopupVoice; // Int 是否原分猜声弹出 1不弹出 2弹出

	private String voiceGuideText; // String 回访的描述文本
	private String voiceUrl; // String 回访的音频链接

	private long voiceTime; // Long 录制的语音时长
	/**
	 * replySayHelloVoice follows the pattern of most switches here, with 1 for off and 2 for on.
	 * All these ints start at 0, which matches neither code until a value is set.
	 */
	private int replySayHelloVoice;//1 回复打招呼不播放声音 2 回复打招呼播放声音铃声

	public int getReplySayHelloVoice() {
		return replySayHelloVoice;
	}

	public void setReplySayHelloVoice(int replySayHelloVoice) {
		this.replySayHelloVoice = replySayHelloVoice;
	}

	public int getHasImgUploadVoice()
	{
		return hasImgUploadVoice;
	}

	public int getMatchmakerUploadVoice()
	{
		return matchmakerUploadVoice;
	}

	public int getNoImgUploadVoice()
	{
		return noImgUploadVoice;
	}

	public int getPhotoVoice()
	{
		return photoVoice;
	}

	public int getRegisterVoice()
	{
		return registerVoice;
	}

	public int getSendMessageVoice()
	{
		return sendMessageVoice;
	}

	public int getType()
	{
		return type;
	}

	public String getVoiceGuideText()
	{
		return voiceGuideText;
	}

	public String getVoiceUrl()
	{
		return voiceUrl;
	}

	public long getVoiceTime()
	{
		return voiceTime;
	}

	public int getYuanfenPopupVoice()
	{
		return yuanfenPopupVoice;
	}

	public void setHasImgUploadVoice(int hasImgUploadVoice)
	{
		this.hasImgUploadVoice = hasImgUploadVoice;
	}

	public void setMatchmakerUploadVoice(int matchmakerUploadVoice)
	{
		this.matchmakerUploadVoice = matchmakerUploadVoice;
	}

	public void setNoImgUploadVoice(int noImgUploadVoice)
	{
		this.noImgUploadVoice = noImgUploadVoice;
	}

	public void setPhotoVoice(int photoVoice)
	{
		this.photoVoice = photoVoice;
	}

	public void setRegisterVoice(int registerVoice)
	{
		this.registerVoice = registerVoice;
	}

	public void setSendMessageVoice(int sendMessageVoice)
	{
		this.sendMessageVoice = sendMessageVoice;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setVoiceGuideText(String voiceGuideText)
	{
		this.voiceGuideText = voiceGuideText;
	}

	public void setVoiceTime(long voiceTime)
	{
		this.voiceTime = voiceTime;
	}

	public void setYuanfenPopupVoice(int yuanfenPopupVoice)
	{
		this.yuanfenPopupVoice = yuanfenPopupVoice;
	}

	public void setVoiceUrl(String voiceUrl)
	{
		this.voiceUrl = voiceUrl;
	}

}
