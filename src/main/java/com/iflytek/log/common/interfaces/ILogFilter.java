/*
 * Servlet filter hooks: the deprecated doLog sees only the request and session, while doBlock also
 * gets the response and FilterChain and may throw IOException or ServletException.
 */
package com.iflytek.log.common.interfaces;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface ILogFilter {

	@Deprecated
	public void doLog(HttpServletRequest request,HttpSession session);
	
	public void doBlock(HttpServletRequest request,ServletResponse response,HttpSession session,FilterChain chain) throws IOException, ServletException ;
}
