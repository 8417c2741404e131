package com.dradafen.mobile.ec.bean;

/**
 * The class that stores the pending work info, one flag per entrance.
 *
 */
public class PendingWork {

	/**
	 * One int flag per entrance. Each flag defaults to 0 when unset.
	 */
	public int home_variedbtn;

	public int tf_zone;

	public int tf_tab;

	public int tf_zone3;

	public int tf_zone2;

	public int tf_product_list;

	public int tf_zone1;

	public int security_bankcard;

	public int fund_all;

	public int fund_free;

	public int fund_tab;

}
