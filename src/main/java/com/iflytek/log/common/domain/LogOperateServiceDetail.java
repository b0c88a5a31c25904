/*
 * Carries one audited interface call as plain strings: which interface was called, by which user,
 * organization and terminal, when, how it ended and with what condition text. Like
 * LogOperateDetail, it holds a list of LogOperateDetailCondition rows tied to it through a shared
 * logId, and it has no logic of its own.
 */
package com.iflytek.log.common.domain;

import java.util.List;

/**
 * One row of LOG_OPERATE_SERVICE_DETAIL, with the condition rows built for it.
 */
public class LogOperateServiceDetail {

	private String logId;

	private String regId;

	/**
	 * The tests find service rows by this column, holding the full class and method name, such as
	 * TestLogController.testLog1.
	 */
	private String interfaceName;

	private String requester;

	private String userId;

	private String userName;

	private String organizationId;

	/**
	 * The organization name is held in organization here, not in organizationName as in
	 * LogOperateDetail, so any code copying between the two types must map it by hand.
	 */
	private String organization;

	private String interfaceTime;

	private String terminalId;

	/**
	 * A free string; the tests read back "1" for an interface call that returned normally.
	 */
	private String interfaceResult;

	private String errorCode;

	private String interfaceCondition;

	/**
	 * This uses the same element type as LogOperateDetail's list, so one builder can fill both;
	 * the reference is stored as given.
	 */
	private List<LogOperateDetailCondition> conditionList;

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getRequester() {
		return requester;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getInterfaceTime() {
		return interfaceTime;
	}

	public void setInterfaceTime(String interfaceTime) {
		this.interfaceTime = interfaceTime;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getInterfaceResult() {
		return interfaceResult;
	}

	public void setInterfaceResult(String interfaceResult) {
		this.interfaceResult = interfaceResult;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getInterfaceCondition() {
		return interfaceCondition;
	}

	public void setInterfaceCondition(String interfaceCondition) {
		this.interfaceCondition = interfaceCondition;
	}

	public List<LogOperateDetailCondition> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<LogOperateDetailCondition> conditionList) {
		this.conditionList = conditionList;
	}

}
