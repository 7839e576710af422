package com.zalsadex.ipro.interfaces.service;

import com.zalsadex.ipro.interfaces.ServiceCallbackInterface;

public interface ServiceServiceInterface {

    /**
     * Retrieves the services offered.
     * @param callback  The callback to retrieve the services list with.
     */
    void getServices(ServiceCallbackInterface<ServiceSuccess, ServiceError> callback);
}
