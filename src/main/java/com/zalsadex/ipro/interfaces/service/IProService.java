/*
 * Serializable record of one offered service: a name, a price kept as a string, a details map and
 * a description, all in final fields. ServiceSuccess carries a list of these.
 */
package com.zalsadex.ipro.interfaces.service;

import java.io.Serializable;
import java.util.Map;

public class IProService implements Serializable {
    public final String name;
    public final String price;
    public final Map<String, String> details;
    public final String description;

    public IProService(final String name, final String price, final Map<String, String> details, final String description) {
        this.name = name;
        this.price = price;
        this.details = details;
        this.description = description;
    }
}
