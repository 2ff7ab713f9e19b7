/*
 * Returns select options as JSON for an optionCode and optionValue pair. Only the generator-class
 * code is handled, and only the combobox input type yields entries; any other code or value leaves
 * the results empty.
 */
package com.ixmebex.framework.jasper.action.ajax.json;

import com.ixmebex.framework.jasper.manager.JasperManager;
import com.ixmebex.framework.struts2.BaseAction;
import com.ixmebex.framework.struts2.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionsAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	public static final String OPTION_GENERATOR_CLASS = "OPTION_GENERATOR_CLASS";

	private String optionCode;

	private String optionValue;

	private List<OptionBean> results = new ArrayList<OptionBean>();

	public String execute() throws Exception {
		// The request must set both optionCode and optionValue. Both are compared without regard
		// to case.
		if (optionCode.equalsIgnoreCase(OPTION_GENERATOR_CLASS)) {
			process4GeneratorClass();

		}
		return "json";
	}

	private void process4GeneratorClass() {
		if (optionValue.equalsIgnoreCase(JasperManager.InputType.COMBOBOX_INPUT)) {
			// The blank entry comes before the fixed choice, so the select offers an empty option
			// first.
			results.add(new OptionBean("", ""));
			results.add(new OptionBean("com.ixmebex.YesNo", "Yes No"));
		}
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public List<OptionBean> getResults() {
		return results;
	}

}
