/*
 * Maps each row of the mapping-param query to a LogOperateMappingParam and appends it to
 * BasicCacheImpl's static param list. JdbcTemplate calls processRow once per row, and the handler
 * never clears or deduplicates the list.
 */
package com.iflytek.log.common.cache;

import com.iflytek.log.common.domain.LogOperateMappingParam;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

class MappingParamRowCallbackHandlerImpl implements RowCallbackHandler
{
    @Override
    public void processRow(ResultSet rs) throws SQLException
    {
        LogOperateMappingParam item = new LogOperateMappingParam();
        // getLong returns 0 for a SQL NULL OBJECTID.
        item.setObjectid(rs.getLong("OBJECTID"));
        item.setOperateUrl(rs.getString("OPERATE_URL"));
        item.setParamKey(rs.getString("PARAM_KEY"));
        item.setParamState(rs.getString("PARAM_STATE"));
        item.setState(rs.getString("STATE"));
        item.setEditOrg(rs.getString("EDIT_ORG"));
        item.setEditTime(rs.getString("EDIT_TIME"));
        item.setEditUser(rs.getString("EDIT_USER"));
        item.setParamName(rs.getString("PARAM_NAME"));
        item.setParamAnother(rs.getString("PARAM_ANOTHER"));
        
        // Rows are appended in result-set order, which the URL lookup keeps.
        BasicCacheImpl.LOGOPERATEMAPPINGPARAMS.add(item);
    }
}
