/*
 * Carries an error code and a user-facing message for API failures. Known codes get a fixed
 * Chinese message from the one-argument constructor, and the two-argument form keeps whatever text
 * the caller passes.
 */
package com.dradafen.mobile.ec.json;

/**
 * API异常
 *
 */
public class ApiException extends Exception {
    protected int code = -1;

    protected String message;

    /**
     * Codes 10000 and 10002 share the server-error text, and any code not listed gets the
     * unknown-error text, so callers always get a non-null message.
     */
    public ApiException(int errorCode) {
        this.code = errorCode;
        switch (errorCode) {
            case 10003:
                this.message = "用户未登录";
                break;
            case 10004:
                this.message = "网络连接超时";
                break;
            case 55555:
                this.message = "您还未绑卡，请先去绑卡";
                break;
            case 55556:
                this.message = "为了您的资金安全，请先设置您的交易密码并添加一张借记卡";
                break;
            case 10001:
                this.message = "网络连接错误";
                break;
            case 10000:
            case 10002:
                this.message = "服务器异常";
                break;
            default:
                this.message = "未知错误";
                break;
        }
    }

    public ApiException(int errorCode, String error) {
        this.code = errorCode;
        this.message = error;
    }

    public String getErrorMessage() {
        return this.message;
    }

    public int getCode() {
        return code;
    }

}
