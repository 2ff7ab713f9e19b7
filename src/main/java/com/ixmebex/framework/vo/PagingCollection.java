package com.ixmebex.framework.vo;

import java.io.Serializable;
import java.util.Collection;

/**
 * <pre>
 * Paging function having a collection.
 * </pre>
 * @param <E>
 */
public interface PagingCollection<E> extends Collection<E>, Serializable {

	/**
	 * Total matching records across all pages, not the size of this page.
	 */
	public int getTotalRecords();

}
