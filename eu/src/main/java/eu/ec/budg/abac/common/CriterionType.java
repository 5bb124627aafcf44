package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CriterionType complex type: the base of the search criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CriterionType")
public class CriterionType {


}
