/*
 * Success payload for getLocations; the constructor stores the given list by reference, so later
 * changes to that list show through.
 */
package com.zalsadex.ipro.interfaces.locations;

import com.zalsadex.ipro.model.Location;

import java.util.List;

public class LocationSuccess {
    public List<Location> locationList;

    public LocationSuccess(List<Location> locationList) {
        this.locationList = locationList;
    }
}
