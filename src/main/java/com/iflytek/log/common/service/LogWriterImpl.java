/*
 * Builds audit log records for user operations and service calls from a user, request parameters
 * and an optional URL mapping, and inserts them and their parameter rows into database tables
 * through JdbcTemplate. createLog and createServiceLog return null when no user is given. They
 * stamp each record with a 32-character UUID log id and the database clock, and mark the result
 * successful only when the error code is empty. The same log id is put on each condition row,
 * which links rows written by writeOperateDetailCondition to the LOG_ID stored by
 * writeLogOperateDetail or writeLogOperateServiceDetail. The write methods other than write skip
 * null input, and they print and swallow any exception.
 */
package com.iflytek.log.common.service;

import com.iflytek.log.audit.utils.LogUtils;
import com.iflytek.log.common.BasicSysCode;
import com.iflytek.log.common.domain.LogOperateDetail;
import com.iflytek.log.common.domain.LogOperateDetailCondition;
import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.domain.LogOperateServiceDetail;
import com.iflytek.log.common.domain.User;
import com.iflytek.log.common.interfaces.ILogWriter;
import com.iflytek.log.common.utils.SysCode;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobCreator;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.transaction.annotation.Transactional;

public class LogWriterImpl implements ILogWriter {
	@Autowired
	private BasicSysCode basicSysCode;
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Inserts one operation record with the condition text bound as a CLOB. LOG_TIME comes from
	 * the caller and LOG_ID is not stored. It returns 0 whatever the row count, and database
	 * errors propagate to the caller.
	 */
	@Transactional
	public int write(final LogOperateDetail log) {
        // NUM_ID comes from the sequence, and the two flag columns and ASYNC_STATUS are fixed at
        // 0, which leaves 15 placeholders bound below in column order.
        String sql = "insert into LOG_OPERATE_DETAIL (NUM_ID, REG_ID, USER_ID, ORGANIZATION_NAME, ORGANIZATION_ID, "
        		 +"USER_NAME, OPERATE_TIME, TERMINAL_ID, OPERATE_TYPE, OPERATE_RESULT, OPERATE_ERROR_CODE,OPERATE_NAME, "
                 +"OPERATE_CONDITION, OPERATE_URL, OPERATE_TABLE,B_SFSBGAB,B_SFSBST,LOG_TIME,ASYNC_STATUS) values "
                 +"(LOG_OPERATE_DETAIL_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " 
                 +"?, ?, ?, ? ,0 ,0 ,? ,0)";
        
        // The handler gives the callback a LobCreator, which creates the CLOB for parameter 12
        // through the driver.
        LobHandler lobHandler = new DefaultLobHandler(); 

        jdbcTemplate.execute(sql,new AbstractLobCreatingPreparedStatementCallback(lobHandler) {
			@Override
			protected void setValues(PreparedStatement ps, LobCreator lobCreator)
					throws SQLException, DataAccessException {

                ps.setString(1, log.getRegId());
                ps.setString(2, log.getUserId());
                ps.setString(3, log.getOrganizationName());
                ps.setString(4, log.getOrganizationId());
                ps.setString(5, log.getUserName());
                ps.setString(6, log.getOperateTime());
                ps.setString(7, log.getTerminalId());
                ps.setString(8, log.getOperateType());
                ps.setString(9, log.getOperateResult());
                ps.setString(10, log.getOperateErrorCode());
                ps.setString(11, log.getOperateName());
                // OPERATE_CONDITION is bound as a CLOB here, so a long condition string is not
                // passed through setString.
                lobCreator.setClobAsString(ps, 12, log.getOperateCondition());
                ps.setString(13, log.getOperateUrl());
                ps.setString(14, log.getOperateTable());
                // 操作发生时间已由调用者赋值
                ps.setString(15, log.getLogTime());
			}
        });
        return 0;
    }

	
	
