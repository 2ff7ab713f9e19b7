/*
 * Boots the web application from src/main/webapp in embedded Jetty on localhost, seeds users, a
 * role, an access row and a three-level menu, and logs in through the form login. The tests then
 * drive actions over HTTP, checking response bodies, the final URL after redirects, and database
 * rows. A process-wide CookieManager keeps the session cookie, so every later request runs as the
 * logged-in user. The tests share that session and the static lastUrl, which post sets after each
 * request. The login test replaces the cookie manager but ends by logging in again, leaving a
 * session behind it.
 */
package com.ixmebex.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmebex.framework.TestDatabase;
import com.ixmebex.framework.application.Application;
import com.ixmebex.framework.spring.security.providers.DbAuthenticationProvider;
import com.ixmebex.framework.struts2.BaseSecureAction;
import com.ixmebex.framework.struts2.BaseWorkFlowAction;
import com.ixmebex.framework.user.dao.UserDetailsDao;
import com.ixmebex.framework.user.dao.UserDetailsSqlDao;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.Authentication;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * The web application as a browser uses it: web.xml, Spring Security's form login, struts.xml and
 * the views, served by Jetty on localhost.
 */
public class WebApplicationTest {

	private static Server server;
	private static String base;
	private static JdbcTemplate jdbc;
	/**
	 * The URL the connection ended on after following redirects. It shows whether a request landed
	 * on the login page or its error form.
	 */
	private static String lastUrl;

	private static void seed() throws Exception {
		String user = "INSERT INTO app_user (USER_ID, USERNAME, PASSWORD, STATUS, RETIRED, VERSION) VALUES (?, ?, 'secret', ?, ?, 0)";
		// All three users share one password, so only STATUS and RETIRED decide which logins are
		// refused.
		jdbc.update(user, "WEBU", "webuser", "A", 0);
		jdbc.update(user, "WEBD", "deleteduser", "D", 0);
		jdbc.update(user, "WEBX", "retireduser", "A", 1);
		// Only WEBU gets the role, and the role's single access code is WEBACL.
		jdbc.update("INSERT INTO app_user_role (ROLE_ID, ROLE_NAME, STATUS, VERSION) VALUES ('WEBR', 'WEB', 'A', 0)");
		jdbc.update("INSERT INTO app_user_in_role (USER_ID, ROLE_ID, VERSION) VALUES ('WEBU', 'WEBR', 0)");
		jdbc.update("INSERT INTO app_user_role_access (ROLE_ID, ACCESS_CODE, VERSION) VALUES ('WEBR', 'WEBACL', 0)");
		String menu = "INSERT INTO app_user_menu (MENU_ID, ACL_CODE, PARENT_ID, TREE_LEVEL, IS_MENU, IS_AUTH_NEEDED, STATUS, ADD_BY, VERSION) VALUES (?, ?, ?, ?, 1, 1, 'A', 'test', 0)";
		// The menu chain is WEB1, then WEB2, then WEBACL. The ACL code of WEBACL, ACL_WEB, is the
		// authority the login test expects.
		jdbc.update(menu, "WEB1", null, null, 1);
		jdbc.update(menu, "WEB2", null, "WEB1", 2);
		jdbc.update(menu, "WEBACL", "ACL_WEB", "WEB2", 3);
		// Accepting all cookies keeps the session from the login below for every later request.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		post("j_spring_security_check", "j_username=webuser&j_password=secret");
	}

