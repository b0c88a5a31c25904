/*
 * Carries the identity written into an audit row: login name, display name, sfzh, and organization
 * code and name, all as strings. UserMapper fills it from the named columns of one query row, and
 * a field stays null where its column is SQL NULL.
 */
package com.iflytek.log.common.domain;

/**
 * The user an audit log row is written for.
 */
public class User {

	private String loginName;

	private String name;

	private String sfzh;

	private String orgCode;

	private String orgName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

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

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

}
