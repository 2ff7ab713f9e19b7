/*
 * Runtime-retained method annotation that names an access code and marks which of the create,
 * read, update, delete and admin modes apply; each mode defaults to false.
 */
package com.ixmebex.framework.spring.security.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME ) 
@Target( ElementType.METHOD )
public @interface Access {

	String accessCode();

	boolean createMode() default false;
	boolean readMode() default false;
	boolean updateMode() default false;  
	boolean deleteMode() default false;  
	boolean adminMode() default false;  
}
