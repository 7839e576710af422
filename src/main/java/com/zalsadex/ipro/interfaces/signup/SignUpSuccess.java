package com.zalsadex.ipro.interfaces.signup;

/**
 * Carries no data; getting a success callback is the whole signal.
 */
public class SignUpSuccess {
    // Can provide a sign up success indicator if necessary.
}
