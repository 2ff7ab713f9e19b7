package com.ixmebex.framework.spring.security;

import com.ixmebex.framework.user.vo.User;

import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;

public class SecurityUtil {

	/**
	 * The user logged in on this thread, or null when nobody is.
	 */
	public static User getLoginUser() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication != null && authentication.getPrincipal() instanceof User) {
			return (User) authentication.getPrincipal();
		}
		return null;
	}
}
