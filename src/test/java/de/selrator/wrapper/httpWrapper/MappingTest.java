/*
 * Loads a small mapping file, written afresh before each test, and checks how Mapping stores it.
 * It also checks how SequencePlaning orders a query's properties so that inputs come before the
 * properties that need them.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.datatypes.StringDatatype;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class MappingTest {
	private static final String NS = "http://example.org/o.owl#";
	private Mapping mapping = new Mapping();

	/**
	 * Builds one datatype property mapping for class P with XML tag r/ plus the name. A non-null
	 * input marks an attribute as required and names that input property.
	 */
	private static String property(String name, String input) {
		return "<DatatypePropertyMapping propertyName='" + name + "' Unit=''><SubID>0</SubID><SubClass>P</SubClass>"
				+ "<PopPropertyName>" + name + "</PopPropertyName><XMLTag>r/" + name + "</XMLTag><InputRequirements>"
				+ "<isAValueRequired>false</isAValueRequired><isAAttributeRequired>" + (input != null) + "</isAAttributeRequired>"
				+ (input != null ? "<inputPropertyName>" + input + "</inputPropertyName>" : "")
				+ "</InputRequirements></DatatypePropertyMapping>";
	}

	@Before
	public void load() throws Exception {
		File file = File.createTempFile("mapping", ".xml");
		file.deleteOnExit();
		// c needs b, b needs a; e and f need each other
		Files.writeString(file.toPath(), "<Mapping namespace='http://example.org/o.owl'>"
				+ "<ClassMapping><ID>0</ID><ClassName>P</ClassName></ClassMapping>"
				+ property("c", "b") + property("a", null) + property("b", "a") + property("d", null)
				+ property("e", "f") + property("f", "e") + "</Mapping>");
		mapping.loadMapping(null, file.getPath());
	}

	@Test
	public void loadingFilesMappingsUnderFullUris() {
		// Names are stored under the namespace attribute plus # and the name, and dm holds one
		// list per property, six in all.
		assertEquals(NS + "c", mapping.m.getDatatypePropertyMapping().get(0).getPropertyName());
		assertEquals("r/b", mapping.dm.get(NS + "b").get(0).getXMLTag());
		assertEquals(6, mapping.dm.size());
	}

	@Test
	public void planningPutsInputsBeforeTheirDependents() {
		DataSourceQuery query = new DataSourceQuery();
		query.getPropertyNames().addAll(java.util.Arrays.asList(NS + "c", NS + "d", NS + "b", NS + "a", NS + "unmapped"));
		query.getPropertiesWithValues().add(query.new PropertyWithValue(NS + "v", new StringDatatype("1"), null));

		String rows = new SequencePlaning().orderSequenceByDependencies(query, mapping).toString();

		// Expected rows: first the query value v together with a and d, which need no input; then
		// b, which needs a; then c. The unmapped property appears in no row.
		assertEquals("[[" + NS + "v, " + NS + "a, " + NS + "d], [" + NS + "b], [" + NS + "c]]", rows);
	}

	/**
	 * The timeout turns a planning loop on the e and f cycle into a failure instead of a hang.
	 */
	@Test(timeout = 10000)
	public void planningEndsWithPropertiesThatNeedEachOther() {
		DataSourceQuery query = new DataSourceQuery();
		query.getPropertyNames().addAll(java.util.Arrays.asList(NS + "e", NS + "f"));
		assertEquals("[[], [" + NS + "e], [" + NS + "f]]", new SequencePlaning().orderSequenceByDependencies(query, mapping).toString());
	}

	@Test
	public void tagPathesOfRequestedAndIdentifyingProperties() {
		DataSourceQuery query = new DataSourceQuery();
		query.getPropertyNames().add(NS + "a");
		// The requested a and the identifying d give two tag paths.
		assertEquals(2, mapping.collectAllTagPathes(query, Collections.singleton(NS + "d")).size());
	}
}
