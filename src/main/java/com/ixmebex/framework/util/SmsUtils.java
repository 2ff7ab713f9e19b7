/*
 * Normalizes phone numbers to an 11-digit form starting with 6, splits recipient lists and encodes
 * line breaks for SMS text. formatPhoneNumber strips spaces and hyphens and drops a leading 6 from
 * 11-character input. It then checks the 10-character result against the digit pattern and the
 * prefix list, and puts the 6 back in front. Any failed check is logged at debug level and yields
 * null. main only logs the results for a few sample inputs.
 */
package com.ixmebex.framework.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsUtils {
	
	private static final Log log = LogFactory.getLog(SmsUtils.class);
	/**
	 * Percent-encoded newline, which formatLineBreak substitutes for CRLF pairs.
	 */
	public static String LINE_BREAK= "%0A";
	private static List<String> telcoPrefix;
	
	public static void main(String[] args) throws Exception {
		List<String> phoneNumbers = new ArrayList<String>();
		phoneNumbers.add("0121234567");
		phoneNumbers.add("60121234567");
		phoneNumbers.add("10121234567");
		phoneNumbers.add("61121234567");
		phoneNumbers.add("10124567");
		phoneNumbers.add("101245gg67");
		phoneNumbers.add("");
		
		for (String phoneNumber : phoneNumbers) {
			log.debug(SmsUtils.formatPhoneNumber(phoneNumber));
		}
	}
	
	public static String formatPhoneNumber(String phoneNumber){
		String returnPhoneNumber=null;
		if (StringUtils.isNotBlank(phoneNumber)) {
			phoneNumber = StringUtil.stringReplace(phoneNumber, " ", "");
			phoneNumber= StringUtil.stringReplace(phoneNumber, "-", "");
			// Worked cases: "012-123 4567" becomes "0121234567" and returns "60121234567";
			// "60121234567" loses its 6 and ends the same way; "61121234567" becomes "1121234567",
			// whose prefix "112" is not listed, so the result is null.
			if ((phoneNumber.length() == 10 || phoneNumber.length() == 11 )){
				if (phoneNumber.length() == 11) {
					if (phoneNumber.startsWith("6")) {
						phoneNumber = phoneNumber.substring(1, phoneNumber.length());
					} else {
						log.debug("length 11 but not start with 6 "+phoneNumber);
						return returnPhoneNumber;
					}
				}
				
				if (isPhoneNumberValid(phoneNumber)) {
					// The prefix is the first three digits, for example "012".
					String telcoPrefix = phoneNumber.substring(0, 3);
					if (SmsUtils.getTelcoPrefix().contains(telcoPrefix)) {
						phoneNumber = "6"+phoneNumber;
						returnPhoneNumber=phoneNumber;
					} else {
						log.debug("invalid telco prefix "+phoneNumber);
					}
				} else {
					log.debug("invalid phone number "+phoneNumber);
				}
			} else {
				log.debug("phone length is not 10 / 11 "+phoneNumber);
			}
		} else {
			log.debug("blank number "+phoneNumber);
		}
		
		return returnPhoneNumber;
	}
	
	/**
	 * Builds a new list holding "010" to "019" on every call and stores it in the static field.
	 */
	public static List<String> getTelcoPrefix() {
		telcoPrefix = new ArrayList<String>();
		telcoPrefix.add("010");
		telcoPrefix.add("011");
		telcoPrefix.add("012");
		telcoPrefix.add("013");
		telcoPrefix.add("014");
		telcoPrefix.add("015");
		telcoPrefix.add("016");
		telcoPrefix.add("017");
		telcoPrefix.add("018");
		telcoPrefix.add("019");
		return telcoPrefix;
	}
	
	public static List<String> splitPhoneNumberAndCheckDuplication(String sendTo,String separator) {
		List<String> phoneNoList = new ArrayList<String>();
		// StringUtils.split treats each character of separator as a delimiter, merges adjacent
		// delimiters and returns null for null input, which the check below absorbs. Entries are
		// trimmed, blanks are dropped and only the first of identical strings is kept, in input
		// order. "0121234567" and "60121234567" both survive because they differ as strings.
		String []strings = StringUtils.split(sendTo, separator);
		if (strings != null && strings.length > 0) {
			for (String string : strings) {
				string=string.trim();
				if(StringUtils.isNotBlank(string)&&!phoneNoList.contains(string)){
					phoneNoList.add(string);
				}
				
			}
		}
		return phoneNoList;
	}
	
	public static String formatLineBreak(String content) {
		// Only the two-character CRLF sequence is targeted; a lone line feed is left as it is.
		content = StringUtil.stringReplace(content, "\r\n", LINE_BREAK);
		return content;
	}
	
	public static boolean isPhoneNumberValid(String phoneNumber) {
		boolean isValid = false;
		// Accepts ten digits grouped 3-3-4, optionally with the first group in parentheses and a
		// space or hyphen between groups, so "(012) 123-4567" matches here. When called from
		// formatPhoneNumber, it only ever sees plain ten-character strings.
		String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$";
		CharSequence inputStr = phoneNumber;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}
}
