/*
 * Serves three in-memory documents from a local HTTP server on a free port and checks what both
 * WSDL extractors read from them. The static block fills DOCUMENTS before serve runs. serve then
 * records the chosen port in base, and each response swaps the BASE placeholder for that address,
 * so every import resolves to this server. The V2 test first needs a wrapper initialized from a
 * config file. The other test passes the document text in directly.
 */
package de.selrator.wrapper.httpWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.selrator.wrapper.httpWraper.dataTypes.Parameter;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Both WSDL extractors on descriptions that two documents import from each other, with an RPC
 * part, a message without parts, an empty and an unresolvable type, a schema without target
 * namespace or type prefixes, and a service whose first children are no SOAP 1.1 address.
 */
public class WsdlExtractionTest {
	/**
	 * Keys are request paths. The values keep the BASE placeholder because the port is known only
	 * once the server exists.
	 */
	private static final Map<String, String> DOCUMENTS = new HashMap<String, String>();
	private static HttpServer server;
	private static String base;

	static {
		// The service lists the SOAP 1.2 port before the SOAP 1.1 one, and the test at 100 expects
		// the 1.1 location.
		DOCUMENTS.put("/a.wsdl", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
				+ " xmlns:soap12='http://schemas.xmlsoap.org/wsdl/soap12/' xmlns:wsam='http://www.w3.org/2007/05/addressing/metadata'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:tns='urn:t' targetNamespace='urn:t'>"
				+ "<import location='BASE/b.wsdl'/>"
				+ "<types><xsd:schema><xsd:import schemaLocation='BASE/x.xsd'/></xsd:schema></types>"
				+ "<message name='echoRequest'><part name='text' type='xsd:string'/></message>"
				+ "<message name='pingRequest'/>"
				+ "<message name='emptyRequest'><part name='parameters' element='tns:empty'/></message>"
				+ "<message name='lostRequest'><part name='parameters' element='tns:lost'/></message>"
				+ "<portType name='P'>" + operation("echo") + operation("ping") + operation("empty") + operation("lost") + "</portType>"
				+ "<service name='S'><documentation>test</documentation>"
				+ "<port name='P12' binding='tns:B12'><soap12:address location='http://localhost:1/soap12'/></port>"
				+ "<port name='P11' binding='tns:B'><soap:address location='http://localhost:1/soap'/></port></service>"
				+ "</definitions>");
		// Only imports a.wsdl back, which closes the import cycle.
		DOCUMENTS.put("/b.wsdl", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'><import location='BASE/a.wsdl'/></definitions>");
		// There is no targetNamespace, echoText's type has no prefix, and lost names the type
		// Missing, which nothing defines.
		DOCUMENTS.put("/x.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
				+ "<xs:element name='echoText' type='echoText'/>"
				+ "<xs:complexType name='echoText'><xs:sequence><xs:element name='text' type='xs:string'/></xs:sequence></xs:complexType>"
				+ "<xs:element name='empty'><xs:complexType/></xs:element>"
				+ "<xs:element name='lost' type='Missing'/></xs:schema>");
	}

	/**
	 * For example, operation("ping") yields an input of message tns:pingRequest with action
	 * urn:ping; wsam is declared on a.wsdl's root.
	 */
	private static String operation(String name) {
		return "<operation name='" + name + "'><input wsam:Action='urn:" + name + "' message='tns:" + name + "Request'/></operation>";
	}

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system choose a free port, so base can only be read after create.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		base = "http://localhost:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			// The path picks the document, and BASE is replaced at send time; the map itself keeps
			// the placeholder.
			byte[] body = DOCUMENTS.get(exchange.getRequestURI().getPath()).replace("BASE", base).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/**
	 * Joins the parameter names with single spaces and trims; an empty list gives "".
	 */
	private static String names(List<Parameter> parameters) {
		StringBuilder builder = new StringBuilder();
		for (Parameter parameter : parameters) {
			builder.append(parameter.getNameOfParameter()).append(' ');
		}
		return builder.toString().trim();
	}

	@Test
	public void wsdlExtractorV2ReadsEveryOperation() throws Exception {
		Path dir = Files.createTempDirectory("wsdl");
		Path config = dir.resolve("config.properties");
		// The wrapper reads Link, Result and the ontology and mapping paths from this file.
		Files.writeString(config, "Link=" + base + "/a.wsdl\nResult=xml\nOntologyFile=Resources/EigenerWebService/Personen.owl\n"
				+ "MappingFile=Resources/EigenerWebService/mapping.xml\n");
		SimpleHttpWrapper wrapper = new SimpleHttpWrapper();
		wrapper.initialize(config.toString());

		WSDLExtractorV2 extractor = new WSDLExtractorV2(base + "/a.wsdl", wrapper);

		assertEquals("http://localhost:1/soap", extractor.getSoapAdressLoccation());
		Map<String, ArrayList<Parameter>> operations = extractor.getAllParamtersComplete();
		assertEquals("text", names(operations.get("echo")));
		// A message without parts, an empty complexType and an unresolvable type all yield no
		// parameters.
		assertEquals("", names(operations.get("ping")));
		assertEquals("", names(operations.get("empty")));
		assertEquals("", names(operations.get("lost")));
		assertEquals("text", names(extractor.getAllParamters().get("echoText")));
		// Empty because x.xsd declares no target namespace.
		assertEquals("", extractor.getAllParamters().get("echoText").get(0).getNamespace());
	}

	@Test
	public void wsdlExtractorReadsTheImportedSchema() {
		// This extractor takes the document text, not a URL, so the placeholder is replaced here.
		WSDLExtractor extractor = new WSDLExtractor(DOCUMENTS.get("/a.wsdl").replace("BASE", base));
		assertEquals("text", names(extractor.getAllParamters().get("echoText")));
		// The element with an empty complexType still gets an entry.
		assertTrue(extractor.getAllParamters().containsKey("empty"));
	}
}
