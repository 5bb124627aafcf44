package oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2 package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
