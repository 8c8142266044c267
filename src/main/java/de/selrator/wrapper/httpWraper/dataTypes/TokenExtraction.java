package de.selrator.wrapper.httpWraper.dataTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Takes the part of a value from StartPosition up to, not including, EndPosition. Without
 * EndPosition the rest of the value is taken. Example: StartPosition 1 turns "Lukas" into "ukas".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TokenExtraction", propOrder = {
    "startPosition",
    "endPosition"
})
public class TokenExtraction {

    // The field is an int, so an absent StartPosition gives 0 and the value is taken from its
    // start. StringReader takes nothing when the start is at or past the end.
    @XmlElement(name = "StartPosition")
    protected int startPosition;
    // Optional, so null when the element is absent.
    @XmlElement(name = "EndPosition")
    protected Integer endPosition;

    public int getStartPosition() {
        return startPosition;
    }

    public Integer getEndPosition() {
        return endPosition;
    }

}
