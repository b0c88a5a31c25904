/*
 * Stand-in for the UAAC sign-in client's organization record: code and name.
 */
package com.iflytek.uaac.common.domain;

public class Organization {

	private String code;

	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
