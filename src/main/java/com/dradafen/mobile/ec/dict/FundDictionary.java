/*
 * Turns the short codes found in fund trading records into Chinese display labels. Each public
 * static HashMap is its own code table. The static block at the end of the class fills every table
 * once, when the class is first initialized. Callers read a table directly with get, so a code
 * that is not in the table returns null and the caller picks any fallback. The tables do not
 * depend on each other, and the same key can mean different things in different tables.
 */
package com.dradafen.mobile.ec.dict;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has no instance state; every table is a static field, so all callers in the class
 * loader share one copy. The maps are public and mutable, so a put or remove from any caller
 * changes the label that every later lookup sees.
 */
public class FundDictionary {
	//定投频率
    public static Map<String,String> frequencyNames = new HashMap<String,String>();
    
    //风格名称
    public static Map<String,String> strategyNames = new HashMap<String,String>();
    
    //分红方式
    public static Map<String,String> dividendModes = new HashMap<String,String>();
    
    //定投计划状态描述
    public static Map<String,String> statusNames = new HashMap<String,String>();

    //前后端收费
    public static Map<String,String> feeTypes = new HashMap<String, String>();

    //产品状态
    public static Map<String,String> fundStatuses = new HashMap<String, String>();

    /**
     * Flags whether a periodic investment uses a fixed amount ("0") or a variable amount ("1");
     * the variable case also shows up as its own purchase codes in transactionCodes, such as "049"
     * and "159".
     */
    public static Map<String,String> periodicTypes = new HashMap<String,String>();

    //交易区分代码
    public static Map<String,String> transactionCodes = new HashMap<String,String>();
    
    //订单状态
    public static Map<String,String> orderStatuses = new HashMap<String,String>();

    //基金类别
    public static Map<String,String> fundTypes = new HashMap<String,String>();
    
    //消息类别
    public static Map<String,String> messageTypes = new HashMap<String,String>();
    
    //境内外
    public static Map<String,String> regionNames = new HashMap<String,String>();
    
    //业务类型
    public static Map<String,String> businessTypes = new HashMap<String,String>();
    
	/**
	 * Payment channel table filled under the 渠道 heading with keys "1" to "4"; any other channel
	 * code looks up as null.
	 */
	public static Map<String, String> payChannels = new HashMap<String,String>();
	
    //操作名称
    public static Map<String,String> actionNames = new HashMap<String,String>();  
    
    //基金分类
    public static Map<String,String> fundCategories = new HashMap<String,String>();  
    
