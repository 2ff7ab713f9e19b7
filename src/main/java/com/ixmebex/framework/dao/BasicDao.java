/*
 * Generic data-access contract for entity type T keyed by a Serializable primary key PK.
 */
package com.ixmebex.framework.dao;

import java.io.Serializable;
import java.util.Set;

public interface BasicDao<T, PK extends Serializable> {
	/**
	 * Interface fields are implicitly public static final.
	 */
	String FILTER_PARAMS = "<FILTER_PARAMS>";
	
	public void save(T entity);

	public void saveAll(Set<T> entities);

	public void update(T entity);

	public void updateInsert(T entity);
	
	public void delete(T entity);

	public void deleteAll(Set<T> entities);

	public void refresh(T entity);
	
	public void flush();

	public T get(PK id);

	public T getReadonly(PK id);

	public T getForUpdate(PK id);
}
