/*
 * Carries the address form to the server; callers fill it through the setters, and any field left
 * unset stays null. There are no getters, so only a field-reading serializer sees these values,
 * and the field names are what it sends.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Delivery address to save. country holds the district the city picker gives.
 */
public class AddressBody {

    private String name;
    private String mobile;
    private String province;
    private String city;
    private String country;
    private String address;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
