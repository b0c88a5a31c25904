/*
 * Loads the audit mapping configuration from the database with JdbcTemplate into two static caches
 * shared by every instance: a map from operate URL to LogOperateMapping, and a list of
 * LogOperateMappingParam rows. Each init method clears its cache and refills it through a row
 * callback handler in this package, which writes straight into the static fields. The static
 * lookup methods then filter those caches by URL. Mapping rows attach the params already cached
 * for their URL, so initLogOperateMappingParam has to run before initLogOperateMapping. The init
 * methods are synchronized on the instance, while the static readers take no lock.
 */
package com.iflytek.log.common.cache;

import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.domain.LogOperateMappingParam;
import com.iflytek.log.common.interfaces.ILogCache;
import com.iflytek.log.common.utils.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 系统缓存接口的重现，包含了缓存对象的获取和缓存对象的初始化
 * 
 */
public class BasicCacheImpl implements ILogCache
{
    
    /**
     * Used only by the two init methods for the reload queries.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    private Logger log = Logger.getLogger(BasicCacheImpl.class);

    // 日志安全审计-初始化对象
    static final Map<String, LogOperateMapping> LOGOPERATEMAPPINGS = new HashMap<String, LogOperateMapping>();
    /**
     * Package-private so that MappingParamRowCallbackHandlerImpl can append to it directly.
     */
    static final List<LogOperateMappingParam> LOGOPERATEMAPPINGPARAMS = new ArrayList<LogOperateMappingParam>();
    // 日志安全审计-用户参数
    public static String OPERATECODE = "";

    /**
     * 日志安全审计-初始化日志操作映射表
     */
    @Override
    public synchronized void initLogOperateMapping(String operateCode)
    {
        log.info("初始化日志安全审计，操作日志映射信息缓存，operateCode=" + operateCode + "。");
        OPERATECODE = operateCode;
        // Clearing before the query makes a reload replace the cache rather than merge into it. A
        // reader running in between sees an empty map.
        LOGOPERATEMAPPINGS.clear();

        String sql = "select * from LOG_OPERATE_MAPPING where state = '1' ";
        // A null or blank code loads every active mapping whatever its code, while OPERATECODE
        // records SysCode.DEFAULTOPERATECODE.
        if (operateCode == null || "".equals(operateCode.trim()))
        {
            log.error("日志安全审计-初始化参数“operateCode”为空，系统将采用默认值[未知的功能模块]。");
            OPERATECODE = SysCode.DEFAULTOPERATECODE;
            jdbcTemplate.query(sql, new RowCallbackHandlerImpl());
        }else{
            // The code is bound as a parameter rather than pasted into the SQL text.
            sql += " and OPERATE_CODE=?";
            String[] args = new String[] { operateCode };
            jdbcTemplate.query(sql, args, new RowCallbackHandlerImpl());
        }
        log.info("日志安全审计映射缓存初始化完成...");
    }

    /**
     * Returns the mapping of url itself and those of its "url?params" variants. Order follows
     * HashMap iteration and is not stable.
     */
    public static List<LogOperateMapping> getLogOperateMapping(String url)
    {
        List<LogOperateMapping> lomList = new ArrayList<LogOperateMapping>();
        Set<String> keySet = LOGOPERATEMAPPINGS.keySet(); 
        Iterator<String> iter = keySet.iterator();
        while (iter.hasNext())
        {            
            String key = iter.next();
            // For url "/a/save", the keys "/a/save" and "/a/save?type=1" match, but "/a/saveAll"
            // does not.
            if (key.equals(url) || key.startsWith(url + "?")){
                lomList.add(LOGOPERATEMAPPINGS.get(key));
            }
        }
        return lomList;
    }

    /**
     * 日志安全审计-初始化日志操作映射详细参数缓存
     */
    @Override
    public synchronized void initLogOperateMappingParam(String operateCode)
    {
        log.info("初始化日志安全审计，操作日志属性映射信息缓存，operateCode=" + operateCode + "。");
        LOGOPERATEMAPPINGPARAMS.clear();

        String sql = "select t1.* from LOG_OPERATE_MAPPING_PARAM t1,LOG_OPERATE_MAPPING t2 where t1.operate_url = t2.OPERATE_URL and t1.state = '1' and t2.state = '1' ";
        String[] args = new String[] { operateCode };
        // A null or blank code caches the params of every active mapping; otherwise only mappings
        // with this operate code count. Both the param row and its mapping row must have state
        // '1'.
        if (operateCode == null || "".equals(operateCode.trim()))
        {
            log.error("日志安全审计-初始化参数“operateCode”为空，系统将缓存全部。");
            // 无占位符时不绑定参数
            args = new String[0];
        }else{
         // 初始化参数
            sql += " and t2.OPERATE_CODE = ?";
        }
        
        // Because of the join on URL, a param row is added once for each active mapping row that
        // shares its URL.
        jdbcTemplate.query(sql, args, new MappingParamRowCallbackHandlerImpl());
        
        log.info("日志安全审计属性映射缓存初始化完成...");
    }

    /**
     * Compares URLs as exact strings, with no "?params" variants, and copies the matches into a
     * new list in cache order; the list is empty when nothing matches.
     */
    public static List<LogOperateMappingParam> getLogOperateMappingParamByOperateUrl(String operateUrl)
    {
        List<LogOperateMappingParam> list = new ArrayList<LogOperateMappingParam>();
        if (LOGOPERATEMAPPINGPARAMS == null || LOGOPERATEMAPPINGPARAMS.isEmpty())
        {
            return list;
        }
        
        for (LogOperateMappingParam item : LOGOPERATEMAPPINGPARAMS)
        {
            if (item.getOperateUrl().equals(operateUrl))
            {
                list.add(item);
            }
        }
        return list;
    }
}
