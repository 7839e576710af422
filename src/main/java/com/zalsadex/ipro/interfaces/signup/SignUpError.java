/*
 * Sign-up failure payload holding one error string, fixed at construction.
 */
package com.zalsadex.ipro.interfaces.signup;

public class SignUpError {
    private final String error;

    public SignUpError(final String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
