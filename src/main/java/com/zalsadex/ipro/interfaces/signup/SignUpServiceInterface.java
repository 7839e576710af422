/*
 * Single-method contract that signs up with an email and password, reporting through a
 * SignUpSuccess or SignUpError callback.
 */
package com.zalsadex.ipro.interfaces.signup;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;

public interface SignUpServiceInterface {

    void signUp(final String email, final String password, ServiceCallbackInterface<SignUpSuccess, SignUpError> serviceCallbackInterface);
}
