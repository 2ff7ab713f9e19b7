/*
 * Checks the framework's utility classes one at a time, each driven through ordinary and edge
 * inputs against exact expected outputs. Nothing here touches the database. Two tests write files:
 * a temporary file, and a properties bundle placed beside the test classes that is removed in a
 * finally block. The message factory's reload flag is shared state and is put back in that same
 * block. The logging check attaches a java.util.logging handler and is skipped when
 * commons-logging is not backed by it.
 */
package com.ixmebex.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmebex.framework.exception.DataException;
import com.ixmebex.framework.exception.DevelopmentException;
import com.ixmebex.framework.exception.SystemErrorException;
import com.ixmebex.framework.exception.ValidatorException;
import com.ixmebex.framework.struts2.OptionUtil;
import com.ixmebex.framework.struts2.bean.OptionBean;
import com.ixmebex.framework.user.vo.UserMenu;
import com.ixmebex.framework.vo.core.SelectionFlag;
import com.ixmebex.framework.vo.core.VoBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.Jdk14Logger;
import org.junit.Assume;
import org.junit.Test;

public class UtilitiesTest {

	/**
	 * A minimal SelectionFlag, so that VoUtil's selection helpers can run without a real VO.
	 */
	static class Flag implements SelectionFlag {
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	@Test
	public void voUtilTrimsAndUpperCasesAnnotatedPropertiesOnly() {
		// a subclass, so the annotated fields are found up the class chain
		UserMenu menu = new UserMenu() {
		};
		menu.setMenuId(" m1 ");
		menu.setMenuName(" Name ");
		menu.setStatus(" a ");
		menu.setMenuTarget("  ");
		// The four properties get three different treatments. menuId is untouched, menuName is
		// trimmed only, status is trimmed and upper-cased, and the blank menuTarget is left as it
		// is.
		VoUtil.toTrimUpperCaseProperties(menu, null);
		assertEquals(" m1 ", menu.getMenuId());
		assertEquals("Name", menu.getMenuName());
		assertEquals("A", menu.getStatus());
		assertEquals("  ", menu.getMenuTarget());

		// This call upper-cases menuId but does not trim it.
		VoUtil.toUpperCaseProperties(true, new Object[] { menu });
		assertEquals(" M1 ", menu.getMenuId());
	}

	@Test
	public void voUtilSelectionSameValueVersionAndDescriptors() {
		List<Flag> flags = Arrays.asList(new Flag(), new Flag(), new Flag());
		// Marks all three flags selected. One is then cleared, so two remain.
		VoUtil.check(flags, true);
		flags.get(1).setSelected(false);
		assertEquals(2, VoUtil.filterSelected(flags).size());
		// A null list gives an empty result rather than null, and check accepts null without
		// throwing.
		assertTrue(VoUtil.filterSelected(null).isEmpty());
		VoUtil.check(null, true);

		UserMenu a = new UserMenu("A");
		UserMenu b = new UserMenu("B");
		// Both menus have the same (unset) menuName, so the values count as the same.
		assertTrue(VoUtil.isPropertySameValue(a, b, "menuName"));
		b.setMenuName("x");
		assertTrue(VoUtil.isPropertyNotSameValue(a, b, "menuName"));
		a.setMenuName("x");
		assertTrue(VoUtil.isPropertySameValue(a, b, "menuName"));
		assertFalse(VoUtil.isPropertySameValue(a, b, "menuId"));
		// An unknown property throws DataException instead of returning false.
		try {
			VoUtil.isPropertySameValue(a, b, "nothing");
			fail();
		} catch (DataException expected) {
		}

		// Equal versions pass silently.
		a.setVersion(1L);
		b.setVersion(1L);
		VoUtil.checkVoBaseVersion(a, b);
		b.setVersion(2L);
		// Different versions raise ValidatorException, with a default message when none is given
		// and the given message otherwise.
		assertVersionRefused(a, b, null, ValidatorException.class, "Data has been modified by other user");
		assertVersionRefused(a, b, "Stale", ValidatorException.class, "Stale");
		// A null version on either side is a DevelopmentException rather than a validation
		// failure.
		b.setVersion(null);
		assertVersionRefused(a, b, null, DevelopmentException.class, null);
		assertVersionRefused(b, a, null, DevelopmentException.class, null);

		// getField finds the inherited field addBy on VoBase and follows dotted paths through
		// parentMenu. An unknown name gives null here, unlike isPropertySameValue, which throws.
		assertEquals(VoBase.class, VoUtil.getField(a, "addBy").getDeclaringClass());
		assertEquals("menuId", VoUtil.getField(a, "parentMenu.menuId").getName());
		assertNull(VoUtil.getField(a, "nothing"));
		assertEquals(String.class, VoUtil.getPropertyDescriptor(a, "menuName").getPropertyType());
		assertTrue(VoUtil.isObjectHasProperty(a, "treeLevel"));
		assertFalse(VoUtil.isObjectHasProperty(a, "nothing"));
	}

