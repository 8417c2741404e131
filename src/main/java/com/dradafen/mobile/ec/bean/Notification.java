/*
 * Message counters: missions, activities with a date, and reservations.
 */
package com.dradafen.mobile.ec.bean;

/**
 * 消息信息
 */
public class Notification {
	/**
	 * The int counts default to 0, and the setters accept any int, including negatives, without
	 * checks.
	 */
	private int missionCount;
	/**
	 * A free string kept separately from activityCount; no parsing or link between them here.
	 */
	private String activityDate;
	private int activityCount;
	private int reserveCount;

	public int getMissionCount() {
		return missionCount;
	}

	public void setMissionCount(int missionCount) {
		this.missionCount = missionCount;
	}

	public int getActivityCount() {
		return activityCount;
	}

	public void setActivityCount(int activityCount) {
		this.activityCount = activityCount;
	}

	public String getActivityDate() {
		return activityDate;
	}

	public void setActivityDate(String activityDate) {
		this.activityDate = activityDate;
	}

	public int getReserveCount() {
		return reserveCount;
	}

	public void setReserveCount(int reserveCount) {
		this.reserveCount = reserveCount;
	}

}
