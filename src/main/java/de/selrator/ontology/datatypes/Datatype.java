package de.selrator.ontology.datatypes;

/**
 * Value of a datatype property statement. Values are ordered and printed by their string form.
 */
public abstract class Datatype implements Comparable<Datatype> {

	public abstract String getString();

	@Override
	public int compareTo(Datatype o) {
		// Ordering is lexical on the string form, so "10" sorts before "9".
		return getString().compareTo(o.getString());
	}

	@Override
	public String toString() {
		return getString();
	}
}
