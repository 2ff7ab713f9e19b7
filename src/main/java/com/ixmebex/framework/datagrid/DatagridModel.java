/*
 * Contract for a paged, sortable, filterable grid. Callers set the page number, page size, sorters
 * and filters, and the records and total count are set from outside. The model then derives the
 * page count, the record offset and array or string views of the records it holds.
 * processBeforeQuery is the hook called before records are loaded.
 */
package com.ixmebex.framework.datagrid;

import java.util.List;

public interface DatagridModel<T> {

	public List<Sorter> getSorters();

	public void setSorters(List<Sorter> sorters);

	public Integer getCurrentPage();

	public void setCurrentPage(Integer currentPage);

	public Integer getPageSize();

	public void setPageSize(Integer pageSize);

	public List<Filter> getFilters();

	public void setFilters(List<Filter> filters);

	public int getTotalPages();

	
	public long getTotalRecords();

	public void setTotalRecords(long totalRecords);

	public List<T> getRecords();

	public void setRecords(List<T> records);

	
	public void setSorterColumnName(int index, String sortColName); 
	
	public void setSorterDirection(int index, String direction); 
	
	public Integer getRecordOffset();
	
	/**
	 * Get records as array with given property names
	 * @param propertiesNames String[]
	 * @return Object[][]
	 */
	public Object[][] getRecordsInArray(String[] propertiesNames);
	
	public List<String> convertRecordsToStringList(String propertyName);

	public void sortRecords();
	
	public void setAliasName(String aliasName) ;
	
	public void processBeforeQuery();

	public void disableSort(boolean flag);
	
	public boolean isDisableSort() ;
	
	public String getDatagridType();

	void setDatagridType(String datagridType);
}
