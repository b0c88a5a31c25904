/*
 * Tests request parameter values against ${...} expressions. The two built-in expressions check
 * for blank or non-blank values after trimming, and any other expression is looked up by key in a
 * settable list of regular expressions.
 */
package com.iflytek.log.common.service;

import com.iflytek.log.common.domain.LogParamRegExp;
import com.iflytek.log.common.interfaces.IUrlParamExpression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UrlParamExpression implements IUrlParamExpression {
	
	public static final String PARAM_ISBLANK_EXP = "${isBlank}";
	
	public static final String PARAM_ISNOTBLANK_EXP = "${isNotBlank}";
	
	/**
	 * String.matches needs the whole text to fit, so ${isBlank} is an expression but x${a} is not.
	 */
	private static final String REGEXP = "\\$\\{.*\\}";
	
	private List<LogParamRegExp> listParamRegExp = new ArrayList<LogParamRegExp>();

	/** 
	 * <pre>功能简述: 判断参数值是否满足表达式</pre>
	 * @see com.iflytek.log.common.interfaces.IUrlParamExpression#testStr(java.lang.String, java.lang.String)
	*/
	public boolean testStr(String exp,String paramValue) {
		boolean flag = false;
		if(exp != null && isExp(exp)) {
			if(exp.equals(PARAM_ISBLANK_EXP)) {
				flag = paramValue == null || "".equals(paramValue.trim());
			} else if(exp.equals(PARAM_ISNOTBLANK_EXP)) {
				flag = paramValue != null && !"".equals(paramValue.trim());
			} else {
				// 使用第一个键匹配的自定义正则
				for(LogParamRegExp item : listParamRegExp) {
					if(exp.equals(item.getRegExpKey())) {
						// A null value, an unknown key or a string that is not an expression each
						// leave the result false.
						if(paramValue != null) {
							flag = paramValue.matches(item.getRegExpStr());
						}
						break;
					}
				}
			}
		}
		return flag;
	}
	/** 
	 * <pre>功能简述: 判断字符串是否为${...}形式的表达式</pre>
	 * @see com.iflytek.log.common.interfaces.IUrlParamExpression#isExp(java.lang.String)
	*/
	public boolean isExp(String str) {
		boolean flag = false;
		if(str != null) {
			flag = str.matches(REGEXP);
		}
		return flag;
	}

	public List<LogParamRegExp> getListParamRegExp() {
		return listParamRegExp;
	}

	/**
	 * Replaces the whole list, and testStr reads it on every call.
	 */
	public void setListParamRegExp(List<LogParamRegExp> listParamRegExp) {
		this.listParamRegExp = listParamRegExp;
	}
}
