/*
 * Stand-in for the UAAC sign-in client, which is not available here: it answers every session with
 * the signed-in user that the Spring configuration gives it, or null when none is configured.
 */
package com.iflytek.uaac.client.service;

import com.iflytek.uaac.common.domain.UserInfo;

import javax.servlet.http.HttpSession;

public class UaacService {

	private UserInfo signedInUser;

	public UserInfo getCurrentUserInfo(HttpSession session) {
		return signedInUser;
	}

	public void setSignedInUser(UserInfo signedInUser) {
		this.signedInUser = signedInUser;
	}
}
