package com.ixmebex.framework.dao;

import com.ixmebex.framework.spring.security.SecurityUtil;
import com.ixmebex.framework.user.vo.User;
import com.ixmebex.framework.vo.core.VoBase;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

/**
 * Fills the audit fields of VoBase as entities are written: addBy and datetimeAdd on save, where
 * not set already, updateBy and datetimeUpdate on every update. The user is the one logged in;
 * with nobody logged in addBy stays as the caller set it.
 */
public class VoBaseAuditInterceptor extends EmptyInterceptor {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		return entity instanceof VoBase && fill(state, propertyNames, "addBy", "datetimeAdd", false);
	}

	@Override
	public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		return entity instanceof VoBase && fill(currentState, propertyNames, "updateBy", "datetimeUpdate", true);
	}

	private boolean fill(Object[] state, String[] propertyNames, String byProperty, String datetimeProperty, boolean overwrite) {
		User loginUser = SecurityUtil.getLoginUser();
		for (int i = 0; i < propertyNames.length; i++) {
			if (propertyNames[i].equals(byProperty) && loginUser != null && (overwrite || state[i] == null)) {
				state[i] = loginUser.getUsername();
			} else if (propertyNames[i].equals(datetimeProperty) && (overwrite || state[i] == null)) {
				state[i] = new Date();
			}
		}
		return true;
	}
}
