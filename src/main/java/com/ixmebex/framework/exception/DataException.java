/*
 * Unchecked exception for data access failures, built from a message or a cause.
 */
package com.ixmebex.framework.exception;

public class DataException extends RuntimeException {

	private static final long serialVersionUID = 159270657933223540L;

	public DataException(String message) {
		super(message);
	}

	public DataException(Throwable throwable) {
		super(throwable);
	}

}
