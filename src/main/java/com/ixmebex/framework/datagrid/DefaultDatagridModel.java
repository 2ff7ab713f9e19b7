/*
 * Keeps grid state in plain fields and computes paging from them. getRecordOffset turns the
 * 1-based page and the page size into a start index. getRecordsInArray uses that index to cut one
 * page from the held records, and convertRecordsToStringList builds on that array. sortRecords
 * orders the records in memory with one bean-property comparator per sorter, in list order. The
 * index setters build sorters slot by slot and may only touch an existing slot or append at the
 * end.
 */
package com.ixmebex.framework.datagrid;

import com.ixmebex.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.ComparableComparator;
import org.apache.commons.collections.comparators.ComparatorChain;
import org.apache.commons.collections.comparators.ReverseComparator;
import org.springframework.util.Assert;

public class DefaultDatagridModel<T> implements DatagridModel<T>{
	
	protected List<Sorter> sorters = new ArrayList<Sorter>();
	
	protected String datagridType;
	protected String aliasName;
	
	protected Integer currentPage=null;
	
	/**
	 * Null means no paging: getRecordOffset returns null and getRecordsInArray converts every
	 * record, but getTotalPages needs this set and above zero.
	 */
	protected Integer pageSize=null;

	protected long totalRecords = 0;
	
	protected boolean disableSort ;
	
	public List<Sorter> getSorters() {
		return sorters;
	}

	public void setSorters(List<Sorter> sorters) {
		this.sorters = sorters;
	}

	protected List<Filter> filters = new ArrayList<Filter>();
	
	protected List<T> records = new ArrayList<T>();

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public List<Filter> getFilters() {
		return filters;
	}

	public void setFilters(List<Filter> filters) {
		this.filters = filters;
	}

	/**
	 * Uses ceiling division: 25 records with size 10 give (25 + 9) / 10 = 3 pages, and 0 records
	 * give 0 pages.
	 */
	public int getTotalPages() {
		Assert.isTrue(pageSize.intValue() > 0, "pageSize can't less or equals to 0");
		// round up so that a partly filled last page is counted
		return (int) ((totalRecords + pageSize.intValue() - 1) / pageSize.intValue());
	}

	/**
	 * Index may be at most the current size, or the assertion throws. An existing slot gets its
	 * column replaced, and an index equal to the size appends a new DefaultSorter. With two
	 * sorters, index 2 adds a third, while index 3 fails.
	 */
	public void setSorterColumnName(int index, String sortColName) {
		Assert.isTrue(sorters.size() >= index, "sorters.size() must equals or greater than index");
		if(sorters.size() >= index + 1){
			Sorter sorter = sorters.get(index);
			sorter.setColumn(sortColName);		
		}else if(sorters.size() == index ){
			Sorter sorter = new DefaultSorter();
			sorter.setColumn(sortColName);
			sorters.add(index, sorter);
		}
	}
	
	/**
	 * Follows the same slot rule as setSorterColumnName, so a new slot's column and direction can
	 * be set in either order: the first call appends and the second updates.
	 */
	public void setSorterDirection(int index, String direction) {
		Assert.isTrue(sorters.size() >= index, "sorters.size() must equals or greater than index");
		if(sorters.size() >= index + 1){
			Sorter sorter = sorters.get(index);
			sorter.setDirection(direction);		
		}else if(sorters.size() == index ){
			Sorter sorter = new DefaultSorter();
			sorter.setDirection(direction);
			sorters.add(index, sorter);
		}		
	}

	public Integer getRecordOffset(){
		if(currentPage != null && pageSize != null){
			// Pages are 1-based, so page 3 with size 10 starts at 20; page 0 or a negative page
			// would give a negative start, which is clamped to 0.
			int offSet = (currentPage.intValue() - 1) * pageSize.intValue();
			if(offSet < 0)
				return 0;
			else
				return offSet;
		}
		return null;
	}
	
	/**
	 * Get records as array with given property names
	 * @param propertiesNames String[]
	 * @return Object[][]
	 */
	public Object[][] getRecordsInArray(String[] propertiesNames){
		Object[][] array; 
		Integer offSet = getRecordOffset();
		// Slices only when more records are held than fit on one page. Otherwise, or when pageSize
		// or the offset is null, the whole list is converted.
		if(pageSize != null && offSet != null && pageSize.intValue() > -1 && records.size() > pageSize.intValue()){
			int toIndex = offSet.intValue() + pageSize.intValue();
			// With offset 20, size 10 and 25 records held, the end index is cut to 25; a page past
			// the last one gives no rows.
			if(toIndex > records.size())
				toIndex = records.size() ;
			// Math.min keeps the start from passing the clamped end, since subList throws when
			// fromIndex exceeds toIndex.
			array = CollectionUtil.to2DArray(records.subList(Math.min(offSet, toIndex), toIndex) , propertiesNames, true);
		}else{
			array = CollectionUtil.to2DArray(records , propertiesNames, true);
		}
		return array;
	}

	public List<String> convertRecordsToStringList(String propertyName) {
		Object[][] array = getRecordsInArray(new String[]{propertyName});
		List<String> result = new ArrayList<String>();
		for(Object[] obj : array){
			// Reads the single column of each row, so the list covers the same page slice as
			// getRecordsInArray.
			result.add(obj[0].toString());
		}
		return result;
	}
	
	public void sortRecords() {
		
		// With no records or no sorters the list is left in its current order.
		if(CollectionUtil.isEmpty(records)) return ;
		
		if(CollectionUtil.isEmpty(sorters)) return;
		
		List<BeanComparator> sortColumns = new ArrayList<BeanComparator>();
		 
		for(Sorter sorter : sorters){
			// Any direction other than ASC (case ignored) sorts descending by wrapping natural
			// ordering in a reverse comparator.
			if(sorter.getDirection().equalsIgnoreCase(Sorter.ASC) )
				sortColumns.add(new BeanComparator(sorter.getColumn()));
			else
				sortColumns.add(new BeanComparator(sorter.getColumn(), new ReverseComparator(
						new ComparableComparator()) ));
		}
		
		// Earlier sorters take priority and later ones only break ties; Collections.sort reorders
		// the records list in place.
		ComparatorChain sort = new ComparatorChain(sortColumns);
		Collections.sort(records, sort);
	}

	public long getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(long totalRecords) {
		this.totalRecords = totalRecords;
	}

	public List<T> getRecords() {
		return records;
	}

	public void setRecords(List<T> records) {
		this.records = records;
	}
	
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	
	/**
	 * Does nothing here; SqlDatagridModel overrides it to map sort columns to SQL columns.
	 */
	public void processBeforeQuery() {
	}

	public void disableSort(boolean flag) {
		disableSort = flag ;
	}
	
	public boolean isDisableSort() {
		return disableSort;
	}

	public String getDatagridType() {
		return datagridType;
	}

	public void setDatagridType(String datagridType) {
		this.datagridType = datagridType;
	}

}
