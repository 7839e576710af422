/*
 * Holds the six string fields of a contact exactly as passed to the constructor and exposes each
 * through a getter. There are no setters and no validation.
 */
package com.zalsadex.ipro.model;

public class CreateContactEvent {

    /**
     * These fields are package-private, so other classes in the model package can still change
     * them directly.
     */
    String name;
    String email;
    String title;
    String phoneNumber;
    String extension;
    String category;

    public CreateContactEvent(String name, String email, String title, String phoneNumber, String extension, String category) {
        this.name = name;
        this.email = email;
        this.title = title;
        this.phoneNumber = phoneNumber;
        this.extension = extension;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getExtension() {
        return extension;
    }

    public String getCategory() {
        return category;
    }
}
