/*
 * JAXB registry that builds empty Cache and Source objects for the cache XML.
 */
package de.selrator.wrapper.httpWraper.cache;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public Cache createCache() {
        return new Cache();
    }

    public Source createSource() {
        return new Source();
    }

}
