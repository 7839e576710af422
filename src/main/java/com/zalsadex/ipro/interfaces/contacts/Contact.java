/*
 * Holds one contact's seven text fields, built either directly or from a Firebase DataSnapshot.
 * The snapshot constructor reads a map of named values and uses the empty string for any key that
 * is missing. It takes the identifier from the snapshot key. A snapshot whose value is not a map
 * gives empty fields and the identifier "Admin". Each field is read through a getter, and there
 * are no setters.
 */
package com.zalsadex.ipro.interfaces.contacts;

import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.util.Map;

public class Contact implements Serializable {
    private String name;
    private String phoneNumber;
    private String extension;
    private String email;
    private String title;
    private String category;
    private String identifier;

    public Contact(String name, String phoneNumber, String extension, String email, String title, String category, String identifier) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.extension = extension;
        this.email = email;
        this.title = title;
        this.category = category;
        this.identifier = identifier;
    }

    public Contact(DataSnapshot snapshot) {
        // getValue(true) asks for the export format, which can include priority metadata in the
        // map. A null or scalar value takes the else branch.
        if (snapshot.getValue(true) instanceof Map) {
            Map contacts = (Map) snapshot.getValue(true);

            // Each value is cast to String, so a stored number or nested object throws
            // ClassCastException. A key that is present with a null value gives null, not the
            // empty string.
            this.name = contacts.containsKey("name") ? (String) contacts.get("name") : "";
            this.phoneNumber = contacts.containsKey("phoneNumber") ? (String) contacts.get("phoneNumber") : "";
            this.extension = contacts.containsKey("extension") ? (String) contacts.get("extension") : "";
            this.email = contacts.containsKey("email") ? (String) contacts.get("email") : "";
            this.title = contacts.containsKey("title") ? (String) contacts.get("title") : "";
            this.category = contacts.containsKey("category") ? (String) contacts.get("category") : "";
            this.identifier = snapshot.getKey();
        } else {
            this.name = "";
            this.phoneNumber = "";
            this.extension = "";
            this.email = "";
            this.title = "";
            this.category = "";
            // In this branch the identifier is fixed text rather than the snapshot key.
            this.identifier = "Admin";
        }
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getExtension() {
        return extension;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getIdentifier() {
        return identifier;
    }
}
