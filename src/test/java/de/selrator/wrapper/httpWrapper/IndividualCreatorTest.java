/*
 * Drives IndidividualCreator and ConditionalIndividualCreator directly, one reader record at a
 * time, into a single OntModel. It checks which individuals, id statements and object property
 * links result. Every creator gets the same setup: class Page, the id property read from page/id,
 * and a hasCover object property, whose link a created individual is expected to leave in the
 * shared list.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.Individual;
import de.selrator.ontology.ObjectProperty;
import de.selrator.ontology.OntClass;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.httpWraper.dataTypes.IndividualType;
import de.selrator.wrapper.httpWraper.dataTypes.XMLTagExctrationInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import org.junit.Test;

public class IndividualCreatorTest {
	private static final String NS = "http://example.org/o.owl#";
	private final OntModel model = new OntModel();
	private final ArrayList<ObjectPropertyLinkingObject> links = new ArrayList<ObjectPropertyLinkingObject>();

	/**
	 * Generic, so a subclass comes back under its own type and its extra fields can still be set.
	 */
	private <T extends IndidividualCreator> T creator(T ic) {
		ic.oc = new OntClass(NS + "Page");
		DatatypePropertyCreator dpc = new DatatypePropertyCreator();
		dpc.p = new DatatypeProperty(NS + "id", true);
		dpc.tag = "page/id";
		ic.datatypeProperties.add(dpc);
		ObjectPropertyCreator opc = new ObjectPropertyCreator();
		opc.op = new ObjectProperty(NS + "hasCover");
		ic.objectProperties.add(opc);
		return ic;
	}

	/**
	 * Passes the model twice, along with a fresh map of individuals, null and an empty list. It
	 * reports only whether an individual came back.
	 */
	private boolean create(IndidividualCreator ic, IReader reader) {
		return ic.createIndividual(model, model, reader, links, new HashMap<String, Individual>(), null,
				new ArrayList<IndividualType>()) != null;
	}

	@Test
	public void aRecordWithoutIdentifierGetsNoneOfAnEarlierRecord() throws Exception {
		StringReader reader = new StringReader();
		reader.setText("<pages><page><id>1</id><name>A</name></page><page><name>B</name></page></pages>",
				Arrays.asList(new XMLTagExctrationInformation(NS + "id", "page/id", null),
						new XMLTagExctrationInformation(NS + "name", "page/name", null)));
		IndidividualCreator ic = creator(new IndidividualCreator());
		while (reader.next()) {
			create(ic, reader);
		}
		assertTrue(links.get(0).toString().contains("id=1;"));
		// The second page has no id, so its link must show -1 and not the 1 of the record before
		// it.
		assertTrue(links.get(1).toString().contains("id=-1;"));
	}

	@Test
	public void conditionDecidesAndLinksAreHandedOn() throws Exception {
		ConditionalIndividualCreator ic = creator(new ConditionalIndividualCreator());
		ic.tag = 2;
		ic.comparator = Comparator.naturalOrder();
		ic.value = new StringDatatype("page");
		String[] kinds = { "page", "group" };
		JsonReader reader = new JsonReader() {
			@Override
			public String getString(int pPos) {
				// Only position 2, the creator's tag, answers. It gives the kind of the current
				// record: page for the first record, group for the second.
				return pPos == 2 ? kinds[current] : null;
			}
		};
		reader.setText("[{\"page\":{\"id\":\"1\"}},{\"page\":{\"id\":\"2\"}}]", new ArrayList<String>(Arrays.asList("page/id")));
		reader.next();
		assertTrue(create(ic, reader));
		reader.next();
		assertFalse(create(ic, reader));
		// The rejected record adds no individual, no link and no id statement.
		assertEquals(1, model.getIndividualCounter());
		assertEquals(1, links.size());
		assertEquals(NS + "hasCover", links.get(0).getOb().getUri());
		assertEquals(1, model.getAbox().dtProperties.get(NS + "id").size());
	}
}