	/** 
	 * <pre>功能简述: 构造日志对象(审计日志)  </pre>
	 * @param lom 日志映射对象 
	 * @param user  当前用户对象
	 * @param paramMap 当前操作所带的参数 
	 * @param terminalid 当前操作的终端地址 
	 * @param errorCode 当前操作的发生错误代码 
	 * @param operateUrl 当前请求的操作路径 
	 * @return 日志操作对象  
	*/
	public LogOperateDetail createLog(LogOperateMapping lom, User user, Map paramMap,
			String terminalid, String errorCode,String operateUrl) {
		LogOperateDetail logOperateDetail = null;
		// 当前User对象为空则不产生日志对象
		if(user != null){
			logOperateDetail = new LogOperateDetail();
			// One id per call: it is set on the record and passed to packageCondition, so every
			// condition row carries the same id.
			String logId = getLogId();
			logOperateDetail.setLogId(logId);
			logOperateDetail.setRegId(basicSysCode.getApplicationRegID());
			logOperateDetail.setUserId(user.getSfzh());
			logOperateDetail.setUserName(user.getName());
			logOperateDetail.setOrganizationId(user.getOrgCode());
			logOperateDetail.setOrganizationName(user.getOrgName());
			logOperateDetail.setTerminalId(terminalid);
			logOperateDetail.setOperateErrorCode(errorCode);
			// 操作发生时间取数据库当前时间
			logOperateDetail.setOperateTime(getNowDate());
			
			// The result is SYS_YES only when LogUtils.isEmpty accepts the error code; any other
			// code gives SYS_NO.
			if(LogUtils.isEmpty(errorCode)) {
				logOperateDetail.setOperateResult(SysCode.SYS_YES);
			} else {
				logOperateDetail.setOperateResult(SysCode.SYS_NO);
			}
			
			// 当前匹配不到URL,则直接使用"未知"来指定
			if(lom != null) {
				// Condition rows carry the operation log type.
				List<LogOperateDetailCondition> conditionList = LogUtils.packageCondition( lom.getParamMapList(),paramMap, logId , SysCode.LOGTYPE_ACTION);
				
				logOperateDetail.setConditionList(conditionList);
				
				// The stored text is built from the packaged rows, not from the raw parameter map.
				String condition = LogUtils.makeCondition(conditionList);
				logOperateDetail.setOperateCondition(condition);
				logOperateDetail.setOperateUrl(lom.getOperateUrl());
				logOperateDetail.setOperateTable(lom.getOperateTable());
				logOperateDetail.setOperateName(lom.getOperateUrlName());
				logOperateDetail.setOperateType(lom.getOperateType());
			} else {
				// Without a mapping no condition rows are built and the condition list stays
				// unset. The text comes straight from the raw map, the URL is the caller's, and
				// table, name and type get the SysCode placeholders.
				String condition = LogUtils.makeCondition(paramMap);
				logOperateDetail.setOperateCondition(condition);
				logOperateDetail.setOperateUrl(operateUrl);
				logOperateDetail.setOperateTable(SysCode.NOOPERATETABLEMSG);
				logOperateDetail.setOperateName(SysCode.NOOPERATENAME);
				logOperateDetail.setOperateType(SysCode.NOOPERATETYPE);
			}
		}
		return logOperateDetail;
	}

	
	
