/*
 * Single-method contract that reports the location list through a LocationSuccess or LocationError
 * callback.
 */
package com.zalsadex.ipro.interfaces.locations;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;

public interface LocationServiceInterface {

    void getLocations(ServiceCallbackInterface<LocationSuccess, LocationError> callback);
}
