/*
 * Empty failure payload type for the services list callback.
 */
package com.zalsadex.ipro.interfaces.service;

public class ServiceError {
}
