/*
 * Runtime-retained field marker asking that the field's string value be trimmed; trim() defaults
 * to true, so bare use requests trimming.
 */
package com.ixmebex.framework.vo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在字段上使用，用来对字段执行 trim 操作，trim 默认为 true。
 */
@Retention(RetentionPolicy.RUNTIME)  
@Target(value = ElementType.FIELD)
public @interface ToTrim {
    boolean trim() default true;
}
