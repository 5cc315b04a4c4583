/*
 * Public integer constants only; the class holds no logic.
 */
package com.dalnoren.carnival.constants;

public class StatusCodes {
    public static final int NONE = 0;
    public static final int ONE = 1;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
}
