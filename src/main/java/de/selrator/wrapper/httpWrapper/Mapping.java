package de.selrator.wrapper.httpWrapper;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.OntClass;
import de.selrator.ontology.OntModel;
import de.selrator.wrapper.httpWraper.dataTypes.ClassMapping;
import de.selrator.wrapper.httpWraper.dataTypes.DatatypePropertyMapping;
import de.selrator.wrapper.httpWraper.dataTypes.ObjectPropertyMapping;
import de.selrator.wrapper.httpWraper.dataTypes.XMLTagExctrationInformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * The loaded mapping file of a source, with the datatype property mappings filed by the full URI
 * of their property.
 */
public class Mapping {
	/**
	 * This stays null until loadMapping runs. generateDataCreators reads it without a check, so
	 * the mapping must be loaded first.
	 */
	de.selrator.wrapper.httpWraper.dataTypes.Mapping m = null;
	/**
	 * Keys are full property URIs after extendToUrl, so the query's URIs can be used for lookup.
	 * One property may have several mappings, for example one per SubClass.
	 */
	HashMap<String, List<DatatypePropertyMapping>> dm = new HashMap<String, List<DatatypePropertyMapping>>();
	/**
	 * Namespace of the mapping, without the trailing '#'.
	 */
	String namespace = "";

	private String extendToUrl(String name) {
		// A name that contains '#' is taken as already full. Otherwise the namespace is added:
		// namespace "ns" and "name" give "ns#name".
		if (name.contains("#"))
			return name;
		return namespace + "#" + name;
	}

	/**
	 * Reads the mapping file, validated against the schema when one is named. The property names
	 * of the datatype property mappings are extended to full URIs, as the query names them.
	 */
	public void loadMapping(String schema, String file) throws IOException, SAXException {
		try {
			// The context is built from the package, so JAXB looks for that package's
			// ObjectFactory.
			JAXBContext jc = JAXBContext.newInstance("de.selrator.wrapper.httpWraper.dataTypes");
			Unmarshaller u = jc.createUnmarshaller();
			// Without a schema the file is unmarshalled but not validated. An error in the schema
			// file itself passes out as SAXException.
			if (schema != null) {
				u.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(schema)));
			}
			m = (de.selrator.wrapper.httpWraper.dataTypes.Mapping) u.unmarshal(new File(file));
		} catch (JAXBException e) {
			// JAXB errors become IOException, and the cause is kept.
			throw new IOException("Can't read the mapping " + file + ": " + e, e);
		}
		namespace = m.getNamespace();
		for (DatatypePropertyMapping d : m.getDatatypePropertyMapping()) {
			// The name is rewritten in the mapping object itself, so later calls to
			// getPropertyName return the full URI.
			d.setPropertyName(extendToUrl(d.getPropertyName()));
			dm.computeIfAbsent(d.getPropertyName(), k -> new ArrayList<DatatypePropertyMapping>()).add(d);
		}
	}

	/**
	 * One creator per mapped class that a requested property belongs to. It gets a datatype
	 * property creator for each requested property of the class and for the class's inverse
	 * functional property where the mapping has one, and an object property creator for each
	 * requested object property whose SubClass it is.
	 */
	public Collection<IndidividualCreator> generateDataCreators(DataSourceQuery query, OntModel result, OntModel baseModel) {
		List<IndidividualCreator> creators = new ArrayList<IndidividualCreator>();
		for (ClassMapping cm : m.getClassMapping()) {
			// Class names are short and are extended with the mapping's namespace. Classes the
			// base model does not know are skipped.
			OntClass oc = baseModel.tbox.getSimpleClasses().get(extendToUrl(cm.getClassName()));
			if (oc == null) {
				continue;
			}
			IndidividualCreator ic = new IndidividualCreator();
			ic.oc = oc;
			for (String name : query.getPropertyNames()) {
				// getDatatypeProperty returns null for object properties and unknown names, and
				// the helper ignores those.
				addDatatypePropertyCreators(ic, cm, baseModel.getDatatypeProperty(name));
				for (ObjectPropertyMapping om : m.getObjectPropertyMapping()) {
					// The object property name is extended on each comparison, because loadMapping
					// rewrites only datatype property names.
					if (extendToUrl(om.getPropertyName()).equals(name) && om.getSubClass().equals(cm.getClassName())) {
						ObjectPropertyCreator opc = new ObjectPropertyCreator();
						// This is null if the base model has no object property with that URI.
						opc.op = baseModel.tbox.objectProperties.get(name);
						opc.ic = ic;
						ic.objectProperties.add(opc);
					}
				}
			}
			// A class that has nothing requested gets no creator, even if it has an inverse
			// functional property.
			if (ic.datatypeProperties.isEmpty() && ic.objectProperties.isEmpty()) {
				continue;
			}
			// Identifying properties are added after the requested ones, so they are read for
			// linking even when they were not asked for.
			for (DatatypeProperty p : baseModel.tbox.datatypeProperties.values()) {
				if (p.isInverseFunctional() && p.getDomain().contains(cm.getClassName())) {
					addDatatypePropertyCreators(ic, cm, p);
				}
			}
			creators.add(ic);
		}
		return creators;
	}

	private void addDatatypePropertyCreators(IndidividualCreator ic, ClassMapping cm, DatatypeProperty p) {
		// Unknown or unmapped properties add nothing.
		if (p == null || !dm.containsKey(p.getUri())) {
			return;
		}
		// The reference check keeps a property from being added twice, for example when a
		// requested property is also inverse functional.
		for (DatatypePropertyCreator existing : ic.datatypeProperties) {
			if (existing.p == p) {
				return;
			}
		}
		for (DatatypePropertyMapping d : dm.get(p.getUri())) {
			// Only mappings whose SubClass is this class count. One property can map to several
			// tags of the same class.
			if (d.getSubClass().equals(cm.getClassName())) {
				DatatypePropertyCreator dpc = new DatatypePropertyCreator();
				dpc.p = p;
				dpc.tag = d.getXMLTag();
				ic.datatypeProperties.add(dpc);
			}
		}
	}

	/**
	 * The extraction information of every requested property and of the given identifying
	 * properties, one entry per datatype property mapping.
	 */
	public List<XMLTagExctrationInformation> collectAllTagPathes(DataSourceQuery query, Collection<String> identifyingProperties) {
		// The names are copied so that the query's own list is not extended.
		List<String> names = new ArrayList<String>(query.getPropertyNames());
		names.addAll(identifyingProperties);
		List<XMLTagExctrationInformation> result = new ArrayList<XMLTagExctrationInformation>();
		// A mapping reached through two names, for example one requested and also identifying, is
		// added only once. It keeps the URI of the first name that reached it.
		List<DatatypePropertyMapping> done = new ArrayList<DatatypePropertyMapping>();
		for (String name : names) {
			// Names without a datatype property mapping, such as object properties, are skipped.
			if (!dm.containsKey(name)) {
				continue;
			}
			for (DatatypePropertyMapping d : dm.get(name)) {
				if (!done.contains(d)) {
					done.add(d);
					XMLTagExctrationInformation info = new XMLTagExctrationInformation(name, d.getXMLTag(), d.getAttributeName());
					info.setTokenExtraction(d.getTokenExtraction());
					info.setReplacements(d.getReplacements());
					result.add(info);
				}
			}
		}
		return result;
	}
}
