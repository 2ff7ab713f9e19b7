/*
 * Credentials failure for a wrong password. It passes its message and parameters on through
 * InvalidCredentialsException.
 */
package com.ixmebex.framework.exception;

/**
 * This exception can be thrown when trying to login with wrong password.
 */
public class InvalidPasswordException extends InvalidCredentialsException {

	private static final long serialVersionUID = 159270657933223540L;

	/**
	 * No-argument form: nothing is passed to the parent constructor.
	 */
	public InvalidPasswordException() {
		// do nothing
	}

	public InvalidPasswordException(String errorMsg, Object... parameters) {
		super(errorMsg, parameters);
	}

}
