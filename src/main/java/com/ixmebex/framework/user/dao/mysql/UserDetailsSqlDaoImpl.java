/*
 * Reads a user's permissions from MySQL through the role tables, using the query helper that
 * JdbcDao provides. One method merges each access code's create, read, update, delete and admin
 * flags across the user's active roles into UserAccess objects. The other turns menu ACL codes
 * into granted authorities. Both bind the user id as a parameter and map each row with an
 * anonymous RowMapper.
 */
package com.ixmebex.framework.user.dao.mysql;

import com.ixmebex.framework.spring.dao.JdbcDao;
import com.ixmebex.framework.spring.security.ExtGrantedAuthority;
import com.ixmebex.framework.user.dao.UserDetailsSqlDao;
import com.ixmebex.framework.user.vo.UserAccess;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.security.GrantedAuthority;

public class UserDetailsSqlDaoImpl extends JdbcDao implements
		UserDetailsSqlDao {

	@Override
	public List<UserAccess> findUserAuthorizedAccess(String userId) {
		// The inner query sums each mode per access code over the user's roles with the bound
		// status, and the outer IF turns any positive sum into 1. Example: two roles with
		// READ_MODE 1 and 0 sum to 1 and read as 1, so a mode granted by any one role counts.
		String sql = "SELECT ACCESS_CODE, IF(CREATE_MODE > 0, 1, 0) CREATE_MODE, IF(READ_MODE > 0, 1, 0) READ_MODE, "
				+ " IF(UPDATE_MODE > 0, 1, 0) UPDATE_MODE, IF(DELETE_MODE > 0, 1, 0) DELETE_MODE, IF(ADMIN_MODE > 0, 1, 0) ADMIN_MODE "
				+ " FROM ("
				+ " SELECT ra.ACCESS_CODE, SUM(ra.CREATE_MODE) CREATE_MODE, SUM(ra.READ_MODE) READ_MODE, "
				+ " SUM(ra.UPDATE_MODE) UPDATE_MODE, SUM(ra.DELETE_MODE) DELETE_MODE, SUM(ra.ADMIN_MODE) ADMIN_MODE "
				+ " FROM "
				+ " app_user u "
				+ " INNER JOIN app_user_in_role ur on u.USER_ID = ur.USER_ID "
				+ " INNER JOIN app_user_role r on r.ROLE_ID = ur.ROLE_ID "
				+ " INNER JOIN app_user_role_access ra on r.ROLE_ID = ra.ROLE_ID "
				+ " WHERE u.USER_ID = ? and r.STATUS=? "
				+ " GROUP BY ra.ACCESS_CODE "
				+ " ) ACCESS "
				+ " ORDER BY ACCESS_CODE";

		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		// This binds r.STATUS, so only roles with status "A" are merged.
		params.add("A");

		@SuppressWarnings("unchecked")
		List<UserAccess> userAccesses = (List<UserAccess>)query(sql, new RowMapper(){
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				UserAccess userAccess = new UserAccess(false);
				userAccess.setAccessCode(rs.getString("ACCESS_CODE"));
				// The SQL has already reduced every mode to 0 or 1, so comparing with 1 gives the
				// boolean.
				userAccess.setCreateMode(rs.getInt("CREATE_MODE") == 1);
				userAccess.setReadMode(rs.getInt("READ_MODE") == 1);
				userAccess.setUpdateMode(rs.getInt("UPDATE_MODE") == 1);
				userAccess.setDeleteMode(rs.getInt("DELETE_MODE") == 1);
				userAccess.setAdminMode(rs.getInt("ADMIN_MODE") == 1);
				return userAccess;
			}
			
		}, params.toArray());
		return userAccesses;
	}

	@Override
	public List<GrantedAuthority> loadGrantedAuthority(String userId) {
		/*
		 * grants the ACL codes of tree level 3 menus that are reachable
		 * through an active role, where either the user is in the role
		 * or the menu needs no authentication
		 */
		String sql = 
				  "SELECT menu.ACL_CODE\n"
				+ "\tFROM app_user_menu menu\n"
				+ "        INNER JOIN app_user_role_access roleAccess ON roleAccess.ACCESS_CODE = menu.MENU_ID\n"
				+ "        INNER JOIN app_user_in_role inRole ON inRole.ROLE_ID = roleAccess.ROLE_ID\n"
				+ "        INNER JOIN app_user_role userRole ON inRole.ROLE_ID = userRole.ROLE_ID AND userRole.STATUS = 'A'"
				+ "    WHERE (inRole.USER_ID = ? OR menu.IS_AUTH_NEEDED = false) AND TREE_LEVEL = 3"
				+ "        GROUP BY menu.ACL_CODE";

		// Only the user id is bound here, because the status 'A' is written into the SQL. GROUP BY
		// returns each ACL code once, even when several roles or menus grant it.
		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		
		@SuppressWarnings("unchecked")
		List<GrantedAuthority> grantedAuthorities = (List<GrantedAuthority>)query(sql, new RowMapper(){
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				// Each grouped row becomes one ExtGrantedAuthority.
				return new ExtGrantedAuthority(rs.getString("ACL_CODE"));
			}
			
		}, params.toArray());
		return grantedAuthorities;
	}
	
}
