package de.selrator.ontology;

/**
 * A class of the ontology, named by its full URI.
 */
public class OntClass {
	/**
	 * TBox.classes files each class under this same full URI.
	 */
	private String uri;

	public OntClass(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	@Override
	public String toString() {
		return uri;
	}
}
