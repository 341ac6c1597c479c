/*
 * Holds a watch name that prefixes the setting keys for each function slot, and maps numeric
 * function ids to display labels. The FUNCTION_KEY strings are built once, when that nested class
 * is first initialized, from whatever WATCH_NAME holds at that moment. So setWatchName must run
 * before any key is read, and later calls leave the keys unchanged.
 */
package com.quasavel.common.setting;

public class FunctionConstants {
	public static String WATCH_NAME = null;
	
	public static void setWatchName(String watchName){
		WATCH_NAME = watchName;
	}
	
	public static class FUNCTION_KEY {
		/**
		 * These are not compile-time constants because WATCH_NAME is not final; if no name was set
		 * first, string concatenation yields keys such as "null.function.left".
		 */
		public static final String LEFT = WATCH_NAME + ".function.left";
		public static final String RIGHT = WATCH_NAME + ".function.right";
		public static final String TOP = WATCH_NAME + ".function.top";
		public static final String BOTTOM = WATCH_NAME + ".function.bottom";
	}
	
	public static class FUNCTION_ID {
		public static final int NONE = 0;
		public static final int WATCH_BATTERY = 1;
		public static final int STEP = 2;
		public static final int WEEK_DAY = 3;
		public static final int SECOND = 4;
		public static final int COMPASS = 5;
		public static final int WEATHER = 6;
		public static final int MOONPHASE = 7;
		public static final int PHONE_BATTERY = 8;
		public static final int STOCK = 9;
		public static final int DATE = 10;
		public static final int MONTH = 11;
		
		public static String getFunctionNameById(int id){
			// Any id outside 0 to 11 keeps this label; note that WEEK_DAY maps to "Week".
			String str = "Unknown";
			switch(id){
				case NONE: 
					str = "None";
					break;
				case WATCH_BATTERY:
					str = "Watch battery";
					break;
				case STEP:
					str = "Step";
					break;
				case WEEK_DAY:
					str = "Week";
					break;
				case SECOND:
					str = "Second";
					break;
				case COMPASS:
					str = "Compass";
					break;
				case WEATHER:
					str = "Weather";
					break;
				case MOONPHASE:
					str = "Moon phase";
					break;
				case PHONE_BATTERY:
					str = "Phone battery";
					break;
				case STOCK:
					str = "Stock";
					break;
				case DATE:
					str = "Date";
					break;
				case MONTH:
					str = "Month";
				default:
					break;
			}
			return str;
		}
	}
}
