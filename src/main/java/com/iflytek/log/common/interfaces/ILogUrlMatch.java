/*
 * Matches a URL plus the request parameters to a LogOperateMapping, and reads the operate table or
 * type from that match.
 */
package com.iflytek.log.common.interfaces;

import com.iflytek.log.common.domain.LogOperateMapping;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface ILogUrlMatch {
	
	public String queryOperateTableNameForUrl(final String url,HttpServletRequest request);
	
	public String queryOperateTypeForUrl(final String url,HttpServletRequest request);
	
	public LogOperateMapping getLogOperateMapping(String url,Map map);
}
