package com.zalsadex.ipro.interfaces.login;

/**
 * Carries no failure reason.
 */
public class ResetFailure {
    // Provide a reset failure reason if necessary.
}
