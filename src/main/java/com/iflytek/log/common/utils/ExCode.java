/*
 * Holds numeric error codes as public string constants, grouped by leading digit into 1xxx, 2000
 * and 3xxx families; the 1xxx and 3xxx groups each close with an x999 value.
 */
package com.iflytek.log.common.utils;

public class ExCode {
    //错误代码
    public static final String EX_CODE_1000 = "1000";
    public static final String EX_CODE_1001 = "1001";
    public static final String EX_CODE_1999 = "1999";

    public static final String EX_CODE_2000 = "2000";

    /**
     * The 3xxx codes run consecutively from 3000 to 3007 before jumping to 3999.
     */
    public static final String EX_CODE_3000 = "3000";
    public static final String EX_CODE_3001 = "3001";
    public static final String EX_CODE_3002 = "3002";
    public static final String EX_CODE_3003 = "3003";
    public static final String EX_CODE_3004 = "3004";
    public static final String EX_CODE_3005 = "3005";
    public static final String EX_CODE_3006 = "3006";
    public static final String EX_CODE_3007 = "3007";
    public static final String EX_CODE_3999 = "3999";


}
