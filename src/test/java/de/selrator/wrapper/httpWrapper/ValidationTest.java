/*
 * Validates configurations with SimpleHttpWrapper.validateConfiguration. Every directory under
 * Resources must be consistent except WrongConfig, and copies of BankInformation with one text
 * removed or changed must each fail with a specific message.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.selrator.wrapper.ValidationReport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

public class ValidationTest {
	private static final String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";

	private static ValidationReport validate(String config) throws Exception {
		SimpleHttpWrapper wrapper = new SimpleHttpWrapper();
		wrapper.initialize(config);
		return wrapper.validateConfiguration();
	}

	@Test
	public void shippedConfigurationsAreConsistentButWrongConfig() throws Exception {
		// The report's message is the assertion message, so a failing directory shows why.
		for (File dir : new File("Resources").listFiles()) {
			ValidationReport report = validate(dir.getPath() + "/config.properties");
			if (dir.getName().equals("WrongConfig")) {
				assertFalse(report.isConsistent());
				assertTrue(report.getErrorMessage(), report.getErrorMessage().startsWith("I can't find : " + NS + "bic in the ontology"));
			} else {
				assertTrue(dir + ": " + report.getErrorMessage(), report.isConsistent());
			}
		}
	}

	/**
	 * Validates a copy of Resources/BankInformation under target/ in which one text of one file is
	 * replaced.
	 */
	private static ValidationReport variant(String file, String text, String replacement) throws Exception {
		// target is created if needed, and each call gets a new directory, so variants do not
		// overwrite each other.
		Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "config");
		for (String name : Arrays.asList("config.properties", "Bank.owl", "mapping.xml")) {
			// Paths inside the files are pointed at the copy, so the changed file is the one that
			// gets validated.
			String content = Files.readString(Path.of("Resources/BankInformation", name)).replace("Resources/BankInformation", dir.toString());
			if (name.equals(file)) {
				// The text must be present; otherwise the replacement would change nothing and the
				// unchanged configuration would be tested.
				assertTrue(content.contains(text));
				content = content.replace(text, replacement);
			}
			Files.writeString(dir.resolve(name), content);
		}
		ValidationReport report = validate(dir + "/config.properties");
		assertFalse(report.isConsistent());
		return report;
	}

	@Test
	public void configurationMappingAndOntologyChecks() throws Exception {
		assertEquals("No Key property in the file", variant("config.properties", "Key=demo\n", "").getErrorMessage());
		// Removing the inverse functional type leaves Bank without an identifying property.
		assertEquals("There is no inverse functional property to: Bank missing",
				variant("Bank.owl", "<rdf:type rdf:resource=\"http://www.w3.org/2002/07/owl#InverseFunctionalProperty\"/>", "").getErrorMessage());
		assertEquals("The data property: " + NS + "ort has a SubID which isn't the Domain in the ontology",
				variant("Bank.owl", "#ort\">\n    <rdfs:domain rdf:resource=\"#Bank\"/>", "#ort\">").getErrorMessage());
		// Changing the class mapping ID from 0 to 1 makes the id mapping fail the SubID/SubClass
		// check.
		assertEquals("Sorry, the data type property: id has a failure regarding SubID/SubClass",
				variant("mapping.xml", "<ID>0</ID>", "<ID>1</ID>").getErrorMessage());
	}
}
