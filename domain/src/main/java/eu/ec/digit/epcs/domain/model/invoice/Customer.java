/*
 * Holds a customer's id and name as two independently set strings with no checks; unlike Party it
 * carries no address, contact or payment data.
 */
package eu.ec.digit.epcs.domain.model.invoice;

import java.io.Serializable;

/**
 * A customer of a supplier.
 */
public class Customer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