	/**
	 * Follows createLog for interface calls, with the same null-user rule, log id, database
	 * timestamp and success rule. The interface name is always the caller's operateUrl, and the
	 * mapping only changes how the condition is built. Requester is not set here.
	 */
	public LogOperateServiceDetail createServiceLog(LogOperateMapping lom, User user, Map paramMap,
			String terminalid, String errorCode,String operateUrl) {
		LogOperateServiceDetail serviceDetail = null;
		
		// 当前User对象为空则不产生日志对象
		if(user != null){
			String logId = getLogId();
			serviceDetail = new LogOperateServiceDetail();
			serviceDetail.setRegId(basicSysCode.getApplicationRegID());
			serviceDetail.setLogId(logId);
			serviceDetail.setInterfaceName(operateUrl);
			serviceDetail.setUserId(user.getSfzh());
			
			serviceDetail.setOrganization(user.getOrgName());
			serviceDetail.setOrganizationId(user.getOrgCode());
			serviceDetail.setUserName(user.getName());
			serviceDetail.setInterfaceTime(getNowDate());
			serviceDetail.setTerminalId(terminalid);
			serviceDetail.setErrorCode(errorCode);
			
			if(LogUtils.isEmpty(errorCode)) {
				serviceDetail.setInterfaceResult(SysCode.SYS_YES);
			} else {
				serviceDetail.setInterfaceResult(SysCode.SYS_NO);
			}
			
			// 匹配不到URL时直接使用原始参数生成条件
			if(lom != null) {
				List<LogOperateDetailCondition> conditionList = LogUtils.packageCondition( lom.getParamMapList(),paramMap, logId ,SysCode.LOGTYPE_ACTION);
				
				serviceDetail.setConditionList(conditionList);
				
				String condition = LogUtils.makeCondition(conditionList);
				serviceDetail.setInterfaceCondition(condition);
			} else {
				String condition = LogUtils.makeCondition(paramMap);
				serviceDetail.setInterfaceCondition(condition);
			}
		}	
		return serviceDetail;
	}
	
	
	/**
	 * Inserts an operation record that includes LOG_ID, so condition rows can be joined to it.
	 * Unlike write, LOG_TIME comes from the database clock and the condition is bound as a plain
	 * string. A null log is ignored, and any failure is printed and not rethrown.
	 */
	@Transactional
	public void writeLogOperateDetail(final LogOperateDetail log) {
		if(log != null) {
			
			String sql = "insert into LOG_OPERATE_DETAIL (NUM_ID, REG_ID, USER_ID, ORGANIZATION_NAME, ORGANIZATION_ID, "
	        		 +"USER_NAME, OPERATE_TIME, TERMINAL_ID, OPERATE_TYPE, OPERATE_RESULT, OPERATE_ERROR_CODE,OPERATE_NAME, "
	                 +"OPERATE_CONDITION, OPERATE_URL, OPERATE_TABLE,B_SFSBGAB,B_SFSBST,LOG_TIME,LOG_ID) values "
	                 +"(LOG_OPERATE_DETAIL_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " 
	                 +"?, ?, ?, ? ,0 ,0 ,to_char(sysdate,'yyyymmddhh24miss'),?)";
			try {
				jdbcTemplate.update(sql, new PreparedStatementSetter(){
					public void setValues(PreparedStatement ps) throws SQLException {
		                ps.setString(1, log.getRegId());
		                ps.setString(2, log.getUserId());
		                ps.setString(3, log.getOrganizationName());
		                ps.setString(4, log.getOrganizationId());
		                
		                ps.setString(5, log.getUserName());
		                ps.setString(6, log.getOperateTime());
		                ps.setString(7, log.getTerminalId());
		                ps.setString(8, log.getOperateType());

		                ps.setString(9, log.getOperateResult());
		                ps.setString(10, log.getOperateErrorCode());
		                ps.setString(11, log.getOperateName());
		                ps.setString(12, log.getOperateCondition());
		                
		                ps.setString(13, log.getOperateUrl());
		                ps.setString(14, log.getOperateTable());
		                // The 15th placeholder is LOG_ID, which follows the two fixed flags and
		                // the sysdate LOG_TIME in the column list.
		                ps.setString(15, log.getLogId());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Inserts a service call record with the same null check and print-and-swallow error handling.
	 * NUM_ID, the flags, LOG_TIME and ASYNC_STATUS are filled by the SQL, which leaves 13 bound
	 * values.
	 */
	@Transactional
	public void writeLogOperateServiceDetail(final LogOperateServiceDetail log){
		if(log != null) {
			try {
				String sql = "insert into log_operate_service_detail (NUM_ID, REG_ID, INTERFACE_NAME, REQUESTER, USER_ID, " 
							  + "ORGANIZATION, ORGANIZATION_ID, USER_NAME, INTERFACE_TIME, TERMINAL_ID, "
							  + "INTERFACE_RESULT, ERROR_CODE, INTERFACE_CONDITION, LOG_ID,B_SFSBGAB,B_SFSBST,LOG_TIME,ASYNC_STATUS)"
							  + "values (LOG_OPERATE_SERVICE_DETAIL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,0,0,to_char(sysdate,'yyyymmddhh24miss'),0)";
				
				jdbcTemplate.update(sql, new PreparedStatementSetter() {
					public void setValues(PreparedStatement ps) throws SQLException {
						ps.setString(1, log.getRegId());
						ps.setString(2, log.getInterfaceName());
						ps.setString(3, log.getRequester());
						ps.setString(4, log.getUserId());
						ps.setString(5, log.getOrganization());
						ps.setString(6, log.getOrganizationId());
						ps.setString(7, log.getUserName());
						ps.setString(8, log.getInterfaceTime());
						ps.setString(9, log.getTerminalId());
						ps.setString(10, log.getInterfaceResult());
						ps.setString(11, log.getErrorCode());
						ps.setString(12, log.getInterfaceCondition());
						
						ps.setString(13, log.getLogId());
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Inserts each non-null condition row with its own update call, and a null list does nothing.
	 * The try encloses the whole loop, so the first failure stops the remaining rows and is only
	 * printed.
	 */
	@Transactional
	public void writeOperateDetailCondition(List<LogOperateDetailCondition> conditionList) {
		if(conditionList != null) {
			String sql = "insert into log_operate_detail_condition "
					+ "(OBJECTID, LOG_ID, PARAM_KEY, PARAM_VALUE, PARAM_NAME, PARAM_ANOTHER, LOG_TYPE)"
					+ "values (LOG_OPERATE_CONDITION_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?)";
			
			try {
				for(final LogOperateDetailCondition item : conditionList) {
					if(item != null) {
						
						jdbcTemplate.update(sql, new PreparedStatementSetter() {
							public void setValues(PreparedStatement ps) throws SQLException {
								ps.setString(1, item.getLogId());
								ps.setString(2, item.getParamKey());
								ps.setString(3, item.getParamValue());
								ps.setString(4, item.getParamName());
								ps.setString(5, item.getParamAnother());
								
								ps.setString(6, item.getLogType());
							}
						});
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private String getLogId() {
		// A random UUID has 36 characters, and removing its four hyphens leaves a 32-character hex
		// id.
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	
	/**
	 * Reads the current time from the database, not the JVM, as 14 digits from year to second.
	 * queryForLong turns that text into a number, which fits in a long, and String.valueOf turns
	 * it back into the same 14-digit text.
	 */
	private String getNowDate() {
		String sql = "SELECT to_char(sysdate,'yyyymmddhh24miss') FROM DUAL"; 
		return String.valueOf(jdbcTemplate.queryForLong(sql));
	}
	
	
	
	

}
