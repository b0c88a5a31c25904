/*
 * Supplies a User for log records: from the current request, by login name, or as a default
 * placeholder.
 */
package com.iflytek.log.common.interfaces;

import com.iflytek.log.common.domain.User;

import javax.servlet.http.HttpServletRequest;

public interface ILogUser {

	public User getCurrentUser(HttpServletRequest request);
	
	public User getUserByLoginName(String loginName);
	
	public User getDefaultUser();
}
