/*
 * Integration tests for the user DAOs. Rows go straight into the test database through JDBC and
 * are read back through DAO beans looked up from the application context, so each assertion checks
 * one query against rows the test knows. The class-level seed builds two companies with roles,
 * role accesses, memberships and extra-access rows that the role tests share. The user tests
 * insert their own rows under separate id prefixes (S3, S3G, S5) so they do not meet each other or
 * the shared seed. The static fields are filled once in the @BeforeClass method, and every insert
 * helper needs them.
 */
package com.ixmebex.framework.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmebex.framework.TestDatabase;
import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.dao.AbstractDao;
import com.ixmebex.framework.datagrid.DefaultDatagridModel;
import com.ixmebex.framework.user.dao.AppCompanyDao;
import com.ixmebex.framework.user.dao.UserDetailsAccessExDao;
import com.ixmebex.framework.user.dao.UserDetailsDao;
import com.ixmebex.framework.user.dao.UserDetailsRoleAccessDao;
import com.ixmebex.framework.user.dao.UserDetailsRoleDao;
import com.ixmebex.framework.user.dao.UserDetailsSqlDao;
import com.ixmebex.framework.user.dao.UserInRoleDao;
import com.ixmebex.framework.user.dao.UserRoleDao;
import com.ixmebex.framework.user.vo.AppCompany;
import com.ixmebex.framework.user.vo.User;
import com.ixmebex.framework.user.vo.UserAccess;
import com.ixmebex.framework.user.vo.UserRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class UserDaoTest {

	/**
	 * Set in the class-level seed; the insert helpers below use it, so they cannot run before that
	 * method.
	 */
	private static JdbcTemplate jdbc;
	private static UserDetailsDao userDao;
	private static UserDetailsRoleDao roleDao;

	@BeforeClass
	public static void seedRolesOfTwoCompanies() {
		jdbc = TestDatabase.jdbc();
		userDao = (UserDetailsDao) Application.lookupBean(UserDetailsDao.BEAN_NAME);
		roleDao = (UserDetailsRoleDao) Application.lookupBean(UserDetailsRoleDao.BEAN_NAME);
		// The role name S4ADMIN is seeded in both companies so that the lookups can be checked for
		// company scoping.
		jdbc.update("INSERT INTO app_company (COMPANY_ID, COMPANY_NAME, VERSION) VALUES ('4101', 'S4 North', 0), ('4102', 'S4 South', 0)");
		role("S4-R1", "S4ADMIN", "A", "4101");
		role("S4-R2", "S4ADMIN", "A", "4102");
		// S4-R3 is the only inactive role, and the lookups below are expected to skip it.
		role("S4-R3", "S4OLD", "I", "4101");
		role("S4-R4", "S4CLERK", "A", "4101");
		// S4-R1 gets two access codes and S4-R4 gets one, so deleting S4-R1's rows can be shown to
		// leave S4-R4's row alone.
		access("S4-R1", "S4.MENU1", 1, 1, 1, 1, 1);
		access("S4-R1", "S4.MENU2", 1, 1, 1, 1, 1);
		access("S4-R4", "S4.MENU1", 1, 1, 1, 1, 1);
		// S4-U1 is in two roles and S4-U2 in one, so lookups by user and by role give different
		// answers.
		inRole("S4-U1", "S4-R1");
		inRole("S4-U1", "S4-R4");
		inRole("S4-U2", "S4-R1");
		// User 41 has two extra access codes and user 42 has one, so the user filter of
		// findAccessEx is exercised.
		jdbc.update("INSERT INTO app_user_access_ex (USER_ID, ACCESS_CODE, VERSION) VALUES (41, 'S4.X', 0), (41, 'S4.Y', 0), (42, 'S4.X', 0)");
	}

	/**
	 * FULLNAME is the upper-cased username, so getFullname can be asserted from the username
	 * alone. STATUS is always 'A'; only RETIRED varies between users.
	 */
	private static void user(String id, String username, String email, boolean retired) {
		jdbc.update("INSERT INTO app_user (USER_ID, USERNAME, FULLNAME, EMAIL, STATUS, RETIRED, VERSION) VALUES (?, ?, ?, ?, 'A', ?, 0)",
				id, username, username.toUpperCase(), email, retired);
	}

	private static void role(String id, String name, String status, String companyId) {
		jdbc.update("INSERT INTO app_user_role (ROLE_ID, ROLE_NAME, STATUS, COMPANY_ID, VERSION) VALUES (?, ?, ?, ?, 0)", id, name,
				status, companyId);
	}

	private static void access(String roleId, String code, int create, int read, int update, int delete, int admin) {
		jdbc.update("INSERT INTO app_user_role_access (ROLE_ID, ACCESS_CODE, CREATE_MODE, READ_MODE, UPDATE_MODE, DELETE_MODE, ADMIN_MODE,"
				+ " ADD_BY, VERSION) VALUES (?, ?, ?, ?, ?, ?, ?, 'seed', 0)", roleId, code, create, read, update, delete, admin);
	}

	private static void inRole(String userId, String roleId) {
		jdbc.update("INSERT INTO app_user_in_role (USER_ID, ROLE_ID, VERSION) VALUES (?, ?, 0)", userId, roleId);
	}

	/**
	 * The ACL code is "ACL_" plus the menu id, so authorities loaded later can be matched back to
	 * menus.
	 */
	private static void menu(String id, String parentId, int level) {
		jdbc.update("INSERT INTO app_user_menu (MENU_ID, ACL_CODE, PARENT_ID, TREE_LEVEL, IS_MENU, IS_AUTH_NEEDED, STATUS, ADD_BY,"
				+ " VERSION) VALUES (?, ?, ?, ?, 1, 1, 'A', 'seed', 0)", id, "ACL_" + id, parentId, level);
	}

	/**
	 * Reads one bean property, including nested paths such as "id.accessCode", from each element
	 * in list order. It is used where the order of a result is asserted.
	 */
	private static List<Object> values(List<?> vos, String property) throws Exception {
		List<Object> values = new ArrayList<Object>();
		for (Object vo : vos) {
			values.add(PropertyUtils.getProperty(vo, property));
		}
		return values;
	}

	/**
	 * Order-free form, used where a query's order is not part of the assertion.
	 */
	private static Set<Object> set(List<?> vos, String property) throws Exception {
		return new HashSet<Object>(values(vos, property));
	}

	private static Set<Object> set(Object... values) {
		return new HashSet<Object>(Arrays.asList(values));
	}

	@Test
	public void findsUsersByNameIdAndParticulars() throws Exception {
		user("S3-1", "s3ann", "ann@s3", false);
		// s3aold is retired, and the checks below depend on that.
		user("S3-2", "s3aold", "old@s3", true);
		assertEquals("S3ANN", userDao.getByUsername("s3ann").getFullname());
		assertNull(userDao.getByUsername("s3nobody"));
		assertEquals("s3ann", userDao.findUserByUserId("S3-1").getUsername());
		assertNull(userDao.findUserByUserId("S3-0"));
		// The retired user's name still counts as taken.
		assertFalse(userDao.isUsernameAvailable("s3aold"));
		assertTrue(userDao.isUsernameAvailable("s3new"));
		// With a null first argument, the email of s3ann makes that particular unavailable.
		assertFalse(userDao.isUserParticularAvailable(null, "ann@s3"));
		assertTrue(userDao.isUserParticularAvailable(null, "new@s3"));
		// Both usernames start with "s3a", but only the non-retired s3ann is reported.
		assertEquals(Arrays.asList("s3ann"), values(userDao.findUserForReport("s3a", null), "username"));
	}

	@Test
	public void datagridCountsPagesAndSortsActiveUsers() throws Exception {
		// Five active s3g users, one retired s3g6, and xs3g7, which contains "s3g" without
		// starting with it.
		for (int i = 1; i <= 5; i++) {
			user("S3G-" + i, "s3g" + i, null, false);
		}
		user("S3G-6", "s3g6", null, true);
		user("S3G-7", "xs3g7", null, false);
		DefaultDatagridModel<User> model = new DefaultDatagridModel<User>();
		// The page is 1-based. Sorted descending, the matches are s3g5, s3g4, s3g3, s3g2, s3g1.
		// Page 1 holds s3g5 and s3g4, so page 2 holds s3g3 and s3g2.
		model.setPageSize(2);
		model.setCurrentPage(2);
		model.setSorterColumnName(0, "username");
		model.setSorterDirection(0, "DESC");
		userDao.findUserForDatagrid(true, model, null, "s3g", null, null, null, null, null, null);
		// xs3g7 is left out, so the name filter works as a prefix, and with true the retired s3g6
		// is left out as well.
		assertEquals(5, model.getTotalRecords());
		assertEquals(Arrays.asList("s3g3", "s3g2"), values(model.getRecords(), "username"));
		// The same model is reused. With false the retired s3g6 is counted too, giving 6.
		userDao.findUserForDatagrid(false, model, null, "s3g", null, null, null, null, null, null);
		assertEquals(6, model.getTotalRecords());
	}

	@Test
	public void findsRolesByIdNameAndCompany() throws Exception {
		assertEquals("S4ADMIN", roleDao.findUserRoleByUserRoleId("S4-R1").getRoleName());
		// Lookup by id skips the inactive role.
		assertNull(roleDao.findUserRoleByUserRoleId("S4-R3"));
		assertNull(roleDao.findUserRoleByRoleName(4101L, "S4OLD"));
		assertEquals("S4-R4", roleDao.findUserRoleByRoleName(4101L, "S4CLERK").getRoleId());
		// S4-R1 is the id passed to be ignored, and company 4101 has no other S4ADMIN, so nothing
		// comes back. With a null company the search also covers 4102 and finds S4-R2.
		assertNull(roleDao.findUserRoleByNameForNotDuplicate("S4ADMIN", "S4-R1", 4101L));
		assertEquals("S4-R2", roleDao.findUserRoleByNameForNotDuplicate("S4ADMIN", "S4-R1", null).getRoleId());
		assertEquals("S4-R2", roleDao.findUserRoleByNameForNotDuplicate("S4ADMIN", null, 4102L).getRoleId());
		// The only S4OLD role is inactive.
		assertNull(roleDao.findUserRoleByNameForNotDuplicate("S4OLD", null, null));
		DefaultDatagridModel<UserRole> model = new DefaultDatagridModel<UserRole>();
		// The inactive S4-R3 is left out of the "S4" listing. Compared as a set because the order
		// is not asserted.
		roleDao.findUserRolesForListingAndAutoComplete(true, model, "S4", null, null, null, null);
		assertEquals(set("S4-R1", "S4-R2", "S4-R4"), set(model.getRecords(), "roleId"));

		UserRoleDao userRoleDao = (UserRoleDao) Application.lookupBean(UserRoleDao.BEAN_NAME);
		// Of the two S4ADMIN roles, the one whose company matches the given company is returned.
		assertEquals("S4-R2", userRoleDao.findByRoleName("S4ADMIN", new AppCompany("4102")).getRoleId());
		assertEquals("S4-R1", userRoleDao.findByRoleName("S4ADMIN", new AppCompany("4101")).getRoleId());
		// Only "S4 South" matches; "S4 North" is not returned.
		List<AppCompany> companies = ((AppCompanyDao) Application.lookupBean(AppCompanyDao.BEAN_NAME)).getCompanies("S4 South");
		assertEquals(1, companies.size());
		assertEquals("4102", companies.get(0).getCompanyId());
	}

	@Test
	public void findsRoleAccessMembersAndExtraAccess() throws Exception {
		UserDetailsRoleAccessDao accessDao = (UserDetailsRoleAccessDao) Application.lookupBean(UserDetailsRoleAccessDao.BEAN_NAME);
		assertEquals(set("S4.MENU1", "S4.MENU2"), set(accessDao.findUserRoleAccessByRoleId("S4-R1"), "id.accessCode"));
		// This removes seeded rows for the rest of the run; S4-R4's row must survive.
		accessDao.deleteUserRoleAccessByRoleId("S4-R1");
		assertTrue(accessDao.findUserRoleAccessByRoleId("S4-R1").isEmpty());
		assertEquals(Arrays.asList("S4.MENU1"), values(accessDao.findUserRoleAccessByRoleId("S4-R4"), "id.accessCode"));

		UserInRoleDao inRoleDao = (UserInRoleDao) Application.lookupBean("userInRoleDao");
		// A null role id lists the roles of the user; a null user id lists the members of the
		// role.
		assertEquals(set("S4-R1", "S4-R4"), set(inRoleDao.findUserInRole("S4-U1", null), "id.roleId"));
		assertEquals(set("S4-U1", "S4-U2"), set(inRoleDao.findUserInRole(null, "S4-R1"), "id.userId"));
		// Both ids are given, and S4-U2 is not in S4-R4.
		assertTrue(inRoleDao.findUserInRole("S4-U2", "S4-R4").isEmpty());

		UserDetailsAccessExDao accessExDao = (UserDetailsAccessExDao) Application.lookupBean(UserDetailsAccessExDao.BEAN_NAME);
		// User 42's S4.X row is not included.
		assertEquals(set("S4.X", "S4.Y"), set(accessExDao.findAccessEx(41L), "id.accessCode"));
	}

	/** A DAO of a library user, to reach the like conditions that no shipped DAO sets. */
	private static class RoleExampleDao extends AbstractDao<UserRole, String> {
		/**
		 * The prototype VO is passed up to AbstractDao. The session factory is set by hand because
		 * this instance is not a bean.
		 */
		RoleExampleDao() {
			super(new UserRole(false));
			setSessionFactory((SessionFactory) Application.lookupBean("sessionFactory"));
		}

		List<UserRole> find(UserRole example) {
			return findByExExample(example, "roleId");
		}
	}

	@Test
	public void exampleMatchesCompanyLikeAndNotConditions() throws Exception {
		// Company 4101 holds S4-R1, S4-R3 and S4-R4. "S4%" matches all three names, and the
		// not-condition on status "I" drops S4-R3, leaving S4-R1 and S4-R4 in that order.
		UserRole example = new UserRole(false);
		example.setCompany(new AppCompany("4101"));
		example.addLikeCondition("roleName", "S4%");
		example.addNotCondition("status", "I");
		assertEquals(Arrays.asList("S4-R1", "S4-R4"), values(new RoleExampleDao().find(example), "roleId"));
	}

	@Test
	public void accessIsGrantedThroughActiveRolesOnly() throws Exception {
		user("S5-U1", "s5user", null, false);
		// These roles belong to no company.
		role("S5-RA", "S5A", "A", null);
		role("S5-RB", "S5B", "A", null);
		role("S5-RI", "S5I", "I", null);
		for (String roleId : new String[] { "S5-RA", "S5-RB", "S5-RI" }) {
			inRole("S5-U1", roleId);
		}
		// For S5.M1, the active S5-RA grants only create and the active S5-RB grants only read,
		// while the inactive S5-RI grants the other three modes. S5.M2 is granted only through the
		// inactive role.
		access("S5-RA", "S5.M1", 1, 0, 0, 0, 0);
		access("S5-RB", "S5.M1", 0, 1, 0, 0, 0);
		access("S5-RI", "S5.M1", 0, 0, 1, 1, 1);
		access("S5-RI", "S5.M2", 1, 1, 1, 1, 1);
		access("S5-RA", "S5.M0", 1, 1, 1, 1, 1);
		// The menu tree is S5.ROOT, then S5.M0, then S5.M1 and S5.M2.
		menu("S5.ROOT", null, 1);
		menu("S5.M0", "S5.ROOT", 2);
		menu("S5.M1", "S5.M0", 3);
		menu("S5.M2", "S5.M0", 3);
		UserDetailsSqlDao sqlDao = (UserDetailsSqlDao) Application.lookupBean("userDetailsSqlDao");

		List<UserAccess> accesses = sqlDao.findUserAuthorizedAccess("S5-U1");
		// S5.M0 and S5.M1 come back; S5.M2 is absent because only the inactive role grants it.
		// S5.M1 sits at index 1.
		assertEquals(2, accesses.size());
		UserAccess m1 = accesses.get(1);
		assertEquals("S5.M1", m1.getAccessCode());
		// Modes from the two active roles are combined, and the inactive role's update, delete and
		// admin are not added.
		assertTrue(m1.isCreateMode() && m1.isReadMode());
		assertFalse(m1.isUpdateMode() || m1.isDeleteMode() || m1.isAdminMode());

		List<Object> authorities = values(sqlDao.loadGrantedAuthority("S5-U1"), "authority");
		// The result is narrowed to this test's menus so that authorities from other rows do not
		// count. Only ACL_S5.M1 remains, although S5-RA also grants S5.M0.
		authorities.retainAll(Arrays.asList("ACL_S5.ROOT", "ACL_S5.M0", "ACL_S5.M1", "ACL_S5.M2"));
		assertEquals(Arrays.asList("ACL_S5.M1"), authorities);
	}
}
