/*
 * Fixes how a URL or a method name, together with request parameters, picks a mapping, and what
 * table and type come back when none fits. matchedUrl builds a mock request from key and value
 * pairs and returns the operateUrl of the chosen mapping, or null. The placeholders in the
 * expected URLs act as conditions on parameter values, as the cases show: blank, non-blank or
 * letters only.
 */
package com.iflytek.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.interfaces.ILogUrlMatch;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

public class LogUrlMatchTest extends AbstractLogAppTest {

	@Autowired
	private ILogUrlMatch logUrlMatch;

	private String matchedUrl(String url, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Arguments are read two at a time, so a list of odd length throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		LogOperateMapping lom = logUrlMatch.getLogOperateMapping(url, request.getParameterMap());
		return lom == null ? null : lom.getOperateUrl();
	}

	@Test
	public void urlParametersChooseTheMapping() {
		// The ;jsessionid suffix is expected to be ignored when matching.
		assertEquals("/testlog/test1.do?param1=1&param2=${isNotBlank}", matchedUrl("/testlog/test1.do;jsessionid=node01", "param1", "1", "param2", "x"));
		assertEquals("/testlog/test1.do?param1=${isBlank}", matchedUrl("/testlog/test1.do", "param2", "x"));
		assertEquals("/testlog/test1.do?param1=${letters}", matchedUrl("/testlog/test1.do", "param1", "abc"));
		// A space-only param2 counts as blank, so no mapping fits even with param1=1.
		assertNull(matchedUrl("/testlog/test1.do", "param1", "1", "param2", " "));
		// "abc" satisfies the letters condition but "ABC" does not, so only lower case qualifies.
		assertNull(matchedUrl("/testlog/test1.do", "param1", "ABC"));
	}

	@Test
	public void methodNameMatchesOnlyItsOwnMapping() {
		assertEquals("com.iflytek.test.TestLogController.testLog",
				logUrlMatch.getLogOperateMapping("com.iflytek.test.TestLogController.testLog", Collections.emptyMap()).getOperateUrl());
		// A string that is only a prefix of a mapping's URL gives no match.
		assertNull(logUrlMatch.getLogOperateMapping("/testlog/test", Collections.emptyMap()));
	}

	@Test
	public void unmatchedUrlGivesTheUnknownTableAndType() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("param1", "1");
		// param1=1 without param2 fits none of the test1.do mappings, so the unknown-table text
		// and type "9" come back.
		assertEquals("未知的表结构", logUrlMatch.queryOperateTableNameForUrl("/testlog/test1.do", request));
		assertEquals("9", logUrlMatch.queryOperateTypeForUrl("/testlog/test1.do", request));
		request.setParameter("param1", "abc");
		assertEquals("T_LETTERS", logUrlMatch.queryOperateTableNameForUrl("/testlog/test1.do", request));
		assertEquals("1", logUrlMatch.queryOperateTypeForUrl("/testlog/test1.do", request));
	}
}
