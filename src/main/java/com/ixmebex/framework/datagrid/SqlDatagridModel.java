/*
 * Adds the mapping needed to sort in SQL to the in-memory grid model. It holds a main ORWrapper,
 * join ORWrappers keyed by alias, and an explicit map from sort column to wrapper alias.
 * processBeforeQuery copies the alias name onto the main wrapper, then fills each sorter's SQL
 * column by asking those wrappers for a database column name. Wrappers and mappings must be
 * registered before it is called.
 */
package com.ixmebex.framework.datagrid;

import com.ixmebex.framework.vo.ORWrapper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SqlDatagridModel<T> extends DefaultDatagridModel<T> {
	
	/**
	 * Marker value in sorterMapper that sends a column to the main wrapper rather than to a join
	 * table.
	 */
	public final static String MAIN_ORWRAPPER ="MAIN";
	/**
	 * Keyed by each wrapper's own alias, so adding a second wrapper with the same alias replaces
	 * the first.
	 */
	private Map<String,ORWrapper> joinTablesMap = new HashMap<String, ORWrapper>();
	private Map<String,String> sorterMapper = new HashMap<String, String>();
	private ORWrapper mainORWrapper;
	
	
	public SqlDatagridModel(){
		
	}
	
	public SqlDatagridModel(ORWrapper mainORWrapper){
		this.mainORWrapper = mainORWrapper;
	}

	public void addJoinTable(ORWrapper joinTable){
		joinTablesMap.put(joinTable.getAliasName(),joinTable);
	}
	
	@Override
	public void processBeforeQuery() {
		
		// Needs a main wrapper set whenever aliasName is not blank.
		if(StringUtils.isNotBlank(aliasName)){
			mainORWrapper.setAliasName(aliasName);
		}
		
		// convert sort column name with nested property object to sql alias.backing_bean_property
		// for example, obj1.property1 ==> obj1a.dbColname1
		for(Sorter sorter: sorters){
			// Explicit mappings win. The named wrapper is asked for the full column name, and a
			// blank answer leaves the SQL column unset without trying the fallbacks below.
			if(sorterMapper.containsKey(sorter.getColumn()) ){
				String orWrapperName = sorterMapper.get(sorter.getColumn());
				if(orWrapperName.equals(MAIN_ORWRAPPER)){
					String dbColumnName = mainORWrapper.getDbColumnName(sorter.getColumn());
					if(StringUtils.isNotBlank(dbColumnName)){
						sorter.setSqlColumn(dbColumnName);
					}
				}else{
					// The alias must have been registered with addJoinTable; an unknown alias
					// gives null from the map.
					ORWrapper joinTable = joinTablesMap.get(orWrapperName);
					String dbColumnName = joinTable.getDbColumnName(sorter.getColumn());
					if(StringUtils.isNotBlank(dbColumnName))
						sorter.setSqlColumn(dbColumnName);
				}
			}else{
				String dbColumnName = null;
				// for nested bean,such as obj1.property 
				if(isColumnNested(sorter.getColumn()) ){
					String[] ss = StringUtils.split(sorter.getColumn(),".");
					if(joinTablesMap.containsKey(ss[0])){
						ORWrapper joinTable = joinTablesMap.get(ss[0]);
						dbColumnName = joinTable.getDbColumnName(ss[1]);
						if(StringUtils.isNotBlank(dbColumnName)){
							sorter.setSqlColumn(dbColumnName);
							continue;
						}
					}
					
				}
				// Fallback order is the main wrapper with the full column name, then each join
				// table until one gives a non-blank name. HashMap order decides which join wins if
				// several match, and a column that no wrapper knows keeps its SQL column
				// unchanged.
				if(mainORWrapper != null){
					dbColumnName = mainORWrapper.getDbColumnName(sorter.getColumn());
					if(StringUtils.isNotBlank(dbColumnName)){
						sorter.setSqlColumn(dbColumnName);
						continue;
					}						
				}
				for(ORWrapper joinTable:joinTablesMap.values()){
					dbColumnName = joinTable.getDbColumnName(sorter.getColumn());
					if(StringUtils.isNotBlank(dbColumnName)){
						sorter.setSqlColumn(dbColumnName);
						break;
					}	
				}
				
			}
		}
	}
	
	private boolean isColumnNested(String column){
		return (column.indexOf('.') >= 0);
	}

	public void setMainORWrapper(ORWrapper mainORWrapper) {
		this.mainORWrapper = mainORWrapper;
	}
	
	/**
	 * 为排序字段指定所属的 ORWrapper 别名
	 * @param columnName
	 * @param orWrapperAliasName
	 */
	public void addSorterMapper(String columnName, String orWrapperAliasName){
		sorterMapper.put(columnName,orWrapperAliasName);
	}
	public void addSorterMapper(String columnName, ORWrapper orWrapper){
		sorterMapper.put(columnName,orWrapper.getAliasName());
	}
	
	public void addSorterMapper(String columnName){
		sorterMapper.put(columnName, MAIN_ORWRAPPER);
	}
}
