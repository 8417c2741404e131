/*
 * Maps a fund's status code to a short label for two bean types.
 */
package com.dradafen.mobile.ec.util;

import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundDetailInfo;

public class FundStatusUtils {

	// 根据基金状态返回标识：0、6 为 B，1 为 R，其余为空
	public static String getFundStatusLabel(Object info) {
		String result = "";

		// The type is checked with instanceof, so null or any other class returns the empty
		// string; a null status likewise matches no branch.
		if (info instanceof FundDetailInfo) {
			FundDetailInfo bean = (FundDetailInfo) info;
			if ("0".equals(bean.getFundSt())) {
				result = "B";
			} else if ("1".equals(bean.getFundSt())) {
				result = "R";
			} else if ("6".equals(bean.getFundSt())) {
				result = "B";
			}

		} else if (info instanceof FinancialQueryInfo) {
			FinancialQueryInfo bean = (FinancialQueryInfo) info;
			if ("0".equals(bean.getFundSt())) {
				result = "B";
			} else if ("1".equals(bean.getFundSt())) {
				result = "R";
			} else if ("6".equals(bean.getFundSt())) {
				result = "B";
			}
		}

		return result;
	}

}
