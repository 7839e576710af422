/*
 * Holds one email string, which stays null unless set from within the package.
 */
package com.zalsadex.ipro.model;

public class ValidEmail {

    String email;

    public String getEmail() {
        return email;
    }

    public ValidEmail() {

    }
}
