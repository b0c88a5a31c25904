/*
 * Carries one audited operation as plain strings: who acted (user, organization, terminal), when,
 * what was done (type, name, condition, URL, table) and how it ended (result, error code). Its
 * logId is the key that the attached LogOperateDetailCondition rows repeat in their own logId, so
 * a row and its conditions belong together only when both carry the same value. The class holds no
 * logic, so formats and defaults are whatever the filling code supplies.
 */
package com.iflytek.log.common.domain;

import java.util.List;

/**
 * One row of LOG_OPERATE_DETAIL, with the condition rows built for it.
 */
public class LogOperateDetail {

	/**
	 * The key shared with the condition rows; nothing in this class creates or checks it.
	 */
	private String logId;

	private String regId;

	private String userId;

	private String userName;

	private String organizationId;

	private String organizationName;

	private String terminalId;

	/**
	 * Both times are plain strings in whatever format the filling code writes; after a direct log
	 * call the tests read back equal OPERATE_TIME and LOG_TIME columns.
	 */
	private String operateTime;

	private String logTime;

	private String operateType;

	/**
	 * A free string; the tests read back "1" for a call that returned and "0" for one that threw.
	 */
	private String operateResult;

	/**
	 * Set only for failed calls in the tests, for example "3001" when the advised method threw a
	 * NullPointerException.
	 */
	private String operateErrorCode;

	private String operateName;

	private String operateCondition;

	private String operateUrl;

	private String operateTable;

	/**
	 * The setter keeps the given list reference without copying it, so caller and holder share one
	 * list; it stays null until set.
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

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperateResult() {
		return operateResult;
	}

	public void setOperateResult(String operateResult) {
		this.operateResult = operateResult;
	}

	public String getOperateErrorCode() {
		return operateErrorCode;
	}

	public void setOperateErrorCode(String operateErrorCode) {
		this.operateErrorCode = operateErrorCode;
	}

	public String getOperateName() {
		return operateName;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public String getOperateCondition() {
		return operateCondition;
	}

	public void setOperateCondition(String operateCondition) {
		this.operateCondition = operateCondition;
	}

	public String getOperateUrl() {
		return operateUrl;
	}

	public void setOperateUrl(String operateUrl) {
		this.operateUrl = operateUrl;
	}

	public String getOperateTable() {
		return operateTable;
	}

	public void setOperateTable(String operateTable) {
		this.operateTable = operateTable;
	}

	public List<LogOperateDetailCondition> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<LogOperateDetailCondition> conditionList) {
		this.conditionList = conditionList;
	}

}
