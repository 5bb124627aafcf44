package un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2 package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
