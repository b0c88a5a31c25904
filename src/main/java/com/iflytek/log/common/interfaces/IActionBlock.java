package com.iflytek.log.common.interfaces;

import com.iflytek.log.audit.domain.ActionUser;

import javax.servlet.ServletContext;

public interface IActionBlock {

	/**
	 * Returns true when loginName's call to actionUrl should be blocked: number quick repeats of
	 * one URL, each within timer milliseconds, lock the user until restore milliseconds pass.
	 */
	public boolean verificationActionIsBlock(ServletContext context,String loginName, String actionUrl, long timer, int number, long restore);
	
	/**
	 * Action users are kept per login name in the servlet context.
	 */
	public void putActionUser(ServletContext context,String loginName, ActionUser actionUser);
	
	public ActionUser getActionUser(ServletContext context,String loginName);
	
	public void remAllActionUser(ServletContext context);
	
	public void remActionUserByLoginName(ServletContext context,String loginName);
	
	public boolean getShowActionBlockLog();
}
