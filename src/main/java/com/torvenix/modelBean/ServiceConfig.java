/*
 * Describes one purchasable service product: ids, several prices, a currency unit, a type,
 * descriptions, day and diamond counts, and recommend and subscribe flags. It carries data only.
 * Amounts are doubles and are not rounded or checked here.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

public class ServiceConfig implements Serializable {

	/**
	 * Fixed serialization version id. Changing it breaks reading ServiceConfig objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 3659402009306826483L;

	private String productId;//产品Id
	/**
	 * amount, amountDouble and usdAmount are independent doubles. Nothing here checks that they
	 * agree with each other or with amountUnit.
	 */
	private double amount;//国服价格
	private String amountUnit;//货币单位
	private double amountDouble;//划线价
	private double usdAmount;//美元价格
	/**
	 * serviceType is a long, unlike the int flags, and serviceId is a separate String. The two are
	 * not linked here.
	 */
	private long serviceType;//服务类型  0 隐身
	private String serviceId;
	private String serviceDesc;//正文描述
	private String secondDesc;//副文描述

	private int dayCount;//服务天数

	private int diamondCount;//钻石数量（国坊）
	/** 是否推荐产品 1 推荐 2 否 */
	private int isRecommend;
	/** 是否推荐产品描述 */
	private String recommendDesc;

	/** 是否订购  */
	private int isSubscribe;

	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmountDouble() {
		return amountDouble;
	}
	public void setAmountDouble(double amountDouble) {
		this.amountDouble = amountDouble;
	}
	public double getUsdAmount() {
		return usdAmount;
	}
	public void setUsdAmount(double usdAmount) {
		this.usdAmount = usdAmount;
	}

	public long getServiceType() {
		return serviceType;
	}
	public void setServiceType(long serviceType) {
		this.serviceType = serviceType;
	}
	public String getServiceId() {
		return serviceId;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public String getServiceDesc() {
		return serviceDesc;
	}
	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}
	public String getSecondDesc() {
		return secondDesc;
	}
	public void setSecondDesc(String secondDesc) {
		this.secondDesc = secondDesc;
	}
	public int getDayCount() {
		return dayCount;
	}
	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}
	public String getAmountUnit() {
		return amountUnit;
	}
	public void setAmountUnit(String amountUnit) {
		this.amountUnit = amountUnit;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public int getDiamondCount() {
		return diamondCount;
	}
	public void setDiamondCount(int diamondCount) {
		this.diamondCount = diamondCount;
	}

	/**
	 * isRecommend uses 1 for recommended and 2 for not. Its default of 0 matches neither until
	 * set.
	 */
	public int getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getRecommendDesc() {
		return recommendDesc;
	}
	public void setRecommendDesc(String recommendDesc) {
		this.recommendDesc = recommendDesc;
	}
	/**
	 * isSubscribe has no documented codes. It is an int that starts at 0 and changes only through
	 * setIsSubscribe.
	 */
	public int getIsSubscribe() {
		return isSubscribe;
	}
	public void setIsSubscribe(int isSubscribe) {
		this.isSubscribe = isSubscribe;
	}
}
