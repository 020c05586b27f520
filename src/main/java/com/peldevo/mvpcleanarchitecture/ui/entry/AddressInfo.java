/*
 * Holds a saved delivery address as read from a server reply: the recipient's name and mobile,
 * then province, city, district and street lines, all strings read through getters with no
 * setters.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * The saved delivery address. country holds the district.
 */
public class AddressInfo {

    private String name;
    private String mobile;
    private String province;
    private String city;
    private String country;
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }
}
