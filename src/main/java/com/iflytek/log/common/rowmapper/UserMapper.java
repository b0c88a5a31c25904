package com.iflytek.log.common.rowmapper;

import com.iflytek.log.common.domain.User;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps one row of the configured userSql onto a User; the query must name the columns LOGIN_NAME,
 * NAME, SFZH, ORG_CODE and ORG_NAME.
 */
public class UserMapper implements RowMapper<User> {

	@Override
	public User mapRow(ResultSet rs, int rowNum) throws SQLException {
		// getString by label throws SQLException when the query lacks the column. A SQL NULL
		// becomes a null field.
		User user = new User();
		user.setLoginName(rs.getString("LOGIN_NAME"));
		user.setName(rs.getString("NAME"));
		user.setSfzh(rs.getString("SFZH"));
		user.setOrgCode(rs.getString("ORG_CODE"));
		user.setOrgName(rs.getString("ORG_NAME"));
		return user;
	}
}
