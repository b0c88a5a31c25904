/*
 * Turns request parameters into audit-log condition data. makeCondition flattens either a
 * parameter map or a list of condition records into one "key:value,key:value" string.
 * packageCondition builds one LogOperateDetailCondition per parameter and keeps or drops each one
 * according to the mode that getRecordFlag picks from the mapping params. In that mode, 0 means
 * reverse recording, 1 forward recording and 2 record everything. Array values are joined with
 * SysCode.ARGS_SPLIT through argsToString. Every method is static and no state is shared between
 * calls.
 */
package com.iflytek.log.audit.utils;

import com.iflytek.log.common.domain.LogOperateDetailCondition;
import com.iflytek.log.common.domain.LogOperateMappingParam;
import com.iflytek.log.common.utils.SysCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class LogUtils
{
    /**
     * 判断字符串是否为空
     * 
     * @param str
     * @return
     */
    public static boolean isEmpty(String str)
    {
        // Only null and "" count as empty; a string of spaces is not empty.
        if (str == null || "".equals(str))
        {
            return true;
        }
        return false;
    }
    
    public static boolean isNotEmpty(String str)
    {
        return !isEmpty(str);
    }
    
    /**
     * Entries are written in the map's iteration order, with commas between them and none at
     * either end. For example, a map {a=["1","2"], b="x"} gives "a:1" + ARGS_SPLIT + "2,b:x". An
     * empty map gives "" and a null map throws.
     */
    public static String makeCondition(Map parameterMap)
    {
        StringBuffer sb = new StringBuffer();
        Set<Entry<String, Object>> entry = parameterMap.entrySet();
        Iterator<Entry<String, Object>> it = entry.iterator();
        int i = 0;
        while (it.hasNext())
        {
            // i counts the entries already written, so a comma goes before every entry except the
            // first.
            if (i>0)
            {
                sb.append(",");
            }
            Entry<String, Object> param = it.next();
            String paramValue;
            String[] values = new String[1];
            // A String[] value is joined; any other value is taken by its toString, and a null
            // value throws.
            Object vo = param.getValue();
            if (param.getValue() instanceof String[])
            {
                values = (String[]) vo;
            }
            else
            {
                values[0] = vo.toString();
            }         
            paramValue = LogUtils.argsToString(values, SysCode.ARGS_SPLIT);
            sb.append(param.getKey()+":"+paramValue);
            i++;
        }
        
        String condition = sb.toString();
        return condition;
    }

    /**
     * A null or empty list gives "". Otherwise each item adds "paramKey:paramValue", and a null
     * key or value is appended as the text "null".
     */
    public static String makeCondition(List<LogOperateDetailCondition> list){
        String result = "";

        if (list == null || list.isEmpty())
        {
            return result;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
        {
            if (i>0)
            {
                sb.append(",");
            }
            LogOperateDetailCondition item = list.get(i);
            sb.append(item.getParamKey()).append(":").append(item.getParamValue());
        }
    
        result = sb.toString();
        return result;
    }
    
    /**
     * Returns an empty list when the parameter map is null or empty; when no mapping params exist,
     * every parameter is recorded.
     */
    public static List<LogOperateDetailCondition> packageCondition(List<LogOperateMappingParam> paramMapList,Map parameterMap,String logId,String logType)
    {
        List<LogOperateDetailCondition> list = new ArrayList();
        boolean recordFlag = false;
        if (parameterMap == null || parameterMap.isEmpty())
        {
            return list;
        }
        
        // flag 0 means every mapping param is state "0", flag 1 means at least one is not; flag 2
        // means there are no mapping params, so the switch is never reached.
        int flag = getRecordFlag(paramMapList);
        // The mode was already taken from the caller's list. Swapping null for an empty list only
        // lets the for loop run zero times instead of throwing.
        if (paramMapList == null){
            paramMapList = new ArrayList<LogOperateMappingParam>();
        }
        Set<Entry<String, Object>> entry = parameterMap.entrySet();
        Iterator<Entry<String, Object>> it = entry.iterator();
        while (it.hasNext())
        {
            Entry<String, Object> param = it.next();
            LogOperateDetailCondition condition = new LogOperateDetailCondition();
            condition.setLogId(logId);
            condition.setParamKey(param.getKey());
            condition.setLogType(logType);
            
            String paramValue;
            String[] values = new String[1];
            Object vo = param.getValue();
            // A value that is neither a String[] nor null is recorded by its toString; a null
            // value throws NullPointerException.
            if (param.getValue() instanceof String[])
            {
                values = (String[]) vo;
            }
            else
            {
                values[0] = vo.toString();
            }         
            paramValue = LogUtils.argsToString(values, SysCode.ARGS_SPLIT);
            condition.setParamValue(paramValue);

            // With no mapping params every parameter is kept; reverse recording keeps it unless an
            // item with its key excludes it; forward recording keeps it only when an item names it.
            recordFlag = (flag != 1);
            for (LogOperateMappingParam item : paramMapList)
            {
                switch (flag)
                {
                    // Reverse mode: a mapping item with the same key and state "0" drops the
                    // parameter, and parameters named by no item are kept.
                    case 0:
                        if (param.getKey().equals(item.getParamKey()) && "0".equals(item.getParamState()))
                        {
                            condition.setParamName(item.getParamName());
                            condition.setParamAnother(item.getParamAnother());
                            recordFlag = false;
                        }
                        break;
                    // Forward mode: only items with state "1" can admit a parameter. For items
                    // [{a, "1"}, {b, "0"}], parameter a is recorded with item a's name, while b
                    // and any unnamed parameter c are dropped.
                    case 1:
                        if (param.getKey().equals(item.getParamKey()) && "1".equals(item.getParamState()))
                        {
                            condition.setParamName(item.getParamName());
                            condition.setParamAnother(item.getParamAnother());
                            recordFlag = true;
                        }
                        break;
                    default:
                        break;
                }
            }
                
            // Each parameter is added at most once, after every mapping item has been checked.
            if (recordFlag)
            {
                // When no matching item supplied a name or alias, both fall back to the raw key,
                // so a parameter c recorded in record-all mode gets name "c" and alias "c".
                if (LogUtils.isEmpty(condition.getParamName())){
                    condition.setParamName(condition.getParamKey());
                }
                if (LogUtils.isEmpty(condition.getParamAnother())){
                    condition.setParamAnother(condition.getParamKey());
                }
                list.add(condition);
            }
            
        }
        
        return list;
    }
    
    /**
     * 判断 按照参数缓存正向记录还是反向记录
     * 
     * @param paramMapList
     *            系统缓存的有效的日志操作映射属性
     * @return 0：反向记录;1：正向记录;2：系统中无映射属性参数,全操作记录
     */
    public static int getRecordFlag(List<LogOperateMappingParam> paramMapList)
    {
        // The initial 1 is never returned as such, because every path assigns the flag again.
        int flag = 1;
        if (paramMapList == null || paramMapList.isEmpty())
        {
            flag = 2;
            return flag;
        }
        // The loop returns 1 at the first item whose state is not "0", and a null state counts as
        // not "0". States ["0","0"] give 0, ["0","1"] give 1 and ["0",null] give 1.
        for (LogOperateMappingParam item : paramMapList)
        {
            if (!"0".equals(item.getParamState()))
            {
                flag = 1;
                return flag;
            }
            flag = 0;
        }
        return flag;
    }

    /***
     * 将参数数组转换成特定的字符串表现形式
     * 
     * @param args
     * @return
     */
    public static String argsToString(String[] args, String split)
    {
        // Joins the elements in array order with split between them and nothing at the ends:
        // ["a","b","c"] with "," gives "a,b,c". An empty array gives "", a null element appears as
        // "null", and a null array throws.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < args.length; i++)
        {
            if (i > 0)
            {
                sb.append(split);
            }
            sb.append(args[i]);
        }
        return sb.toString();
    }
  
}
