/*
 * Maps price levels 1 to 3 onto that many dollar signs, and any other value to an empty string.
 */
package com.sg.zenviria.helper;

public class PriceRangeHelper {

	public static String getPriceRangeString(int priceRange){
		switch(priceRange){
		case 1:
			return "$";
		case 2:
			return "$$";
		case 3:
			return "$$$";
		default:
			return "";
		}
	}
}
