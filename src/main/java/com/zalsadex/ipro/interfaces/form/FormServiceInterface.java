/*
 * Single-method contract that delivers the form list through a FormSuccess or FormError callback,
 * given an Android Context.
 */
package com.zalsadex.ipro.interfaces.form;

import android.content.Context;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;

public interface FormServiceInterface {
    void getFormList(ServiceCallbackInterface<FormSuccess, FormError> callback, Context context);
}
