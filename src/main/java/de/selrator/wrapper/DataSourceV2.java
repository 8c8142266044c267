package de.selrator.wrapper;

import de.selrator.mediator.OWLParser;
import de.selrator.ontology.OntModel;

import java.io.IOException;

/**
 * Base of the data sources: holds the ontology that the source's answers are mapped into.
 */
public abstract class DataSourceV2 {
	protected OntModel baseModel = null;

	protected void loadModel(String owlFile) throws IOException {
		// baseModel stays null until this succeeds. A failed parse throws before the assignment
		// and leaves any earlier model in place.
		baseModel = new OWLParser().parse(owlFile);
	}
}
