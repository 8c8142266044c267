/*
 * One cache entry, an int id and a required link string, written as child elements in the order id
 * then link.
 */
package de.selrator.wrapper.httpWraper.cache;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Source", propOrder = {
    "id",
    "link"
})
public class Source {

    // Primitive int, so a missing id element leaves it at 0 rather than null.
    protected int id;
    @XmlElement(required = true)
    protected String link;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String value) {
        this.link = value;
    }

}
