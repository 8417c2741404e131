/*
 * Pairs a customer name with an asset value kept as a String, both stored and returned unchanged.
 */
package com.dradafen.mobile.ec.bean;

/**
 * 他行持有基金资产
 *   
 */
public class ThirdParty {

    private String custNm;
    
    private String asset;

    public String getAsset() {
		return asset;
	}

	public void setAsset(String asset) {
		this.asset = asset;
	}

	public String getCustNm() {
		return custNm;
	}

	public void setCustNm(String custNm) {
		this.custNm = custNm;
	}
    
}
