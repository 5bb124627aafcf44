package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Flag: yes or no.
 */
@XmlType(name = "Flag")
@XmlEnum
public enum Flag {

    Y,
    N;

    public String value() {
        return name();
    }

    public static Flag fromValue(String v) {
        return valueOf(v);
    }

}
