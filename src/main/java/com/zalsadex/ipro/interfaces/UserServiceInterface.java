package com.zalsadex.ipro.interfaces;

public interface UserServiceInterface {
    /**
     * Void type arguments mean callers learn only whether the call succeeded or failed.
     */
    void createUser(String username, String password, ServiceCallbackInterface<Void, Void> callback);
    void deleteUser(String userID, String authToken, ServiceCallbackInterface<Void, Void> callback);
}