    static{     
        //定投频率
        frequencyNames.put("WW", "每周");
        frequencyNames.put("2W", "双周");
        // Frequency keys are letter codes, not digits, and HashMap matching is case-sensitive, so
        // "mm" returns null while "MM" returns 每月.
        frequencyNames.put("MM", "每月");
        
    	//分红方式
    	dividendModes.put("0", "红利再投");
    	// Keys are Strings, so the caller must pass "1" and not the int 1; get(1) still compiles
    	// because get takes Object, but an Integer never equals a String key, so it returns null.
    	dividendModes.put("1", "现金分红");
    	
    	//定投计划状态
    	statusNames.put("N", "正常");
    	statusNames.put("C", "撤销");
    	statusNames.put("P", "暂停");
    	// In this plan-status table "A" means lapsed, while in orderStatuses "A" means normal, so
    	// the table must match the field the code came from.
    	statusNames.put("A", "失效");
    	
    	//A：前端收费 B：后端收费
    	feeTypes.put("A","前端收费");
    	feeTypes.put("B","后端收费");

    	//产品状态
        //0：正常
        //1：发行中
        //4：暂停交易
        //5：暂停申购
        //6：暂停赎回
        //9：基金封闭
        fundStatuses.put("0", "正常");
        fundStatuses.put("1", "发行中");
        fundStatuses.put("4", "暂停交易");
        fundStatuses.put("5", "暂停申购");
        fundStatuses.put("6", "暂停赎回");
        // Codes 2, 3, 7 and 8 are not listed, so for example fundStatuses.get("2") gives null
        // rather than a label.
        fundStatuses.put("9", "基金封闭");
        
        //风格标识
        //1-进取策略2-稳健策略0-自定义
        strategyNames.put("1", "进取策略");
        strategyNames.put("2", "稳健策略");
        // "0" is put last, but HashMap iteration does not follow insertion order, so looping over
        // this table gives no fixed order.
        strategyNames.put("0", "自定义");

        //定期定额 定期不定额标识 1-定期不定额 0 定期定额
      	periodicTypes.put("0", "定期定额");
      	periodicTypes.put("1", "定期不定额");
      	
      	//订单状态
      	/*
      	 * A：正常
      	 * B：失败
      	 * N：在途
      	 * */
      	orderStatuses.put("A", "正常");//正常
      	orderStatuses.put("B", "失败");//失败
      	// "N" means in transit for orders, while in statusNames the same "N" means normal.
      	orderStatuses.put("N", "在途");//在途
      	
      	//境内外
      	/*
      	 * 1-境内 
      	 * 2-境外
      	 * 3-境内和境外 
      	 */
      	regionNames.put("1", "境内");
      	regionNames.put("2", "境外");
      	// "3" is a separate code for funds that are both domestic and overseas, not a mix of the
      	// "1" and "2" entries.
      	regionNames.put("3", "境内和境外");
      	//基金类别
      	/*
      	 * 0 股票型
      	 * 1 货币型
      	 * 2 债券型
      	 * 3 混合型
      	 * 4 海外型
      	 * 6 指数型
      	 * 8 理财型
      	*/
      	fundTypes.put("0", "股票型");
      	fundTypes.put("1", "货币型");
      	fundTypes.put("2", "债券型");
      	fundTypes.put("3", "混合型");
      	fundTypes.put("4", "海外型");
      	fundTypes.put("6", "指数型");
      	// Codes 5 and 7 are absent. "1" is money-market here and in fundCategories, but "2" is
      	// bond here and wealth-management in fundCategories.
      	fundTypes.put("8", "理财型");
      	//消息类别
      	messageTypes.put("TIPS","营销消息");
      	// Message type keys are whole uppercase words, unlike the one-character codes in most
      	// other tables.
      	messageTypes.put("SYSTEM","系统消息");
      	
      	//交易区分代码
      	transactionCodes.put("8888", "信用卡自助还款");
      	// Four-digit credit-card codes share the table with three-digit codes. Keys match as whole
      	// strings, so "001" finds 开户 while "1" or "01" finds nothing.
      	transactionCodes.put("8889", "信用卡自动还款");
      	// The 0xx and 1xx blocks largely repeat each other, for example "022" and "122" both give
      	// 申购, so the exact code from the record must be used.
      	transactionCodes.put("001","开户");
      	transactionCodes.put("002","销户");
      	transactionCodes.put("003","账户信息修改");
      	transactionCodes.put("004","账户冻结");
      	transactionCodes.put("005","账户解冻");
      	transactionCodes.put("006","挂失");
      	transactionCodes.put("007","解挂");
      	transactionCodes.put("008","增加交易账户");
      	transactionCodes.put("009","撤销交易账户");
      	transactionCodes.put("020","认购");
      	transactionCodes.put("021","预约认购");
      	transactionCodes.put("022","申购");
      	transactionCodes.put("023","续约");
      	transactionCodes.put("024","赎回");
      	transactionCodes.put("025","预约赎回");
      	transactionCodes.put("026","内部转托管");
      	transactionCodes.put("027","转托管转入");
      	transactionCodes.put("028","转托管转出");
      	transactionCodes.put("029","设置分红方式");
      	transactionCodes.put("030","认购结果");
      	transactionCodes.put("031","份额冻结");
      	transactionCodes.put("032","份额解冻");
      	transactionCodes.put("033","非交易过户");
      	transactionCodes.put("034","非交易过户转入");
      	transactionCodes.put("035","非交易过户转出");
      	transactionCodes.put("036","基金转换");
      	transactionCodes.put("037","基金转换转入");
      	transactionCodes.put("038","基金转换转出");
      	transactionCodes.put("039","定投申购");
      	transactionCodes.put("040","退款");
      	transactionCodes.put("041","补款");
      	transactionCodes.put("042","强行赎回");
      	transactionCodes.put("043","红利发放");
      	transactionCodes.put("044","强行调增");
      	transactionCodes.put("045","强行调减");
      	transactionCodes.put("046","跨TA转换");
      	transactionCodes.put("049","定期不定额申购");
      	transactionCodes.put("052","撤单");
      	transactionCodes.put("053","撤预约单");
      	transactionCodes.put("054","无效资金");
      	// "049" and "059" carry the same label, so turning a label back into a code by searching
      	// the values does not give a unique answer.
      	transactionCodes.put("059","定期不定额申购");
      	transactionCodes.put("060","终止定投计划");
      	transactionCodes.put("061","变更定投计划");
      	transactionCodes.put("062","新增预约赎回计划");
      	transactionCodes.put("063","变更预约赎回计划");
      	transactionCodes.put("064","终止预约赎回计划");
      	transactionCodes.put("065","暂停定投计划");
      	transactionCodes.put("066","恢复定投计划");
      	transactionCodes.put("090","补办基金账户卡");
      	transactionCodes.put("096","撤销交易账户（自）");
      	// The same label for internal custody transfer is also stored under "026", "197" and
      	// "927".
      	transactionCodes.put("097","内部转托管");
      	transactionCodes.put("098","快速过户");
      	
      	
      	transactionCodes.put("101","开户");
      	transactionCodes.put("102","销户");
      	transactionCodes.put("103","账户信息修改");
      	transactionCodes.put("104","基金账户冻结");
      	transactionCodes.put("105","基金账户解冻");
      	transactionCodes.put("106","基金账户卡挂失");
      	transactionCodes.put("107","基金账户卡解挂");
      	transactionCodes.put("108","增加交易账户");
      	transactionCodes.put("109","撤销交易账户（分）");
      	transactionCodes.put("120","认购");
      	transactionCodes.put("121","预约认购");
      	transactionCodes.put("122","申购");
      	transactionCodes.put("123","预约申购");
      	transactionCodes.put("124","赎回");
      	transactionCodes.put("125","预约赎回");
      	transactionCodes.put("126","转托管转出");
      	transactionCodes.put("127","转托管转入");
      	// "126", "128" and "199" all map to transfer-out, while "127" is transfer-in.
      	transactionCodes.put("128","转托管转出");
      	transactionCodes.put("129","设置分红方式");
      	transactionCodes.put("130","认购确认");
      	transactionCodes.put("131","基金份额冻结");
      	transactionCodes.put("132","基金份额解冻");
      	transactionCodes.put("133","非交易过户");
      	transactionCodes.put("134","非交易过户转入");
      	transactionCodes.put("135","非交易过户转出");
      	transactionCodes.put("136","基金转换");
      	transactionCodes.put("137","基金转换转入");
      	transactionCodes.put("138","基金转换转出");
      	transactionCodes.put("139","定投申购");
      	transactionCodes.put("140","退款");
      	transactionCodes.put("141","补款");
      	transactionCodes.put("142","强制赎回");
      	transactionCodes.put("143","红利发放");
      	transactionCodes.put("144","强制调增");
      	transactionCodes.put("145","强制调减");
      	transactionCodes.put("146","配号");
      	transactionCodes.put("149","募集失败");
      	transactionCodes.put("150","基金清盘");
      	transactionCodes.put("151","基金终止");
      	transactionCodes.put("152","撤单");
      	transactionCodes.put("153","撤预约单");
      	transactionCodes.put("154","无效资金");
      	transactionCodes.put("159","定期不定额申购");
      	transactionCodes.put("190","补办基金账户卡");
      	transactionCodes.put("196","撤销交易账户（自）");
      	transactionCodes.put("197","内部转托管");
      	transactionCodes.put("198","快速过户");
      	transactionCodes.put("199","转托管转出");
      	
      	// The 2xx block holds repayment codes; "203" is one code for repaying from both the bank
      	// card and the cash account.
      	transactionCodes.put("201","银行卡自助还款");
      	transactionCodes.put("202","现金宝自助还款");
      	transactionCodes.put("203","银行卡和现金宝自助还款");
      	transactionCodes.put("211","银行卡自动还款");
      	transactionCodes.put("212","现金宝自动还款");
      	
      	// The 7xx block covers phone top-ups, both single payments and the life cycle of a top-up
      	// plan.
      	transactionCodes.put("701","手机单笔充值");
      	transactionCodes.put("702","新增手机充值计划");
      	transactionCodes.put("703","终止手机充值计划");
      	transactionCodes.put("704","修改手机充值计划");
      	transactionCodes.put("705","暂停手机充值计划");
      	transactionCodes.put("706","恢复手机充值计划");
      	transactionCodes.put("707","手机自动充值");
      	transactionCodes.put("708","手机亲情号充值");
      	
      	transactionCodes.put("801","开通网上交易");
      	
      	
      	// The 9xx block covers the cash account. Some labels repeat earlier ones, such as "944"
      	// and "945", which match "144" and "145".
      	transactionCodes.put("900","现金宝充值失败退款");
      	transactionCodes.put("908","现金宝账户开通");
      	transactionCodes.put("909","现金宝账户撤销");
      	transactionCodes.put("910","银行卡变更");
      	transactionCodes.put("911","银行卡全称修改");
      	transactionCodes.put("912","身份证15-18转换");
      	transactionCodes.put("913","密码修改");
      	transactionCodes.put("915","客户经理修改");
      	transactionCodes.put("916","委托方式修改");
      	transactionCodes.put("918","新增银行卡");
      	transactionCodes.put("919","撤销银行卡");
      	transactionCodes.put("920","现金宝认购");
      	transactionCodes.put("922","充值");
      	transactionCodes.put("924","取现");
      	transactionCodes.put("925","定期预约取现");
      	transactionCodes.put("926","单次预约取现");
      	transactionCodes.put("927","内部转托管");
      	transactionCodes.put("928","转托管转入");
      	transactionCodes.put("929","转托管转出");
      	transactionCodes.put("930","现金宝认购确认");
      	transactionCodes.put("937","货币基金迁入");
      	transactionCodes.put("938","货币基金迁出");
      	transactionCodes.put("939","自动充值");
      	transactionCodes.put("940","现金宝定期不定额申购");
      	transactionCodes.put("942","现金宝强行赎回");
      	transactionCodes.put("943","收益结转");
      	transactionCodes.put("944","强制调增");
      	transactionCodes.put("945","强制调减");
      	transactionCodes.put("949","现金宝定投申购");
      	transactionCodes.put("950","现金宝申购");
      	transactionCodes.put("951","赎回至现金宝");
      	transactionCodes.put("952","快速取现");
      	
      	// The last two digits match the investment-plan codes: "960" and "060" terminate, "961"
      	// and "061" change, "965" and "065" pause, "966" and "066" resume.
      	transactionCodes.put("959","新增自动充值");
      	transactionCodes.put("960","终止自动充值");
      	transactionCodes.put("961","变更自动充值");
      	transactionCodes.put("962","新增预约取现计划");
      	transactionCodes.put("963","变更预约取现计划");
      	transactionCodes.put("964","终止预约取现计划");
      	transactionCodes.put("965","暂停自动充值计划");
      	transactionCodes.put("966","恢复自动充值计划");
      	transactionCodes.put("969","保底自动充值");
      	transactionCodes.put("970","资金存入");
      	transactionCodes.put("971","资金支取");
      	transactionCodes.put("972","资金调整");
      	transactionCodes.put("973","资金清退");
      	transactionCodes.put("974","快速取现手续费");
      	transactionCodes.put("975","额度划拨");
      	// Last of the transfer codes that end in 98: "098" and "198" give quick transfer, and
      	// "998" gives the cash-account version.
      	transactionCodes.put("998","现金宝快速过户");
      	
      	
      	//渠道
      	payChannels.put("1", "快捷");
    	payChannels.put("2", "银联");
    	payChannels.put("3", "网银");
    	payChannels.put("4", "通联");
      	
      	/*1-认购，2-申购、3-预约申购、4-暂停交易、5-暂停申购、6-暂停赎回、7-募集期、8-募集结束、9-预约认购*/
      	businessTypes.put("1", "认购");
      	// Labels for "4" to "6" match fundStatuses under the same keys, but "1" differs:
      	// subscription here, issuing there.
      	businessTypes.put("2", "申购");
      	businessTypes.put("3", "预约申购");
      	businessTypes.put("4", "暂停交易");
      	businessTypes.put("5", "暂停申购");
      	businessTypes.put("6", "暂停赎回");
      	businessTypes.put("7", "募集期");
      	businessTypes.put("8", "募集结束");
      	businessTypes.put("9", "预约认购");
      	
      	// Action keys are two lowercase letters, matched exactly as written.
      	actionNames.put("rc", "充值");
      	actionNames.put("tb", "取现");
      	actionNames.put("cr", "还信用卡");
      	actionNames.put("pd", "随借随还");
      	
      	// A coarser split than fundTypes with only three keys: every fund type other than
      	// money-market and wealth-management falls under "0".
      	fundCategories.put("0", "非货币型基金");
      	fundCategories.put("1", "货币型基金");
      	fundCategories.put("2", "理财型基金");
      	
    }     
}
