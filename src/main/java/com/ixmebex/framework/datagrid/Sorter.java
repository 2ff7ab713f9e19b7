/*
 * One sort key: the bean property name, an SQL column filled in for database queries, a direction
 * string and a description. In DefaultDatagridModel, any direction other than ASC sorts
 * descending.
 */
package com.ixmebex.framework.datagrid;

public interface Sorter {

	public final static String ASC = "ASC";
	
	public final static String DESC = "DESC";
	
	public String getColumn();
	
	public String getSqlColumn();
	
	public void setColumn(String column);
	
	public void setSqlColumn(String sqlColumn);
	
	public String getDirection();
	
	public void setDirection(String direction);
	
	public String getDescription();

	public void setDescription(String description);
	
}
