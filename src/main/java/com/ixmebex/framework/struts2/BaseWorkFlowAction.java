/*
 * Flow action base for logged-in users. It adds the SecureAware lookups of the login user and
 * session id to the suffix-dispatched flow actions, plus a version number bound from the request.
 */
package com.ixmebex.framework.struts2;

import com.ixmebex.framework.FrameworkConst;
import com.ixmebex.framework.spring.security.SecurityUtil;
import com.ixmebex.framework.user.vo.User;

public class BaseWorkFlowAction extends BaseUnsecureFlowAction implements
		SecureAware {
	private static final long serialVersionUID = 1L;

	protected Long version;
	
	public BaseWorkFlowAction() {
	}

	public User getLoginUser() {
		return SecurityUtil.getLoginUser();
	}

	public String getLoginSessionId() {
		return (String)session.get(FrameworkConst.LOGIN_SESSION_ID);
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}	
}
