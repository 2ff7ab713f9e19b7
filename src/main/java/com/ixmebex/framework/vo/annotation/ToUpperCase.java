/*
 * Runtime-retained field marker asking that letters in the field's value be turned to uppercase;
 * upperCase() defaults to true.
 */
package com.ixmebex.framework.vo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在字段上使用，用来将用户输入的字母统一转为大写。upperCase 默认为 true。
 */
@Retention(RetentionPolicy.RUNTIME)  
@Target(value = ElementType.FIELD)
public @interface ToUpperCase {
    boolean upperCase() default true;
}
