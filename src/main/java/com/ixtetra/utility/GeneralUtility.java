/*
 * Holds app-wide static data: gender and origin lists, menu index constants, a fixed about title
 * and HTML description, and a reversible XOR transform keyed by the static key.
 */
package com.ixtetra.utility;

import java.util.LinkedHashMap;

public class GeneralUtility {

	/**
	 * Assigned once in the static block below and read by encryptString.
	 */
	static final String key;
	public final static int MENU_INDEX_FEEDBACK = 0;
	public final static int MENU_INDEX_ABOUT = 1;
	/**
	 * Static and mutable, so any code that fills it changes it for every user of the class; it
	 * starts empty.
	 */
	public static LinkedHashMap<String, String> countryBabyNames = new LinkedHashMap<String, String>();
	static 
	{
		key = "";
	}
	public GeneralUtility(){}

	public static String [] genderTypes = {
		"Boy",
		"Girl",
		"Unisex"
	};

	public static String [] countryNames = {
		"Afghan",
		"Algerian",
		"Arabic",
		"Bangladeshi",
		"Egyptian",
		"Iranian",
		"Islamic",
		"Muslim",
		"Pakistani"
	};

	public static String getAboutAppTitle(String appName)
	{
		return "About Muslim Baby Names";
	}
	
	public static String getAboutAppDescription(String appName)
	{
		return "<p> Baby Names app helps you to choose a best name for your baby." +
				"<br>This app has the following features:" +
				"<br> &nbsp;* Select a list of favorite names for your baby.<br> * Share your list of favorite names with friends and family via Facebook, Email.<br> " +
				"* Poll best baby name for your baby with family and close friends.<br></p>"+
				"<P ALIGN=CENTER><b>Developed by</b><br>Examplesoft </P> <P ALIGN=CENTER><b>Designed by</b><br>Sample Studio </P> <P ALIGN=CENTER> Copyright &copy; " +
				"Examplesoft Ltd <br> " +
				"<a style=\"color:grey\" href=\"http://examplesoft.example\">"+"http://examplesoft.example/"+"</a>" +
				"<p ALIGN=RIGHT>&nbsp;Version 1.0 </p>";
	}


	// XORs each character with the repeating key; applying it twice restores the input
	static String encryptString(String data){
		StringBuffer encryptBuffer = new StringBuffer(data);
		int dataLength = data.length(),
				keyLength = GeneralUtility.key.length(),
				i = 0, keyIndex = 0;
		while(i<dataLength){
			// keyIndex wraps to 0 on reaching the key length, so a 3-character key covers a
			// 5-character input as indices 0,1,2,0,1; XOR of two chars stays within 16 bits, so
			// the cast loses nothing.
			if(keyIndex >= keyLength){
				keyIndex = 0;
			}
			encryptBuffer.setCharAt(i, (char)(data.charAt(i) ^ GeneralUtility.key.charAt(keyIndex)));
			i++;
			keyIndex++;
		}
		return encryptBuffer.toString();
	}

	public static String decryptString(String data){
		// Because (c ^ k) ^ k equals c, reusing the same transform undoes it.
		return encryptString(data);
	}
}
