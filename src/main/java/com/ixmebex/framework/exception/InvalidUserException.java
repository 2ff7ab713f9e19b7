/*
 * Credentials failure for an unknown or invalid user ID. It passes its message and parameters on
 * through InvalidCredentialsException.
 */
package com.ixmebex.framework.exception;

/**
 * This exception can be thrown when trying to login with invalid or un-existing User ID.
 */
public class InvalidUserException extends InvalidCredentialsException {

	private static final long serialVersionUID = 159270657933223540L;

	/**
	 * No-argument form: nothing is passed to the parent constructor.
	 */
	public InvalidUserException() {
		// do nothing
	}

	public InvalidUserException(String errorMsg, Object... parameters) {
		super(errorMsg, parameters);
	}

}
