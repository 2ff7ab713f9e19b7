/*
 * Renders FreeMarker templates to a string using a configuration owned by each instance. Call
 * setClasspathTemplateDir first so that template names resolve against that classpath directory,
 * relative to this class. getString then loads the template, merges in the context map and returns
 * the whole output, which is buffered in memory.
 */
package com.ixmebex.framework.util;

import com.ixmebex.framework.exception.SystemErrorException;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.Map;

public class FreeMarkerTemplate {

	private Configuration configuration;


	public FreeMarkerTemplate() {
		super();
		configuration = new Configuration();
	}

	public void setClasspathTemplateDir(String dirInClasspath) {
		configuration.setClassForTemplateLoading(getClass(), dirInClasspath);
	}
	
	public String getString(String templateFileName, Map<String, Object> context) {

		Template template = null;
		StringWriter stringWriter = new StringWriter();

		// Any failure while loading or processing the template, checked or unchecked, is rethrown
		// wrapped in SystemErrorException.
		try {
			template = configuration.getTemplate(templateFileName);
			template.process(context, stringWriter);
		} catch (Exception e) {
			throw new SystemErrorException(e);
		}

		return stringWriter.getBuffer().toString();
	}

}
