package com.ixmebex.framework.vo;

/**
 * <pre> 
 * checks business buttons control 
 * </pre>
 */
public interface Manipulateable {

	/**
	 * Get the equity can be edited.
	 * 
	 * @return authority modify
	 */
    public boolean isEditable();

	/**
	 * Get the equity can be deleted
	 * 
	 * @return authority delete
	 */
    public boolean isDeleteable();

	/**
	 * Can get the permissions approved
	 * 
	 * @return permission has been approved
	 */
    public boolean isApproveable();

}
