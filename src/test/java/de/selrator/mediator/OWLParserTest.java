/*
 * Writes a small OWL document to a temporary file, parses it with OWLParser and checks the
 * classes, the datatype and object properties, their domains and ranges, and the inverse
 * functional flag.
 */
package de.selrator.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.ObjectProperty;
import de.selrator.ontology.OntModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class OWLParserTest {
	private static final String NS = "http://example.org/o.owl#";

	@Test
	public void readsClassesPropertiesDomainsAndInverseFunctional() throws Exception {
		File owl = File.createTempFile("small", ".owl");
		owl.deleteOnExit();
		// Entities are named in three ways: rdf:about with a fragment, rdf:ID, and a full URI. All
		// of them are expected under the one namespace built from xml:base.
		Files.writeString(owl.toPath(), "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
				+ " xmlns:rdfs='http://www.w3.org/2000/01/rdf-schema#' xmlns:owl='http://www.w3.org/2002/07/owl#'"
				+ " xml:base='http://example.org/o.owl'>"
				+ "<owl:Ontology rdf:about=''/><owl:Class rdf:about='#Page'/><owl:Class rdf:ID='Cover'/>"
				+ "<owl:DatatypeProperty rdf:about='#id'>"
				+ "<rdf:type rdf:resource='http://www.w3.org/2002/07/owl#InverseFunctionalProperty'/>"
				+ "<rdfs:domain rdf:resource='#Page'/></owl:DatatypeProperty>"
				+ "<owl:DatatypeProperty rdf:about='http://example.org/o.owl#name'>"
				+ "<rdfs:domain rdf:resource='#Page'/><rdfs:domain rdf:resource='#Cover'/></owl:DatatypeProperty>"
				+ "<owl:ObjectProperty rdf:about='#hasCover'><rdfs:domain rdf:resource='#Page'/>"
				+ "<rdfs:range rdf:resource='#Cover'/></owl:ObjectProperty></rdf:RDF>");

		OntModel model = new OWLParser().parse(owl.getPath());

		// The owl:Ontology element does not count as a class, so only Page and Cover remain.
		assertEquals(2, model.tbox.getSimpleClasses().size());
		assertTrue(model.tbox.getSimpleClasses().containsKey(NS + "Cover"));
		DatatypeProperty id = model.getDatatypeProperty(NS + "id");
		assertTrue(id.isInverseFunctional());
		DatatypeProperty name = model.getDatatypeProperty(NS + "name");
		assertFalse(name.isInverseFunctional());
		// Two rdfs:domain elements give a two-class domain, printed by local name in document
		// order.
		assertEquals("[Page, Cover]", name.getDomain().toString());
		ObjectProperty hasCover = model.tbox.getObjectProperties().get(NS + "hasCover");
		assertEquals("[Page]", hasCover.getDomain().toString());
		assertEquals("[Cover]", hasCover.getRange().toString());
	}
}
