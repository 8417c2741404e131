/*
 * Holds one branch's name and number as strings. The capitalized field names differ from the
 * lower-case setter parameters, so each setter assigns its field without this.
 */
package com.dradafen.mobile.ec.bean;

public class Branch {
	/**
	 * 网点
	 */
	private String BranchNm;
	private String BranchNo;

	public String getBranchNm() {
		return BranchNm;
	}

	public void setBranchNm(String branchNm) {
		BranchNm = branchNm;
	}

	public String getBranchNo() {
		return BranchNo;
	}

	public void setBranchNo(String branchNo) {
		BranchNo = branchNo;
	}

}
