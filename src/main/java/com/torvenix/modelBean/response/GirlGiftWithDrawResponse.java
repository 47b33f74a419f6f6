/*
 * Wraps a list of withdrawal configuration entries. Each entry is a nested GiftWithDrawConfigs
 * bean holding several int amounts and counts, a description and a type. No method computes or
 * checks anything; every value is returned exactly as it was set.
 */
package com.torvenix.modelBean.response;

import java.util.List;

public class GirlGiftWithDrawResponse {
	/**
	 * Null until setGiftWithDrawConfigs is called; the getter returns the stored list object
	 * itself.
	 */
	private List<GiftWithDrawConfigs> giftWithDrawConfigs;

	public List<GiftWithDrawConfigs> getGiftWithDrawConfigs() {
		return giftWithDrawConfigs;
	}

	public void setGiftWithDrawConfigs(List<GiftWithDrawConfigs> giftWithDrawConfigs) {
		this.giftWithDrawConfigs = giftWithDrawConfigs;
	}

	/**
	 * Static nested class, so instances can be created without an enclosing
	 * GirlGiftWithDrawResponse.
	 */
	public static class GiftWithDrawConfigs {
		private int extraAmount;
		private int fuid;
		private int maxDiamondCount;
		private int minDiamondCount;
		private int returnAmount;
		/**
		 * The only reference-typed field, so it reads null until set, while the int fields read 0.
		 */
		private String withDrawDesc;
		private int withDrawType;

		public int getExtraAmount() {
			return extraAmount;
		}

		public int getFuid() {
			return fuid;
		}

		public int getMaxDiamondCount() {
			return maxDiamondCount;
		}

		public int getMinDiamondCount() {
			return minDiamondCount;
		}

		public int getReturnAmount() {
			return returnAmount;
		}

		public String getWithDrawDesc() {
			return withDrawDesc;
		}

		public int getWithDrawType() {
			return withDrawType;
		}

		public void setExtraAmount(int extraAmount) {
			this.extraAmount = extraAmount;
		}

		public void setFuid(int fuid) {
			this.fuid = fuid;
		}

		public void setMaxDiamondCount(int maxDiamondCount) {
			this.maxDiamondCount = maxDiamondCount;
		}

		public void setMinDiamondCount(int minDiamondCount) {
			this.minDiamondCount = minDiamondCount;
		}

		public void setReturnAmount(int returnAmount) {
			this.returnAmount = returnAmount;
		}

		public void setWithDrawDesc(String withDrawDesc) {
			this.withDrawDesc = withDrawDesc;
		}

		public void setWithDrawType(int withDrawType) {
			this.withDrawType = withDrawType;
		}
	}
}
