/*
 * Counts calls in four private static counters, each public method raising one or more of them by
 * one.
 */
package com.alvelor.debug;

public class DebugCode4 {
	private static int debugCount1;
	private static int debugCount2;
	private static int debugCount3;
	private static int debugCount4;
	
	private static void logic100(){
		debugCount1++;
		debugCount4++;
	}
	
	public static void logic1(){
		debugCount1++;
	}
	
	public static void logic2(){
		debugCount2++;
	}
	
	public static void logic3(){
		debugCount3++;
		// Through logic100, one logic3 call also raises debugCount1 and debugCount4.
		logic100();
	}
	
	public static void logic4(){
		debugCount4++;
	}

}
