/*
 * Works out the badge number for each tab index from two server requests that start lazily.
 * Indexes 3 to 8, 10 and 11 read pending-update flags through PreferencesHelper, and the other
 * indexes read counts from the cached Notification. checkStatus and notificationStatus are set
 * here and by CheckCallback and NotificationCallback. A query made while its status is 1 starts
 * the matching request and returns 0.
 */
package com.dradafen.mobile.ec.data;

import android.content.Context;

import com.dradafen.mobile.ec.bean.Notification;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.HashMap;

public class NotificationInfoManager {
	public static NotificationInfoManager instance;
	
    public static NotificationInfoManager getInstance(){
    	if(null == instance){
    		instance = new NotificationInfoManager();
    	}
    	return instance;
    }
    
	Notification notification;

	int checkStatus;					//  1 - 没检查   2 - 正在检查   3 - 检查完毕
	int notificationStatus;				//  1 - 没检查   2 - 正在检查   3 - 检查完毕
	
	public NotificationInfoManager() {
		checkStatus = 1;
		notificationStatus = 1;
	}
	
	/**
	 * Setting 1 makes the next pending-info query send the check again.
	 */
	public void setCheckStatus(int status){
		this.checkStatus = status;
	}	

	public void requestCheck(final Context context) {
		// Skips only while a request is in flight; from status 1 or 3 it sends a new one.
		if (checkStatus != 2) {
			checkStatus = 2;
			HashMap<String, Object> params = new HashMap<String, Object>();
			try {
				ApiClient.httpPostLog(context,"services/check",params, true, new CheckCallback(this, context));
			} catch (Exception e) {
				// A failure is only printed and checkStatus stays 2, so later requestCheck calls
				// send nothing unless checkStatus is changed.
				e.printStackTrace();
			}
		}
	}

	public void requestNotification(final Context context) {		
		if (notificationStatus != 2) {
			notificationStatus = 2;
			ApiClient.httpPostLog(context,"services/common/notification", null, false, new NotificationCallback(this, context));
		}
	}

	/**
	 * Returns 1 or 0. At status 2 or 3 it reads the stored flags even while the check is running.
	 * Example: tab 3 returns 1 when the fund tab, all or free flag is set, so it shows whenever
	 * tab 4 or tab 5 does.
	 */
	private int getPendingInfoCount(final Context context, final int tabIndex) {
		if (checkStatus == 1) {
			requestCheck(context);
			return 0;
		} else {
			boolean pendingUpdateFlag = false;
			switch (tabIndex) {
			case 3:
				pendingUpdateFlag =
						PreferencesHelper.hasPendingUpdate(context, "pending_info_fund_tab") ||
						PreferencesHelper.hasPendingUpdate(context, "pending_info_fund_all") ||
						PreferencesHelper.hasPendingUpdate(context, "pending_info_fund_free") ? true : false;
				break;
			case 4:
				pendingUpdateFlag = PreferencesHelper.hasPendingUpdate(context, "pending_info_fund_all");
				break;
			case 5:
				pendingUpdateFlag = PreferencesHelper.hasPendingUpdate(context, "pending_info_fund_free");
				break;
			case 6:
				pendingUpdateFlag =
						PreferencesHelper.hasPendingUpdate(context, "pending_info_tf_tab") ||
						PreferencesHelper.hasPendingUpdate(context, "pending_info_tf_product_list") ||
						PreferencesHelper.hasPendingUpdate(context, "pending_info_tf_zone") ? true : false;
				break;
			case 7:
				pendingUpdateFlag = PreferencesHelper.hasPendingUpdate(context, "pending_info_tf_product_list");
				break;
			case 8:
				pendingUpdateFlag = PreferencesHelper.hasPendingUpdate(context, "pending_info_tf_zone");
				break;
			case 10:
				// Also needs ApiClient.bankCardCount above 0.
				pendingUpdateFlag = PreferencesHelper.hasPendingUpdate(context, "pending_info_security_bankcard")
				&& ApiClient.bankCardCount > 0;
				break;
			case 11:
				pendingUpdateFlag = PreferencesHelper.hasPendingUpdate(context, "pending_info_home_variedbtn");
				break;
			default:
				pendingUpdateFlag = false;
				break;
			}
			return pendingUpdateFlag ? 1 : 0;
		}
	}

	private int getNotificationCount(final Context context, final int tabIndex) {
		if (notificationStatus == 1) {
			requestNotification(context);
		} else if (notification != null) {
			switch (tabIndex) {
			case 2:
				return notification.getMissionCount();
			case 1:
				// The activity count drops to 0 once the saved activityupdate preference equals
				// the notification's activity date.
				if(notification.getActivityDate().equals(PreferencesHelper.getStringPreference(context,"activityupdate"))){
					return 0;
				}
				return notification.getActivityCount();
			case 9:
				return notification.getReserveCount();
			}
		}
		return 0;
	}

	public int getBadgeCount(Context context, int tabIndex) {
		// 索引 6 同时计入索引 9 的通知数
		if (tabIndex == 6) {
			// Example: with the tf_zone flag set and a reserve count of 2, this gives 1 + 2 = 3;
			// on the first call both requests may start and 0 + 0 is returned.
			return getPendingInfoCount(context, tabIndex)
					+ getNotificationCount(context, 9);
		} else if (tabIndex == 3
				|| tabIndex == 4
				|| tabIndex == 5
				|| tabIndex == 6
				|| tabIndex == 7
				|| tabIndex == 8
				|| tabIndex == 10
				|| tabIndex == 11) {
			return getPendingInfoCount(context, tabIndex);
		}		
		// Any other index also starts the notification request while its status is 1.
		return getNotificationCount(context, tabIndex);
	}
}
