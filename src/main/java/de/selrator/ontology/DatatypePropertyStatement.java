/*
 * One datatype assertion; OntModel.addProperty files it under its property's URI, and
 * OntModel.toString finds it by comparing the subject by identity.
 */
package de.selrator.ontology;

import de.selrator.ontology.datatypes.Datatype;

/**
 * subject property object, with a value as object.
 */
public class DatatypePropertyStatement {
	public Individual subject;
	public DatatypeProperty property;
	public Datatype object;

	public DatatypePropertyStatement(Individual subject, DatatypeProperty property, Datatype object) {
		this.subject = subject;
		this.property = property;
		this.object = object;
	}
}
