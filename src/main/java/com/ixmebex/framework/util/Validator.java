/*
 * Contract for objects that check themselves and report the outcome as a returned
 * ValidatorException instead of throwing it.
 */
package com.ixmebex.framework.util;

import com.ixmebex.framework.exception.ValidatorException;

public interface Validator {
	public ValidatorException validate();
}
