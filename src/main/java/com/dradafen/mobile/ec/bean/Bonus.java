package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 红包信息，经 Intent 传给红包详情界面
 */
public class Bonus implements Serializable {

	private static final long serialVersionUID = 4861523927613054321L;

	/** 红包编号 */
	private String bonusId;
	/** 红包名称 */
	private String bonusName;
	/** 红包金额 */
	private String debit;
	/** 红包类型 */
	private String bonusType;
	/** 红包来源 */
	private String bonusFrom;
	/** 有效期 */
	private String availDate;
	/** 发放时间 */
	private String createTime;
	/** 说明 */
	private String summary;

	public String getBonusId() {
		return bonusId;
	}

	public String getBonusName() {
		return bonusName;
	}

	public String getDebit() {
		return debit;
	}

	public String getBonusType() {
		return bonusType;
	}

	public String getBonusFrom() {
		return bonusFrom;
	}

	public String getAvailDate() {
		return availDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getSummary() {
		return summary;
	}
}
