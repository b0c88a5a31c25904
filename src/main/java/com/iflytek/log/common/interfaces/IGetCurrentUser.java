/*
 * Finds the current user: a login name from the request, or a User built from the session through
 * UAAC or Jsec.
 */
package com.iflytek.log.common.interfaces;

import com.iflytek.log.common.domain.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface IGetCurrentUser {
	
	public String getCurrentUserName(HttpServletRequest request);
	
	public User getCurrentUserForUAAC(HttpSession session);
	
	public User getCurrentUserForJsec(HttpSession session);
}
