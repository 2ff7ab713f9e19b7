/*
 * Spring Security authority that holds a single role string. The string is set by the constructor,
 * can be replaced through setAuthority, and is the sort key used by compareTo.
 */
package com.ixmebex.framework.spring.security;

import org.springframework.security.GrantedAuthority;

/**
 * <code>GrantedAuthority</code> required by security interceptors and other
 * parts of security infrastructure.
 * 
 */
public class ExtGrantedAuthority implements GrantedAuthority {
    // ~ Static fields/initializers
    // =============================================

    private static final long serialVersionUID = -8189988051328703049L;

    // ~ Instance fields
    // ================================================================

    String authority;

    // ~ Constructors
    // ===================================================================

    public ExtGrantedAuthority(String role) {
        setAuthority(role);
    }

    // ~ Methods
    // ========================================================================

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * Only ExtGrantedAuthority instances can be compared; anything else, including null, raises
     * IllegalArgumentException. Roles compare lexically, and a null role sorts before any non-null
     * one: null against ROLE_USER gives -1, and two null roles give 0.
     */
    public int compareTo(Object o) {
        if (!(o instanceof ExtGrantedAuthority)) {
            throw new IllegalArgumentException("Object " + o
                    + " is not instance of ExtGrantedAuthority");
        }

        ExtGrantedAuthority other = (ExtGrantedAuthority) o;

        if (this.authority != null && other.authority != null) {
            return this.authority.compareTo(other.authority);
        } else if (this.authority == null && other.authority == null) {
            return 0;
        } else if (this.authority == null) {
            return -1;
        } else {
            return 1;
        }
    }
}
