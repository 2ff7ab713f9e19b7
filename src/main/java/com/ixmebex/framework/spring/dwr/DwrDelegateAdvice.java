/*
 * Spring AOP advice that logs calls to advised beans. before logs each method and its target at
 * debug level, and afterThrowing logs thrown exceptions at error level except ValidatorException.
 * invoke applies the same logging around an AspectJ join point and rethrows the caught exception
 * unchanged, so callers still receive it.
 */
package com.ixmebex.framework.spring.dwr;

import com.ixmebex.framework.exception.ValidatorException;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.aop.MethodBeforeAdvice;
import org.springframework.aop.ThrowsAdvice;

public class DwrDelegateAdvice implements ThrowsAdvice, MethodBeforeAdvice{

	private static final Log log = LogFactory.getLog( DwrDelegateAdvice.class );

	public DwrDelegateAdvice(){

		log.debug("Creating...DwrDelegateAdvice()");
	}

	public void before(Method method, Object[] args, Object target) throws Throwable {
		log.debug( "method = " + method + " ,target = " + target );
	}


	public void afterThrowing( Throwable throwable ){
		if ( !( throwable instanceof ValidatorException ) )
			log.error( throwable,  throwable );  
	}

	/**
	 * Only Exception subclasses are caught and logged here; an Error propagates without an error
	 * log.
	 */
	public Object invoke(ProceedingJoinPoint pjp) throws Throwable {
	  	
		log.debug( pjp.toLongString() ); 
    	Object retVal = null;
    	
    	try{
      	
    		retVal = pjp.proceed();
	
    	}catch(Exception ex){
      	
    		if ( !( ex instanceof ValidatorException ) )
    			log.error(  ex,  ex );  
    		throw ex;
    	}

    	return retVal;
	}	
}
