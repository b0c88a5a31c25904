/*
 * Read-only contract for an application's audit settings: the operate code, the user-view SQL, the
 * audit and blocking switches, their limits, the no-mapping behaviour, the application id, the
 * user key, the error-code mapping list and the way user info is fetched. Every value except the
 * exception list is returned as a String, so callers parse any flags and numbers themselves.
 */
package com.iflytek.log.common;

import com.iflytek.log.common.domain.LogException;

import java.util.List;

/**
 * Every method is a getter with no parameters, so any way to change the values belongs to
 * implementations such as BasicSysCodeManager and its setters.
 */
public interface BasicSysCode
{
    /**
     * 获得改应用的基础平台的操作代码表，用于分类应用中的不同的操作。
     * 
     * @return
     */
    public String getOperateCode();

    /**
     * 获得改应用对于基础平台中的账号信息储存的视图的SQL，用于关联查询审计日志信息。
     * 
     * @return
     */
    public String getUserSql();

    /**
     * 获得当前的日志审计功能是否开启的标识。
     * 
     * @return
     */
    public String getLogAuditFlag();

    /**
     * 获得当前是否开启屏蔽恶意操作功能的标识。
     * 
     * @return
     */
    public String getActionBlockFlag();

    /**
     * 获得允许发生重复日志行为的恶意操作的允许最短操作时间间隔。
     * 
     * @return
     */
    public String getActionBlockTimer();

    /**
     * 获得允许发生多次错误操作后，允许的最多错误操作次数，当超过次数时，拒绝此次操作。
     * 
     * @return
     */
    public String getActionBlockNumber();

    /**
     * 获得多次恶意操作的恢复标识符
     * 
     * @return
     */
    public String getActionRestore();

    /**
     * 获得在没有配置接口映射的情况下，是否记录该操作的标识符
     * 
     * @return
     */
    public String getWriteNoMappingLog();

    /**
     * 获得应用的id
     * 
     * @return
     */
    public String getApplicationRegID();

    /**
     * 获得用户的关键字，用于匹配表。
     * 
     * @return
     */
    public String getUserKey();

    /**
     * 获得oms接口返回的错误与内部转换代码表
     * 
     * @return
     */
    public List<LogException> getExListMaping();
    
  /**
   * 获得获取用户信息的方式：1-通过jdbc获取；2-通过ws接口获取。
   * 
   * @return
   */
    public String getGetUserType();  
}
