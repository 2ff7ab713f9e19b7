package com.ixmebex.framework.spring.dao;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * The application's pooled data source; JdbcDao reads its driver class name to pick the paging SQL.
 */
public class DynamicDataSource extends BasicDataSource {
}
