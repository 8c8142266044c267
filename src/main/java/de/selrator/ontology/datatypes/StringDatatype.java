/*
 * Wraps a string so that Datatype orders and prints values by that string itself.
 */
package de.selrator.ontology.datatypes;

/**
 * A plain string value.
 */
public class StringDatatype extends Datatype {
	private String value;

	public StringDatatype(String value) {
		this.value = value;
	}

	@Override
	public String getString() {
		return value;
	}
}
