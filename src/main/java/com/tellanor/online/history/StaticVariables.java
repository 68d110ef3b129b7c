/*
 * Shared screen-size fields plus the data file name, formed as packageName + ".json".
 */
package com.tellanor.online.history;

public class StaticVariables {
	public static int screenWidth;
	public static int screenHeight;

	public static String getFileName(String packageName) {
		return packageName + ".json";
	}
}
