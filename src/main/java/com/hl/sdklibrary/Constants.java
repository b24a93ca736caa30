/*
 * Lists SDK error kinds; intValue gives each one's zero-based declaration position, so LOGIN_ERROR
 * is 2.
 */
package com.hl.sdklibrary;

public class Constants {
    public static enum ErrorType {
        SDK_NOT_INIT,
        INIT_ERROR,
        LOGIN_ERROR;

        int intValue() {
            return ordinal();
        }
    }
}
