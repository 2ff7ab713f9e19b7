/*
 * Row mapper whose mapRow keeps only the object built for the first row.
 */
package com.ixmebex.framework.spring.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public abstract class SingleRowMapper<T> implements RowMapper {

	public abstract T onMapRow(ResultSet rs, int rowNum) throws SQLException;

	public T mapRow(ResultSet rs, int rowNum) throws SQLException {
		// onMapRow still runs for every row, so a three-row result maps to a list of [first, null,
		// null].
		T object = onMapRow(rs, rowNum);
		if ( rowNum == 0)
			return object;
		return null;
	}
}
