/*
 * Turns an int into decimal text using one static StringBuilder and char buffer shared by every
 * call: conv writes the sign, counts digits, then fills digits from right to left.
 */
package com.bridanex.add;

public class IntToString {
	private static final char[] chars = {'0','1','2','3','4','5','6','7','8','9'};
	private static final char[] workspace = new char[20];
	private static final long[] cutoffs;
	private static StringBuilder builder; // create once

	static
	{ // initialize once
	    cutoffs = new long[] {
	        9L,                   99L,                  999L,
	        9999L,                99999L,               999999L,
	        9999999L,             99999999L,            999999999L,
	        9999999999L,          99999999999L,         999999999999L,
	        9999999999999L,       99999999999999L,      999999999999999L,
	        9999999999999999L,    99999999999999999L,   999999999999999999L,
	        Long.MAX_VALUE   
	    };
	    builder = new StringBuilder(10); // also create once
	}
	static int len;
	static int absValue;
	/**
	 * Digit count is one plus the index of the first cutoff not below the value; 250 passes 9 and
	 * 99, stops at 999 and gives 3.
	 */
	private static int getStringLength(int value) {
	    int aValue = Math.abs(value); 
	    for (int i=0; i<cutoffs.length; ++i)
	        if (aValue <= cutoffs[i])
	            return i+1;
	    return 0; // should never get to here
	}

	public static String conv(int integ){
		builder.setLength(0);
		absValue = Math.abs(integ);
		if (integ < 0)
			builder.append('-'); // sign
		len = getStringLength(absValue);
		// For 250 the loop puts '0' at index 2, '5' at 1 and '2' at 0.
		for (int source = len-1; source >= 0; --source){
			workspace[source] = chars[absValue%10];
			absValue /= 10;
		}
		builder.append(workspace, 0, len);
		return builder.toString();
	}
}
