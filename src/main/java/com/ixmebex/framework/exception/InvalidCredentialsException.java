/*
 * Login failure raised as a ValidatorException. The message and format parameters are handed to
 * the parent unchanged.
 */
package com.ixmebex.framework.exception;

/**
 * This exception can be thrown when trying to login with invalid credentials.
 */
public class InvalidCredentialsException extends ValidatorException {

	private static final long serialVersionUID = 159270657933223540L;

	/**
	 * No-argument form: nothing is passed to the parent constructor.
	 */
	public InvalidCredentialsException() {
		// do nothing
	}

	public InvalidCredentialsException(String errorMsg, Object... parameters) {
		super(errorMsg, parameters);
	}

}
