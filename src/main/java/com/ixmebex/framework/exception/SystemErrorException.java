/*
 * Unchecked exception built from a message, a cause, or both. Callers may throw it without
 * declaring it, and the cause is kept for the stack trace.
 */
package com.ixmebex.framework.exception;

/**
 * An exception which can be thrown when severe error occurred in application,
 * e.g. IO cannot go through, database cannot be connected etc.
 */
public class SystemErrorException extends RuntimeException {

	private static final long serialVersionUID = 159270657933223540L;

	public SystemErrorException(String message) {
		super(message);
	}

	public SystemErrorException(Throwable throwable) {
		super(throwable);
	}

	public SystemErrorException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
