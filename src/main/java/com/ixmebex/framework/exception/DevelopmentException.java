/*
 * Unchecked exception built from a message, a cause, or both. It passes them straight to
 * RuntimeException, so callers need not declare it.
 */
package com.ixmebex.framework.exception;

/**
 * An exception which can be thrown when something is not implemented correctly, or wrongly configured. Intended only for use during
 * development
 */
public class DevelopmentException extends RuntimeException {

	private static final long serialVersionUID = 159270657933223540L;

	public DevelopmentException(String message) {
		super(message);
	}

	public DevelopmentException(Throwable throwable) {
		super(throwable);
	}

	public DevelopmentException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
