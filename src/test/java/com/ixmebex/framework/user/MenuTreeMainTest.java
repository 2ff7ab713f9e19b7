/*
 * Runs the menu manager's main method on three chained menus, W8A over W8B over W8C, seeded with
 * TREE_CONFIG set to WRONG, and reads the regenerated values back. Each menu's config lists its
 * ancestors from the root down, joined by |, and a root gets the empty string.
 */
package com.ixmebex.framework.user;

import static org.junit.Assert.assertEquals;

import com.ixmebex.framework.TestDatabase;
import com.ixmebex.framework.user.manager.MenuFrameworkManagerImpl;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class MenuTreeMainTest {

	@Test
	public void commandLineRegeneratesTheTreeConfig() {
		JdbcTemplate jdbc = TestDatabase.jdbc();
		String sql = "INSERT INTO app_user_menu (MENU_ID, PARENT_ID, TREE_LEVEL, TREE_CONFIG, IS_MENU, STATUS, ADD_BY,"
				+ " VERSION) VALUES (?, ?, ?, 'WRONG', 1, 'A', 'seed', 0)";
		jdbc.update(sql, "W8A", null, 1);
		jdbc.update(sql, "W8B", "W8A", 2);
		jdbc.update(sql, "W8C", "W8B", 3);
		// main writes to the database, so the result is read back through JDBC.
		MenuFrameworkManagerImpl.main(new String[0]);
		String config = "SELECT TREE_CONFIG FROM app_user_menu WHERE MENU_ID = ?";
		assertEquals("", jdbc.queryForObject(config, String.class, "W8A"));
		assertEquals("W8A", jdbc.queryForObject(config, String.class, "W8B"));
		assertEquals("W8A|W8B", jdbc.queryForObject(config, String.class, "W8C"));
	}
}
