/*
 * Login token that carries the client IP address given at construction, read back through
 * getIpAddress, alongside the username and password passed to its parent token.
 */
package com.ixmebex.framework.spring.security.providers;

import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

public class WebUsernamePasswordAuthenticationToken extends UsernamePasswordAuthenticationToken {
	private static final long serialVersionUID = 6509270420941151713L;
	
	private String ipAddress;

	public WebUsernamePasswordAuthenticationToken(String principal, String credentials, String ipAddress) {
		super(principal, credentials);
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}
}
