package com.ixmebex.framework.struts2.bean;

/**
 * One option of a select: the key is the submitted value, the value is the label shown.
 */
public class OptionBean {

	private String key;

	private String value;

	public OptionBean(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
