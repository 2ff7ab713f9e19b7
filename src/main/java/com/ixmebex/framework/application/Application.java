/*
 * Holds one process-wide Spring ApplicationContext in a static field and gives bean lookup and
 * message resolution through it. initialize first asks the ServletContext for its web application
 * context; if that throws, it builds a ClassPathXmlApplicationContext from contextPath, reading
 * the path from spring-setup.properties when it is blank. When no context is held yet,
 * getApplicationContext and lookupBean call initialize with no ServletContext. setContextPath must
 * run before the first lookup to have any effect.
 */
package com.ixmebex.framework.application;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

// Static holder of the Spring application context
public class Application{

	private static Log log = LogFactory.getLog(Application.class);
	
	private static String contextPath;
	private static ApplicationContext appContext;

	/**
	 * Maps each constant to a message code, resolved through getMessage(MsgResource).
	 */
	public enum MsgResource{
		DATETIME_FORMAT("dateTimeFormat"), DATE_FORMAT("dateFormat");
		private String key;
		MsgResource(String key){
			this.key = key;
		}
	}
	
	private Application() {}
	
	/**
	 * Synchronized with the null re-check, so concurrent first callers on the web route end up
	 * sharing one context.
	 */
	protected static synchronized ApplicationContext initialize(ServletContext servletContext) {
        try {
        	if (appContext == null) {
        		appContext = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
            }
        } catch (Exception ex) {
            log.info("WebApplicationContext not found!!! Using ClassPathXmlApplicationContext");
            // Reads the properties file only when setContextPath has not already supplied a
            // non-blank path.
            if (StringUtils.isBlank(contextPath)) {
            	initContextPath();
            }
            // The fallback replaces appContext outright, and a failure while building it
            // propagates to the caller because this block is outside the try.
            appContext = new ClassPathXmlApplicationContext(contextPath);
        }
        return appContext;
    }

    public static ApplicationContext getApplicationContext(){
        // initialize returns the held context, so a null result means neither route produced one.
        if(appContext == null && initialize(null) == null) {
        	throw new IllegalStateException("SpringContext has not been initialized.");
        }
        return appContext;
    }

    private static void initContextPath(){
        // Reads the context location for ClassPathXmlApplicationContext from spring-setup.properties
        Properties p = new Properties();
        InputStream is = null;
        try {
        	is = Application.class.getResourceAsStream("/spring-setup.properties");
            // Any failure while loading is logged and leaves contextPath unchanged.
            p.load(is);
            contextPath = p.getProperty("contextPath");
        } catch (Exception ex) {
        	log.fatal("Can not find spring-setup.properties at classpath");
        	log.fatal("Can not initial ClassPathXmlApplicationContext");
        	ex.printStackTrace();
        } finally {
        	try {
	            if (is != null) is.close();
            } catch (Exception ex) {
	        	// ignore
            }
        }
    }

    public static Object lookupBean(String beanName) {
        if(appContext == null && initialize(null) == null) {
            throw new IllegalStateException("SpringContext has not been initialized.");
        }
        return appContext.getBean(beanName);
    }
    
    @SuppressWarnings("unchecked")
	public static <T> T lookupBean(String beanName, T t) {
        return (T)lookupBean(beanName);
    }

    /**
     * Resolves with the JVM default locale; an unknown code returns "?? key <code> not found??"
     * instead of throwing.
     */
    public static String getMessage(String code, Object... param) {
        return getMessage(code, param, Locale.getDefault());
    }
    
    public static String getMessage(MsgResource msgResource) {
    	return getMessage(msgResource.key);
    }

    private static String getMessage(String code, Object[] args, String defaultMsg, Locale loc) {
        return getApplicationContext().getMessage(code, args, defaultMsg, loc);
    }

    private static String getMessage(String code, Object[] args, Locale loc) {
    	return getMessage(code, args, "?? key " + code + " not found??", loc);
    }

	/**
	 * Has no effect once a context exists, because appContext is never rebuilt afterwards.
	 */
	public static void setContextPath(String contextPath) {
		Application.contextPath = contextPath;
	}

	/**
	 * Runs outside any servlet container, so it goes through the lazy initialization path.
	 */
	public static void main(String[] args) {
		log.info(lookupBean("hibernateUtil"));
	}
}
