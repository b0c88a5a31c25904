/*
 * Pairs a placeholder key with expression text and its description.
 */
package com.iflytek.log.common.domain;

public class LogParamRegExp {

	private String regExpKey;

	private String regExpStr;

	private String regExpDescribe;

	public String getRegExpKey() {
		return regExpKey;
	}

	/**
	 * The key is stored wrapped, so setRegExpKey("date") makes getRegExpKey() return "${date}". An
	 * already wrapped key gets wrapped twice, and null becomes "${null}".
	 */
	public void setRegExpKey(String regExpKey) {
		this.regExpKey = "${" + regExpKey + "}";
	}

	public String getRegExpStr() {
		return regExpStr;
	}

	public void setRegExpStr(String regExpStr) {
		this.regExpStr = regExpStr;
	}

	public String getRegExpDescribe() {
		return regExpDescribe;
	}

	public void setRegExpDescribe(String regExpDescribe) {
		this.regExpDescribe = regExpDescribe;
	}
	
}
