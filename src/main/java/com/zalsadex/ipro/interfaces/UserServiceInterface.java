/*
 * Creates or deletes a user by name and email; both callbacks carry no data, since both types are
 * Void.
 */
package com.zalsadex.ipro.interfaces;

public interface UserServiceInterface {
    void createUser(String userName, String userEmail, ServiceCallbackInterface<Void, Void> callback);
    void deleteUser(String userName, String userEmail, ServiceCallbackInterface<Void, Void> callback);
}
