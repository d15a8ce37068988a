/*
 * Holds the single-letter flags "T" and "F" as shared string constants.
 */
package com.brivitra.domain.applets.model;

/**
 * @Filename ScenicOrderAliPayCode.java
 *
 */
public class ScenicOrderAliPayCode {
    public static final String ALIPAYCODE_TRUE = "T";
	public static final String ALIPAYCODE_FALSE = "F";

}
