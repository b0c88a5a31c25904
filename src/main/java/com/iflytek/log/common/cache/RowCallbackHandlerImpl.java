/*
 * Converts each row of the mapping query into a LogOperateMapping, attaches the params already
 * cached for its URL, and stores it in BasicCacheImpl's static map keyed by operate URL.
 */
package com.iflytek.log.common.cache;

import com.iflytek.log.common.domain.LogOperateMapping;
import com.iflytek.log.common.domain.LogOperateMappingParam;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

class RowCallbackHandlerImpl implements RowCallbackHandler
{
    @Override
    public void processRow(ResultSet rs) throws SQLException
    {
        LogOperateMapping lom = new LogOperateMapping();
        lom.setObjectid(rs.getString("OBJECTID"));
        lom.setOperateName(rs.getString("OPERATE_NAME"));
        lom.setOperateCode(rs.getString("OPERATE_CODE"));
        lom.setOperateUrl(rs.getString("OPERATE_URL"));
        lom.setOperateUrlName(rs.getString("OPERATE_URL_NAME"));
        lom.setOperateType(rs.getString("OPERATE_TYPE"));
        lom.setOperateTable(rs.getString("OPERATE_TABLE"));
        lom.setWriteLogFlag(rs.getString("WRITELOGFLAG"));
        lom.setBlockFlag(rs.getString("BLOCKFLAG"));
        lom.setMappingType(rs.getString("MAPPINGTYPE"));
        
        lom.setState(rs.getString("STATE"));
        lom.setEditTime(rs.getString("EDIT_TIME"));
        lom.setEditOrg(rs.getString("EDIT_ORG"));
        lom.setEditUser(rs.getString("EDIT_USER"));
        
        // SQL NULL stays null, so a missing block setting falls back to the global one.
        lom.setBlockNumber(rs.getObject("BLOCKNUMBER", Integer.class));
        lom.setBlockTimer(rs.getObject("BLOCKTIMER", Integer.class));        
        lom.setBlockRestore(rs.getObject("BLOCKRESTORE", Integer.class));
        lom.setConditionState(rs.getString("CONDITION_STATE"));
        
        // The param list is a new list built at the moment this row loads. Reloading the param
        // cache later does not change mappings already stored, so params must be loaded first.
        List<LogOperateMappingParam> paramMapList = BasicCacheImpl.getLogOperateMappingParamByOperateUrl(lom.getOperateUrl());        
        lom.setParamMapList(paramMapList);
        
        // Rows whose URL is null or blank are skipped. When two rows share a URL, the first one
        // the query returns is kept, and later ones are ignored instead of replacing it.
        if (lom.getOperateUrl() != null && !"".equals(lom.getOperateUrl().trim()) && !BasicCacheImpl.LOGOPERATEMAPPINGS.containsKey(lom.getOperateUrl()))
        {
            BasicCacheImpl.LOGOPERATEMAPPINGS.put(lom.getOperateUrl(), lom);
        }
    }
}
