/*
 * Holds an ObjectProperty, an IndidividualCreator and a column name as package-visible fields.
 */
package de.selrator.wrapper.httpWrapper;

import de.selrator.ontology.ObjectProperty;

public class ObjectPropertyCreator {
	ObjectProperty op;
	IndidividualCreator ic;
	String column;

}
