/*
 * Tests for VoListSeparator, which compares a persisted list with an incoming list by the listed
 * key properties and splits them into rows to delete, update and add. A persisted item with no
 * incoming match is deleted, an incoming item with a match is updated, and an unmatched incoming
 * item is added. The update list holds the incoming object, not the persisted one. The constructor
 * refuses bad setups with DevelopmentException.
 */
package com.ixmebex.framework.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ixmebex.framework.exception.DevelopmentException;
import com.ixmebex.framework.user.vo.UserMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class VoListSeparatorTest {

	private static UserMenu menu(String menuId, Integer treeLevel) {
		UserMenu menu = new UserMenu(menuId);
		menu.setTreeLevel(treeLevel);
		return menu;
	}

	@Test
	public void separatesAddUpdateDeleteByBusinessKey() {
		// Keyed on menuId: A exists only in the persisted list, B is in both (b2 is the incoming
		// one), and C exists only in the incoming list.
		UserMenu a = menu("A", 1), b = menu("B", 1), b2 = menu("B", 2), c = menu("C", 1);
		VoListSeparator<UserMenu> separator = new VoListSeparator<UserMenu>(Arrays.asList("menuId"),
				new UserMenu(), Arrays.asList(a, b), Arrays.asList(b2, c));
		assertSameElements(Arrays.asList(a), separator.getDeleteVos());
		assertSameElements(Arrays.asList(b2), separator.getUpdateVos());
		assertSameElements(Arrays.asList(c), separator.getAddVos());
	}

	@Test
	public void compositeKeysMustAllMatchAndNullsMatchEachOther() {
		// p1 (A,1) and a1 (A,2) differ on treeLevel, so p1 is deleted and a1 added. p2 and a2 are
		// both (null,2), so they match and a2 is updated.
		UserMenu p1 = menu("A", 1), p2 = menu(null, 2), a1 = menu("A", 2), a2 = menu(null, 2);
		VoListSeparator<UserMenu> separator = new VoListSeparator<UserMenu>(Arrays.asList("menuId", "treeLevel"),
				new UserMenu(), Arrays.asList(p1, p2), Arrays.asList(a1, a2));
		assertSameElements(Arrays.asList(p1), separator.getDeleteVos());
		assertSameElements(Arrays.asList(a2), separator.getUpdateVos());
		assertSameElements(Arrays.asList(a1), separator.getAddVos());

		List<UserMenu> none = Collections.emptyList();
		// An unknown key property, an empty key list, and an add list that is not empty on entry
		// are each refused.
		assertRefused(Arrays.asList("nothing"), none, new ArrayList<UserMenu>());
		assertRefused(Collections.<String>emptyList(), none, new ArrayList<UserMenu>());
		assertRefused(Arrays.asList("menuId"), none, new ArrayList<UserMenu>(Arrays.asList(p1)));
	}

	private static void assertRefused(List<String> keys, List<UserMenu> vos, List<UserMenu> addVos) {
		try {
			// This constructor takes the delete, update and add lists from the caller.
			new VoListSeparator<UserMenu>(keys, new UserMenu(), Arrays.asList(menu("A", 1)), vos,
					new ArrayList<UserMenu>(), new ArrayList<UserMenu>(), addVos);
			fail();
		} catch (DevelopmentException expected) {
		}
	}

	// UserMenu.equals compares menuId only, so compare identities
	private static void assertSameElements(List<UserMenu> expected, List<UserMenu> actual) {
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++) {
			if (expected.get(i) != actual.get(i)) {
				fail("element " + i);
			}
		}
	}
}
