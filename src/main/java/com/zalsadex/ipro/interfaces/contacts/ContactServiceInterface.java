/*
 * Fetches, saves, edits and deletes contacts asynchronously. Only getContacts returns data, as a
 * ContactSuccess or a ContactFailure; the other three report their outcome through Void callbacks.
 */
package com.zalsadex.ipro.interfaces.contacts;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.model.CreateContactEvent;

public interface ContactServiceInterface {
    void getContacts(ServiceCallbackInterface<ContactSuccess, ContactFailure> callback);
    void saveContact(CreateContactEvent createContactEvent, ServiceCallbackInterface<Void, Void> callback);
    void editContact(Contact contact, ServiceCallbackInterface<Void, Void> callback);
    void deleteContact(Contact contact, ServiceCallbackInterface<Void, Void> callback);
}
