/*
 * Contract for actions that expose the logged-in user and login session id.
 */
package com.ixmebex.framework.struts2;

import com.ixmebex.framework.user.vo.User;

public interface SecureAware {
	public User getLoginUser();
	public String getLoginSessionId();
}
