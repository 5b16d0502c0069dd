/*
 * Holds two public constant arrays of integer attribute identifiers.
 */
package app.net.util;

public final class StyleAttributes {
	public static final int[] attrIds =  new int[]{2130968626, 2130968627, 2130969455};
	public static final int[] extraAttrIds = new int[]{2130968681};
}
