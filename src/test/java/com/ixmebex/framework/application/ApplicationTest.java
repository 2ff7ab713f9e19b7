/*
 * Checks that the context starts outside a servlet container: a message and a bean resolve, an
 * unknown key gives a marked placeholder, and main runs with no arguments.
 */
package com.ixmebex.framework.application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApplicationTest {

	@Test
	public void givesBeansAndMessagesOutsideAServletContainer() {
		// the first call of this JVM
		assertEquals("dd/MM/yyyy", Application.getMessage(Application.MsgResource.DATE_FORMAT));
		ServerConfiguration config = (ServerConfiguration) Application.lookupBean(ServerConfiguration.BEAN_NAME);
		assertEquals("IXM", config.getHostedCompanyCode());
		assertEquals("?? key s8.unknown not found??", Application.getMessage("s8.unknown"));
		Application.main(new String[0]);
	}
}
