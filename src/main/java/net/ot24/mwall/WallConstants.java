package net.ot24.mwall;

/**
 * some shared constants
 * 
 */
public class WallConstants {
	
	/** the api version. */
	public static Object apiVersion = 1.00;

}
