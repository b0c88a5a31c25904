/*
 * Plain mutable record of one login name's recent request pattern: the last URL, when it was made,
 * how many times in a row it was repeated, and whether the user may currently proceed. It holds no
 * logic of its own.
 */
package com.iflytek.log.audit.domain;

import java.util.Date;

/**
 * <p>
 * Program Name: ActionUser.java
 * </p>
 * <p>
 * Description: 请求用户类，为防止恶意请求过滤功能，内存保存请求用户信息，作为实现防御攻击支持类。
 * </p>
 * 
 */

public class ActionUser {

	/**
	 * 当前请求用户登录名
	 */
	private String loginName;
	
	/**
	 * 该用户在LogFilter内最后一次请求时间
	 */
	private Date beforeActionTime;
	
	/**
	 * 该用户在LogFilter内连续请求相同URL次数，只验证URL，其他参数不验证。
	 */
	private int eqActionNumber;
	
	/**
	 * 该用户在LogFilter内连续请求相同URL次数，如果达到一定次数，则该值为false。
	 * 该属性为true时，可以继续访问程序，该值为false时，则该用户请求将被阻断。
	 */
	private boolean currentActionValid;
	
	/**
	 * 该用户在LogFilter内记录最后一次请求URL
	 */
	private String actionUrl;
	
	/**
	 * 
	 * <p>
	 * Title:构造函数
	 * </p>
	 */
	public ActionUser(){}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Date getBeforeActionTime() {
		return beforeActionTime;
	}

	public void setBeforeActionTime(Date beforeActionTime) {
		this.beforeActionTime = beforeActionTime;
	}

	public int getEqActionNumber() {
		return eqActionNumber;
	}

	public void setEqActionNumber(int eqActionNumber) {
		this.eqActionNumber = eqActionNumber;
	}

	/**
	 * The flag starts as false on a new instance, so a freshly built object reads as blocked until
	 * it is set to true.
	 */
	public boolean getCurrentActionValid() {
		return currentActionValid;
	}

	public void setCurrentActionValid(boolean currentActionValid) {
		this.currentActionValid = currentActionValid;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}		
}
