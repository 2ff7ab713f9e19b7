/*
 * Unchecked exception whose message is meant to be shown to the user. Parameters, when given, fill
 * the {0} placeholders of the message.
 */
package com.ixmebex.framework.exception;

import java.text.MessageFormat;

public class ValidatorException extends RuntimeException {

	private static final long serialVersionUID = 159270657933223540L;

	public ValidatorException() {
	}

	public ValidatorException(String errorMsg, Object... parameters) {
		super(parameters == null || parameters.length == 0 ? errorMsg : MessageFormat.format(errorMsg, parameters));
	}

}
