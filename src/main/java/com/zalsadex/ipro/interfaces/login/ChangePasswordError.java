package com.zalsadex.ipro.interfaces.login;

/**
 * Carries no detail about why the password change failed.
 */
public class ChangePasswordError {
    // Provide a specific error if necessary.
}
