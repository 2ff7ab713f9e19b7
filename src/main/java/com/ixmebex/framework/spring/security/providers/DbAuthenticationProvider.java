package com.ixmebex.framework.spring.security.providers;

import org.springframework.security.AuthenticationException;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.providers.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.userdetails.UserDetails;

/**
 * Spring Security base class for providers that look up a user by name and then run extra checks
 * on the credentials.
 */
public class DbAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {
	public DbAuthenticationProvider() {

	}

	protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authenticationToken) throws AuthenticationException {

	}

	/**
	 * Called by the base class with the username from the submitted token.
	 */
	protected UserDetails retrieveUser(String username, UsernamePasswordAuthenticationToken authenticationToken) throws AuthenticationException {
		return null;
	}

}
