/*
 * Represents one held position of a wealth-management product in two parts. The first is a data
 * record with product code and name, the full product detail, net value, share balances, dates,
 * profit figures and loan and pledge state. The second is an array of view rows, each giving a
 * field ID, a description, a value and a colour for each. Nearly every quantity and date in the
 * data record is a string as received; only the net value is a double. Both parts are inner
 * classes, so their instances belong to an enclosing TopFinancialOwnInfo, and three string
 * constants give pledge status codes.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 理财产品持仓信息
 *
 */
public class TopFinancialOwnInfo implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    
    /**
     * The pledge status codes are strings, so compare them with equals, since == tests identity
     * and a code read from elsewhere is usually a different String object.
     */
    public static final String PLEDGE_STATUS_LOAN = "0";    // 可申请质押贷款
    public static final String PLEDGE_STATUS_REPAYMENT      = "1";  // 可还款
    public static final String PLEDGE_STATUS_REFUNDING      = "2";  // 还款中
    /** 产品数据信息 */
    private TopFinancialOwnInfoData dataInfo;
    
    /** 产品视图信息 */
    private TopFinancialOwnInfoView[] viewInfo;
    
    /**
     * Returns the data record held here; it is null until setDataInfo is called, because no
     * constructor fills it.
     */
    public TopFinancialOwnInfoData getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(TopFinancialOwnInfoData dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Returns the stored array itself, so a caller that reorders or replaces elements changes this
     * object's rows. It is null until set.
     */
    public TopFinancialOwnInfoView[] getViewInfo() {
        return viewInfo;
    }

    /**
     * Keeps the given array reference, so later changes to that array by the caller also show
     * here.
     */
    public void setViewInfo(TopFinancialOwnInfoView[] viewInfo) {
        this.viewInfo = viewInfo;
    }
    
    /**
     * 产品视图信息
     *
     */
    public class TopFinancialOwnInfoView implements Serializable {
        /**
         * A non-static inner class: instances must be created through an owner, as own.new
         * TopFinancialOwnInfoView(), and serializing one also writes that owner.
         */
        private static final long serialVersionUID = 1L;
        
        /** 域ID */
        private String field;
        
        /** 指标颜色 */
        private String reColor;
        
        /** 指标描述 */
        private String remark;
        
        /** 指标值颜色 */
        private String valColor;
        
        /** 指标值 */
        private String value;

        /**
         * Returns the field ID as set. The colours and texts are plain strings, and no format is
         * checked here.
         */
        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getReColor() {
            return reColor;
        }

        public void setReColor(String reColor) {
            this.reColor = reColor;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getValColor() {
            return valColor;
        }

        public void setValColor(String valColor) {
            this.valColor = valColor;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    
    /**
     * 产品数据信息
     *
     */
    public class TopFinancialOwnInfoData implements Serializable {
        /**
         * Also an inner class, so an instance needs an enclosing TopFinancialOwnInfo to be created
         * and is serialized together with it.
         */
        private static final long serialVersionUID = 1L;
        
        private String fundId;

        private String fundNm;
        
        /** 产品详情，包含产品净值类信息 */
        private TopFinancialInfo topFinancialInfo;
        
        /** 净值 */
        private double nav;
        
        /** 净值时间 */
        private String navDt;

        /** 份额余额 */
        private String balance;
        
        /** 可用份额 */
        private String available;
        
        /** 持仓金额 */
        private String marketValue;
        
        /** 下一开放日期 */
        private String nextOpenDate;
        
        /** 到期日期 */
        private String expireDate;
        
        /** 申购日 */
        private String appDate;
        
        /** 席位编号 */
        private String seatNo;
        
        /** 申购席位名称 */
        private String seatNm;
        
        /** 是否可赎回（0：否，1：是）*/
        private String canRedeem;
        
        /** 是否允许再投（0：否，1：是）*/
        private String canRenew;
        
        /** 上期收益 */
        private String lastProfit;
        
        /** 上期收益率 */
        private String lastYield;
        
        /** 下一封闭运作日 */
        private String nextOpenDateFat;
        
        /** 下一红利发放日 */
        private String nextcarrydate;
        
        /** 当期收益 */
        private String profit;
        
        /** 当期年化收益率 */
        private String refyield;
        
        /** 累计已赚取的红利 */
        private String paidProfit;
        
        /** 产品累计收益 */
        private String totalProfit;

        /** 贷款金额 */
        private String LoanAmt;

        /** 当前欠款利息 */
        private String loanInterest;

        /** 质押状态标志 */
        private String pledgeStatus;

        /** 质押状态描述 */
        private String pledgePhaseDesc;

        /** 质押贷款状态标志 */
        private String loanStatus;

        /** 起息日 */
        private String interestDate;

        /** 持仓买入申请单号 */
        private String assetId;

        public String getFundId() {
            return fundId;
        }

        public void setFundId(String fundId) {
            this.fundId = fundId;
        }

        public String getFundNm() {
            return fundNm;
        }

        public void setFundNm(String fundNm) {
            this.fundNm = fundNm;
        }

        /**
         * The product detail has its own nav and navDt, and this record keeps a separate nav and
         * navDt. Nothing here keeps the two in step.
         */
        public TopFinancialInfo getTopFinancialInfo() {
            return topFinancialInfo;
        }

        public void setTopFinancialInfo(TopFinancialInfo topFinancialInfo) {
            this.topFinancialInfo = topFinancialInfo;
        }

        /**
         * The only numeric value in this record: it reads 0.0 when unset, while the string fields
         * read null.
         */
        public double getNav() {
            return nav;
        }

        public void setNav(double nav) {
            this.nav = nav;
        }

        public String getNavDt() {
            return navDt;
        }

        public void setNavDt(String navDt) {
            this.navDt = navDt;
        }

        /**
         * Share balance, available shares and market value are strings as received, so parse them
         * before any arithmetic.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        public String getNextOpenDate() {
            return nextOpenDate;
        }

        public void setNextOpenDate(String nextOpenDate) {
            this.nextOpenDate = nextOpenDate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getAppDate() {
            return appDate;
        }

        public void setAppDate(String appDate) {
            this.appDate = appDate;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(String seatNo) {
            this.seatNo = seatNo;
        }

        public String getSeatNm() {
            return seatNm;
        }

        public void setSeatNm(String seatNm) {
            this.seatNm = seatNm;
        }

        /**
         * The flags are strings, so compare them with equals.
         */
        public String getCanRedeem() {
            return canRedeem;
        }

        public void setCanRedeem(String canRedeem) {
            this.canRedeem = canRedeem;
        }

        public String getCanRenew() {
            return canRenew;
        }

        public void setCanRenew(String canRenew) {
            this.canRenew = canRenew;
        }

        public String getLastProfit() {
            return lastProfit;
        }

        public void setLastProfit(String lastProfit) {
            this.lastProfit = lastProfit;
        }

        public String getLastYield() {
            return lastYield;
        }

        public void setLastYield(String lastYield) {
            this.lastYield = lastYield;
        }

        public String getNextOpenDateFat() {
            return nextOpenDateFat;
        }

        public void setNextOpenDateFat(String nextOpenDateFat) {
            this.nextOpenDateFat = nextOpenDateFat;
        }

        public String getNextcarrydate() {
            return nextcarrydate;
        }

        public void setNextcarrydate(String nextcarrydate) {
            this.nextcarrydate = nextcarrydate;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getRefyield() {
            return refyield;
        }

        public void setRefyield(String refyield) {
            this.refyield = refyield;
        }

        public String getPaidProfit() {
            return paidProfit;
        }

        public void setPaidProfit(String paidProfit) {
            this.paidProfit = paidProfit;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(String totalProfit) {
            this.totalProfit = totalProfit;
        }
        /**
         * Backed by the capitalised field LoanAmt, so a tool that maps by field name rather than
         * by accessor sees that spelling.
         */
        public String getLoanAmt() {
            return LoanAmt;
        }
        /**
         * The parameter loanAmt differs from the field LoanAmt only in case, so the unqualified
         * assignment writes the field without needing this.
         */
        public void setLoanAmt(String loanAmt) {
            LoanAmt = loanAmt;
        }
        public String getLoanInterest() {
            return loanInterest;
        }
        public void setLoanInterest(String loanInterest) {
            this.loanInterest = loanInterest;
        }
        /**
         * Returns the raw pledge status code as set; nothing here checks it against a list of
         * values.
         */
        public String getPledgeStatus() {
            return pledgeStatus;
        }
        public void setPledgeStatus(String pledgeStatus) {
            this.pledgeStatus = pledgeStatus;
        }
        public String getPledgePhaseDesc() {
            return pledgePhaseDesc;
        }
        public void setPledgePhaseDesc(String pledgePhaseDesc) {
            this.pledgePhaseDesc = pledgePhaseDesc;
        }
        public String getLoanStatus() {
            return loanStatus;
        }
        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }
        public String getInterestDate() {
            return interestDate;
        }
        public void setInterestDate(String interestDate) {
            this.interestDate = interestDate;
        }
        public String getAssetId() {
            return assetId;
        }
        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }
        /**
         * Prints the fields from fundId through totalProfit and nests the product detail's own
         * toString. The loan, pledge, interest-date and asset fields are left out, so any new
         * field must be added here by hand to appear.
         */
        @Override
        public String toString() {
            return "TopFinancialOwnInfoData [fundId=" + fundId + ", fundNm="
                    + fundNm + ", topFinancialInfo=" + topFinancialInfo
                    + ", nav=" + nav + ", navDt=" + navDt + ", balance="
                    + balance + ", available=" + available + ", marketValue="
                    + marketValue + ", nextOpenDate=" + nextOpenDate
                    + ", expireDate=" + expireDate + ", appDate=" + appDate
                    + ", seatNo=" + seatNo + ", seatNm=" + seatNm
                    + ", canRedeem=" + canRedeem + ", canRenew=" + canRenew
                    + ", lastProfit=" + lastProfit + ", lastYield="
                    + lastYield + ", nextOpenDateFat=" + nextOpenDateFat
                    + ", nextcarrydate=" + nextcarrydate + ", profit="
                    + profit + ", refyield=" + refyield + ", paidProfit="
                    + paidProfit + ", totalProfit=" + totalProfit + "]";
        }
    }
}
