/*
 * Oracle helpers that turn date-like column values from a SqlRowSet into java.util.Date and wrap a
 * query in ROWNUM-based pagination.
 */
package com.ixmebex.framework.spring.jdbc.oracle;

import java.sql.Timestamp;
import java.util.Date;

import oracle.sql.TIMESTAMP;

import org.springframework.jdbc.support.rowset.SqlRowSet;

public class OracleUtil {

	/**
	 * Handles Oracle TIMESTAMP, java.sql.Timestamp and java.sql.Date. Any other type, a null
	 * value, or a TIMESTAMP whose conversion throws yields null.
	 */
	public static Date getDate(SqlRowSet rowSet, String fieldName ) {
		Date date = null;
		Object object = rowSet.getObject( fieldName );
		
		if ( object instanceof TIMESTAMP ) {	
			TIMESTAMP timestamp = ( TIMESTAMP ) object;
			try {
				date = new Date( timestamp.dateValue().getTime() );
			} catch (Exception ex) {}
		}else if ( object instanceof Timestamp ) {	
			Timestamp timestamp = ( Timestamp ) object;
			date = new Date( timestamp.getTime() );
		}else if ( object instanceof java.sql.Date ) {	
			java.sql.Date sqlDate = ( java.sql.Date ) object;
			date = new Date( sqlDate.getTime() );
		}
		return date;
	}
	
	
	/**
	 * The inner ROWNUM cap keeps rows up to offset plus page size, and the outer rnum filter drops
	 * the first offset rows. Offset 20 with size 10 keeps rownum up to 30 and then rnum above 20,
	 * which returns rows 21 to 30.
	 */
	public static String convertToPaginationSql(String query, int recordOffset, int recordsPerPage) {
		String convertedQuery =	"select * from (select a.*, rownum rnum  from (";

		convertedQuery += query + ") a where rownum <= " + ( recordOffset + recordsPerPage );
		convertedQuery += ") where rnum> " + recordOffset;
		return convertedQuery;
	}
}
