/*
 * Root of a single-table hierarchy: every subclass is stored in app_predefined_value, and
 * Hibernate writes VALUE_TYPE to pick the class a row loads as. The only column mapped here is the
 * generated key.
 */
package com.ixmebex.framework.vo;

import com.ixmebex.framework.vo.core.VoBase;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.hibernate.annotations.AccessType;
import org.hibernate.annotations.GenericGenerator;

/**
 * Rows of app_predefined_value; VALUE_TYPE holds the discriminator value of the subclass a row
 * loads as.
 */
@Entity
@Table(name = "app_predefined_value")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "VALUE_TYPE", length = 50)
@AccessType("field")
public class PredefinedValueVo extends VoBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid.hex generator yields a 32-character hex string, which is why VALUE_ID is 32
	 * long; the value is assigned on save and is null before.
	 */
	@Id
	@GeneratedValue(generator = "idGen")
	@GenericGenerator(name = "idGen", strategy = "uuid.hex")
	@Column(name = "VALUE_ID", length = 32)
	private String valueId;
}
