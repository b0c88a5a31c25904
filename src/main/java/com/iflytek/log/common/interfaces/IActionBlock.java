package com.iflytek.log.common.interfaces;

import com.iflytek.log.audit.domain.ActionUser;

import javax.servlet.ServletContext;

public interface IActionBlock {

	/**
	 * Returns true when the call under key should be blocked, given at most maxTimes calls within
	 * limitMillisecond of currentTime.
	 */
	public boolean verificationActionIsBlock(ServletContext context,String key, String operateUrl, long currentTime, int maxTimes, long limitMillisecond);
	
	/**
	 * Action users are kept per key in the servlet context.
	 */
	public void putActionUser(ServletContext context,String key, ActionUser au);
	
	public ActionUser getActionUser(ServletContext context,String key);
	
	public void remAllActionUser(ServletContext context);
	
	public void remActionUserByLoginName(ServletContext context,String key);
	
	public boolean getShowActionBlockLog();
}
