/*
 * Holds a person's full name, first and last name, email and password as independent strings;
 * nothing here joins first and last name into name or keeps them in step. Party creates one per
 * party as its contact, and the validator reports supplier.contact.name when that name is missing.
 */
package eu.ec.digit.epcs.domain.model.invoice;

import java.io.Serializable;

/**
 * A person: a contact of a party or a user of the registry.
 */
public class Person implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String email;
    private String firstname;
    private String lastname;
    /**
     * A plain String field that, because the class is Serializable, is part of the serialized form
     * like every other field.
     */
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
