/*
 * Turns an intercepted call into an audit log entry and writes it. doAfterReturning and
 * doAfterThrowing both feed doWriteLog; the latter first maps the exception text to a code through
 * getExCode. doWriteLog takes the user, URL and parameters from the HTTP request, or from the
 * method signature and arguments when there is no request. It then looks up the URL mapping,
 * decides whether to write, and picks the service-log or detail-log path of ILogWriter.
 */
package com.iflytek.log.audit.service;

import com.iflytek.log.audit.utils.LogUtils;
import com.iflytek.log.common.BasicSysCode;
import com.iflytek.log.common.domain.LogException;
import com.iflytek.log.common.domain.LogOperateDetail;
import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.domain.LogOperateServiceDetail;
import com.iflytek.log.common.domain.User;
import com.iflytek.log.common.interfaces.ILogAop;
import com.iflytek.log.common.interfaces.ILogUrlMatch;
import com.iflytek.log.common.interfaces.ILogUser;
import com.iflytek.log.common.interfaces.ILogWriter;
import com.iflytek.log.common.utils.ExCode;
import com.iflytek.log.common.utils.SysCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * Program Name: LogAopImpl.java
 * </p>
 * <p>
 * Description: 日志生成主要调用方法，本类完成日志对象生成，并写入存储。
 * </p>
 * 
 */

public class LogAopImpl implements ILogAop{

	@Autowired
	private ILogUser logUser;
	
	@Autowired
	private BasicSysCode basicSysCode;
	
	@Autowired
	private ILogUrlMatch logUrlMatch;
	
	@Autowired
	private ILogWriter logWriter;
	
	/**
	 * 日志对象
	 */
	private Logger logger = Logger.getLogger(LogAopImpl.class);
	
	
	public LogAopImpl(){}

	
	/**
	 * 获取异常信息对应状态码
	 * 
	 * @param exName 异常信息字符串
	 * 
	 * @return 状态码
	 */
	private String getExCode(String exName) {
		// Empty input falls back to ExCode.EX_CODE_3999, the same code used when no entry matches.
		if(LogUtils.isEmpty(exName)) {
			return ExCode.EX_CODE_3999;
		}
		// Entries are tried in list order, and the first whose exName is a substring of the text
		// wins, so text "java.sql.SQLException: timeout" matches an entry named "SQLException".
		// Entries with an empty name are skipped.
		for(Iterator iterator = basicSysCode.getExListMaping().iterator();iterator.hasNext();) {
		     LogException loge = (LogException)iterator.next();
		     if(LogUtils.isNotEmpty(loge.getExName())) {
		    	 if(exName.indexOf(loge.getExName())>=0) {
		    		 return loge.getExCode();
		    	 }
		     }
		}
		return ExCode.EX_CODE_3999;
	}
	
	/**
	 * 在成功响应请求后，执行日志写入。
	 * 
	 * @param j AOP切面织入信息
	 * @param request 请求信息对象，如果指定写入业务类，则为空
	 * @param result 返回客户端数据信息，暂不使用
	 */
	public void doAfterReturning(JoinPoint j,HttpServletRequest request,Object result){	
		// A null errorCode marks a successful call, and the return value is not used.
		doWriteLog(j, request, null);
	}
	
	
	/**
	 * 在请求处理异常时，执行日志写入。
	 * 
	 * @param j AOP切面织入信息
	 * @param request 请求信息对象，如果指定写入业务类，则为空
	 * @param ex 系统抛出异常信息，这里主要为AOP拦截到所有异常
	 */
	public void doAfterThrowing(JoinPoint j,HttpServletRequest request,Throwable ex){
		// toString() gives the class name plus the message, so a mapping name may match either
		// part.
		String errorCode = getExCode(ex.toString());
		doWriteLog(j, request, errorCode);
	}
	
	/**
	 * 程序执行写入日志，包括控制器写入和业务写入两类，根据映射类型决定写入详细日志还是业务日志。
	 * 
	 * @param j AOP切面织入信息
	 * @param request 请求信息对象，如果指定写入业务类，则为空
	 * @param errorCode 状态码
	 */
	private void doWriteLog(JoinPoint j,HttpServletRequest request,String errorCode){
		
		LogOperateMapping lom = null;
		User user = null;
		Map paramMap = null ;
		String terminalid= null;
		String operateUrl = null;
		
		if(request!=null){			
			user = logUser.getCurrentUser(request);
			operateUrl = request.getRequestURI();
			lom = logUrlMatch.getLogOperateMapping(operateUrl, request.getParameterMap());
			terminalid= request.getRemoteAddr();
			paramMap = request.getParameterMap();	
		}else{
			// Without a request the key is the declaring class and method name, such as
			// "com.x.FooService.save", matched with an empty parameter map. The terminal id stays
			// null and the default user stands in.
			Signature signature = j.getSignature();
	
			operateUrl = signature.getDeclaringTypeName() + "." + signature.getName(); 
			lom = logUrlMatch.getLogOperateMapping(operateUrl, new HashMap());
			
			paramMap = getMethodArgMap(j.getArgs());
			user = logUser.getDefaultUser();
		}
		
		
		boolean isWriteLog = false;
		boolean isWriteCondition = false;
		
		// A mapping decides both whether to log and whether to write conditions. Without a mapping
		// only the global writeNoMappingLog setting counts, and conditions are never written.
		if(lom!=null){
			if(SysCode.SYS_YES.equals(lom.getWriteLogFlag())){
				isWriteLog = true;
			}
			if(SysCode.SYS_YES.equals(lom.getConditionState())){
				isWriteCondition = true;
			}		
		}
		else{
			if(SysCode.SYS_YES.equals(basicSysCode.getWriteNoMappingLog())){
				isWriteLog = true;
			}
		}
			
		
		if(user!=null){
			
			if(isWriteLog){		
				if(lom != null){
					// Mapping type "1" selects the service log; any other type, or no mapping at
					// all, produces a detail log.
					if("1".equals(lom.getMappingType())) {
						
						LogOperateServiceDetail log = logWriter.createServiceLog(lom, user,paramMap,terminalid, errorCode, operateUrl);
						
						logWriter.writeLogOperateServiceDetail(log);		
						
						if(isWriteCondition){
							
							logWriter.writeOperateDetailCondition(log.getConditionList());	
						}					
					}
					else {
						LogOperateDetail log = logWriter.createLog(lom, user,paramMap,terminalid, errorCode, operateUrl);
						
						logWriter.writeLogOperateDetail(log);		
						
						if(isWriteCondition){
							
							logWriter.writeOperateDetailCondition(log.getConditionList());	
						}
					}
				}
				else {
					LogOperateDetail log = logWriter.createLog(lom, user,paramMap,terminalid, errorCode, operateUrl);
					
					logWriter.writeLogOperateDetail(log);		
					
					if(isWriteCondition){
						
						logWriter.writeOperateDetailCondition(log.getConditionList());	
					}
				}
			}
		}
		else{
			// When no user is resolved, nothing is written, whatever the flags say.
			logger.error("获取当前用户失败，本次请求记录日志失败。");			
		}
	}			
	
	private Map<String,String> getMethodArgMap(Object[] objs){
		
		Map<String,String> param = new HashMap<String,String>();
		String keyName = "arg";
		// Null arguments are skipped but keep their index, so arguments (a, null, c) yield only
		// keys arg0 and arg2.
		for (int i = 0; i < objs.length; i++) {
			Object obj = objs[i];
			String key = keyName + i;
			if(obj != null){
				param.put(key, obj.toString());
			}
		}				
		return param;
	}
}
