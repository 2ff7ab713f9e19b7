/*
 * Persistent predefined value stored in its parent's table and told apart by the discriminator
 * value role_activity.
 */
package com.ixmebex.framework.spring.security.vo;

import com.ixmebex.framework.vo.PredefinedValueVo;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("role_activity")
public class RoleActivity extends PredefinedValueVo {
	private static final long serialVersionUID = -8189988051328703049L;
}
