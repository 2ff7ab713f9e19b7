package com.ixmebex.framework.spring.security.providers;

import com.ixmebex.framework.user.dao.UserDetailsDao;
import com.ixmebex.framework.user.dao.UserDetailsSqlDao;
import com.ixmebex.framework.user.vo.User;

import org.springframework.security.AuthenticationException;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.providers.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * Looks the user up by name in the user table, with the ACL codes of its roles, and checks the
 * submitted password against the stored one.
 */
public class DbAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {
	private UserDetailsDao userDetailsDao;
	private UserDetailsSqlDao userDetailsSqlDao;

	public DbAuthenticationProvider() {

	}

	/**
	 * The submitted password must equal the stored one.
	 */
	protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authenticationToken) throws AuthenticationException {
		Object credentials = authenticationToken.getCredentials();
		if (credentials == null || !credentials.toString().equals(userDetails.getPassword())) {
			throw new BadCredentialsException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials", "Bad credentials"));
		}
	}

	/**
	 * Called by the base class with the username from the submitted token. The user's authorities
	 * are the ACL codes granted through its roles.
	 */
	protected UserDetails retrieveUser(String username, UsernamePasswordAuthenticationToken authenticationToken) throws AuthenticationException {
		User user = userDetailsDao.getByUsername(username);
		if (user == null) {
			throw new UsernameNotFoundException("User " + username + " not found");
		}
		user.setAuthorities(userDetailsSqlDao.loadGrantedAuthority(user.getUserId()));
		return user;
	}

	public void setUserDetailsDao(UserDetailsDao userDetailsDao) {
		this.userDetailsDao = userDetailsDao;
	}

	public void setUserDetailsSqlDao(UserDetailsSqlDao userDetailsSqlDao) {
		this.userDetailsSqlDao = userDetailsSqlDao;
	}

}
