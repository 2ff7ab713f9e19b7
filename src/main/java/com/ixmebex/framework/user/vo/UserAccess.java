package com.ixmebex.framework.user.vo;

import java.io.Serializable;

/**
 * The access a user holds on one access code, each mode granted by at least one active role. Not
 * persisted; UserDetailsSqlDao fills it.
 */
public class UserAccess implements Serializable {
	private static final long serialVersionUID = 1L;

	private String accessCode;
	private boolean createMode;
	private boolean readMode;
	private boolean updateMode;
	private boolean deleteMode;
	private boolean adminMode;

	/**
	 * Sets no defaults; every mode starts as not granted.
	 */
	public UserAccess(boolean defaultValue) {
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public boolean isCreateMode() {
		return createMode;
	}

	public void setCreateMode(boolean createMode) {
		this.createMode = createMode;
	}

	public boolean isReadMode() {
		return readMode;
	}

	public void setReadMode(boolean readMode) {
		this.readMode = readMode;
	}

	public boolean isUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(boolean updateMode) {
		this.updateMode = updateMode;
	}

	public boolean isDeleteMode() {
		return deleteMode;
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	public boolean isAdminMode() {
		return adminMode;
	}

	public void setAdminMode(boolean adminMode) {
		this.adminMode = adminMode;
	}
}
