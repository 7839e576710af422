/*
 * Location record with a name, two address lines, a phone and a manager, all strings set once by
 * the constructor and exposed only through getters. LocationSuccess returns a list of these.
 */
package com.zalsadex.ipro.model;

public class Location {

    private String name;
    private String address1;
    private String address2;
    private String phone;
    private String manager;

    public Location(String name, String address1, String address2, String phone, String manager) {
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.phone = phone;
        this.manager = manager;
    }

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getManager() {
        return manager;
    }

    public String getPhone() {
        return phone;
    }
}
