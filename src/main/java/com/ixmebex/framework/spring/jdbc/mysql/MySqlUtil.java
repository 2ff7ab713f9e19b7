/*
 * Appends a MySQL LIMIT clause; offset 20 with 10 per page gives " LIMIT 20, 10".
 */
package com.ixmebex.framework.spring.jdbc.mysql;

public class MySqlUtil {

	public static String convertToPaginationSql(String query, int recordOffset, int recordsPerPage) {
		String convertedQuery = query;
		convertedQuery += " LIMIT " + recordOffset + ", " + recordsPerPage;
		return convertedQuery;
	}
}
