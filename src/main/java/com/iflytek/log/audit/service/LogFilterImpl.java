/*
 * Carries out the two filter-side jobs: deciding whether a request may continue, and building a
 * detail log straight from the request. doBlock resolves the URL mapping and current user and
 * reads the global block timer, count and restore values. It lets mapping values override those
 * settings, then asks IActionBlock.verificationActionIsBlock, and the chain continues only when
 * that answers false. doLog writes an entry when the mapping enables logging or, when there is no
 * mapping, when the global no-mapping setting does.
 */
package com.iflytek.log.audit.service;

import com.iflytek.log.audit.utils.LogUtils;
import com.iflytek.log.common.BasicSysCode;
import com.iflytek.log.common.domain.LogOperateDetail;
import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.domain.User;
import com.iflytek.log.common.interfaces.IActionBlock;
import com.iflytek.log.common.interfaces.ILogFilter;
import com.iflytek.log.common.interfaces.ILogUrlMatch;
import com.iflytek.log.common.interfaces.ILogUser;
import com.iflytek.log.common.interfaces.ILogWriter;
import com.iflytek.log.common.utils.SysCode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * Program Name: LogFilterImpl.java
 * </p>
 * <p>
 * Description: 过滤器逻辑实现类，完成过滤器内功能逻辑调用。
 * </p>
 * 
 */

public class LogFilterImpl implements ILogFilter{

	
	private Logger logger = Logger.getLogger(LogFilterImpl.class);
	
	@Autowired
	private ILogWriter logWriter;
	
	@Autowired
	private BasicSysCode basicSysCode;
	
	@Autowired
	private IActionBlock actionBlockManager;
	
	@Autowired
	private ILogUser logUser;
	
	@Autowired
	private ILogUrlMatch logUrlMatch;

	/**
	 * SimpleDateFormat is not thread-safe and this instance is shared by all requests through this
	 * bean, so it is used only while holding its lock.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	
	
	/**
	 * 构造函数
	 */
	public LogFilterImpl(){}
	
	/**
	 * 请求到来时，锁定工作方法。执行逻辑为：预处理URL→预处理参数→拦截请求→传递请求。
	 * 
	 * @param request HttpServletRequest 请求体对象
	 * @param response ServletResponse 响应体对象
	 * @param session HttpSession 会话虚拟连接，通过该对象，可以获得Servlet上下文	
	 * @param fc FilterChain 过滤器列表，用于请求的传递
	 * 
	 */
	public void doBlock(HttpServletRequest request,ServletResponse response, HttpSession session,
			FilterChain fc) throws IOException, ServletException {
				
		LogOperateMapping lom = logUrlMatch.getLogOperateMapping(request.getRequestURI(), request.getParameterMap());
		User user = logUser.getCurrentUser(request);
		
		// The three global settings are parsed on every call, and a non-numeric value throws
		// NumberFormatException before any check is made.
		long actionBlockTimer = Long.parseLong(basicSysCode.getActionBlockTimer());

		int actionBlockNumber = Integer.parseInt(basicSysCode.getActionBlockNumber());

		long actionRestore = Long.parseLong(basicSysCode.getActionRestore());
		
		if(user!=null){
			if(lom!=null){
				// A mapping whose block flag equals SysCode.SYS_NO skips counting altogether, so
				// its requests never add to the user's tally.
				if(SysCode.SYS_NO.equals(lom.getBlockFlag())) {
					fc.doFilter(request, response);
				}else{
					// Non-null mapping values replace the global ones one by one. For example, a
					// mapping with only blockNumber 5 keeps the global timer and restore values
					// but blocks once the count reaches 5.
					if(lom.getBlockTimer()!=null)
						actionBlockTimer = lom.getBlockTimer().longValue();
					if(lom.getBlockNumber()!=null)
						actionBlockNumber = lom.getBlockNumber();
					if(lom.getBlockRestore()!=null)
						actionRestore = lom.getBlockRestore().longValue();

					boolean isBlock = actionBlockManager.verificationActionIsBlock(session.getServletContext(), 
							user.getLoginName(), request.getRequestURI(), actionBlockTimer, actionBlockNumber, actionRestore);

					// When the request is blocked, the chain is not called and this method writes
					// nothing to the response, so the request ends here.
					if(!isBlock){
						fc.doFilter(request, response);
					}
				}
			}else{
				boolean isBlock = actionBlockManager.verificationActionIsBlock(session.getServletContext(), 
						user.getLoginName(), request.getRequestURI(), actionBlockTimer, actionBlockNumber, actionRestore);

				if(!isBlock){
					fc.doFilter(request, response);
				}
			}
		}
		else{
			// Without a user there is no login name to count under, so the request passes through
			// unchecked.
			logger.error("获取当前用户信息为空，阻止用户操作失败。");
			fc.doFilter(request, response);
		}
	}

	/**
	 * 根据URL映射配置，直接生成请求日志并写入。
	 */
	public void doLog(HttpServletRequest request,HttpSession session){
		
		LogOperateMapping lom = logUrlMatch.getLogOperateMapping(request.getRequestURI(), request.getParameterMap());
		
		if((lom!=null&&SysCode.SYS_YES.equals(lom.getWriteLogFlag())) || (lom==null&&SysCode.SYS_YES.equals(basicSysCode.getWriteNoMappingLog()))){
				
			LogOperateDetail log = new LogOperateDetail();
			
			User user = logUser.getCurrentUser(request);
			
			if(user!=null){
				log.setRegId(basicSysCode.getApplicationRegID());
				log.setUserId(user.getSfzh());
				log.setOrganizationName(user.getOrgName());
				log.setOrganizationId(user.getOrgCode());
				log.setUserName(user.getName());
				synchronized(sdf){
					log.setOperateTime(sdf.format(new Date()));
				}
				// Log time is copied from the operate time, so both carry the same formatted
				// timestamp.
				log.setLogTime(log.getOperateTime());
				log.setTerminalId(request.getRemoteAddr());
				// The result is set to SysCode.SYS_YES on every entry written here.
				log.setOperateResult(SysCode.SYS_YES);
			
				log.setOperateCondition(LogUtils.makeCondition(request.getParameterMap()));
				
				// With a mapping, its configured URL, table, name and type are used; otherwise the
				// raw URI and the SysCode placeholders fill those fields.
				if(lom!=null){
					log.setOperateUrl(lom.getOperateUrl());
					log.setOperateTable(lom.getOperateTable());
					log.setOperateName(lom.getOperateUrlName());
					log.setOperateType(lom.getOperateType());
				}else{
					log.setOperateUrl(request.getRequestURI());
					log.setOperateTable(SysCode.NOOPERATETABLEMSG);
					log.setOperateName(SysCode.NOOPERATENAME);
					log.setOperateType(SysCode.NOOPERATETYPE);
				}
				logWriter.write(log);
			}
			else{
				logger.error("获取当前用户失败，本次请求记录日志失败。");
			}
		}
	}
}
