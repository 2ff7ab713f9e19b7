/*
 * An ArrayList holding one page of results plus a separate total record count, which stays 0 until
 * setTotalRecords is called and is never derived from size().
 */
package com.ixmebex.framework.vo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <pre>
 * Paging的Collection
 * </pre>
 * 
 * @param <E>
 */
public class PagingList<E> extends ArrayList<E> implements PagingCollection<E> {

    /** serialVersionUID */
    private static final long serialVersionUID = 8683452581122892189L;

    /** totalRecords */
    private int totalRecords;

    public PagingList(int initialCapacity) {
        super(initialCapacity);
    }

    public PagingList() {
        super();
    }

    /**
     * Copies the elements of c but not any total; a copied PagingList must have its total set
     * again.
     */
    public PagingList(Collection<? extends E> c) {
        super(c);
    }

    /**
     * @return the totalRecords
     */
    @Override
    public int getTotalRecords() {
        // A page of 20 rows from 135 matches reports 135 here, while size() gives 20.
        return totalRecords;
    }

    /**
     * @param totalRecords the totalRecords to set
     */
    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

}
