package com.iflytek.log.common.interfaces;

import com.iflytek.log.common.domain.LogParamRegExp;

import java.util.List;

public interface IUrlParamExpression {

	/**
	 * Tests str against the expression; used only when isExp is true for it.
	 */
	public boolean testStr(String expression,String str);
	
	/**
	 * Says whether str is an expression rather than a literal value.
	 */
	public boolean isExp(String str);
	
	public List<LogParamRegExp> getListParamRegExp();
}
