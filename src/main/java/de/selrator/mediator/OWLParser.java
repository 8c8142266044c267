/*
 * Builds the TBox of an OntModel from the root's direct children that lie in the OWL namespace,
 * filing each class and property under its full URI; deeper elements and other namespaces are
 * skipped, and the ABox stays empty. Domain and range references are cut to the text after '#' by
 * addShortNames, so they can be compared with the short class names of a mapping.
 */
package de.selrator.mediator;

import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.ObjectProperty;
import de.selrator.ontology.OntClass;
import de.selrator.ontology.OntModel;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Reads the TBox of an OWL ontology written in RDF/XML: owl:Class, owl:DatatypeProperty (inverse
 * functional when typed owl:InverseFunctionalProperty) and owl:ObjectProperty, with rdfs:domain
 * and rdfs:range kept as short class names.
 */
public class OWLParser {
	private static final Namespace RDF = Namespace.getNamespace("http://www.w3.org/1999/02/22-rdf-syntax-ns#");
	private static final Namespace RDFS = Namespace.getNamespace("http://www.w3.org/2000/01/rdf-schema#");
	private static final String OWL = "http://www.w3.org/2002/07/owl#";

	public OntModel parse(String file) throws IOException {
		Element root;
		try {
			root = new SAXBuilder().build(new File(file)).getRootElement();
		} catch (JDOMException e) {
			// A malformed file comes out as an IOException that keeps the JDOM exception as its
			// cause.
			throw new IOException("Can't read the ontology " + file + ": " + e.getMessage(), e);
		}
		// Relative names such as "#Bank" are resolved against xml:base.
		String base = root.getAttributeValue("base", Namespace.XML_NAMESPACE, "");
		OntModel model = new OntModel();
		for (Element element : root.getChildren()) {
			// An element of another namespace, such as rdf:Description, is skipped.
			if (!OWL.equals(element.getNamespaceURI())) {
				continue;
			}
			// rdf:about wins; without it rdf:ID gives a local name, so ID Bank becomes "#Bank".
			String uri = element.getAttributeValue("about", RDF);
			if (uri == null) {
				uri = "#" + element.getAttributeValue("ID", RDF);
			}
			if (uri.startsWith("#")) {
				uri = base + uri;
			}
			switch (element.getName()) {
			case "Class":
				model.tbox.classes.put(uri, new OntClass(uri));
				break;
			case "DatatypeProperty":
				boolean inverseFunctional = false;
				// Any rdf:type child naming owl:InverseFunctionalProperty sets the flag;
				// Mapping.generateDataCreators adds such properties to every creator of their
				// domain classes.
				for (Element type : element.getChildren("type", RDF)) {
					if ((OWL + "InverseFunctionalProperty").equals(type.getAttributeValue("resource", RDF))) {
						inverseFunctional = true;
					}
				}
				DatatypeProperty dp = new DatatypeProperty(uri, inverseFunctional);
				addShortNames(element, "domain", dp.getDomain());
				model.tbox.datatypeProperties.put(uri, dp);
				break;
			case "ObjectProperty":
				ObjectProperty op = new ObjectProperty(uri);
				addShortNames(element, "domain", op.getDomain());
				addShortNames(element, "range", op.getRange());
				model.tbox.objectProperties.put(uri, op);
				break;
			default:
				break;
			}
		}
		return model;
	}

	private void addShortNames(Element element, String name, Set<String> target) {
		for (Element child : element.getChildren(name, RDFS)) {
			String resource = child.getAttributeValue("resource", RDF);
			target.add(resource.substring(resource.indexOf('#') + 1));
		}
	}
}
