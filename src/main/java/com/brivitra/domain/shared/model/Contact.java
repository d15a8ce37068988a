/*
 * Contact value of name, mobile phone and optional email; the three-argument constructor chains to
 * the two-argument one, then sets the email.
 */
package com.brivitra.domain.shared.model;

/**
 * 联系人
 */
public class Contact {

    private String name;

    private String mobilePhone;

    private String email;

    /**
     * Leaves every field null.
     */
    public Contact() {
    }

    public Contact(String name, String mobilePhone) {
        this.name = name;
        this.mobilePhone = mobilePhone;
    }

    public Contact(String name, String mobilePhone, String email) {
        this(name, mobilePhone);
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * The mobile phone is the only field that can change after construction.
     */
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }
}