	@BeforeClass
	public static void startServer() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		// No port is set, and the port actually bound is read back after the start.
		connector.setHost("localhost");
		server.addConnector(connector);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
		// Classes come from the test's class loader first, so the web application and this test
		// share the same Application classes.
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		base = "http://localhost:" + connector.getLocalPort() + "/";
		// after the start, so that the application's context is the one the web container built
		jdbc = TestDatabase.jdbc();
		seed();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Stops Jetty after all tests have run.
		server.stop();
	}

	/**
	 * With a form the request is sent as a POST carrying the body; with null it is a plain GET.
	 */
	private static String post(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		// For status 400 and above getInputStream throws, so the error stream is read instead.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		// The "\A" delimiter makes the whole body one token; an empty body gives "".
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";
		lastUrl = connection.getURL().toString();
		return body;
	}

	private static String get(String path) throws Exception {
		return post(path, null);
	}

	private static String menu(String id, String column) {
		// Reads one column of a menu row as a string, straight from the database.
		return jdbc.queryForObject("SELECT " + column + " FROM app_user_menu WHERE MENU_ID = ?", String.class, id);
	}

	private static String saveMenu(String id, String name, int level, String parentId) throws Exception {
		// The parent parameter is left out for top-level menus.
		return post("userMenu_save_save.action", "userMenu.menuId=" + id + "&userMenu.menuName=" + name + "&userMenu.treeLevel=" + level
				+ "&userMenu.status=A" + (parentId == null ? "" : "&userMenu.parentMenu.menuId=" + parentId));
	}

	@Test
	public void loginRefusesWrongPasswordAndUnknownUserAndGivesTheUserToSecuredActions() throws Exception {
		// A fresh cookie store, so this request has no session and the secured action redirects to
		// login.html.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		get("userMenu_list_list.action");
		assertTrue(lastUrl, lastUrl.contains("login.html"));
		post("j_spring_security_check", "j_username=webuser&j_password=wrong");
		assertTrue(lastUrl, lastUrl.contains("login.html") && lastUrl.contains("error"));
		post("j_spring_security_check", "j_username=nobody&j_password=secret");
		assertTrue(lastUrl, lastUrl.contains("error"));
		// Both users are refused although the password is right.
		for (String refused : new String[] { "deleteduser", "retireduser" }) {
			post("j_spring_security_check", "j_username=" + refused + "&j_password=secret");
			assertTrue(lastUrl, lastUrl.contains("login.html") && lastUrl.contains("error"));
		}
		// The correct login ends on the menu page and restores the session for the other tests.
		assertTrue(post("j_spring_security_check", "j_username=webuser&j_password=secret").contains("Menus"));

		// The provider is built by hand from the DAO beans, outside the web container.
		DbAuthenticationProvider provider = new DbAuthenticationProvider();
		provider.setUserDetailsDao((UserDetailsDao) Application.lookupBean(UserDetailsDao.BEAN_NAME));
		provider.setUserDetailsSqlDao((UserDetailsSqlDao) Application.lookupBean("userDetailsSqlDao"));
		try {
			provider.authenticate(new UsernamePasswordAuthenticationToken("webuser", "wrong"));
			assertTrue("wrong password accepted", false);
		} catch (BadCredentialsException expected) {
		}
		// With hiding turned off, an unknown user raises UsernameNotFoundException instead of
		// BadCredentialsException.
		provider.setHideUserNotFoundExceptions(false);
		try {
			provider.authenticate(new UsernamePasswordAuthenticationToken("nobody", "secret"));
			assertTrue("unknown user accepted", false);
		} catch (UsernameNotFoundException expected) {
		}
		Authentication login = provider.authenticate(new UsernamePasswordAuthenticationToken("webuser", "secret"));
		// The user's only authority is ACL_WEB, the ACL code of the seeded menu WEBACL.
		assertEquals("ACL_WEB", login.getAuthorities()[0].getAuthority());
		// The action classes read the login user from this context. It is cleared in finally, and
		// afterwards they report no user.
		SecurityContextHolder.getContext().setAuthentication(login);
		try {
			assertEquals("WEBU", new BaseWorkFlowAction().getLoginUser().getUserId());
			assertEquals("webuser", new BaseSecureAction().getLoginUser().getUsername());
		} finally {
			SecurityContextHolder.clearContext();
		}
		assertNull(new BaseSecureAction().getLoginUser());
	}

	@Test
	public void menuAddSaveEditAndUpdateKeepTheTree() throws Exception {
		String form = get("userMenu_add_add.action");
		assertTrue(form.contains("<option value=\"3\">3</option>") && form.contains("name=\"userMenu.sortSeq\""));
		// Splitting on ">Approved<" and subtracting one counts its occurrences, so the status
		// label must appear exactly once.
		assertEquals(1, form.split(">Approved<").length - 1);

		String success = saveMenu("WM1", "Top", 1, null);
		assertTrue(success.contains("Add user menu successful"));
		assertTrue(success.contains(">Exit<") && success.contains(">Add New<") && success.contains("userMenu_add_add.action"));
		saveMenu("WM1B", "Other", 1, null);
		saveMenu("WM2", "Child", 2, "WM1");
		saveMenu("WM3", "Leaf", 3, "WM2");
		// TREE_CONFIG lists the ancestors root first, joined by "|": WM3's is "WM1|WM2".
		assertEquals("WM1|WM2", menu("WM3", "TREE_CONFIG"));
		// ADD_BY is the logged-in username.
		assertEquals("webuser", menu("WM3", "ADD_BY"));
		assertTrue(saveMenu("WM1", "Again", 1, null).contains("Menu Id WM1 already exists!"));

		// Level 1 has no parents to offer. Level 3 offers the level-2 menus as "id - name", and
		// the second action offers level-1 menus for level 2.
		assertEquals("{\"options\":[]}", get("userMenuChangeLevel.action?level=1"));
		assertTrue(get("userMenuChangeLevel.action?level=3").contains("{\"key\":\"WM2\",\"value\":\"WM2 - Child\"}"));
		assertTrue(get("userMenu_changeLevel_json.action?userMenu.treeLevel=2").contains("\"value\":\"WM1B - Other\""));

		String edit = get("userMenu_edit_edit.action?userMenu.menuId=WM2");
		assertTrue(edit.contains("name=\"oriMenuId\" value=\"WM2\"") && edit.contains("name=\"version\" value=\"0\""));
		// The parent is preselected, and the sort sequence field appears only on the add form.
		assertTrue(edit.contains("<option value=\"WM1\" selected>") && !edit.contains("name=\"userMenu.sortSeq\""));

		String update = "userMenu.menuName=Child&userMenu.treeLevel=2&userMenu.status=A&oriMenuId=WM2&userMenu.parentMenu.menuId=WM1B";
		// A version of 7 does not match the stored version of 0, so the update is refused with the
		// stale-data message.
		assertTrue(post("userMenu_update_update.action", update + "&userMenu.menuId=WM2&version=7").contains("Data has been modified by other user"));
		assertTrue(post("userMenu_update_update.action", update + "&userMenu.menuId=WM2&version=0").contains("Update user menu successful"));
		// Moving WM2 under WM1B also rewrites its child WM3's TREE_CONFIG.
		assertEquals("WM1B", menu("WM2", "PARENT_ID"));
		assertEquals("WM1B|WM2", menu("WM3", "TREE_CONFIG"));
		// Renames WM2 to WM2X. The child's PARENT_ID and TREE_CONFIG follow, and version 1 is the
		// one stored after the previous update.
		post("userMenu_update_update.action", update + "&userMenu.menuId=WM2X&version=1");
		assertEquals("WM2X", menu("WM3", "PARENT_ID"));
		assertEquals("WM1B|WM2X", menu("WM3", "TREE_CONFIG"));

		// a new id and a new parent in one update; the ACL code is stored
		update = "userMenu.menuName=Child&userMenu.treeLevel=2&userMenu.status=A&oriMenuId=WM2X&userMenu.parentMenu.menuId=WM1&userMenu.aclCode=ACL_NEW";
		// The current version is read from the database so that the update is not refused.
		assertTrue(post("userMenu_update_update.action", update + "&userMenu.menuId=WM2Y&version=" + menu("WM2X", "VERSION")).contains("Update user menu successful"));
		assertEquals("ACL_NEW", menu("WM2Y", "ACL_CODE"));
		// After the rename, no row keeps WM2X as its id or its parent.
		assertEquals(0, jdbc.queryForInt("SELECT COUNT(*) FROM app_user_menu WHERE MENU_ID = 'WM2X' OR PARENT_ID = 'WM2X'"));
		assertEquals("WM2Y", menu("WM3", "PARENT_ID"));
		assertEquals("WM1|WM2Y", menu("WM3", "TREE_CONFIG"));

		// TREE_CONFIG is corrupted directly; regenerating rebuilds it from the parent links.
		jdbc.update("UPDATE app_user_menu SET TREE_CONFIG = 'WRONG' WHERE MENU_ID = 'WM3'");
		assertTrue(get("userMenu_genTree_json.action").contains("Re-Generate Tree successful"));
		assertEquals("WM1|WM2Y", menu("WM3", "TREE_CONFIG"));
	}

	@Test
	public void menuListFiltersPagesAndSorts() throws Exception {
		String list = get("userMenu_list_list.action");
		assertEquals(1, list.split(">Approved<").length - 1);
		for (String id : new String[] { "WL1", "WL2", "WL3" }) {
			saveMenu(id, "listed" + id, 1, null);
		}
		// The request uses DataTables-style parameters: sColumns names the returned columns, two
		// rows are sent per page, and rows are sorted by column 0 descending.
		String query = "userMenuListing.action?sEcho=5&sColumns=menuId,menuName,parentMenu.menuId&iDisplayLength=2&iSortingCols=1&iSortCol_0=0&sSortDir_0=desc";
		// The name filter arrives padded with spaces and still matches, so it is trimmed.
		String page1 = get(query + "&iDisplayStart=0&menuName=%20listed%20");
		assertTrue(page1, page1.contains("\"sEcho\":\"5\"") && page1.contains("\"iTotalRecords\":3"));
		assertTrue(page1, page1.contains("\"aaData\":[[\"WL3\",\"listedWL3\",null],[\"WL2\",\"listedWL2\",null]]"));
		assertTrue(get(query + "&iDisplayStart=2&menuName=listed").contains("\"aaData\":[[\"WL1\",\"listedWL1\",null]]"));
		// "stedWL" occurs inside every listed name, yet nothing matches, so the filter matches
		// from the start of the name.
		assertTrue(get(query + "&iDisplayStart=0&menuName=stedWL").contains("\"iTotalRecords\":0"));
		jdbc.update("UPDATE app_user_menu SET ACL_CODE = CONCAT('ACL_', MENU_ID) WHERE MENU_ID LIKE 'WL%'");
		jdbc.update("UPDATE app_user_menu SET ACL_CODE = 'OTHER_WL3' WHERE MENU_ID = 'WL3'");
		// " acl_wl" matches ACL_WL2 and ACL_WL1 but not OTHER_WL3. The filter is trimmed and
		// ignores case.
		assertTrue(get(query + "&iDisplayStart=0&accessCode=%20acl_wl").contains("\"aaData\":[[\"WL2\",\"listedWL2\",null],[\"WL1\",\"listedWL1\",null]]"));
	}

	@Test
	public void reportFormKeepsParameterAndAccessRowsInTheSession() throws Exception {
		String form = get("jrReport_add_add.action");
		assertTrue(form.contains("<option>COMBOBOX_INPUT</option>") && form.contains("<option>MUST_KEY_EITHER</option>") && form.contains("<option>2</option>"));
		for (int seq = 1; seq <= 3; seq++) {
			// Three parameter rows are kept in the session, each answered with a JSON success
			// message.
			assertEquals("{\"successMessage\":\"Add detail success\"}", post("jrReport_addDetailForParam_addDetail.action",
					"jrReportParam.seqInGeneParam=" + seq + "&jrReportParam.inputType=TEXT_INPUT&jrReportParam.label=L" + seq + "&jrReportParam.noOfInput=1"));
		}
		// A second row with seqInGeneParam 2 is refused.
		assertTrue(post("jrReport_addDetailForParam_addDetail.action", "jrReportParam.seqInGeneParam=2&jrReportParam.label=X")
				.contains("The Seq In Gene Param already exists!"));
		get("jrReport_moveUpDetailForParam_moveUp.action?seqInDisplay=1");
		get("jrReport_moveDownDetailForParam_moveDown.action?seqInDisplay=3");
		String grid = "jrReportFormDetailForParam.action?sEcho=1&iSortingCols=1&iSortCol_0=0&sSortDir_0=";
		// Moving the first row up and the last row down changes nothing. The first column is the
		// display position.
		assertTrue(get(grid + "asc").contains("[[1,1,\"TEXT_INPUT\",\"L1\",1],[2,2,\"TEXT_INPUT\",\"L2\",1],[3,3,\"TEXT_INPUT\",\"L3\",1]]"));
		get("jrReport_moveDownDetailForParam_moveDown.action?seqInDisplay=1");
		get("jrReport_removeDetailForParam_removeDetail.action?seqInDisplay=3");
		// Moving L1 down swaps it with L2, and removing position 3 drops L3. Sorted descending by
		// display position, L1 now shows 2 and L2 shows 1.
		assertTrue(get(grid + "desc").contains("\"aaData\":[[2,1,\"TEXT_INPUT\",\"L1\",1],[1,2,\"TEXT_INPUT\",\"L2\",1]],\"sEcho\":\"1\",\"iTotalDisplayRecords\":2"));

		post("jrReport_addDetailForAccess_addDetail.action", "jrReportAccess.id.accessCode=ACC1&jrReportAccess.createMode=true");
		post("jrReport_addDetailForAccess_addDetail.action", "jrReportAccess.id.accessCode=ACC2&jrReportAccess.readMode=true");
		get("jrReport_removeDetailForAccess_removeDetail.action?accessCode=ACC1");
		// ACC1 is removed; ACC2 stays with only readMode set.
		assertTrue(get("jrReportFormDetailForAccess.action?sEcho=1").contains("\"aaData\":[[\"ACC2\",null,null,true,null,null,null]]"));

		get("jrReport_add_add.action");
		// Opening the add form again clears the rows kept in the session.
		assertTrue(get(grid + "asc").contains("\"aaData\":[]"));
		assertTrue(post("jrReport_save_save.action", "jrReportMaster.reportName=R1").contains("Add Jasper Report successful"));
		assertTrue(get("jrReportListing.action?sEcho=9").contains("\"aaData\":[],\"sEcho\":\"9\""));
	}

	@Test
	public void selectOptionsForTheGeneratorClass() throws Exception {
		// Generator classes are offered only for COMBOBOX_INPUT, after a blank first entry. Other
		// input types or option codes give an empty list.
		assertEquals("{\"results\":[{\"key\":\"\",\"value\":\"\"},{\"key\":\"com.ixmebex.YesNo\",\"value\":\"Yes No\"}]}",
				get("selectOptions.action?optionCode=OPTION_GENERATOR_CLASS&optionValue=COMBOBOX_INPUT"));
		assertEquals("{\"results\":[]}", get("selectOptions.action?optionCode=OPTION_GENERATOR_CLASS&optionValue=TEXT_INPUT"));
		assertEquals("{\"results\":[]}", get("selectOptions.action?optionCode=OTHER&optionValue=COMBOBOX_INPUT"));
	}
}
