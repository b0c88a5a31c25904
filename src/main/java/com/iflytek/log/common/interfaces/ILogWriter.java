/*
 * Builds and stores log records. createLog and createServiceLog take a matched mapping, the user,
 * request parameters, terminal id, error code and URL, and return a detail or service detail
 * object. The write methods persist a detail, a service detail or a list of condition rows, and
 * the int-returning write is deprecated.
 */
package com.iflytek.log.common.interfaces;

import com.iflytek.log.common.domain.LogOperateDetail;
import com.iflytek.log.common.domain.LogOperateDetailCondition;
import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.domain.LogOperateServiceDetail;
import com.iflytek.log.common.domain.User;

import java.util.List;
import java.util.Map;

public interface ILogWriter {
	
	public LogOperateDetail createLog(LogOperateMapping lom,User user,Map paramMap,String terminalid,String errorCode,String operateUrl);
	
	public LogOperateServiceDetail createServiceLog(LogOperateMapping lom,User user,Map paramMap,String terminalid,String errorCode,String operateUrl);
	
	@Deprecated
	public int write(LogOperateDetail logOperateDetail);
	
	public void writeLogOperateDetail(LogOperateDetail lod);
	
	public void writeLogOperateServiceDetail(LogOperateServiceDetail losd);
	
	public void writeOperateDetailCondition(List<LogOperateDetailCondition> listLodc);
}
