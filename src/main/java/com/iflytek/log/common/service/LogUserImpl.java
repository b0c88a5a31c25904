/*
 * Looks up the User for log records. In UAAC mode getCurrentUser asks currentUserManager for the
 * user directly. In SQL mode it gets a login name, which getUserByLoginName queries with the
 * configured user SQL. getDefaultUser builds a placeholder.
 */
package com.iflytek.log.common.service;

import com.iflytek.log.common.BasicSysCode;
import com.iflytek.log.common.domain.User;
import com.iflytek.log.common.interfaces.IGetCurrentUser;
import com.iflytek.log.common.interfaces.ILogUser;
import com.iflytek.log.common.rowmapper.UserMapper;
import com.iflytek.log.common.utils.SysCode;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class LogUserImpl implements ILogUser {

	@Autowired
	private BasicSysCode basicSysCode;

	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private IGetCurrentUser currentUserManager;

	@Override
	public User getCurrentUser(HttpServletRequest request) {
		
		// Stays null when the configured user type is neither GETUSER_TYPE_UAAC nor
		// GETUSER_TYPE_SQL.
		User user = null;
		
		//如果 配置 中支持uaac接口获取用户
		if(basicSysCode.getGetUserType().equals(SysCode.GETUSER_TYPE_UAAC)){
			user = currentUserManager.getCurrentUserForUAAC(request.getSession());
		}else if(basicSysCode.getGetUserType().equals(SysCode.GETUSER_TYPE_SQL)){
			String userName = currentUserManager.getCurrentUserName(request);
			user = this.getUserByLoginName(userName);
		}
		
		return user;
	}

	@Override
	public User getUserByLoginName(String loginName) {
		// 查找用户
		List<User> auList = jdbcTemplate.query(basicSysCode.getUserSql(), new Object[] { loginName }, new UserMapper());
		// The login name is the query's only bind parameter. With several matching rows the first
		// is used, and with no rows the result is null.
		if (auList != null && auList.size() != 0) {
			return auList.get(0);
		}
		return null;
	}

	@Override
	public User getDefaultUser() {
		// The login name is never set here, so it is null on the default user.
		User user = new User();
		user.setName("unknown");
		user.setOrgCode("");
		user.setOrgName("");
		user.setSfzh("unknown");
		return user;
	}

}
