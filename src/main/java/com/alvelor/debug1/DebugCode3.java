/*
 * Counts calls in three private static counters.
 */
package com.alvelor.debug1;

public class DebugCode3 {
	private static int debugCount1;
	private static int debugCount2;
	private static int debugCount3;
	
	private static void logic100(){
		debugCount1++;
		debugCount2++;
		debugCount3++;
	}
	
	public static void logic1(){
		debugCount1++;
	}
	
	public static void logic2(){
		debugCount2++;
	}
	
	public static void logic3(){
		debugCount3++;
		// logic100 raises all three counters, so one logic3 call leaves debugCount3 two higher and
		// the others one higher.
		logic100();
	}

}
