/*
 * Resolves the current user in one of two ways. The first gives a name, taken from the Spring
 * Security authentication or else from the session. The second builds a User from the UserInfo
 * that UaacService returns. LogUserImpl chooses between them by the configured user type.
 */
package com.iflytek.log.common.service;

import com.iflytek.log.audit.utils.LogUtils;
import com.iflytek.log.common.BasicSysCode;
import com.iflytek.log.common.domain.User;
import com.iflytek.log.common.interfaces.IGetCurrentUser;
import com.iflytek.uaac.client.service.UaacService;
import com.iflytek.uaac.common.domain.Organization;
import com.iflytek.uaac.common.domain.UserInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;

public class GetCurrentUserImpl implements IGetCurrentUser {

	@Autowired
	private BasicSysCode basicSysCode;
	
	@Autowired
	private UaacService uaacService;

	/**
	 * A non-empty authenticated name is returned without looking at the session. Only an empty one
	 * leads to reading the session attribute named by basicSysCode.getUserKey().
	 */
	@Override
	public String getCurrentUserName(HttpServletRequest request) {
		String userName = getCurrentUserName();
		if(LogUtils.isEmpty(userName) && request.getSession()!=null){
			// A missing attribute leaves the name null rather than the text "null".
			Object sessionName = request.getSession().getAttribute(basicSysCode.getUserKey());
			userName = sessionName==null ? null : String.valueOf(sessionName);
		}
		return userName;
	}

	/**
	 * 通过spring认证获取当前用户名
	 */
	private String getCurrentUserName() {
		// With no Authentication in the SecurityContext this gives "" rather than null, which the
		// caller's empty check sends to the session fallback.
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		if(auth==null){
			return "";
		}
		return auth.getName();
	}

	@Override
	public User getCurrentUserForUAAC(HttpSession session) {
		UserInfo userInfo = uaacService.getCurrentUserInfo(session);
		User user = null;
		if(userInfo!=null){
			user = new User();
			user.setLoginName(userInfo.getLoginName());
			user.setName(userInfo.getUser().getName());
			Organization org = userInfo.getOrganization();
			if(org!=null){
				user.setOrgCode(userInfo.getOrganization().getCode());
				user.setOrgName(userInfo.getOrganization().getName());
			}
			user.setSfzh(userInfo.getUser().getSfzh());
		}
		return user;
	}

	@Override
	public User getCurrentUserForJsec(HttpSession session) {
		return null;
	}

}
