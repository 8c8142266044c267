package de.selrator.wrapper.httpWraper.dataTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassMapping", propOrder = {
    "id",
    "className"
})
public class ClassMapping {

    // The number that the SubID of the property mappings refers to.
    @XmlElement(name = "ID")
    protected int id;
    // Short class name, without the namespace.
    @XmlElement(name = "ClassName", required = true)
    protected String className;

    // The getter is named getID. JAXB binds the field itself through FIELD access, so the getter
    // name does not affect binding.
    public int getID() {
        return id;
    }

    public String getClassName() {
        return className;
    }

}
