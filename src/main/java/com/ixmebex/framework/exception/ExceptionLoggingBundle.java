/*
 * Decides whether an exception should be written to the server log. It uses the server's
 * production flag and a configurable list of exception class names to leave out.
 */
package com.ixmebex.framework.exception;

import com.ixmebex.framework.application.ServerConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ExceptionLoggingBundle {
    public static final String BEAN_NAME = "exceptionLoggingBundle";

    private ServerConfiguration serverConfiguration;

    //the list of exception class names which does NOT need to log on server side on production mode
    private List<String> exceptionsNotToLog = new ArrayList<String>();

    public List<String> getExceptionsNotToLog() {
        return this.exceptionsNotToLog;
    }

    public void setExceptionsNotToLog(final List<String> exceptionsNotToLog) {
        this.exceptionsNotToLog = exceptionsNotToLog;
    }

    public void setServerConfiguration(final ServerConfiguration serverConfiguration) {
        this.serverConfiguration = serverConfiguration;
    }

    /**
     * Outside production mode it always returns true. In production, only an exact match of the
     * runtime class name suppresses logging, so subclasses of a listed class are still logged.
     * serverConfiguration must be set before the first call.
     */
    public boolean isNeedToLog(final Exception ex) {
        if (!this.serverConfiguration.isProductionMode()) {
            return true;
        }

        if (this.exceptionsNotToLog.contains(ex.getClass().getName())) {
            return false;
        } else {
            return true;
        }
    }

}
