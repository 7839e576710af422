package com.zalsadex.ipro.interfaces.login;

import android.content.Context;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;

import java.util.Map;

public interface LoginServiceInterface {
    /**
     * Logs the user in.
     * @param context
     * @param email
     * @param password
     */
    void login(final Context context, final String email, final String password);

    /**
     * Logs the user out.
     * @param context The context to use for removing userdata.
     */
    void logout(final Context context);

    /**
     * Takes a Context, so the admin state is read from stored user data rather than passed in.
     */
    boolean isAdmin(final Context context);

    /**
     * Takes only an email; nothing comes back to the caller.
     */
    void watchWhiteList(final String email);

    /**
     * The callback carries no data, so callers have to check isAdmin afterwards for the result.
     */
    void fetchAdmin(final Context context, final ServiceCallbackInterface<Void, Void> callback, final String email);

    /**
     * Keys and values are both plain strings; the map's contents are not described here.
     */
    Map<String, String> getNamesAndEmails();

    /**
     * Determines whether the user is currently logged in, logged out or in the process of logging in.
     * @param context The context to use for retrieving userdata.
     * @return The user's logged in status.
     */
    LoggedInStatus getLoggedInStatus(Context context);
    
    /**
     * LOGGING_IN covers the gap after login is called and before a listener hears the result.
     */
    enum LoggedInStatus{
        LOGGED_IN, LOGGED_OUT, LOGGING_IN
    }

    /**
     * Requests a password reset from the server.
     * @param email     The email of the user to request the password reset.
     * @param callback  The callback to retrieve the result with.
     */
    void requestPasswordReset(final String email, final ServiceCallbackInterface<ResetSuccess, ResetFailure> callback);

    /**
     * Requests that the user's password be changed.
     * @param email        The email of the signed-in user.
     * @param oldPassword  The current password.
     * @param newPassword  The new password.
     * @param callback     The callback for the result.
     */
    void changePassword(final String email, final String oldPassword, final String newPassword, final ServiceCallbackInterface<ChangePasswordSuccess, ChangePasswordError> callback);

    /**
     * Adds the specified listener.
     * @param listener  The listener to add.
     */
    void addListener(final ServiceCallbackInterface<LoginSuccess, LoginError> listener);

    /**
     * Removes the specified listener.
     * @param listener  The listener to remove.
     */
    void removeListener(final ServiceCallbackInterface listener);
}
