package com.zalsadex.ipro.interfaces.locations;

/**
 * Carries no detail about why the location lookup failed.
 */
public class LocationError {
    // Ran into an error getting the location.
}
