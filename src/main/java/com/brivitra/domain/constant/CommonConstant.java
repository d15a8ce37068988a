/*
 * Shared result markers: the word success and the flags T and F.
 */
package com.brivitra.domain.constant;

public class CommonConstant {
    public  static final String SUCCESS = "success";

    public  static final String IS_SUCCESS = "T";

    public static final String ISFAIL = "F";
}
