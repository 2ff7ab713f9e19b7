/*
 * Tests JdbcDao against the application's database, together with its MySQL and Oracle paging
 * helpers. Five companies S6G-1 to S6G-5, named a to e, are seeded once per class and shared by
 * the tests; they are never deleted, so the queries filter on the S6G- prefix. The Oracle path is
 * checked without an Oracle server by overriding the statement methods, and a plain DBCP pool
 * checks that no connection stays borrowed. The last case builds a row set from a temporary table
 * to test OracleUtil.getDate.
 */
package com.ixmebex.framework.spring.dao;

import static org.junit.Assert.assertEquals;

import com.ixmebex.framework.TestDatabase;
import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.datagrid.DefaultDatagridModel;
import com.ixmebex.framework.datagrid.DefaultSorter;
import com.ixmebex.framework.datagrid.Sorter;
import com.ixmebex.framework.spring.jdbc.SingleRowMapper;
import com.ixmebex.framework.spring.jdbc.mysql.MySqlUtil;
import com.ixmebex.framework.spring.jdbc.oracle.OracleUtil;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class JdbcDaoTest {

	/**
	 * Maps each row to its first column as text; shared by the datagrid queries.
	 */
	private static final RowMapper<String> FIRST_COLUMN = new RowMapper<String>() {
		public String mapRow(ResultSet rs, int rowNum) throws SQLException {
			return rs.getString(1);
		}
	};

	private static JdbcDao dao;

	@BeforeClass
	public static void seedCompanies() {
		JdbcTemplate jdbc = TestDatabase.jdbc();
		for (int i = 1; i <= 5; i++) {
			// (char) ('a' + i - 1) gives the names a to e, so name order matches id order.
			jdbc.update("INSERT INTO app_company (COMPANY_ID, COMPANY_NAME, VERSION) VALUES (?, ?, 0)", "S6G-" + i,
					"S6G " + (char) ('a' + i - 1));
		}
		dao = new JdbcDao();
		dao.setDataSource((DataSource) Application.lookupBean("dataSource"));
	}

	@Test
	public void runsNativeQueriesUpdatesAndPagedDatagrids() {
		assertEquals(1, dao.update("INSERT INTO app_company (COMPANY_ID, COMPANY_NAME) VALUES (?, ?)", new Object[] { "S6-X", "S6 x" }));
		assertEquals(1, dao.update("UPDATE app_company SET COMPANY_NAME = ? WHERE COMPANY_ID = ?", new Object[] { "S6 y", "S6-X" }));
		assertEquals("S6 y", dao.queryForObject("SELECT COMPANY_NAME FROM app_company WHERE COMPANY_ID = ?", String.class,
				new Object[] { "S6-X" }));

		DefaultDatagridModel<String> model = new DefaultDatagridModel<String>();
		DefaultSorter sorter = new DefaultSorter();
		sorter.setSqlColumn("COMPANY_NAME");
		sorter.setDirection(Sorter.DESC);
		model.getSorters().add(sorter);
		model.setPageSize(2);
		// Page 2 of size 2 under descending names e, d, c, b, a is c and b, that is S6G-3 and
		// S6G-2.
		model.setCurrentPage(2);
		dao.queryForDatagrid(model, "SELECT COMPANY_ID FROM app_company WHERE COMPANY_ID LIKE ?", FIRST_COLUMN,
				new Object[] { "S6G-%" });
		// The total counts all five matches, not just the page.
		assertEquals(5, model.getTotalRecords());
		assertEquals(Arrays.asList("S6G-3", "S6G-2"), model.getRecords());
	}

	@Test
	public void singleRowMapperMapsOnlyTheFirstRow() {
		// Only row 0 is filled; the later rows are still returned, but as null.
		assertEquals(Arrays.asList("S6G-1", null, null, null, null), dao.query(
				"SELECT COMPANY_ID FROM app_company WHERE COMPANY_ID LIKE ? ORDER BY COMPANY_ID", new SingleRowMapper<String>() {
					public String onMapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getString(1);
					}
				}, new Object[] { "S6G-%" }));
	}

	@Test
	public void pagingSqlOfMySqlAndOracle() throws SQLException {
		// MySQL's LIMIT takes the offset first, then the count: 20, 10 skips 20 rows and returns
		// 10.
		assertEquals("SELECT 1 LIMIT 20, 10", MySqlUtil.convertToPaginationSql("SELECT 1", 20, 10));
		// Oracle nests the query twice so rownum can cap the rows at offset plus size, 30, before
		// those above the offset, 20, are kept.
		assertEquals("select * from (select a.*, rownum rnum  from (SELECT 1) a where rownum <= 30) where rnum> 20",
				OracleUtil.convertToPaginationSql("SELECT 1", 20, 10));

		// an Oracle driver gets Oracle's paging; the statements are caught before they reach a server
		final List<String> statements = new ArrayList<String>();
		// The count is fixed at 0 and the paged statement is recorded instead of run.
		JdbcDao oracle = new JdbcDao() {
			public long queryForLong(String sqlStatement) {
				return 0;
			}

			public List<?> query(String sqlStatement, RowMapper rowMapper) {
				statements.add(sqlStatement);
				return statements;
			}
		};
		DynamicDataSource source = new DynamicDataSource();
		// Only the driver class name is set, and the assertion shows it alone selects Oracle
		// paging.
		source.setDriverClassName("oracle.jdbc.OracleDriver");
		oracle.setDataSource(source);
		DefaultDatagridModel<String> model = new DefaultDatagridModel<String>();
		model.setPageSize(10);
		// Page 3 of size 10 starts at offset 20, matching the expected call with 20 and 10.
		model.setCurrentPage(3);
		oracle.queryForDatagrid(model, "SELECT 1", FIRST_COLUMN, null);
		assertEquals(Arrays.asList(OracleUtil.convertToPaginationSql("SELECT 1", 20, 10)), statements);

		// a plain pool: the connection opened to name the database goes back to it
		DynamicDataSource application = (DynamicDataSource) Application.lookupBean("dataSource");
		BasicDataSource plain = new BasicDataSource();
		plain.setUrl(application.getUrl());
		plain.setUsername(application.getUsername());
		plain.setPassword(application.getPassword());
		JdbcDao unnamed = new JdbcDao();
		unnamed.setDataSource(plain);
		try {
			// The query may be refused for an unrecognized database; that is allowed, as only the
			// pool count matters.
			unnamed.queryForDatagrid(new DefaultDatagridModel<String>(), "SELECT 1", FIRST_COLUMN, null);
		} catch (IllegalArgumentException notSupported) {
		}
		// No connection is left borrowed, whether the query ran or threw.
		assertEquals(0, plain.getNumActive());
		plain.close();
	}

	@Test
	public void oracleUtilReadsTimestampsAndDatesFromARowSet() {
		// Whole seconds, so the TIMESTAMP column keeps the exact value.
		final Timestamp timestamp = Timestamp.valueOf("2024-01-02 03:04:05");
		// a temporary table, as MariaDB gives a Timestamp only for a TIMESTAMP column
		SqlRowSet rows = TestDatabase.jdbc().execute(new ConnectionCallback<SqlRowSet>() {
			public SqlRowSet doInConnection(Connection con) {
				// A temporary table exists only on its own connection, so every statement goes
				// through the callback's connection; true suppresses close so that connection
				// stays open.
				JdbcTemplate one = new JdbcTemplate(new SingleConnectionDataSource(con, true));
				one.execute("CREATE TEMPORARY TABLE s6_dates (TS TIMESTAMP NULL, D DATE)");
				try {
					one.update("INSERT INTO s6_dates VALUES (?, '2024-01-02')", timestamp);
					// queryForRowSet copies the rows into a disconnected row set, so they can
					// still be read after the table is dropped.
					return one.queryForRowSet("SELECT TS, D FROM s6_dates");
				} finally {
					one.execute("DROP TEMPORARY TABLE s6_dates");
				}
			}
		});
		rows.next();
		assertEquals(timestamp.getTime(), OracleUtil.getDate(rows, "TS").getTime());
		// Date.valueOf gives midnight of that day in the JVM's zone.
		assertEquals(Date.valueOf("2024-01-02").getTime(), OracleUtil.getDate(rows, "D").getTime());
	}
}
