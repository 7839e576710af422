/*
 * Success payload of getServices; the constructor keeps the given list by reference.
 */
package com.zalsadex.ipro.interfaces.service;

import java.util.List;

public class ServiceSuccess {

    public List<IProService> iProServices;

    public ServiceSuccess(List<IProService> iProServices) {
        this.iProServices = iProServices;
    }
}
