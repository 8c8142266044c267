package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.Individual;
import de.selrator.ontology.ObjectProperty;

/**
 * An open link: the subject individual of an object property whose range individuals are found
 * after all answers are read.
 */
public class ObjectPropertyLinkingObject {
	private Individual indi;
	private String propertyName;
	/**
	 * Key of the form "identifier;propertyUri".
	 */
	private String id;
	/**
	 * Class URI of the subject individual.
	 */
	private String specificDomain;
	/**
	 * The constructor does not set this; it stays null until setOb is called.
	 */
	private ObjectProperty ob;

	/**
	 * An example id is "4711;ns#owns", where the identifier comes first and the property URI
	 * follows.
	 */
	public ObjectPropertyLinkingObject(Individual indi, String propertyName, String id, String specificDomain) {
		this.indi = indi;
		this.propertyName = propertyName;
		this.id = id;
		this.specificDomain = specificDomain;
	}

	public Individual getIndi() {
		return indi;
	}

	public ObjectProperty getOb() {
		return ob;
	}

	public void setOb(ObjectProperty ob) {
		this.ob = ob;
	}

	public String getSpecificDomain() {
		return specificDomain;
	}

	@Override
	public String toString() {
		return "ObjectPropertyLinkingObject [indi=" + indi + ", propertyName=" + propertyName + ", id=" + id
				+ ", specificDomain=" + specificDomain + "]";
	}
}
