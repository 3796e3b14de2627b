/* Plain stand-in for the com.qq.e ad SDK, which is not served here (see README). */
package com.qq.e.comm.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
