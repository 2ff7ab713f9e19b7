/*
 * Exercises both datagrid models: the in-memory DefaultDatagridModel, which sorts by several
 * sorters, pages the records it holds and turns them into property arrays, and SqlDatagridModel,
 * which maps sort column names to SQL columns through ORWrapper aliases. The fixture is five
 * UserMenu objects in unsorted order, three under a shared root and two with no parent.
 */
package com.ixmebex.framework.datagrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixmebex.framework.user.vo.UserMenu;
import com.ixmebex.framework.user.vo.UserRole;
import com.ixmebex.framework.vo.ORWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DatagridTest {

	private static UserMenu menu(String menuId, Integer treeLevel, UserMenu parent) {
		UserMenu menu = new UserMenu(menuId);
		menu.setTreeLevel(treeLevel);
		menu.setParentMenu(parent);
		return menu;
	}

	/**
	 * Order C, A, E, B, D with tree levels 2, 1, 2, 1, 2; the paging test depends on this order.
	 */
	private static List<UserMenu> menus() {
		UserMenu root = new UserMenu("R");
		return new ArrayList<UserMenu>(Arrays.asList(menu("C", 2, root), menu("A", 1, null), menu("E", 2, root),
				menu("B", 1, null), menu("D", 2, root)));
	}

	@Test
	public void defaultModelSortsAndReturnsRecordsAsArrays() {
		DefaultDatagridModel<UserMenu> model = new DefaultDatagridModel<UserMenu>();
		model.setRecords(menus());
		// Sorter 0 applies first: level 2 before level 1, then menuId ascending within each level
		// gives C, D, E, A, B.
		model.setSorterColumnName(0, "treeLevel");
		model.setSorterDirection(0, "desc");
		model.setSorterColumnName(1, "menuId");
		model.setSorterDirection(1, "asc");
		model.sortRecords();
		// A and B have no parent, so the expected null shows the nested read yields null for them
		// rather than failing.
		Object[][] rows = model.getRecordsInArray(new String[] { "menuId", "parentMenu.menuId" });
		assertArrayEquals(new Object[][] { { "C", "R" }, { "D", "R" }, { "E", "R" }, { "A", null }, { "B", null } },
				rows);
	}

	@Test
	public void defaultModelPagesAllRecordsInMemory() {
		DefaultDatagridModel<UserMenu> model = new DefaultDatagridModel<UserMenu>();
		model.setRecords(menus());
		model.setTotalRecords(model.getRecords().size());
		model.setPageSize(2);
		// Pages count from 1: page 2 of size 2 holds the third and fourth records of the unsorted
		// list, E and B.
		model.setCurrentPage(2);
		assertArrayEquals(new Object[][] { { "E" }, { "B" } }, model.getRecordsInArray(new String[] { "menuId" }));
		model.setCurrentPage(3);
		assertArrayEquals(new Object[][] { { "D" } }, model.getRecordsInArray(new String[] { "menuId" }));
		// Page 4 starts past all five records and gives an empty array, not an error.
		model.setCurrentPage(4);
		assertEquals(0, model.getRecordsInArray(new String[] { "menuId" }).length);

		// the page comes from the records held, whether or not the total was set
		DefaultDatagridModel<UserMenu> noTotal = new DefaultDatagridModel<UserMenu>();
		noTotal.setRecords(menus());
		noTotal.setPageSize(2);
		noTotal.setCurrentPage(1);
		assertEquals(2, noTotal.getRecordsInArray(new String[] { "menuId" }).length);
	}

	@Test
	public void sqlModelMapsSortColumnsToSqlColumns() {
		SqlDatagridModel<UserMenu> model = new SqlDatagridModel<UserMenu>(new ORWrapper(new UserMenu(), "m"));
		// The expected prefix is this alias, not the wrapper's m.
		model.setAliasName("um");
		model.addSorterMapper("menuName");
		// menuName has an explicit mapper and treeLevel has none, yet both resolve to columns of
		// the main table.
		model.setSorterColumnName(0, "menuName");
		model.setSorterColumnName(1, "treeLevel");
		// nothing is no UserMenu property, so its sorter keeps a null column.
		model.setSorterColumnName(2, "nothing");
		// Runs the mapping the assertions then read, as a query would before using the sorters.
		model.processBeforeQuery();
		assertEquals("um.MENU_NAME", model.getSorters().get(0).getSqlColumn());
		assertEquals("um.TREE_LEVEL", model.getSorters().get(1).getSqlColumn());
		assertNull(model.getSorters().get(2).getSqlColumn());
	}

	@Test
	public void sqlModelMapsSortColumnsOfJoinTables() {
		SqlDatagridModel<UserMenu> model = new SqlDatagridModel<UserMenu>(new ORWrapper(new UserMenu(), "m"));
		ORWrapper parent = new ORWrapper(new UserMenu(), "p");
		model.addJoinTable(parent);
		model.addJoinTable(new ORWrapper(new UserRole(), "r"));
		// The mapper ties status to the parent join, so it takes the p alias.
		model.addSorterMapper("status", parent);
		model.setSorterColumnName(0, "status");
		// An alias prefix names the join table directly.
		model.setSorterColumnName(1, "p.menuDesc");
		// roleName is found on the joined UserRole wrapper, as r.ROLE_NAME shows.
		model.setSorterColumnName(2, "roleName");
		model.processBeforeQuery();
		assertEquals("p.STATUS", model.getSorters().get(0).getSqlColumn());
		assertEquals("p.MENU_DESC", model.getSorters().get(1).getSqlColumn());
		assertEquals("r.ROLE_NAME", model.getSorters().get(2).getSqlColumn());
	}
}
