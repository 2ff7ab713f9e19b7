/*
 * Tests the three Struts converters in both directions: the date-time and date converters use
 * day/month/year with a four-digit year, and DecimalConverter reads grouped numbers into the
 * requested type and writes them grouped with two decimals. The second case checks the shared edge
 * cases and that FrameworkConst names these classes, including the converter on
 * VoBase.getDatetimeAdd.
 */
package com.ixmebex.framework.struts2.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ixmebex.framework.FrameworkConst;
import com.ixmebex.framework.vo.core.VoBase;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.struts2.util.StrutsTypeConverter;
import org.junit.Test;

import com.opensymphony.xwork2.conversion.TypeConversionException;
import com.opensymphony.xwork2.conversion.annotations.TypeConversion;

public class ConvertersTest {

	@Test
	public void convertersRoundTripFrameworkFormats() {
		// Month 1 is February in GregorianCalendar, and 29 February exists because 2024 is a leap
		// year.
		Date dateTime = new GregorianCalendar(2024, 1, 29, 23, 5, 9).getTime();
		DateTimeConverter dateTimeConverter = new DateTimeConverter();
		// Surrounding spaces are trimmed before parsing.
		assertEquals(dateTime, dateTimeConverter.convertFromString(null, new String[] { " 29/02/2024 23:05:09 " }, Date.class));
		assertEquals("29/02/2024 23:05:09", dateTimeConverter.convertToString(null, dateTime));

		Date date = new GregorianCalendar(2024, 1, 29).getTime();
		DateConverter dateConverter = new DateConverter();
		assertEquals(date, dateConverter.convertFromString(null, new String[] { "29/02/2024" }, Date.class));
		assertEquals("29/02/2024", dateConverter.convertToString(null, date));

		DecimalConverter decimalConverter = new DecimalConverter();
		// Grouping commas are dropped, and the requested class decides between BigDecimal, a
		// primitive double and a Float.
		assertEquals(new BigDecimal("1234.5"), decimalConverter.convertFromString(null, new String[] { "1,234.5" }, BigDecimal.class));
		assertEquals(1234.5, decimalConverter.convertFromString(null, new String[] { "1,234.50" }, double.class));
		assertEquals(0.5f, decimalConverter.convertFromString(null, new String[] { ".5" }, Float.class));
		// Output is grouped with two decimals: 1234.5 becomes 1,234.50.
		assertEquals("1,234.50", decimalConverter.convertToString(null, new BigDecimal("1234.5")));
		assertEquals("0.50", decimalConverter.convertToString(null, 0.5));
	}

	@Test
	public void convertersGiveNullForBlankAndRefuseBadText() throws Exception {
		StrutsTypeConverter[] converters = { new DateTimeConverter(), new DateConverter(), new DecimalConverter() };
		for (StrutsTypeConverter converter : converters) {
			// Blank text and an empty array both give null, and null converts back to the empty
			// string.
			assertNull(converter.convertFromString(null, new String[] { " " }, Object.class));
			assertNull(converter.convertFromString(null, new String[0], Object.class));
			assertEquals("", converter.convertToString(null, null));
			try {
				// Each converter rejects unparsable text with TypeConversionException.
				converter.convertFromString(null, new String[] { "abc" }, Object.class);
				fail(converter.getClass().getName());
			} catch (TypeConversionException expected) {
			}
		}
		// The constants hold class names as text, so these checks catch a renamed or moved class.
		assertEquals(FrameworkConst.STRUTS_DATETIME_CONVERTER, DateTimeConverter.class.getName());
		assertEquals(FrameworkConst.STRUTS_DATE_CONVERTER, DateConverter.class.getName());
		assertEquals(FrameworkConst.STRUTS_DECIMAL_CONVERTER, DecimalConverter.class.getName());
		assertEquals(FrameworkConst.STRUTS_DATETIME_CONVERTER,
				VoBase.class.getMethod("getDatetimeAdd").getAnnotation(TypeConversion.class).converter());
	}
}
