/*
 * Stand-in for the UAAC sign-in client's person record: name and sfzh.
 */
package com.iflytek.uaac.common.domain;

public class User {

	private String name;

	private String sfzh;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
}
