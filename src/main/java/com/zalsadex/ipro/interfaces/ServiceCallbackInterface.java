/*
 * Reports an asynchronous result: onSuccess gets a T, onFailure gets an S.
 */
package com.zalsadex.ipro.interfaces;

public interface ServiceCallbackInterface<T, S> {
    void onSuccess(T success);

    void onFailure(S failure);
}
