/*
 * Empty failure payload type for the form list callback.
 */
package com.zalsadex.ipro.interfaces.form;

public class FormError {
}
