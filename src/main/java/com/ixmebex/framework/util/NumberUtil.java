/*
 * Null-tolerant numeric conversions that treat a null Number as zero.
 */
package com.ixmebex.framework.util;

public class NumberUtil {
	public static double toDouble(Number number){
		if(number  == null) return 0;
		return number.doubleValue();
	}
	
	public static int toInteger(Number number){
		// Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (int)toDouble(number);
	}
	
	/**
	 * Null entries add 0, and a call with no arguments returns 0.0.
	 */
	public static double sum(Number ...numbers){
		double total = 0.0;
		for (Number number : numbers) {
			total += toDouble(number);
		}
		return total;
	}

}
