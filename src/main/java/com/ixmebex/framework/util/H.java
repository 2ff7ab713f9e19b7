/*
 * Static logging shortcuts that send every message through one commons-logging logger named after
 * this class, so entries are filed under that category rather than under the caller's. The print
 * variants log at info level, with a fixed marker of equals signs, hyphens or plus signs ahead of
 * the object's string form. The remaining methods forward to the matching log level, with or
 * without a throwable.
 */
package com.ixmebex.framework.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class H {
	private static final Log log = LogFactory.getLog(H.class);
	
	public static void print(Object obj){
		log.info("obj = " + obj);
	}
	public static void printLine(Object obj){
		log.info("H ================ "+ obj);
	}
	public static void printNegetif(Object obj){
		log.info("H ---------------- " + obj);
	}
	public static void printPositif(Object obj){
		log.info("H ++++++++++++++++ " + obj);
	}
	public static void debug(Object obj){
		log.debug(obj);
	}
	public static void debug(Object obj,Throwable throwable){
		log.debug(obj,throwable);
	}
	public static void info(Object obj){
		log.info(obj);
	}
	public static void info(Object obj,Throwable throwable){
		log.info(obj,throwable);
	}
	public static void error(Object obj){
		log.error(obj);
	}
	public static void error(Object obj,Throwable throwable){
		log.error(obj,throwable);
	}
	public static void fatal(Object obj){
		log.fatal(obj);
	}
	public static void fatal(Object obj,Throwable throwable){
		log.fatal(obj,throwable);
	}
}
