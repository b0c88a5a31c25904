/*
 * Checks end to end what the audit layer writes: the mapping caches after a reload, the rows
 * written for advised controller calls made through MockMvc, the switch that skips unmapped calls,
 * and direct calls to the aspect and the filter with hand-made requests. Each check reads a
 * detail, service or condition table back and compares columns such as result, error code, table
 * and the recorded parameters. The expected values follow from the seeded mapping rows and the
 * demo controller, so those must change together with these assertions.
 */
package com.iflytek.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.iflytek.log.audit.aop.LogAop;
import com.iflytek.log.common.BasicSysCodeManager;
import com.iflytek.log.common.cache.BasicCacheImpl;
import com.iflytek.log.common.interfaces.ILogFilter;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.util.NestedServletException;

public class LogAuditTest extends AbstractLogAppTest {

	private static final String CONTROLLER = "com.iflytek.test.TestLogController.";

	@Autowired
	private BasicSysCodeManager basicSysCode;

	@Autowired
	private LogAop logAspect;

	@Autowired
	private ILogFilter logFilter;

	@Test
	public void cachesHoldTheSeedRowsAfterEveryLoad() {
		// Setting the flag is expected to reload the caches, so the counts are checked after it:
		// three mappings share the test1.do URL, and the testLog1 mapping records two parameters.
		basicSysCode.setLogAuditFlag("1");
		assertEquals(3, BasicCacheImpl.getLogOperateMapping("/testlog/test1.do").size());
		assertEquals(2, BasicCacheImpl.getLogOperateMapping(CONTROLLER + "testLog1").get(0).getParamMapList().size());
	}

	@Test
	public void demoPagesAnswerAndEachAdvisedCallIsAudited() throws Exception {
		mockMvc.perform(get("/testlog/test.do")).andExpect(view().name("test")).andExpect(forwardedUrl("/WEB-INF/jsp/test.jsp"));
		mockMvc.perform(get("/testlog/test1.do?param1=a&param2=b&param3=c")).andExpect(view().name("/result"))
				.andExpect(model().attribute("p1", "a")).andExpect(model().attribute("p2", "b")).andExpect(model().attribute("p3", "c"));
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(content().string("返回！"));
		try {
			// test2.do must throw; MockMvc wraps the NullPointerException in a
			// NestedServletException, and the row written for this failure is checked below.
			mockMvc.perform(get("/testlog/test2.do?test2=x"));
			fail("test2.do should fail");
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof NullPointerException);
		}

		Map<String, Object> page = detailRow(CONTROLLER + "testLog");
		assertEquals("T_TEST", page.get("OPERATE_TABLE"));
		assertEquals("1", page.get("OPERATE_RESULT"));
		// The condition text joins the argument name and its printed value with a colon.
		assertEquals("arg0:{}", page.get("OPERATE_CONDITION"));

		Map<String, Object> service = jdbcTemplate.queryForMap("select * from LOG_OPERATE_SERVICE_DETAIL where INTERFACE_NAME = ?", CONTROLLER + "testLog1");
		assertEquals("1", service.get("INTERFACE_RESULT"));
		// The test expects "unknown" as the user name on this service row.
		assertEquals("unknown", service.get("USER_NAME"));
		// Only the two parameters named by the testLog1 mapping are recorded, with their
		// configured display names; the third argument, c, is not.
		assertEquals("[arg1=a/参数一, arg2=b/参数二]", conditions(service.get("LOG_ID")));

		Map<String, Object> unmapped = detailRow(CONTROLLER + "testBlock");
		// testBlock has no mapping, so it is logged with type "9" and the unknown-table text, the
		// same fallback that LogUrlMatchTest gets from queryOperateTypeForUrl.
		assertEquals("9", unmapped.get("OPERATE_TYPE"));
		assertEquals("未知的表结构", unmapped.get("OPERATE_TABLE"));

		Map<String, Object> failed = detailRow(CONTROLLER + "testLog2");
		assertEquals("0", failed.get("OPERATE_RESULT"));
		// A NullPointerException is expected to give 3001 here, while the IllegalStateException
		// further down gives 3999.
		assertEquals("3001", failed.get("OPERATE_ERROR_CODE"));
		// With no configured display name, the parameter's own key is expected as its name.
		assertEquals("[arg1=x/arg1]", conditions(failed.get("LOG_ID")));
	}

	@Test
	public void unmappedCallIsWrittenOnlyWhenWriteNoMappingLogIsOne() throws Exception {
		// The flag is put back in finally, so a failing assertion cannot leave unmapped logging
		// off for later tests that share the context.
		basicSysCode.setWriteNoMappingLog("0");
		try {
			mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(content().string("返回！"));
		} finally {
			basicSysCode.setWriteNoMappingLog("1");
		}
		assertEquals(0, jdbcTemplate.queryForInt("select count(*) from LOG_OPERATE_DETAIL"));
	}

	@Test
	public void webRequestCallLogsUserUrlAndEachRecordedParameterOnce() {
		final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/testlog/test1.do");
		request.setParameter("param1", "1");
		request.setParameter("param2", "x");
		request.setParameter("param3", "y");
		request.setParameter("param4", "z");
		request.setRemoteAddr("10.0.0.7");
		// This proxy answers every JoinPoint method with the same array, so getArgs() yields the
		// request first and a plain string second.
		JoinPoint joinPoint = (JoinPoint) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { JoinPoint.class },
				(proxy, method, args) -> new Object[] { request, "other" });

		// Called directly, outside MockMvc, so the URL, parameters and remote address come only
		// from the mock request.
		logAspect.afterReturning(joinPoint, "result");
		// param1=1 with a non-blank param2 selects this mapping, as in LogUrlMatchTest.
		Map<String, Object> row = detailRow("/testlog/test1.do?param1=1&param2=${isNotBlank}");
		assertEquals("管理员", row.get("USER_NAME"));
		assertEquals("340100", row.get("ORGANIZATION_ID"));
		assertEquals("10.0.0.7", row.get("TERMINAL_ID"));
		assertEquals("T_QUERY", row.get("OPERATE_TABLE"));
		// Each recorded parameter appears once, sorted by key; param2 and param3 are not recorded
		// for this mapping, while param4 is.
		assertEquals("[param1=1/param1, param4=z/param4]", conditions(row.get("LOG_ID")));

		// Only the detail row is removed, so detailRow finds exactly the row of the failing call;
		// the earlier condition rows stay in place.
		jdbcTemplate.update("delete from LOG_OPERATE_DETAIL");
		logAspect.afterThrowing(joinPoint, new IllegalStateException("boom"));
		row = detailRow("/testlog/test1.do?param1=1&param2=${isNotBlank}");
		assertEquals("0", row.get("OPERATE_RESULT"));
		assertEquals("3999", row.get("OPERATE_ERROR_CODE"));
	}

	@SuppressWarnings("deprecation")
	@Test
	public void directLogWritesTheConditionAndTheLogTime() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/testlog/test1.do");
		request.setParameter("param1", "abc");
		// The filter's log method is called with the request's own session, outside any filter
		// chain.
		logFilter.doLog(request, request.getSession());

		Map<String, Object> row = detailRow("/testlog/test1.do?param1=${letters}");
		assertEquals("param1:abc", row.get("OPERATE_CONDITION"));
		assertEquals("T_LETTERS", row.get("OPERATE_TABLE"));
		assertNotNull(row.get("LOG_TIME"));
		// For a direct call the log time is expected to equal the operate time.
		assertEquals(row.get("OPERATE_TIME"), row.get("LOG_TIME"));
	}
}
