/*
 * Carries the limits for taking back funds: a limit type, a single amount, whether the quick path
 * is allowed, its daily count limit and a tip text, all as plain fields with getters and setters.
 */
package com.dradafen.mobile.ec.bean;

public class TakeBackInfo {
    /**
     * limitType starts null, so a test written as LIMITTYPE_NORMAL.equals(getLimitType()) returns
     * false rather than throwing when no type was set.
     */
    public static String LIMITTYPE_NORMAL = "0";

    private String limitType;

    private double singleAmt;

    private boolean canQuickBack;

    /**
     * quickDayTimesLimit starts at 0 and canQuickBack at false; nothing here ties the two
     * together.
     */
    private int quickDayTimesLimit;

    private String quickBackTip;

    public double getSingleAmt() {
        return singleAmt;
    }

    public void setSingleAmt(double singleAmt) {
        this.singleAmt = singleAmt;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public boolean isCanQuickBack() {
        return canQuickBack;
    }

    public void setCanQuickBack(boolean canQuickBack) {
        this.canQuickBack = canQuickBack;
    }

    public int getQuickDayTimesLimit() {
        return quickDayTimesLimit;
    }

    public void setQuickDayTimesLimit(int quickDayTimesLimit) {
        this.quickDayTimesLimit = quickDayTimesLimit;
    }

    public String getQuickBackTip() {
        return quickBackTip;
    }

    public void setQuickBackTip(String quickBackTip) {
        this.quickBackTip = quickBackTip;
    }
}
