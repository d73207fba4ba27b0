/*
 * Counts calls in three private static counters, with logic1 to logic3 each raising the matching
 * one by one.
 */
package com.alvelor.debug1;

public class DebugCode2 {
	private static int debugCount1;
	private static int debugCount2;
	private static int debugCount3;
	
	private static void logic100(){
	}
	
	public static void logic1(){
		debugCount1++;
	}
	
	public static void logic2(){
		debugCount2++;
	}
	
	public static void logic3(){
		debugCount3++;
		logic100();
	}

}
