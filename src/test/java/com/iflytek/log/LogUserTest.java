/*
 * Checks both ways of finding the current user: the default uaac mode returns the signed-in user
 * from the sign-in client, and sql mode looks a login name up with the configured query. In sql
 * mode the Spring Security principal wins over the session's loginName attribute, and a name the
 * query does not find gives null. The @After method restores the mode and clears the security
 * context, since both outlive a single test.
 */
package com.iflytek.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iflytek.log.common.BasicSysCodeManager;
import com.iflytek.log.common.domain.User;
import com.iflytek.log.common.interfaces.IGetCurrentUser;
import com.iflytek.log.common.interfaces.ILogUser;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

public class LogUserTest extends AbstractLogAppTest {

	@Autowired
	private ILogUser logUser;

	@Autowired
	private BasicSysCodeManager basicSysCode;

	@Autowired
	private IGetCurrentUser currentUserManager;

	@After
	public void restoreUaac() {
		basicSysCode.setGetUserType("uaac");
		SecurityContextHolder.clearContext();
	}

	@Test
	public void uaacModeGivesTheSignedInUser() {
		User user = logUser.getCurrentUser(new MockHttpServletRequest());
		assertEquals("admin", user.getLoginName());
		assertEquals("管理员", user.getName());
		assertEquals("340100199001010011", user.getSfzh());
		assertEquals("合肥市", user.getOrgName());
	}

	@Test
	public void sqlModeReadsSpringSecurityThenTheSessionAttribute() {
		basicSysCode.setGetUserType("sql");
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("loginName", "admin");
		// The token's login differs from the session's admin, so getting its user's name shows
		// that the security context is read first.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("zhangsan", "secret"));
		User user = logUser.getCurrentUser(request);
		assertEquals("张三", user.getName());
		assertEquals("340104", user.getOrgCode());

		// With the context cleared, the session attribute is used instead.
		SecurityContextHolder.clearContext();
		assertEquals("管理员", logUser.getCurrentUser(request).getName());

		request.getSession().setAttribute("loginName", "nobody");
		// A login name the query does not find gives null, not an empty User.
		assertNull(logUser.getCurrentUser(request));
		// With neither a principal nor a session attribute, no user name is found.
		assertNull(currentUserManager.getCurrentUserName(new MockHttpServletRequest()));
	}
}
