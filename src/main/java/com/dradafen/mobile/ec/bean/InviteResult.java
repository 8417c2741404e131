/*
 * Pairs an invite code with the inviting customer's id; both strings stay null until set.
 */
package com.dradafen.mobile.ec.bean;

public class InviteResult {

	private String inviteCode;

	private String invitorCustId;

	public String getInvitorCustId() {
		return invitorCustId;
	}

	public void setInvitorCustId(String invitorCustId) {
		this.invitorCustId = invitorCustId;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

}
