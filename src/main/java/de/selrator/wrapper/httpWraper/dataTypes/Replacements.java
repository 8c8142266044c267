package de.selrator.wrapper.httpWraper.dataTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class that is representing a container for all replacements.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Replacements", propOrder = { "replacement" })
public class Replacements {

	// Element name "Replacement" differs from the field name, so XML uses the capitalised form.
	@XmlElement(name = "Replacement", required = true)
	protected List<Replacement> replacement;

	/**
	 * Gets the value of the replacement property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the replacement property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReplacement().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Replacement }
	 * 
	 * 
	 */
	public List<Replacement> getReplacement() {
		// Lazy creation lets callers add replacements without a setter; the same list instance is
		// returned each time.
		if (replacement == null) {
			replacement = new ArrayList<Replacement>();
		}
		return this.replacement;
	}

}
