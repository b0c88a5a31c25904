/*
 * Drives the request-blocking rules through MockMvc: a request that passes gets the controller's
 * text, and a blocked one gets an empty body. The tests fix how many quick repeats a mapping
 * allows, that a pause restarts the count, that clearing records by login name or all at once lets
 * a user through, and how exempt and unconfigured mappings behave. Timings rely on real sleeps, so
 * the configured windows must stay close to the numbers used here.
 */
package com.iflytek.log;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultMatcher;

public class ActionBlockTest extends AbstractLogAppTest {

	private static final ResultMatcher PASSED = content().string("返回！");

	/**
	 * Only the body is checked: a blocked request must answer with an empty string, whatever its
	 * status.
	 */
	private static final ResultMatcher BLOCKED = content().string("");

	@Test
	public void quickRepeatsAreBlockedByTheMappingsCountUntilItsRestoreTime() throws Exception {
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
		// The third quick request is the first one refused, so this mapping allows two.
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(BLOCKED);
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(BLOCKED);
		// After 2.1 s the block is expected to have lifted.
		Thread.sleep(2100);
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
	}

	@Test
	public void aSlowRepeatStartsTheCountAgain() throws Exception {
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
		for (int i = 0; i < 2; i++) {
			// A 1.1 s gap restarts the count, so each pair passes where three quick calls would
			// not.
			Thread.sleep(1100);
			mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
			mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
		}
	}

	@Test
	public void clearingTheRecordsLetsABlockedUserThrough() throws Exception {
		for (int i = 0; i < 3; i++) {
			mockMvc.perform(get("/testlog/testblock.do?i=1"));
		}
		// Only the records of admin, the login the requests run as, are cleared; the count
		// restarts from zero, which is why two requests pass and the third is blocked again.
		actionBlockManager.remActionUserByLoginName(wac.getServletContext(), "admin");
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(BLOCKED);
		actionBlockManager.remAllActionUser(wac.getServletContext());
		mockMvc.perform(get("/testlog/testblock.do?i=1")).andExpect(PASSED);
	}

	@Test
	public void exemptMappingIsNeverBlocked() throws Exception {
		for (int i = 0; i < 8; i++) {
			// Eight calls, more than any limit used in these tests, all reach the view.
			mockMvc.perform(get("/testlog/test.do")).andExpect(view().name("test"));
		}
	}

	@Test
	public void mappingWithoutBlockSettingsUsesTheGlobalCount() throws Exception {
		for (int i = 0; i < 4; i++) {
			mockMvc.perform(get("/testlog/test1.do?param1=abc")).andExpect(view().name("/result"));
		}
		// The fifth quick call is not forwarded, so the global count allows four.
		mockMvc.perform(get("/testlog/test1.do?param1=abc")).andExpect(forwardedUrl(null));
	}
}
