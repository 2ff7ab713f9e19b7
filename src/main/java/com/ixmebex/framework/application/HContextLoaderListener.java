/*
 * Extends Spring's context listener so that the root web context it starts is also handed to the
 * static Application holder.
 */
package com.ixmebex.framework.application;

import javax.servlet.ServletContextEvent;

import org.springframework.web.context.ContextLoaderListener;

public class HContextLoaderListener extends ContextLoaderListener{

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        super.contextInitialized(servletContextEvent);
        // Must follow super, which creates the context that initialize looks up.
        Application.initialize(servletContextEvent.getServletContext());
	}
	
}
