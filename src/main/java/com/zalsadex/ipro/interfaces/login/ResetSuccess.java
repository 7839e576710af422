package com.zalsadex.ipro.interfaces.login;

/**
 * Signals only that the reset request went through.
 */
public class ResetSuccess {
    // Provide a reset success indicator if necessary.
}
