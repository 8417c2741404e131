package com.dradafen.mobile.ec.bean;

/**
 * 取出额度计算说明
 */
public class TakeBackCalcDesc {

	private String type;// 0 提示框，其他 弹出层
	private String title;
	private String cardamt;// 本卡可取出金额
	private String otherCardAmt;// 其他银行卡可取出金额

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getCardamt() {
		return cardamt;
	}

	public String getOtherCardAmt() {
		return otherCardAmt;
	}

}
