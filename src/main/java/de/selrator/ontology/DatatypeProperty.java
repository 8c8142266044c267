package de.selrator.ontology;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A datatype property with its domain given as short class names (the part after '#').
 */
public class DatatypeProperty {
	private String uri;
	private boolean inverseFunctional;
	/**
	 * The parser fills this set through getDomain. A linked set keeps the file's order and drops
	 * duplicate names.
	 */
	private Set<String> domain = new LinkedHashSet<String>();

	public DatatypeProperty(String uri, boolean inverseFunctional) {
		this.uri = uri;
		this.inverseFunctional = inverseFunctional;
	}

	public String getUri() {
		return uri;
	}

	public boolean isInverseFunctional() {
		return inverseFunctional;
	}

	public Set<String> getDomain() {
		return domain;
	}

	@Override
	public String toString() {
		return uri;
	}
}
