/*
 * JAXB-bound rule for filling one datatype property from a service response. It names the XML tag
 * to read and an optional attribute on it, optional token extraction and replacement steps, and
 * the input requirements. It also carries propertyName and Unit as attributes on the mapping
 * element. Elements are read and written in the propOrder sequence, and the attributes are not
 * part of that order.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatatypePropertyMapping", propOrder = {
    "subID",
    "subClass",
    "popPropertyName",
    "xmlTag",
    "attributeName",
    "tokenExtraction",
    "replacements",
    "inputRequirements"
})

public class DatatypePropertyMapping {

    // Primitive int, so a missing SubID reads as 0.
    @XmlElement(name = "SubID")
    protected int subID;
    @XmlElement(name = "SubClass", required = true)
    protected String subClass;
    // Repeated element: each PopPropertyName occurrence adds one string to this list.
    @XmlElement(name = "PopPropertyName", required = true)
    protected List<String> popPropertyName;
    @XmlElement(name = "XMLTag", required = true)
    protected String xmlTag;
    // Optional; null when absent, as are tokenExtraction and replacements below.
    @XmlElement(name = "AttributeName")
    protected String attributeName;
    @XmlElement(name = "TokenExtraction")
    protected TokenExtraction tokenExtraction;
    @XmlElement(name = "Replacements")
    protected Replacements replacements;
    // Required element holding which inputs this mapping needs before it can apply.
    @XmlElement(name = "InputRequirements", required = true)
    protected InputRequirements inputRequirements;
    // Read from attributes of the mapping element itself, not from child elements.
    @XmlAttribute(name = "propertyName", required = true)
    protected String propertyName;
    // The attribute is written with a capital U, so XML using lowercase unit is not matched.
    @XmlAttribute(name = "Unit", required = true)
    protected String unit;

    public int getSubID() {
        return subID;
    }

   
    public void setSubID(int value) {
        this.subID = value;
    }

  
    public String getSubClass() {
        return subClass;
    }

 
    public void setSubClass(String value) {
        this.subClass = value;
    }

  
    // No setter exists, so the list is created on first access and callers change the mapping by
    // editing the returned live list.
    public List<String> getPopPropertyName() {
        if (popPropertyName == null) {
            popPropertyName = new ArrayList<String>();
        }
        return this.popPropertyName;
    }

   
    // With field access, the XMLTag element binds through the xmlTag field, so renaming these
    // accessors does not change the XML.
    public String getXMLTag() {
        return xmlTag;
    }

   
    public void setXMLTag(String value) {
        this.xmlTag = value;
    }

   
    public String getAttributeName() {
        return attributeName;
    }

   
    public void setAttributeName(String value) {
        this.attributeName = value;
    }

  
    public TokenExtraction getTokenExtraction() {
        return tokenExtraction;
    }

    
    public void setTokenExtraction(TokenExtraction value) {
        this.tokenExtraction = value;
    }

 
    public Replacements getReplacements() {
        return replacements;
    }

   
    public void setReplacements(Replacements value) {
        this.replacements = value;
    }

   
    public InputRequirements getInputRequirements() {
        return inputRequirements;
    }

   
    public void setInputRequirements(InputRequirements value) {
        this.inputRequirements = value;
    }

    public String getPropertyName() {
        return propertyName;
    }

   
    public void setPropertyName(String value) {
        this.propertyName = value;
    }

   
    public String getUnit() {
        return unit;
    }

  
    public void setUnit(String value) {
        this.unit = value;
    }

}
