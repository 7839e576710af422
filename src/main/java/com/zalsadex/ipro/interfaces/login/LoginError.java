/*
 * Login failure payload carrying one ErrorCode, fixed at construction and read back through
 * getErrorCode.
 */
package com.zalsadex.ipro.interfaces.login;

public class LoginError {

    private final ErrorCode errorCode;

    public LoginError(final ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public enum ErrorCode {
        NETWORK_ERROR, NO_MATCH, RESET_ERROR, NOT_VALID
    }


}
