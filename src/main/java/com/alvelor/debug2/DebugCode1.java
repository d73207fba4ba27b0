/*
 * Keeps three private static counters; logic1, logic2 and logic3 each add one to the matching
 * counter.
 */
package com.alvelor.debug2;

public class DebugCode1 {
	private static int debugCount1;
	private static int debugCount2;
	private static int debugCount3;
	
	public static void logic1(){
		debugCount1++;
	}
	
	public static void logic2(){
		debugCount2++;
	}
	
	public static void logic3(){
		debugCount3++;
	}

}
