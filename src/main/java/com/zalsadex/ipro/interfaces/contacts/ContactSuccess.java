/*
 * Result of a successful contact fetch, holding the contacts in a public list.
 */
package com.zalsadex.ipro.interfaces.contacts;

import java.util.List;

public class ContactSuccess {
    public List<Contact> contacts;
}
