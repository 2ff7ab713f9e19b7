/*
 * Generates random codes of a requested length, picking each character independently from one of
 * three fixed tables: ten digits, 26 letters, or 35 letters and digits. Each call creates its own
 * SecureRandom. The order of entries within a table does not bias the result, because every index
 * is equally likely.
 */
package com.ixmebex.framework.util;

import java.security.SecureRandom;
import java.util.Random;

public class Pin {
    
	private static String[] numericCharacter = new String[] {"4","5","6","7","8","9","0","1","2","3"}; 
	private static String[] aplabeticCharacter = new String[] {"A","C","D","F","G","H","Q","R","S","U","V","W","X","Y","Z","I","K","L","M","N","O","P","B","E","J","T"};
	/**
	 * Holds all 26 letters and the digits 1 to 9, with no 0.
	 */
	private static String[] aplabeticAndNumericCharacter = new String[] {"A","6","B","C","D","E","1","F","8","G","H","I","5","J","K","L","M","N","O","P","4","Q","R","S","9","T","3","U","V","7","W","X","Y","Z","2"};
	
	
	/**
	 * A length of 0 or less skips the loop and returns an empty string; a length of 6 gives one of
	 * 10^6 possible codes.
	 */
	public static String getGenerateNumericPinCode(int length) {
    	String pinCode = "";
    	Random genarate = new SecureRandom();
    	int pinPosition;
    	
    	for(int i=0;i<length;i++) {
    		pinPosition = genarate.nextInt(numericCharacter.length);
    		pinCode +=  numericCharacter[pinPosition];
    	}
    	 return pinCode;
	}
	
	/**
	 * Each character has 26 choices, so a length of 4 gives 26^4 = 456,976 possible codes.
	 */
	public static String getGenerateAplabeticPinCode(int length) {
    	String pinCode = "";
    	Random genarate = new SecureRandom();
    	int pinPosition;
    	
    	for(int i=0;i<length;i++) {
    		pinPosition = genarate.nextInt(aplabeticCharacter.length);
    		pinCode +=  aplabeticCharacter[pinPosition];
    	}
    	 return pinCode;
	}
	
	public static String getGenerateAplabeticAndNumericPinCode(int length) {
    	String pinCode = "";
    	Random genarate = new SecureRandom();
    	int pinPosition;
    	
    	for(int i=0;i<length;i++) {
    		pinPosition = genarate.nextInt(aplabeticAndNumericCharacter.length);
    		pinCode +=  aplabeticAndNumericCharacter[pinPosition];
    	}
    	 return pinCode;
	}
}
