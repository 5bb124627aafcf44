/*
 * Holds a period as optional StartDate and EndDate children, both date-valued elements from the
 * CommonBasicComponents-2 namespace, with the start always written first.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EndDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.StartDateType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PeriodType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeriodType", propOrder = {
    "startDate",
    "endDate"
})
public class PeriodType {

    // The setters store whatever they are given and compare nothing. Either bound may be null and
    // is then left out, so a period with only one bound set marshals to a single child.
    @XmlElement(name = "StartDate", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected StartDateType startDate;
    @XmlElement(name = "EndDate", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected EndDateType endDate;

    public StartDateType getStartDate() {
        return startDate;
    }

    public void setStartDate(StartDateType value) {
        this.startDate = value;
    }

    public EndDateType getEndDate() {
        return endDate;
    }

    public void setEndDate(EndDateType value) {
        this.endDate = value;
    }

}
