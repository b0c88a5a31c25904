/*
 * AspectJ advice hooks that take the join point and request, plus either the return value or the
 * thrown Throwable.
 */
package com.iflytek.log.common.interfaces;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;

public interface ILogAop {

	public void doAfterReturning(JoinPoint jp,HttpServletRequest request,Object returnVal);
	
	public void doAfterThrowing(JoinPoint jp,HttpServletRequest request,Throwable throwableExp);
	
}
