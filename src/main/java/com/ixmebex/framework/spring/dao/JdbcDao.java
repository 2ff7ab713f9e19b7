/*
 * Wraps Spring's JdbcTemplate with pass-through query, update and count helpers, and adds a
 * datagrid routine that sorts and pages native SQL. queryForDatagrid first gets a database dialect
 * from getNativeDatabaseObject, which inspects the driver class name once and caches the result in
 * databaseObject. It then wraps the caller's query in a COUNT(*) derived-table query to get the
 * total. Next it appends ORDER BY terms from the model's sorters and rewrites the sorted query
 * with the dialect's pagination SQL. Finally it stores both the total and the mapped rows back
 * into the DatagridModel.
 */
package com.ixmebex.framework.spring.dao;

import com.ixmebex.framework.dao.BasicDao;
import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.datagrid.Filter;
import com.ixmebex.framework.datagrid.Sorter;
import com.ixmebex.framework.exception.DataException;
import com.ixmebex.framework.spring.jdbc.mysql.MySqlUtil;
import com.ixmebex.framework.spring.jdbc.oracle.OracleUtil;
import com.ixmebex.framework.util.CollectionUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.util.Assert;

/**
 * Provides convenience methods to access data from native SQL. 
 * 
 */
public class JdbcDao extends JdbcDaoSupport {
	/**
	 * Dialect chosen on first use and reused afterwards; it stays null when the driver name
	 * matches neither MySQL nor Oracle, and then the datagrid assertion fails.
	 */
	private NativeDatabaseObject databaseObject;

	/**
	 * Strategy for rewriting a query so it returns a single page; the anonymous implementations
	 * below delegate to MySqlUtil or OracleUtil.
	 */
	abstract class NativeDatabaseObject {
		public abstract String convertToPaginationSql(String query, int recordOffset, int recordsPerPage);
    }
	
	/**
	 * Detects the dialect from a driver class name. It reads the configured driver when the data
	 * source is a DynamicDataSource; otherwise it opens a connection and reads the connection's
	 * implementation class name. Names are upper-cased before matching, and any failure while
	 * connecting is rethrown as DataException.
	 */
	private NativeDatabaseObject getNativeDatabaseObject() {
		if ( databaseObject == null ) {
			if ( getDataSource() instanceof DynamicDataSource ) {
				String DRIVER_NAME = ( ( DynamicDataSource ) getDataSource()).getDriverClassName().toUpperCase();
				if ( DRIVER_NAME.indexOf( "MYSQL") > 0 ) {
					databaseObject = new NativeDatabaseObject() {
						public String convertToPaginationSql(String query, int recordOffset, int recordsPerPage) {
							return MySqlUtil.convertToPaginationSql( query, recordOffset, recordsPerPage );
						}
					};
				} else if ( DRIVER_NAME.indexOf( "ORACLE") >= 0 ) {
					databaseObject = new NativeDatabaseObject() {
						public String convertToPaginationSql(String query, int recordOffset, int recordsPerPage) {
							return OracleUtil.convertToPaginationSql( query, recordOffset, recordsPerPage );
						}
					};
				}				
			} else {
				try {
					Connection connection = getDataSource().getConnection();
					String DRIVER_NAME = connection.getClass().getName().toUpperCase();
					// The connection is only needed for its class name, so it is closed right
					// after the name is read.
					connection.close();
					if ( DRIVER_NAME.indexOf( "MYSQL") > 0 ) {
						databaseObject = new NativeDatabaseObject() {
							public String convertToPaginationSql(String query, int recordOffset, int recordsPerPage) {
								return MySqlUtil.convertToPaginationSql( query, recordOffset, recordsPerPage );
							}
						};
					} else if ( DRIVER_NAME.indexOf( "ORACLE") >= 0 ) {
						databaseObject = new NativeDatabaseObject() {
							public String convertToPaginationSql(String query, int recordOffset, int recordsPerPage) {
								return OracleUtil.convertToPaginationSql( query, recordOffset, recordsPerPage );
							}
						};
					}
				} catch (Exception ex) {
					throw new DataException( ex );
				}	
			}			
		}
		return databaseObject;
	}

