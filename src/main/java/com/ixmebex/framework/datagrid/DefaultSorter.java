/*
 * Plain bean for one sort entry; findForDatagrid in AbstractDao appends column and direction
 * unchanged after the query alias, so column must be a property path of that alias and direction
 * an HQL order keyword.
 */
package com.ixmebex.framework.datagrid;

public class DefaultSorter implements Sorter {

	private String column;

	private String sqlColumn;

	private String direction;

	private String description;

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getSqlColumn() {
		return sqlColumn;
	}

	public void setSqlColumn(String sqlColumn) {
		this.sqlColumn = sqlColumn;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
