/*
 * Finds the operate mapping for a request URL and derives its table name and operate type.
 * getLogOperateMapping strips any ";jsessionid" suffix, fetches candidate mappings for the path
 * from BasicCacheImpl, and returns the first one whose query pairs the request parameters satisfy.
 * validateParams checks one pair, either literally or through urlParamExpManager when the expected
 * value is an expression. The two query methods fall back to SysCode constants when nothing
 * matches.
 */
package com.iflytek.log.common.service;

import com.iflytek.log.audit.utils.LogUtils;
import com.iflytek.log.common.cache.BasicCacheImpl;
import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.interfaces.ILogUrlMatch;
import com.iflytek.log.common.interfaces.IUrlParamExpression;
import com.iflytek.log.common.utils.SysCode;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class LogUrlMatchImpl implements ILogUrlMatch {

	@Autowired
	private IUrlParamExpression urlParamExpManager;

	@Override
	public String queryOperateTableNameForUrl(final String url,HttpServletRequest request) {
		// A null mapping or a null or empty table gives SysCode.NOOPERATETABLEMSG. Unlike the type
		// lookup below, a whitespace-only table name is not trimmed and is returned as is.
		LogOperateMapping lom = getLogOperateMapping(url, request.getParameterMap());
		String tableName = "";
		if (lom != null && lom.getOperateTable() != null && !"".equals(lom.getOperateTable())) {
			tableName = lom.getOperateTable();
		} else {
			tableName = SysCode.NOOPERATETABLEMSG;
		}
		return tableName;
	}

	@Override
	public String queryOperateTypeForUrl(final String url,HttpServletRequest request) {
		String operateType = "";
		LogOperateMapping logOperateMapping = getLogOperateMapping(url, request.getParameterMap());
		if (logOperateMapping != null && logOperateMapping.getOperateType() != null
				&& !"".equals(logOperateMapping.getOperateType().trim())) {
			operateType = logOperateMapping.getOperateType();
		} else {
			operateType = SysCode.NOOPERATETYPE;
		}
		return operateType;
	}

	@Override
	public LogOperateMapping getLogOperateMapping(String url,Map map) {

		String operateUrl = null;
		
		//从url中截去jsession信息
		if(url.indexOf(";jsessionid")>=0){
			// Keeps only what comes before ";jsessionid", so "/a.do;jsessionid=ABC" becomes
			// "/a.do" for the cache lookup.
			operateUrl = url.split(";jsessionid")[0];
		}else{
			operateUrl = url;
		}

		LogOperateMapping returnLom = null;

		// 首先通过url查询运营映射表
		List<LogOperateMapping> listLom = BasicCacheImpl.getLogOperateMapping(operateUrl);

		boolean flag = false;
		if (listLom != null && !listLom.isEmpty()) {
			for (LogOperateMapping lom : listLom) {
				// A mapping with no '?' is taken when the request has no parameters or when it is
				// the only candidate. With several candidates and parameters present it is skipped
				// and later candidates are tried; if none matches, the result is null.
				if (lom.getOperateUrl().indexOf("?") == -1) {
					// 如果映射地址中不包含参数的 则检查该请求中是否存在参数
					if(map.keySet().isEmpty() || listLom.size() == 1){
						returnLom = lom;
						break;
					}
				} else {
					// 当映射地址中包含参数时 则解析该地址中的所有参数 然后与请求中的参数进行相关匹配
					String[] urlSplit = lom.getOperateUrl().split("\\?");
					String params = urlSplit[1];
					if (params.indexOf("&") != -1) {
						// Every pair must pass. For "type=1&mode=2" the loop stops at the first
						// failing pair, and the false flag keeps this mapping from being chosen.
						String[] paramsAll = params.split("\\&");
						for (String str : paramsAll) {
							flag = this.validateParams(str, map);
							if (!flag) {
								break;// 只要有一个参数未通过验证，则跳出验证
							}
						}
						if (flag) {
							returnLom = lom;
							break;
						}
					} else {
						if (this.validateParams(params, map)) {
							returnLom = lom;
							break;
						}
					}

				}
			}

		}
		return returnLom;
	}
	
	/**
	 * 验证表中的参数是在与请求中包含的参数内匹配
	 * @param paramStr
	 * @param paramMap
	 * @return
	 */
	private boolean validateParams(String paramStr,Map paramMap) {
		// A pair with no '=' or nothing after it, such as "type=", gives false. A String[] request
		// value is joined by LogUtils.argsToString with SysCode.ARGS_SPLIT before the comparison.
		// An absent parameter leaves reqParamVal null, which fails the literal comparison.
		boolean flag = false;
		if(paramStr.indexOf("=")!=-1){
			String[] param = paramStr.split("\\=");
			Object p = paramMap.get(param[0]);
			String reqParamVal = null;
			if (p != null) {
				if (p instanceof String) {
					reqParamVal = (String) p;
				} else if( p instanceof String[]){
					String[] pArgs = (String[])p;
					reqParamVal = LogUtils.argsToString(pArgs, SysCode.ARGS_SPLIT);
				}else{
					reqParamVal = p.toString();
				}
			}

			if (param.length > 1) {
				if (urlParamExpManager.isExp(param[1])) {
					flag = urlParamExpManager.testStr(param[1], reqParamVal);
				} else if (reqParamVal != null && param[1] != null && reqParamVal.equals(param[1])) {
					flag = true;
				} else {
					flag = false;
				}
			}
		}
		return flag;
	}

}
