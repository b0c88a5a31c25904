/*
 * Bridges AspectJ advice to the injected ILogAop. Each advice method picks the HttpServletRequest
 * out of the intercepted call's arguments when it is there, then hands the join point, that
 * request and either the return value or the exception to the delegate.
 */
package com.iflytek.log.audit.aop;

import com.iflytek.log.common.interfaces.ILogAop;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 切面类，作为AOP切面织入日志记录，处理Controller、Service的AOP拦截。
 * </p>
 *
 */

public class LogAop { 

	/**
	 * AOP主要实现是LogAopImpl类，本类只完成AOP切面织入。
	 * 
	 *
	 */
	@Autowired
    private ILogAop logAop;
	
	public LogAop() {}
	
	
	/**
	 * AOP随着方法调用成功之后，进入返回值逻辑处理。该方法为日志写入入口。
	 * 
	 * @param j AOP切面织入信息
	 * @param result 方法返回值，如果没有指定参数，则为null
	 */
	public void afterReturning(JoinPoint j,Object result){

		// Only the first argument is checked, so a request in any other position is missed. In
		// that case request stays null, and LogAopImpl treats the call as one without a request.
		Object[] obj = j.getArgs();
		HttpServletRequest request = null;
		if(obj.length>0){
			if(obj[0]!=null){
				if(HttpServletRequest.class.isInstance(obj[0])){
					request = (HttpServletRequest)obj[0];
				}
			}
		}
		logAop.doAfterReturning(j, request, result);
	}
	
	/**
	 * AOP随着方法调用抛异常之后，进入异常逻辑处理。该方法为日志写入入口。
	 * 
	 * @param j AOP切面织入信息
	 * @param ex 方法如果抛出异常，则为具体异常对象
	 */
	public void afterThrowing(JoinPoint j,Throwable ex){
		
		Object[] obj = j.getArgs();
		HttpServletRequest request = null;
		if(obj.length>0){
			if(obj[0]!=null){
				if(HttpServletRequest.class.isInstance(obj[0])){
					request = (HttpServletRequest)obj[0];
				}
			}
		}
		logAop.doAfterThrowing(j, request, ex);
	}
}
