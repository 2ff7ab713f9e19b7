/*
 * Covers two parts of exception logging: ExceptionLoggingBundle's decision whether to log, which
 * depends on the shared ServerConfiguration's production flag, and DwrDelegateAdvice, driven
 * without a container through a proxied ProceedingJoinPoint. Production mode is switched back in
 * finally because the configuration bean is shared with the other tests in the JVM.
 */
package com.ixmebex.framework.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.application.ServerConfiguration;
import com.ixmebex.framework.spring.dwr.DwrDelegateAdvice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.aspectj.lang.ProceedingJoinPoint;
import org.junit.Test;

public class ExceptionLoggingTest {

	@Test
	public void productionModeSkipsOnlyTheListedExceptionClasses() {
		ExceptionLoggingBundle bundle = (ExceptionLoggingBundle) Application.lookupBean(ExceptionLoggingBundle.BEAN_NAME);
		ServerConfiguration config = (ServerConfiguration) Application.lookupBean(ServerConfiguration.BEAN_NAME);
		assertTrue(bundle.isNeedToLog(new ValidatorException("shown")));
		config.setProductionMode(true);
		try {
			// In production a ValidatorException is skipped while other types, even an anonymous
			// subclass of it, are still logged, so the listed classes match exactly.
			assertFalse(bundle.isNeedToLog(new ValidatorException("shown")));
			assertTrue(bundle.isNeedToLog(new IllegalStateException("failed")));
			assertTrue(bundle.isNeedToLog(new ValidatorException("subclass") {
				private static final long serialVersionUID = 1L;
			}));
		} finally {
			config.setProductionMode(false);
		}
	}

	/**
	 * A dynamic proxy stands in for the join point: proceed returns or throws the given outcome,
	 * and every other method returns a fixed string.
	 */
	private static ProceedingJoinPoint joinPoint(final Object outcome) {
		return (ProceedingJoinPoint) Proxy.newProxyInstance(ProceedingJoinPoint.class.getClassLoader(),
				new Class<?>[] { ProceedingJoinPoint.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (!method.getName().equals("proceed")) {
							return "joinPoint";
						}
						if (outcome instanceof Throwable) {
							throw (Throwable) outcome;
						}
						return outcome;
					}
				});
	}

	/**
	 * Creating the exception here makes its top stack frame thrower, which lets the test see that
	 * the trace is left untouched.
	 */
	private static IllegalStateException thrower() {
		return new IllegalStateException("failed");
	}

	@Test
	public void dwrAdviceProceedsLogsAndRethrows() throws Throwable {
		DwrDelegateAdvice advice = new DwrDelegateAdvice();
		// before and afterThrowing only have to run without throwing; nothing they log is
		// asserted.
		advice.before(Object.class.getMethod("toString"), new Object[0], "target");
		advice.afterThrowing(new ValidatorException("shown"));
		IllegalStateException logged = thrower();
		advice.afterThrowing(logged);
		// Logging must not replace or refill the stack trace.
		assertEquals("thrower", logged.getStackTrace()[0].getMethodName());
		assertEquals("result", advice.invoke(joinPoint("result")));
		IllegalStateException failure = thrower();
		try {
			advice.invoke(joinPoint(failure));
			fail("the exception must be rethrown");
		} catch (IllegalStateException ex) {
			// The advice rethrows the very same exception, not a wrapper.
			assertSame(failure, ex);
			assertEquals("thrower", ex.getStackTrace()[0].getMethodName());
		}
	}
}
