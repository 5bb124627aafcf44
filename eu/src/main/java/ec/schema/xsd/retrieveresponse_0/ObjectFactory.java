package ec.schema.xsd.retrieveresponse_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.retrieveresponse_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
