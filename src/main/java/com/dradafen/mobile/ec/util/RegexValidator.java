/*
 * Provides static format checks for phone numbers, six-digit codes, login passwords and ID
 * numbers, each returning false on null. It also strips a leading "+86" or "86" from a phone
 * number.
 */
package com.dradafen.mobile.ec.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证号、登录密码、交易密码与验证码
 */
public class RegexValidator {

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern SIX_DIGIT = Pattern.compile("^\\d{6}$");
	/**
	 * The lookarounds reject digits next to the six, so "code 123456." matches but "1234567" does
	 * not.
	 */
	private static final Pattern ISOLATED_SIX_DIGIT = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
	/**
	 * The lookaheads require at least one letter and one digit. Only ASCII letters and digits are
	 * allowed, 6 to 14 of them; "abc123" passes and "abcdef" fails.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,14}$");
	private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
	private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	/** 11 位手机号码，以 1 开头 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/** 6 位数字，如交易密码 */
	public static boolean isSixDigit(String text) {
		return text != null && SIX_DIGIT.matcher(text).matches();
	}

	/** 含有前后不接其他数字的 6 位数字，如短信验证码 */
	public static boolean isIsolatedSixDigit(String text) {
		// find() searches anywhere in the text, unlike the whole-string matches() checks.
		return text != null && ISOLATED_SIX_DIGIT.matcher(text).find();
	}

	/** 登录密码：6-14 位，须同时包含字母和数字 */
	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/** 身份证号：15 位数字，或 18 位且校验码正确 */
	public static boolean isIdCard(String idNo) {
		if (idNo == null) {
			return false;
		}
		if (ID_CARD_15.matcher(idNo).matches()) {
			// Fifteen-digit numbers pass on format alone, with no checksum.
			return true;
		}
		if (!ID_CARD_18.matcher(idNo).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Multiplies each of the first 17 digits by its weight in ID_WEIGHTS and sums the
			// products.
			sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// The sum mod 11 indexes ID_CHECK_CODES: remainder 0 requires '1' and remainder 2 requires
		// 'X'. Upper-casing lets a lower-case 'x' pass.
		return Character.toUpperCase(idNo.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
	}

	/** 去掉号码前的国家代码 +86 */
	public static String stripCountryCode(String phone) {
		if (phone == null) {
			return "";
		}
		// Trims first, then removes one optional "+" followed by "86" at the start. Both "
		// +8612345678901" and "8612345678901" become "12345678901".
		return phone.trim().replaceFirst("^\\+?86", "");
	}
}