	/**
	 * Spring's JdbcTemplate takes the parameter array before the row mapper, so the arguments are
	 * reordered here.
	 */
	public List<?> query(String sqlStatement, RowMapper rowMapper, Object[] params) {
		return getJdbcTemplate().query( sqlStatement, params, rowMapper);
	}
	
	public List<?> query(String sqlStatement, RowMapper rowMapper) {
		return getJdbcTemplate().query( sqlStatement, rowMapper);
	}

	public List<?> queryForList(String sqlStatement){
		return getJdbcTemplate().queryForList( sqlStatement );
	}
	
	public List<?> queryForList(String sqlStatement, Object[] params ){
		return getJdbcTemplate().queryForList( sqlStatement, params );
	}
	
	/**
	 * argTypes holds java.sql.Types codes, one per entry in params, and JdbcTemplate receives them
	 * after params.
	 */
	public List<?> queryForList(String sqlStatement, int[] argTypes, Object[] params ){
		return getJdbcTemplate().queryForList( sqlStatement, params, argTypes );
	}
	
	public int queryForInt(String sqlStatement){
	  	return getJdbcTemplate().queryForInt( sqlStatement );
	}
	
	public int queryForInt(String sqlStatement, Object[] params ){
	  	return getJdbcTemplate().queryForInt( sqlStatement, params );
	}
	
	public int queryForInt(String sqlStatement, int[] argTypes, Object[] params ){
	  	return getJdbcTemplate().queryForInt( sqlStatement, params, argTypes );
	}
	
	public long queryForLong(String sqlStatement){
	  	return getJdbcTemplate().queryForLong( sqlStatement );
	}
	
	public long queryForLong(String sqlStatement, Object[] params ){
	  	return getJdbcTemplate().queryForLong( sqlStatement, params );
	}
	
	public long queryForLong(String sqlStatement, int[] argTypes, Object[] params ){
	  	return getJdbcTemplate().queryForLong( sqlStatement, params, argTypes );
	}
	
	@SuppressWarnings("unchecked")
	public Object queryForObject(String sqlStatement, Class<?> requiredType ){
		return getJdbcTemplate().queryForObject( sqlStatement, requiredType );
	}
	
	@SuppressWarnings("unchecked")
	public Object queryForObject(String sqlStatement, Class<?> requiredType, Object[] params ){
		return getJdbcTemplate().queryForObject( sqlStatement, params, requiredType );
	}
	
	public int update(String sqlStatement){
		return getJdbcTemplate().update( sqlStatement );
	}
	
	public int update(String sqlStatement, Object[] params ){
		return getJdbcTemplate().update( sqlStatement, params );
	}
	
	public int update(String sqlStatement, int[] argTypes, Object[] params ){
		return getJdbcTemplate().update( sqlStatement, params, argTypes );
	}
	
	/**
	 * Runs the same JdbcTemplate update as the three-argument update and returns the affected row
	 * count.
	 */
	public int save(String sqlStatement, int[] argTypes, Object[] params ){
		return getJdbcTemplate().update( sqlStatement, params, argTypes );
	}
	
