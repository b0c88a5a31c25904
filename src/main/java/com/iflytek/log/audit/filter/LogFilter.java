/*
 * Servlet filter that, on every request, fetches the basicSysCode and logFilter beans from the
 * Spring web context. When the action-block flag equals SysCode.SYS_YES it hands the request to
 * ILogFilter.doBlock; otherwise it passes the request straight down the chain. It keeps no
 * configuration of its own, and init and destroy do nothing.
 */
package com.iflytek.log.audit.filter;

import com.iflytek.log.common.BasicSysCode;
import com.iflytek.log.common.interfaces.ILogFilter;
import com.iflytek.log.common.utils.SysCode;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * <p>
 * 过滤器类，作为过滤器被程序调用，进入该过滤器，处理日志写入逻辑和请求拦截逻辑，为恶意攻击请求拦截而存在。
 * </p>
 *
 */

public class LogFilter implements Filter{

	private static final long serialVersionUID = 1L;

	private BasicSysCode basicSysCode = null;
	
	private ILogFilter logFilter = null;
	
	
	public void destroy() {}

	
	/**
	 * 执行请求过滤和请求拦截
	 * 
	 * @param servletRequest 请求体
	 * @param response 响应体
	 * @param chain 过滤器链
	 */
	public void doFilter(ServletRequest servletRequest, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		HttpServletRequest request = (HttpServletRequest) servletRequest;
		// getSession() with no argument creates a session when the request has none, so every
		// filtered request ends up with one.
		HttpSession session = request.getSession();

		// This throws IllegalStateException when no root web application context is registered, so
		// the filter needs Spring's context to be started first.
		WebApplicationContext wac = WebApplicationContextUtils.getRequiredWebApplicationContext(session.getServletContext());
		basicSysCode = (BasicSysCode)wac.getBean("basicSysCode");
		logFilter = (ILogFilter) wac.getBean("logFilter");
		
		try {
			if(SysCode.SYS_YES.equals(basicSysCode.getActionBlockFlag())){
				logFilter.doBlock(request, response, session, chain);
			}else{
				chain.doFilter(servletRequest, response);
			} 
		} catch (IOException e) {
			// IO and servlet failures from the chain are printed and passed on to the container.
			e.printStackTrace();
			throw e;
		}  catch (ServletException e) {
			e.printStackTrace();
			throw e;
		}	
	}

	public void init(FilterConfig filterConfig) throws ServletException {	
		
	}

}
