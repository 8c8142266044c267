/*
 * JAXB-bound requirements of a mapping: one flag for whether a value is required, one for whether
 * an attribute is required, and the list of input property names.
 */
package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputRequirements", propOrder = {
    "isAValueRequired",
    "isAAttributeRequired",
    "inputPropertyName"
})

public class InputRequirements {

    // No XmlElement names are given, so the elements take the field names, e.g. isAValueRequired;
    // a missing flag reads as false.
    protected boolean isAValueRequired;
    protected boolean isAAttributeRequired;
    protected List<String> inputPropertyName;

    public boolean isIsAValueRequired() {
        return isAValueRequired;
    }

    
    public void setIsAValueRequired(boolean value) {
        this.isAValueRequired = value;
    }

    public boolean isIsAAttributeRequired() {
        return isAAttributeRequired;
    }

    public void setIsAAttributeRequired(boolean value) {
        this.isAAttributeRequired = value;
    }

    // Created on first access so it is never null; entries are added through the returned list.
    public List<String> getInputPropertyName() {
        if (inputPropertyName == null) {
            inputPropertyName = new ArrayList<String>();
        }
        return this.inputPropertyName;
    }

}
