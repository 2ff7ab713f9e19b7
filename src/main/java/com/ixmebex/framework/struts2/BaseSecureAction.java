/*
 * Struts2 action base for pages that need a logged-in user. It takes that user from SecurityUtil
 * and the login session id from the injected session map.
 */
package com.ixmebex.framework.struts2;

import com.ixmebex.framework.FrameworkConst;
import com.ixmebex.framework.spring.security.SecurityUtil;
import com.ixmebex.framework.user.vo.User;

public class BaseSecureAction extends BaseAction implements SecureAware {
	private static final long serialVersionUID = 1L;

	public BaseSecureAction() {
	}

	public User getLoginUser() {
		return SecurityUtil.getLoginUser();
	}

	public String getLoginSessionId() {
		return (String)session.get(FrameworkConst.LOGIN_SESSION_ID);
	}
}
