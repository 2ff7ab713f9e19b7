/*
 * Holds one filter condition: a column, an operator and the value as a string.
 */
package com.ixmebex.framework.datagrid;

public interface Filter {

	public String getFilterCol();

	public void setFilterCol(String filterCol);

	public String getOperator();

	public void setOperator(String operator);

	public String getFilterValue();

	public void setFilterValue(String filterValue);

}