	/**
	 * Fills datagridModel with one page of rows and the total row count. Paging is applied only
	 * when both the record offset and the page size are non-null; otherwise the whole sorted
	 * result is fetched. The unchecked cast is needed because query returns List<?> while the
	 * model expects List<T>.
	 */
	@SuppressWarnings("unchecked")
	public <T> void queryForDatagrid(DatagridModel<T> datagridModel, String originalQuery, RowMapper rowMapper, Object[] params ) {

		// SQL Query should not be empty
		Assert.isTrue(StringUtils.isNotBlank( originalQuery ), "The sql can not be BLANK!!");
		
		// A non-empty filter list requires the query text to contain the BasicDao.FILTER_PARAMS
		// marker.
		if ( CollectionUtil.isNotEmpty( datagridModel.getFilters() ) ) {
			Assert.isTrue(originalQuery.contains(BasicDao.FILTER_PARAMS), "The <FILTER_PARAMS> is not found in Query [" + originalQuery +"] if FILTERS is not EMPTY!!");
		}
		
		// Fails before any SQL runs if no dialect was detected, since the paging step below needs
		// one.
		Assert.notNull( getNativeDatabaseObject(), "The pagination Datagrid is not supported for your Database!!");
		
		// Called before the model's filters, sorters and paging values are read below.
		datagridModel.processBeforeQuery();
		
		String finalQuery = originalQuery;
		// A null params array is treated as no parameters; the resulting empty list later selects
		// the query overloads without an argument array.
		List<Object> finalParams = params != null ? Arrays.asList( params ) : new ArrayList<Object>();

		// Processing FILTERS ----------------------------------------
		if ( CollectionUtil.isNotEmpty( datagridModel.getFilters() ) ) {
			for ( Filter filter : datagridModel.getFilters() ) {
				if (filter != null) {
					throw new DataException("The Filter features still not implemented yet");
				}
			}
		}
		
		List<T> result = null;
		
		// Processing COUNT query -------------------------------------
		List<Object> countParams = new ArrayList<Object>( finalParams );
		// The count wraps the query as a derived table, e.g. SELECT COUNT(*) FROM (SELECT id FROM
		// users) t. It is built before the sort and paging text is added, so it counts every
		// matching row, not one page.
		StringBuilder countQuery = new StringBuilder("SELECT COUNT(*) FROM (");

		countQuery.append( finalQuery );
		
		// SQL AS alias for derived table
		countQuery.append( ") t ");
		

		// Processing SORT ---------------------------------------------
			
		if (!datagridModel.isDisableSort() && CollectionUtil.isNotEmpty( datagridModel.getSorters() ) ) {
			// If the query already contains ORDER BY, the sorter terms are appended after a comma;
			// otherwise a new clause starts. The check is a plain substring match on the
			// upper-cased query text.
			if ( StringUtils.contains( finalQuery.toUpperCase(), "ORDER BY") )
				finalQuery += ", ";
			else
				finalQuery += " ORDER BY ";
			
			Iterator<Sorter> iter = datagridModel.getSorters().iterator();
			
			while ( iter.hasNext() ) {
				
				Sorter sorter = iter.next();
				// Each sorter adds "column direction". For example, sorters name/ASC and age/DESC
				// turn the query suffix into " ORDER BY name ASC, age DESC".
				finalQuery += sorter.getSqlColumn() + " " + sorter.getDirection();
				
				if ( iter.hasNext() )
					finalQuery += ", ";
			}
		}

		// Processing PAGINATION ----------------------------------------
		if ( datagridModel.getRecordOffset() != null && datagridModel.getPageSize() != null )
			finalQuery = getNativeDatabaseObject().convertToPaginationSql( finalQuery, datagridModel.getRecordOffset(), datagridModel.getPageSize() );
		
		// Executing Count query
		long count = 0L;
		// countQuery was fixed before sorting and paging, and countParams copies the same
		// parameters. An empty list picks the overload without an argument array.
		if ( CollectionUtil.isEmpty( countParams ) )
			count = queryForLong( countQuery.toString() );
		else
			count = queryForLong( countQuery.toString(), countParams.toArray() );			

		// Populated totalRecords in DatagridModel
		datagridModel.setTotalRecords( count );
				
		// Processing records
			
		if ( CollectionUtil.isEmpty( finalParams ) )
			result = ( List<T> ) query( finalQuery, rowMapper);
		else
			result = ( List<T> ) query( finalQuery, rowMapper, finalParams.toArray() );			

		// The model now holds both the total set above and this page's rows, so a single call
		// provides everything a paged grid needs.
		datagridModel.setRecords( result );
	}
}
