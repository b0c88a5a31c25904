package com.iflytek.log.common.domain;

/**
 * Maps an exception name, matched as a substring of the exception text, to an error code.
 */
public class LogException {

	/**
	 * Compared as a substring of the exception text, so a short name also matches longer exception
	 * names.
	 */
	private String exName;

	private String exCode;

	public String getExName() {
		return exName;
	}

	public void setExName(String exName) {
		this.exName = exName;
	}

	public String getExCode() {
		return exCode;
	}

	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

}
