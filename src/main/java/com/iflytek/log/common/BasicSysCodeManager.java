/*
 * Holds the audit configuration as bean properties that are set one at a time, and exposes them
 * through BasicSysCode. Its only side effect is in setLogAuditFlag: when the flag equals
 * SysCode.SYS_YES, it loads the mapping-param cache and then the mapping cache through the
 * injected ILogCache, using the current operateCode. So operateCode must be set before
 * logAuditFlag, or the caches are loaded for a null code. logCache must also be injected before
 * that setter runs.
 */
package com.iflytek.log.common;

import com.iflytek.log.common.domain.LogException;
import com.iflytek.log.common.interfaces.ILogCache;
import com.iflytek.log.common.utils.SysCode;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class BasicSysCodeManager implements BasicSysCode
{
    /**
     * setLogAuditFlag calls this field directly, so it must be non-null before that setter
     * receives SYS_YES.
     */
    @Autowired
    private ILogCache logCache;

    /**
     * 改应用的基础平台的操作代码表，用于分类应用中的不同的操作。
     */
    private String operateCode;

    /**
     * 用户账户的相关信息视图SQl
     */
    private String userSql;

    /**
     * 是否开启日志功能：1-开启;0-不开启。
     */
    private String logAuditFlag;

    /**
     * 是否开启恶意操作屏蔽功能：1-开启;0-不开启
     */
    private String actionBlockFlag;

    /**
     * 允许间隔时间的请求，以min为单位。
     */
    private String actionBlockTimer;

    /**
     * 允许最大请求错误的次数,当超过此次数时，即使不再相同的请求接口或不在间隔时间内，也将拒绝此次请求
     */
    private String actionBlockNumber;

    /**
     * 若正常的操作不再此操作接口中，是否需要拒绝此次操作请求： 1、启动很重要的功能记录，系统将不允许没有配置映射的操作功能的使用。 0、启用日志审计功能正常，未对此接口操作的
     * 请求将通过，不记录
     */
    private String writeNoMappingLog;

    /**
     * 发生恶意操作情况下，是否进行恢复默认状态的操作：1-恢复，即下次允许操作; 0-不恢复，因此下次将直接拒绝此次操作
     */
    private String actionRestore;
    
    private String applicationRegID;
    
    private String userKey;
    
    /**
     * Starts as an empty list, so the getter returns non-null unless setExListMaping later stores
     * null.
     */
    private List<LogException> exListMaping = new ArrayList();
    
    private String getUserType;

    public String getOperateCode()
    {
        return operateCode;
    }

    public void setOperateCode(String operateCode)
    {
        this.operateCode = operateCode;
    }

    public String getUserSql()
    {
        return userSql;
    }

    public void setUserSql(String userSql)
    {
        this.userSql = userSql;
    }


    public String getLogAuditFlag()
    {
        return logAuditFlag;
    }

    public void setLogAuditFlag(String logAuditFlag)
    {
        this.logAuditFlag = logAuditFlag;
        // Any other flag value, including null, only records the flag and leaves the existing
        // caches as they are.
        if (SysCode.SYS_YES.equals(logAuditFlag))
        {
            // Params are loaded before mappings. With BasicCacheImpl, each mapping row copies the
            // params already cached for its URL, so the reverse order would leave every mapping
            // with an empty param list.
            logCache.initLogOperateMappingParam(operateCode);
            logCache.initLogOperateMapping(operateCode);
        }
    }

    public String getActionBlockFlag()
    {
        return actionBlockFlag;
    }

    public void setActionBlockFlag(String actionBlockFlag)
    {
        this.actionBlockFlag = actionBlockFlag;
    }

    public String getActionBlockTimer()
    {
        return actionBlockTimer;
    }

    public void setActionBlockTimer(String actionBlockTimer)
    {
        this.actionBlockTimer = actionBlockTimer;
    }

    public String getActionBlockNumber()
    {
        return actionBlockNumber;
    }

    public void setActionBlockNumber(String actionBlockNumber)
    {
        this.actionBlockNumber = actionBlockNumber;
    }

    public String getActionRestore()
    {
        return actionRestore;
    }

    public void setActionRestore(String actionRestore)
    {
        this.actionRestore = actionRestore;
    }

    public String getWriteNoMappingLog()
    {
        return writeNoMappingLog;
    }

    public void setWriteNoMappingLog(String writeNoMappingLog)
    {
        this.writeNoMappingLog = writeNoMappingLog;
    }

    public String getApplicationRegID(){
        return applicationRegID;
    }

    public void setApplicationRegID(String applicationRegID){
        this.applicationRegID = applicationRegID;
    }

    public String getUserKey(){
        return userKey;
    }

    public void setUserKey(String userKey){
        this.userKey = userKey;
    }

    public List<LogException> getExListMaping()
    {
        return exListMaping;
    }

    public void setExListMaping(List<LogException> exListMaping)
    {
        // The given list is stored as it is, so later changes to it by the caller show through the
        // getter.
        this.exListMaping = exListMaping;
    }

    public String getGetUserType(){
        return getUserType;
    }

    public void setGetUserType(String getUserType){
        this.getUserType = getUserType;
    }


}
