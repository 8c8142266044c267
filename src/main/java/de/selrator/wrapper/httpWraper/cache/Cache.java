/*
 * JAXB-bound root element Cache, holding a list of Source entries that are read from and written
 * to XML through the field itself.
 */
package de.selrator.wrapper.httpWraper.cache;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "source"
})
@XmlRootElement(name = "Cache")
public class Cache {

    @XmlElement(name = "Source", required = true)
    protected List<Source> source;

    // Creates the list on first access, so callers never get null and add entries straight to the
    // returned live list.
    public List<Source> getSource() {
        if (source == null) {
            source = new ArrayList<Source>();
        }
        return this.source;
    }

}
