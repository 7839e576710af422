/*
 * Reads, creates, updates and deletes contact records under the /contacts node of an injected
 * Firebase DatabaseReference, and reports each outcome through a ServiceCallbackInterface. The
 * constructor asks IProApplication to inject the firebase field, and every method relies on that
 * field being set. getContacts keeps one live listener in contactsListener and swaps it on each
 * call. Each write method registers a one-shot completion listener that turns a null DatabaseError
 * into onSuccess and any error into onFailure, passing null as the payload. Results arrive later
 * through Firebase callbacks, not before the method returns.
 */
package com.zalsadex.ipro.firebaseservice;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zalsadex.ipro.IProApplication;
import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;
import com.zalsadex.ipro.interfaces.contacts.Contact;
import com.zalsadex.ipro.interfaces.contacts.ContactFailure;
import com.zalsadex.ipro.interfaces.contacts.ContactServiceInterface;
import com.zalsadex.ipro.interfaces.contacts.ContactSuccess;
import com.zalsadex.ipro.model.CreateContactEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implementation of the ContactServiceInterface which fetches and saves {@link Contact}s with Firebase.
 */
public class FirebaseContactService implements ContactServiceInterface {

    /**
     * Set by injection, either from the constructor's IProApplication.inject call or from the
     * adapter's injectMembers, and null until one of them runs.
     */
    @Inject DatabaseReference firebase;

    /**
     * The listener that getContacts attached last; the next call removes it, so callbacks of
     * earlier callers stop firing.
     */
    private ValueEventListener contactsListener;

    public FirebaseContactService(){
        IProApplication.inject(this);
    }

    @Override
    public void getContacts(final ServiceCallbackInterface<ContactSuccess, ContactFailure> callback) {

        // The listener stays attached, so the callback fires once with current data and again on
        // every later change under /contacts, until the next call replaces it.
        Query contacts = firebase.child("/contacts").orderByChild("name");
        if (contactsListener != null) {
            contacts.removeEventListener(contactsListener);
        }
        contactsListener = contacts
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The child count only presizes the list. Iteration follows the query's
                        // name ordering, so children named Bob and Al are added as Al, then Bob.
                        List<Contact> contacts = new ArrayList<>((int) dataSnapshot.getChildrenCount());
                        for(DataSnapshot ds : dataSnapshot.getChildren()){
                            // Each Contact is built from its own child snapshot. An empty
                            // /contacts still reaches onSuccess, with an empty list.
                            Contact entry = new Contact(ds);
                            contacts.add(entry);
                        }

                        ContactSuccess success = new ContactSuccess();
                        success.contacts = contacts;
                        callback.onSuccess(success);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                        // The DatabaseError is dropped, so the failure object carries none of its
                        // detail.
                        ContactFailure failure = new ContactFailure();
                        callback.onFailure(failure);
                    }
                });
    }

    @Override
    public void saveContact(CreateContactEvent event, final ServiceCallbackInterface<Void, Void> callback) {
        // push creates a new child under a generated, time-ordered key, so each save adds a record
        // instead of overwriting one.
        DatabaseReference reference = firebase.child("/contacts").push();
        reference.getKey();

        // setValue writes the whole event object as the new record's fields. The completion
        // listener fires once, when the write commits or fails.
        reference.setValue(event, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if(databaseError != null){
                    callback.onFailure(null);
                }
                else{
                    callback.onSuccess(null);
                }
            }
        });

    }

    @Override
    public void editContact(Contact contact, final ServiceCallbackInterface<Void, Void> callback) {
        String identifier = contact.getIdentifier();
        // The identifier picks the existing child. String concatenation turns a null identifier
        // into the path segment null.
        DatabaseReference reference = firebase.child("/contacts/"+identifier);

        DatabaseReference.CompletionListener completionListener = new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if(databaseError == null){
                    callback.onSuccess(null);
                }
                else{
                    callback.onFailure(null);
                }
            }
        };

        // updateChildren replaces only the six fields from createContactHashMap and leaves any
        // other fields of the record as they were.
        reference.updateChildren(createContactHashMap(contact), completionListener);
    }

    @Override
    public void deleteContact(Contact contact, final ServiceCallbackInterface<Void, Void> callback) {
        String identifier = contact.getIdentifier();

        // Writing null removes the contact node together with all its children.
        firebase.child("/contacts/"+identifier)
                .setValue(null, new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        if(databaseError == null){
                            callback.onSuccess(null);
                        }
                        else{
                            callback.onFailure(null);
                        }
                    }
                });
    }

    /**
     * The keys name the stored fields. In updateChildren, a null getter result deletes that field
     * instead of storing a value.
     */
    private Map<String, Object> createContactHashMap(Contact contact){

        Map<String, Object> map = new HashMap<>();
        map.put("name", contact.getName());
        map.put("title", contact.getTitle());
        map.put("email", contact.getEmail());
        map.put("phoneNumber", contact.getPhoneNumber());
        map.put("extension", contact.getExtension());
        map.put("category", contact.getCategory());

        return map;
    }
}
