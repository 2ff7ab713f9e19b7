package com.ixmebex.framework.user.dao;

import com.ixmebex.framework.user.vo.UserAccess;

import java.util.List;

import org.springframework.security.GrantedAuthority;

/**
 * Plain SQL DAO that is not based on BasicDao; it feeds user access data and Spring Security
 * authorities.
 */
public interface UserDetailsSqlDao {

    /**
     * find user role access by user id
     * 
     * @param userId
     * @return user role access
     */
    List<UserAccess> findUserAuthorizedAccess(String userId);

    /**
     * load granted authority by user id
     * 
     * @param userId
     * @return granted authority
     */
    List<GrantedAuthority> loadGrantedAuthority(String userId);

}
