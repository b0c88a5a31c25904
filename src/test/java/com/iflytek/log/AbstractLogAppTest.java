/*
 * Gives each test a MockMvc that sends requests through a forced UTF-8 encoding filter and then
 * LogFilter, in front of the root and dispatcher contexts. Before each test it clears the
 * action-block records and empties the three log tables. It also offers two readers that
 * subclasses use to check what was written.
 */
package com.iflytek.log;

import com.iflytek.log.audit.filter.LogFilter;
import com.iflytek.log.common.interfaces.IActionBlock;

import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.CharacterEncodingFilter;

/**
 * Loads the demo app's own root and dispatcher configuration, and serves it through the filters
 * web.xml registers; every test starts with empty log tables and no blocking record.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({
	// The root context is the parent and the dispatcher context its child, so controllers can use
	// root beans.
	@ContextConfiguration("classpath:applicationContext.xml"),
	@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml") })
public abstract class AbstractLogAppTest {

	@Autowired
	protected WebApplicationContext wac;

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	@Autowired
	protected IActionBlock actionBlockManager;

	protected MockMvc mockMvc;

	@Before
	public void setUpApp() {
		CharacterEncodingFilter encodingFilter = new CharacterEncodingFilter();
		encodingFilter.setEncoding("UTF-8");
		// Forcing the encoding also sets the response encoding, which the tests need in order to
		// compare Chinese response text.
		encodingFilter.setForceEncoding(true);
		// The encoding filter comes first, so parameters are decoded as UTF-8 before LogFilter
		// reads them.
		mockMvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(encodingFilter, new LogFilter()).build();
		// The block records are kept against the servlet context, and Spring reuses that context
		// across test classes, so counts would carry over between tests without this call.
		actionBlockManager.remAllActionUser(wac.getServletContext());
		for (String table : new String[] { "LOG_OPERATE_DETAIL", "LOG_OPERATE_SERVICE_DETAIL", "LOG_OPERATE_DETAIL_CONDITION" }) {
			jdbcTemplate.update("delete from " + table);
		}
	}

	// queryForMap throws when no row matches or several do, so a test fails unless the entry was
	// written exactly once.
	protected Map<String, Object> detailRow(String operateUrl) {
		return jdbcTemplate.queryForMap("select * from LOG_OPERATE_DETAIL where OPERATE_URL = ?", operateUrl);
	}

	// Renders each condition as key=value/name, sorted by key, and returns the list's toString,
	// for example "[arg1=a/参数一, arg2=b/参数二]".
	protected String conditions(Object logId) {
		return jdbcTemplate.queryForList("select PARAM_KEY || '=' || PARAM_VALUE || '/' || PARAM_NAME from LOG_OPERATE_DETAIL_CONDITION where LOG_ID = ? order by PARAM_KEY",
				String.class, logId).toString();
	}
}
