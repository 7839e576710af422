package com.zalsadex.ipro.interfaces.login;

/**
 * Signals only that the change went through.
 */
public class ChangePasswordSuccess {
    // Provide a success indicator if necessary.
}
