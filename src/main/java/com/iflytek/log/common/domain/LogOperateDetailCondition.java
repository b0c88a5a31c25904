/*
 * Holds one recorded request parameter as strings: its key, value and display name, two further
 * tags, and the logId of the log row it belongs to. LogOperateDetail and LogOperateServiceDetail
 * both hold lists of this type. The tests read key, value and name back in the form
 * "param1=1/param1".
 */
package com.iflytek.log.common.domain;

/**
 * One recorded request parameter of a log row, tied to it through logId.
 */
public class LogOperateDetailCondition {

	private String logId;

	private String paramKey;

	private String paramValue;

	private String paramName;

	private String paramAnother;

	private String logType;

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getParamKey() {
		return paramKey;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamAnother() {
		return paramAnother;
	}

	public void setParamAnother(String paramAnother) {
		this.paramAnother = paramAnother;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

}
