package eu.ec.digit.epcs.domain.model;

import java.io.Serializable;
import java.sql.Timestamp;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of the stored objects: the row id and the time stamp of its last change.
 */
public class BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private Timestamp timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @XmlTransient
    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
