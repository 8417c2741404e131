/*
 * Holds four confirmation dates, two for purchase and two for redemption, as unparsed strings with
 * no Serializable marker. Any format rule is left to whoever sets them.
 */
package com.dradafen.mobile.ec.bean;

public class FundAckRuleInfo {
	private String purchaseAckDate;
	private String purchaseAckNextDate;
	private String redeemAckDate;
	/**
	 * This field is named redeemNextDate, not redeemAckNextDate, and its getter and setter follow
	 * that name.
	 */
	private String redeemNextDate;
	
	public String getPurchaseAckDate() {
		return purchaseAckDate;
	}
	public void setPurchaseAckDate(String purchaseAckDate) {
		this.purchaseAckDate = purchaseAckDate;
	}
	public String getPurchaseAckNextDate() {
		return purchaseAckNextDate;
	}
	public void setPurchaseAckNextDate(String purchaseAckNextDate) {
		this.purchaseAckNextDate = purchaseAckNextDate;
	}
	public String getRedeemAckDate() {
		return redeemAckDate;
	}
	public void setRedeemAckDate(String redeemAckDate) {
		this.redeemAckDate = redeemAckDate;
	}
	public String getRedeemNextDate() {
		return redeemNextDate;
	}
	public void setRedeemNextDate(String redeemNextDate) {
		this.redeemNextDate = redeemNextDate;
	}

}