	/**
	 * fail() throws an AssertionError, which is not a RuntimeException, so a missing refusal is
	 * not swallowed by the catch. assertSame rejects subclasses of the expected type. The message
	 * is checked only when one is expected.
	 */
	private static void assertVersionRefused(VoBase vo, VoBase persistVo, String message,
			Class<? extends RuntimeException> type, String expectedMessage) {
		try {
			VoUtil.checkVoBaseVersion(vo, persistVo, message);
			fail();
		} catch (RuntimeException ex) {
			assertSame(type, ex.getClass());
			if (expectedMessage != null) {
				assertEquals(expectedMessage, ex.getMessage());
			}
		}
	}

	@Test
	public void fileUtilDetectsMimeTypeFromContent() throws Exception {
		// The ".bin" suffix means the type can only come from the written content, not from the
		// name.
		File file = File.createTempFile("mime", ".bin");
		file.deleteOnExit();
		OutputStream out = new FileOutputStream(file);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
				0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0 });
		out.close();
		// The content alone must give exactly one type, image/png.
		assertEquals(Collections.singletonList("image/png"), FileUtil.getMimeTypes(file));
	}

	@Test
	public void freeMarkerTemplateRendersClasspathTemplate() {
		FreeMarkerTemplate template = new FreeMarkerTemplate();
		// Templates are loaded from the classpath directory /ftl.
		template.setClasspathTemplateDir("/ftl");
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("name", "Ann");
		assertEquals("Hello Ann!", template.getString("hello.ftl", context));
		try {
			// A missing template surfaces as SystemErrorException.
			template.getString("missing.ftl", context);
			fail();
		} catch (SystemErrorException expected) {
		}
	}

	@Test
	public void messageFactoryFormatsMarksMissingAndReloads() throws Exception {
		// The directory the test classes were loaded from, so the bundle written there can be
		// found on the classpath.
		File dir = new File(UtilitiesTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File bundle = new File(dir, "ixtestmsg.properties");
		MessageFactory factory = MessageFactory.getMessageFactory();
		try {
			// Written as ISO-8859-1, the encoding that properties files are read in.
			Files.write(bundle.toPath(), "hi=Hi {0}\n".getBytes(StandardCharsets.ISO_8859_1));
			PropertyResourceBundleMorpher morpher = factory.getResourceBundle("ixtestmsg", Locale.ENGLISH);
			assertEquals("Hi Ann", morpher.getString("hi", "Ann"));
			// A missing key gives the key wrapped in "!!!" rather than an exception.
			assertEquals("!!!bye!!!", morpher.getString("bye"));

			Files.write(bundle.toPath(), "hi=Hello {0}\n".getBytes(StandardCharsets.ISO_8859_1));
			// The file has changed but the old text is returned, so the bundle is cached.
			assertEquals("Hi Ann", factory.getResourceBundle("ixtestmsg", Locale.ENGLISH).getString("hi", "Ann"));
			factory.setAlwaysReload(true);
			// With always-reload on, the new file content is read.
			assertEquals("Hello Ann", factory.getResourceBundle("ixtestmsg", Locale.ENGLISH).getString("hi", "Ann"));
			try {
				factory.getResourceBundle("ixtestmissing", Locale.ENGLISH);
				fail();
			} catch (SystemErrorException expected) {
			}
		} finally {
			// The factory is a shared singleton, so the reload flag is reset for the tests that
			// follow.
			factory.setAlwaysReload(false);
			bundle.delete();
		}
	}

	@Test
	public void smsUtilsFormatsSplitsAndBreaksLines() throws Exception {
		// The dash and the space are removed, and the leading 0 is replaced by 60: "012-123 4567"
		// becomes "60121234567". A number that already starts with 60 is unchanged.
		assertEquals("60121234567", SmsUtils.formatPhoneNumber("012-123 4567"));
		assertEquals("60191234567", SmsUtils.formatPhoneNumber("60191234567"));
		// Each of these inputs, null and blank among them, gives null rather than an exception.
		for (String bad : new String[] { null, " ", "10121234567", "0201234567", "101245gg67", "0121234" }) {
			assertNull(bad, SmsUtils.formatPhoneNumber(bad));
		}
		// Entries are trimmed, and empty entries and repeats are dropped, in first-seen order: "
		// 011, 012,,011 , " gives 011 and 012. A null input gives an empty list.
		assertEquals(Arrays.asList("011", "012"), SmsUtils.splitPhoneNumberAndCheckDuplication(" 011, 012,,011 , ", ","));
		assertTrue(SmsUtils.splitPhoneNumberAndCheckDuplication(null, ",").isEmpty());
		// A CRLF pair becomes "%0A", while a lone LF is kept as it is.
		assertEquals("a%0Ab\nc", SmsUtils.formatLineBreak("a\r\nb\nc"));
		// Run only to show that main completes with no arguments.
		SmsUtils.main(new String[0]);
	}

	@Test
	public void smallUtilities() {
		assertTrue(Pin.getGenerateNumericPinCode(8).matches("[0-9]{8}"));
		assertTrue(Pin.getGenerateAplabeticPinCode(8).matches("[A-Z]{8}"));
		// The alphanumeric set has no 0. A long code makes a stray character more likely to show.
		assertTrue(Pin.getGenerateAplabeticAndNumericPinCode(40).matches("[A-Z1-9]{40}"));
		assertEquals("", Pin.getGenerateNumericPinCode(0));

		assertEquals(4.01, RewardCalculationUtils.getMerchantEcoinRedemption(1003.0), 0);

		assertEquals(0.0, NumberUtil.toDouble(null), 0);
		// -2.9 becomes -2, so the conversion truncates toward zero. sum skips null: 1 + 2.5 = 3.5.
		assertEquals(-2, NumberUtil.toInteger(-2.9));
		assertEquals(3.5, NumberUtil.sum(1, null, 2.5f), 0);

		List<OptionBean> hours = OptionUtil.listHoursOption();
		assertEquals(24, hours.size());
		// Keys are unpadded and values two-digit, so hour 7 has key "7" and value "07".
		assertEquals("7", hours.get(7).getKey());
		assertEquals("07", hours.get(7).getValue());
		assertEquals(60, OptionUtil.listMinutesOption().size());
		assertEquals("59", OptionUtil.listSecondsOption().get(59).getValue());

		// H logs through commons-logging, which falls back to java.util.logging here
		Assume.assumeTrue(LogFactory.getLog(H.class) instanceof Jdk14Logger);
		final List<LogRecord> logged = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The java.util.logging logger named after H is the one its records reach.
		Logger logger = Logger.getLogger(H.class.getName());
		logger.addHandler(handler);
		try {
			H.printLine("x");
			Exception ex = new Exception();
			H.error("e", ex);
		} finally {
			// Removed in finally so that the handler does not outlive this test.
			logger.removeHandler(handler);
		}
		assertEquals(2, logged.size());
		// printLine adds the prefix "H ================ ". error logs at SEVERE with the exception
		// attached.
		assertEquals("H ================ x", logged.get(0).getMessage());
		assertEquals(Level.SEVERE, logged.get(1).getLevel());
		assertTrue(logged.get(1).getThrown() instanceof Exception);
	}

	@Test
	public void recycleCircleListDropsTheOldestOncePastItsMax() {
		// addUnique refuses a value already held. After a, b and c, all three are still held with
		// a maximum of 2. Adding d then drops a, the oldest, leaving b, c and d.
		RecycleCircleList list = new RecycleCircleList(2);
		assertTrue(list.addUnique("a"));
		assertFalse(list.addUnique("a"));
		list.add("b");
		list.add("c");
		assertTrue(list.isContain("a"));
		list.add("d");
		assertFalse(list.isContain("a"));
		assertTrue(list.isContain("b") && list.isContain("c") && list.isContain("d"));
	}
}
