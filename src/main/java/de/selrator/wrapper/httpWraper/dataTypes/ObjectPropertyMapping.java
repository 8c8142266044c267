/*
 * JAXB binding of one object property mapping, read by field access: the property name comes from
 * an XML attribute and the subject class from a SubClass child element.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectPropertyMapping", propOrder = {
    "subClass"
})
public class ObjectPropertyMapping {

    // Short name of the class whose individuals are the subjects of the property.
    @XmlElement(name = "SubClass", required = true)
    protected String subClass;
    // May be a short name; Mapping extends a name without '#' to a full URI with its namespace
    // before comparing it with the query's property names.
    @XmlAttribute(name = "propertyName", required = true)
    protected String propertyName;

    public String getSubClass() {
        return subClass;
    }

    public String getPropertyName() {
        return propertyName;
    }

}
