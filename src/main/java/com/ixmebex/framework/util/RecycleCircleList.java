/*
 * Thread-safe bounded recency list: new items go to the front and the oldest fall off the back.
 */
package com.ixmebex.framework.util;

import java.util.LinkedList;

public class RecycleCircleList{
	private LinkedList<Object> list = new LinkedList<Object>() ;
	private int MAX = 1000;
	public RecycleCircleList(int max) {
		MAX = max;
	}
	public synchronized void add(Object obj){
		// Evicts only when the size already exceeds MAX, so the list settles at MAX + 1 entries:
		// with max 2, the fourth add removes one entry and leaves three.
		if(list.size() > MAX){
			list.removeLast();
		}
		list.addFirst(obj);
	}
	
	public synchronized boolean isContain(Object obj){
		return list.contains(obj);
	}
	/**
	 * The check and the insert run under one lock, so two threads cannot both add the same object;
	 * equality is decided by equals.
	 */
	public synchronized boolean addUnique(Object obj){
		if(list.contains(obj)){
			return false;
		}
		add(obj);
		return true;
	}
	
}
