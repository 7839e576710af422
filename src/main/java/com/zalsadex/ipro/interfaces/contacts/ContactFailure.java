/*
 * Failure type for contact fetches; it carries no fields.
 */
package com.zalsadex.ipro.interfaces.contacts;

public class ContactFailure {
}
