/*
 * Stand-in for the UAAC sign-in client's account of a signed-in user: login name, person and
 * organization.
 */
package com.iflytek.uaac.common.domain;

public class UserInfo {

	private String loginName;

	private User user;

	private Organization organization;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Organization getOrganization() {
		return organization;
	}

	public void setOrganization(Organization organization) {
		this.organization = organization;
	}
}
