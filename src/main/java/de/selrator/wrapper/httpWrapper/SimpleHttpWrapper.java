/*
 * Answers ontology queries by calling a configured HTTP service, either with GET URLs or with SOAP
 * POST envelopes, and turning the XML or JSON responses into individuals and property statements
 * of an OntModel. initialize(String) must run first: it loads the properties, the ontology, the
 * mapping and the reader, prepares the cache folder, and builds the static WSDL extractor that the
 * POST path uses for parameters, namespaces and the endpoint. queryData then expands the query
 * into one query per existing data property value and orders the property groups with
 * SequencePlaning. For each group it builds and sends the requests, lets the mapping's creators
 * read every record, and adds constant values, unique names and object property links. The
 * instance state that queryData clears and refills on each run carries data between these steps,
 * so concurrent queries on one instance interfere.
 */
package de.selrator.wrapper.httpWrapper;

import com.rits.cloning.Cloner;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.mediator.DataSourceQuery.PropertyWithValue;
import de.selrator.mediator.OWLParser;
import de.selrator.ontology.DatatypeProperty;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.Individual;
import de.selrator.ontology.ObjectProperty;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.DataSourceV2;
import de.selrator.wrapper.ValidationReport;
import de.selrator.wrapper.httpWraper.cache.Cache;
import de.selrator.wrapper.httpWraper.dataTypes.AdditionalLinkingInforamtion;
import de.selrator.wrapper.httpWraper.dataTypes.DataProperNames;
import de.selrator.wrapper.httpWraper.dataTypes.DatatypePropertyMapping;
import de.selrator.wrapper.httpWraper.dataTypes.IndividualType;
import de.selrator.wrapper.httpWraper.dataTypes.ObjectPropertyMapping;
import de.selrator.wrapper.httpWraper.dataTypes.Parameter;
import de.selrator.wrapper.httpWraper.dataTypes.PopMapping;
import de.selrator.wrapper.httpWraper.dataTypes.PopMappingGroup;
import de.selrator.wrapper.httpWraper.dataTypes.UniqueNaming;
import de.selrator.wrapper.httpWraper.dataTypes.XMLTagExctrationInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.jdom2.Element;
import org.xml.sax.SAXException;

/**
 * Builds its result in a fresh OntModel per queryData call, but reuses the instance fields below
 * across calls, so one instance handles one query at a time.
 */
public class SimpleHttpWrapper extends DataSourceV2 {
	/**
	 * Set to true in initialize(Properties) after the reader is chosen and before the mapping is
	 * loaded.
	 */
	protected boolean initialized;
	/**
	 * Individual to its source element in the response, copied from a StringReader after each
	 * response; insertObjectPropertyMapping casts the values to JDOM elements to test nesting when
	 * no key information is available.
	 */
	private HashMap<Individual, Object> allIndisAndCorrespondingSourceElement = new HashMap<Individual, Object>();
	/**
	 * Cleared at the start of each expanded query and handed to every creator; queryData uses its
	 * order to reuse the n-th existing individual of a class for the n-th record.
	 */
	private ArrayList<IndividualType> allAlreadyExistedIndis = new ArrayList<IndividualType>();
	/**
	 * Static, so every instance shares the extractor built by the latest initialize call; both
	 * POST builders and doHttpPosRequest read parameters, namespaces and the endpoint from it.
	 */
	private static WSDLExtractorV2 extractor = null;
	private Mapping mapping = null;
	/**
	 * Condition values by full property URI; refilled for each expanded query and again by the
	 * request builders, then written as a string value onto every individual of the property's
	 * domain classes.
	 */
	private HashMap<String, String> constantDataProperyties = new HashMap<String, String>();
	/**
	 * Config file path as passed to initialize; validateConfiguration re-reads it from disk.
	 */
	private String pPropertyFile = "";
	public final String NAMEOFCACHE = "Cache";
	/**
	 * Folder of the config file, set by initializeProjectFolder; stays empty when the path has no
	 * separator, which puts the cache path at the root or current folder.
	 */
	private String workingDirectory = "";
	private String separatorForDirectory = "";
	private final String CONFIGFILE = "info.xml";

	/**
	 * Connection and mapping settings: Link, KeyPrefix, Key, Format, RequestType, isKeyPostfix,
	 * isZeroValuePossible, AdditionalParameterToken, Delimiter, OntologyFile, MappingFile,
	 * MappingSchema and Result are read from it.
	 */
	private Properties properties = null;

	private Map<String, DatatypePropertyCreator> myClassesInverseFunctional = null;

	/**
	 * Concept URI to the URI of an inverse functional datatype property of that concept, rebuilt
	 * at the start of every queryData call and used to find the key values that link individuals.
	 */
	private Map<String, String> inversalFunctionPropertyByConceptName = null;

	/**
	 * StringReader when Result contains "xml", JsonReader when it contains "json"; the JSON check
	 * runs second, so it wins when both words appear.
	 */
	private IReader reader = null;

	/**
	 * Escapes the five XML special characters so that values can sit as element text in the SOAP
	 * envelope. Example: "a<b&c" becomes "a&lt;b&amp;c". A null value becomes the text "null".
	 */
	private static String escapeXml(Object value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * A name containing '#' counts as a full URI and is kept; otherwise the namespace and '#' are
	 * put in front. Example: "age" with namespace "ns" gives "ns#age", while "ns#age" is returned
	 * as is.
	 */
	private String extendPropertyNameToUrl(String name, String namespace) {
		if (name.contains("#"))
			return name;
		else
			return namespace + "#" + name;
	}

	/**
	 * Returns the value-required flag of the first pop mapping whose first data property name
	 * matches after both names are expanded; any further data property names of a pop mapping are
	 * never compared, and no match gives false.
	 */
	private boolean isItAPropertyWhichNeedAValue(String popertyName) {
		popertyName = extendPropertyNameToUrl(popertyName, mapping.m.getNamespace());
		for (PopMappingGroup group : mapping.m.getPopMappingGroup()) {
			for (PopMapping pop : group.getPopMapping()) {
				String str = extendPropertyNameToUrl(pop.getDataProperNames().get(0).getDataProperName(), mapping.m.getNamespace());
				if (str.equals(popertyName)) {
					if (pop.isIsAValueRequired()) {
						return true;
					} else
						return false;
				}
			}
		}
		return false;
	}

	/**
	 * Builds one GET URL per pop mapping group from the config: Link, then KeyPrefix and Key
	 * unless isKeyPostfix, then each pop mapping's header segment with its values, then Format,
	 * then the key when it is a postfix. Example with Link "L/", KeyPrefix "?k=", Key "K", header
	 * "p/", condition value 5, empty token and Format ".xml": "L/?k=Kp/5.xml". A RequestType of
	 * POST yields an empty list, since generatePostAndSend2 handles that case.
	 */
	private List<String> generateLinks(DataSourceQuery pDsc, List<String> allPop) {
		String accessMethod = "";
		boolean keyAtTheEnd = false;
		boolean isZeroValuePossible = false;
		// Both flags are true when their text contains "true" in any letter case, so "True" or
		// "isTrue" also enable them.
		if (properties.containsKey("isKeyPostfix")) {
			String str = (String) properties.get("isKeyPostfix");
			if (str.toLowerCase().contains("true")) {
				keyAtTheEnd = true;
			}
		}
		if (properties.containsKey("isZeroValuePossible")) {
			String str = (String) properties.get("isZeroValuePossible");
			if (str.toLowerCase().contains("true")) {
				isZeroValuePossible = true;
			}
		}
		if (properties.get("RequestType") != null) {
			accessMethod = (String) properties.get("RequestType");
			// Spaces are removed so a value such as "POST " still selects the POST branch.
			accessMethod = accessMethod.replaceAll(" ", "");
		}
		if (!accessMethod.equals("POST")) {
			ArrayList<String> allResults = new ArrayList<>();
			for (PopMappingGroup group : mapping.m.getPopMappingGroup()) {
				String result = properties.getProperty("Link");
				if (!keyAtTheEnd) {
					result += properties.getProperty("KeyPrefix");
					result += properties.getProperty("Key");
				}
				// Appended after every condition value; missing means nothing is appended.
				String tokenForAdditionalParameter = properties.getProperty("AdditionalParameterToken");
				if (tokenForAdditionalParameter == null) {
					tokenForAdditionalParameter = "";
				}
				String additionalParameter = "";
				boolean isInserted = false;
				for (PopMapping pop : group.getPopMapping()) {
					// The header property is the path segment that comes before the values of this
					// pop mapping.
					additionalParameter += pop.getHeaderProperty();
					for (DataProperNames prop : pop.getDataProperNames()) {
						String pro = prop.getDataProperName();
						String popPropertyName = pro;
						pro = extendPropertyNameToUrl(pro, mapping.m.getNamespace());
						boolean contained = false;
						for (PropertyWithValue value : pDsc.getPropertiesWithValues()) {
							String name = value.getPropertyName();
							if (name.equals(pro)) {
								contained = true;
								isInserted = true;
								// The value goes into the URL and into constantDataProperyties, so
								// queryData later writes it onto every individual of the
								// property's domain.
								additionalParameter += value.getValue() + tokenForAdditionalParameter;
								constantDataProperyties.put(name, value.getValue().toString());
							}
						}
						// A requested property without a condition still gets a comma slot; a
						// property that requires a value keeps the URL only when
						// isZeroValuePossible is set, and the flag is overwritten here, so the
						// last property handled decides for the group.
						if (!contained) // look out for an value free request
						{
							if (allPop.contains(popPropertyName)) {
								if (!isItAPropertyWhichNeedAValue(popPropertyName)) {
									additionalParameter += ",";
									isInserted = true;
								} else {
									additionalParameter += ",";
									isInserted = false;
									if (isZeroValuePossible)
										isInserted = true;
									Logger.getAnonymousLogger().log(Level.SEVERE, "There is no additional constant value " + popPropertyName);
								}
							}
						}
					}
					// Drops the comma left after the last value of this pop mapping, e.g. "p/5,"
					// becomes "p/5".
					if (additionalParameter.charAt(additionalParameter.length() - 1) == ',') {
						additionalParameter = additionalParameter.substring(0, additionalParameter.length() - 1);
					}
				}
				// Drops a trailing slash once all pop mappings of the group are joined, e.g. "p/"
				// becomes "p" when no value followed the header.
				if (additionalParameter.charAt(additionalParameter.length() - 1) == '/') {
					additionalParameter = additionalParameter.substring(0, additionalParameter.length() - 1);
				}
				result += additionalParameter;
				result += properties.getProperty("Format");
				// Groups in which no value or value-free slot was inserted produce no URL at all.
				if (isInserted) {
					if (keyAtTheEnd) {
						result += properties.getProperty("KeyPrefix");
						result += properties.getProperty("Key");
					}
					Logger.getAnonymousLogger().log(Level.INFO, "Register: " + result + " as a http get request");
					allResults.add(result);
				}
			}
			return allResults;
		}

		return new ArrayList<>();
	}

	/**
	 * Collects the values of all already generated statements of the given
	 * datatype property.
	 */
	private List<String> generateAllValues(OntModel ont, String att) {
		ArrayList<String> result = new ArrayList<>();
		// Abox keys are full URIs, so a short name is expanded with the mapping namespace before
		// the lookup; a property with no statements gives an empty list.
		att = extendPropertyNameToUrl(att, mapping.m.getNamespace());
		if (ont.abox.dtProperties.containsKey(att)) {
			List<DatatypePropertyStatement> allValues = ont.abox.dtProperties.get(att);
			for (DatatypePropertyStatement statement : allValues) {
				result.add(statement.object.toString());
			}
			return result;
		} else
			return result;
	}

	/**
	 * Builds and sends the SOAP requests for queryData when RequestType is POST, returning every
	 * response longer than 2 characters. For each pop mapping it resolves the target namespace,
	 * gathers values for each data property from the query conditions, from a value-free
	 * placeholder, or from statements already produced in ont, and wraps them in the parameter
	 * elements the WSDL names. A request goes out only when the number of addressed properties
	 * equals the number of data properties of the pop mapping.
	 */
	private List<String> generatePostAndSend2(DataSourceQuery pDsc, List<String> allPop, OntModel ont) {
		ArrayList<String> allResults = new ArrayList<String>();
		String accessMethod = "";
		if (properties.get("RequestType") != null) {
			accessMethod = (String) properties.get("RequestType");
			accessMethod = accessMethod.replaceAll(" ", "");
		}
		if (accessMethod.equals("POST")) // this code block is the main post part
		{
			for (PopMappingGroup group : mapping.m.getPopMappingGroup()) {
				// header, body and namespace are declared per group, so they carry over between
				// pop mappings of the same group; body2 is cleared for each pop mapping.
				String s = "";
				String header = "";
				String body = "";

				String namespace = "";
				String methodName = "";
				String result = "";
				ArrayList<String> body2 = new ArrayList<>();
				for (PopMapping pop : group.getPopMapping()) {
					body2.clear();
					methodName = pop.getHeaderProperty();
					int numberofAdressedProperties = 0;
					// Text after the last '/', e.g. "svc/getItem" gives "getItem"; without a '/'
					// the whole name is kept because lastIndexOf returns -1.
					String shortenedMethodname = methodName.substring(methodName.lastIndexOf("/") + 1);
					ArrayList<Parameter> allParams2 = extractor.getAllParamters().get(shortenedMethodname);
					// The complete parameter list decides which parameters go into the body and
					// which into the header.
					ArrayList<Parameter> allParams = extractor.getAllParamtersComplete().get(shortenedMethodname);
					if (allParams != null && allParams.size() > 0) {
						// The namespace is only looked up while it is shorter than 2 characters,
						// so the first usable one found in a group stays for its later pop
						// mappings.
						if (namespace == null || namespace.length() < 2) {
							for (int p = 0; p < allParams.size(); p++) {
								namespace = allParams.get(p).getNamespace();
								if (namespace != null && namespace.length() > 2)
									break;
							}
						}
					}
					// Fallback order: first parameter namespace longer than 2 characters, then the
					// method namespace by short and then by full name, then the first parameter's
					// namespace, then the binding namespace.
					if (namespace == null || namespace.length() < 2) {
						if (extractor.getAllMethodNameSpaces().containsKey(shortenedMethodname)) {
							namespace = extractor.getAllMethodNameSpaces().get(shortenedMethodname);
						} else
							namespace = extractor.getAllMethodNameSpaces().get(methodName);
					}
					// wenn kein Namespace vorhanden, dann nehme den des ersten Attributes
					if ((namespace == null || namespace.length() < 2) && allParams != null && allParams.size() > 0)
					{
						namespace = allParams.get(0).getNamespace();
					}
					// otherwise fall back to the namespace of the binding
					if (namespace == null || namespace.length() < 2)
					{
						namespace = extractor.getBindingNameSpace();
					}

					for (DataProperNames prop : pop.getDataProperNames()) {
						String pro = prop.getDataProperName();
						String popPropertyName = pro;
						pro = extendPropertyNameToUrl(pro, mapping.m.getNamespace());
						boolean contained = false;
						boolean delete = false;
						ArrayList<String> targetValue = new ArrayList<>();
						// The count rises once per matching condition and is compared with the
						// number of data properties before sending.
						for (PropertyWithValue value : pDsc.getPropertiesWithValues()) {
							String name = value.getPropertyName();
							if (name.equals(pro)) {
								contained = true;
								numberofAdressedProperties++;
								targetValue.add(value.getValue().getString());
							}
						}

						if (!contained) // look out for an value free request
						{
							if (allPop.contains(popPropertyName)) {
								// Value-free properties get the placeholder "-------"; delete
								// keeps it out of the parameter elements, and the parameterless
								// case below skips it as well.
								if (!pop.isIsAValueRequired()) // no value needed: insert a placeholder which is skipped later
								{
									numberofAdressedProperties++;
									targetValue.add("-------");
									delete = true;
								} else // another input is previous needed
								{
									// The input property names come from the first
									// DatatypePropertyMapping whose first pop property name equals
									// this one; their values are read from statements already in
									// the result model, so an earlier group, ordered by
									// SequencePlaning, can feed this request.
									List<String> inputParaemeter = null;
									for (DatatypePropertyMapping dMapping : mapping.m.getDatatypePropertyMapping()) {
										if (dMapping.getPopPropertyName().get(0).equals(popPropertyName)) {
											inputParaemeter = dMapping.getInputRequirements().getInputPropertyName();
											break;
										}
									}

									String propertyName = null;
									// Each input property that has values raises the count by one
									// but adds all of its values, so one property can fan out into
									// several requests.
									for (String inputName : inputParaemeter) {
										propertyName = extendPropertyNameToUrl(inputName, mapping.m.getNamespace());
										List<String> allValues = generateAllValues(ont, propertyName);
										if (allValues == null || allValues.size() == 0) {
											continue;
										}
										targetValue.addAll(allValues);
										if (allValues != null) {
											numberofAdressedProperties++;
										}
									}
								}
							}
						}
						// Each value is placed in every parameter whose name equals the property's
						// web service name; parameters flagged for both body and header get it
						// twice.
						for (int h = 0; h < targetValue.size(); h++) {
							boolean successed = false;
							if (!delete && allParams != null)
								for (int i = 0; i < allParams.size(); i++) {

									String p1 = allParams.get(i).getNameOfParameter();
									String p2 = prop.getWebServicePropertyName();
									if (p1.equals(p2)) {
										successed = true;
										if (allParams.get(i).isPartOfBody()) {
											String bodyZwi = "<" + allParams.get(i).getNameOfParameter() + ">" + escapeXml(targetValue.get(h)) + "</"
													+ allParams.get(i).getNameOfParameter() + ">";

											// One value goes into the shared body; several values
											// each become a separate body2 entry and thus a
											// separate envelope. Example: values "a" and "b" for
											// parameter id give body2 ["<id>a</id>", "<id>b</id>"]
											// and two posts.
											if (targetValue.size() == 1)
												body += bodyZwi;
											else
												body2.add(bodyZwi);
										}
										if (allParams.get(i).isPartOfHeader()) {
											header += "<test:" + allParams.get(i).getNameOfParameter() + ">" + escapeXml(targetValue.get(h))
													+ "</test:" + allParams.get(i).getNameOfParameter() + ">";
										}

									}
								}

							// Fallback when no parameter name matched: only for pop mappings with
							// one data property and while the body is still shorter than 2
							// characters.
							if (body.length() < 2 && !successed && pop.getDataProperNames().size() == 1) {

								// With exactly one body parameter the value is wrapped in it; with
								// no parameter list the escaped value replaces the whole body as
								// plain text.
								if (allParams == null || (allParams.size() == 1 && allParams.get(0).isPartOfBody())) {
									if (allParams != null) {
										String bodyZwi = "<" + allParams.get(0).getNameOfParameter() + ">" + escapeXml(targetValue.get(h)) + "</"
												+ allParams.get(0).getNameOfParameter() + ">";
										if (targetValue.size() == 1)
											body += bodyZwi;
										else
											body2.add(bodyZwi);

									} else {
										// No parameter are needed.
										if (!targetValue.get(h).equals("-------"))
											body = escapeXml(targetValue.get(h));
									}
								}

							}
						}
					}
					int numberOfProps = pop.getDataProperNames().size();
					if (numberofAdressedProperties == numberOfProps) {
						if (header.length() > 2) {
							// Header parameters are only wrapped in a SOAP Header element when any
							// were collected.
							header = "<S:Header>" + header + "</S:Header>";
						}
						// An empty entry makes the loop below send the plain body exactly once
						// when no multi-value entries exist.
						if (body2.size() == 0)
							body2.add("");
						for (String b2 : body2) {
							// The test prefix is bound to the resolved namespace, and the method
							// element wraps the shared body followed by one multi-value entry.
							s = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:test=\"" + namespace
									+ "\">" + header + " <S:Body> <test:" + methodName + ">" + body + b2 + "</test:" + methodName
									+ "> </S:Body></S:Envelope>";
							System.out.println(s);
							result = doHttpPosRequest(s, pop.getSoapAction());
							// A null response or one of at most 2 characters is not kept.
							if (result != null && result.length() > 2)
								allResults.add(result);
						}
					}

				}
			}

		}
		return allResults;
	}

	/**
	 * Deletes the files directly inside the cache folder and then writes a fresh cache
	 * configuration file; the path is built from the working directory and separator found by
	 * initializeProjectFolder.
	 */
	public void clearCache() {
		File dir = new File(getWorkingDirectory() + getSeparatorForDirectory() + getNAMEOFCACHE() + getSeparatorForDirectory());
		if (dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				file.delete();
			}

		} else {
			System.err.println("Clear occured a failure because " + dir.getAbsolutePath() + " is not a directory");
		}
		// Runs even when the folder was missing, so the configuration file is recreated when its
		// folder exists.
		createInitFile();
	}

	/**
	 * Posts one SOAP envelope with the given SOAPAction and returns the response body with its
	 * lines joined without line breaks. The endpoint is the WSDL's SOAP address, or Link when that
	 * address is shorter than 2 characters. An I/O failure is printed and returns whatever was
	 * read until then, often "".
	 */
	private String doHttpPosRequest(String s, String soapAction) {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		String link = extractor.getSoapAdressLoccation();
		if (link == null || link.length() < 2)
			link = properties.getProperty("Link");
		String result = "";
		System.out.println(link);
		HttpPost post = new HttpPost(link);
		try {
			post.setEntity(new StringEntity(s));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		post.setHeader("Accept", "text/xml, multipart/related");
		post.setHeader("Content-Type", "text/xml; charset=utf-8");
		post.setHeader("SOAPAction", soapAction);
		try {
			HttpResponse response = httpclient.execute(post);
			BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			// Handle the response
			String line = "";
			int emptyLines = 0;
			while ((line = rd.readLine()) != null)
			{
				if (line == null) {
					emptyLines++;
					continue;
				}
				result += line;
			}

			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Looks up the input properties of each data property of the pop mapping and reads their
	 * existing values from ont. allValues is overwritten on every pass, so the result is the value
	 * list of the last input property looked at, or null when the pop mapping has no data
	 * properties.
	 */
	private List<String> getExistetentValueForAProperty(PopMapping pop, OntModel ont) {
		List<String> allValues = null;
		List<String> propertyList = new ArrayList<String>();
		for (DataProperNames prop : pop.getDataProperNames()) {
			String p = prop.getDataProperName();
			propertyList.add(p);
		}
		List<String> inputParaemeter = null;
		for (String propertyName : propertyList) {
			for (DatatypePropertyMapping dMapping : mapping.m.getDatatypePropertyMapping()) {
				if (dMapping.getPopPropertyName().get(0).equals(propertyName)) {
					inputParaemeter = dMapping.getInputRequirements().getInputPropertyName();
					break;
				}
			}

			for (String inputName : inputParaemeter) {
				propertyName = extendPropertyNameToUrl(inputName, mapping.m.getNamespace());
				allValues = generateAllValues(ont, propertyName);
				if (allValues == null || allValues.size() == 0) {
					continue;
				}
			}
		}
		return allValues;
	}

	/**
	 * Alternative POST builder that sends each request as soon as its value is known. A matching
	 * condition, a value-free property, or each existing value of an input property produces one
	 * envelope posted to Link, not to the WSDL address. Every body and header parameter receives
	 * the same value. Responses of condition and value-free requests are concatenated per pop
	 * mapping and kept when longer than 3 characters; responses for existing values are kept one
	 * by one.
	 */
	private List<String> generatePostAndSend(DataSourceQuery pDsc, List<String> allPop, OntModel ont) {
		String accessMethod = "";
		if (properties.get("RequestType") != null) {
			accessMethod = (String) properties.get("RequestType");
			accessMethod = accessMethod.replaceAll(" ", "");
		}
		if (accessMethod.equals("POST")) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			ArrayList<String> allResults = new ArrayList<String>();

			for (PopMappingGroup group : mapping.m.getPopMappingGroup()) {
				for (PopMapping pop : group.getPopMapping()) {
					String result = "";
					boolean isInserted = false;
					String methodName = pop.getHeaderProperty();
					for (DataProperNames prop : pop.getDataProperNames()) {
						String pro = prop.getDataProperName();
						String popPropertyName = pro;
						pro = extendPropertyNameToUrl(pro, mapping.m.getNamespace());
						boolean contained = false;
						for (PropertyWithValue value : pDsc.getPropertiesWithValues()) {
							String name = value.getPropertyName();
							if (name.equals(pro)) {
								contained = true;
								isInserted = true;
								// The shortened name indexes the extractor's parameter list; a
								// method unknown to the extractor gives null here.
								String shortenedMethodname = methodName.substring(methodName.lastIndexOf("/") + 1);
								ArrayList<Parameter> allParams = extractor.getAllParamters().get(shortenedMethodname);
								String namespace = "";
								if (extractor.getAllMethodNameSpaces().containsKey(shortenedMethodname)) {
									namespace = extractor.getAllMethodNameSpaces().get(shortenedMethodname);
								} else
									namespace = extractor.getAllMethodNameSpaces().get(methodName);
								// wenn kein Namespace vorhanden, dann nehme den des ersten Attributes
								if ((namespace == null || namespace.length() < 2) && allParams.size() > 0)
								{
									namespace = allParams.get(0).getNamespace();
								}
								String prefix = "";
								// The prefix is looked up but never used; the envelope always uses
								// the test prefix.
								if (extractor.getAllNameSpacesInvers().containsKey(namespace)) {
									prefix = extractor.getAllNameSpacesInvers().get(namespace);
								}
								String s = "";
								if (allParams.size() != 0) {
									String pa = "";
									String header = "";
									for (int i = 0; i < allParams.size(); i++) {
										if (allParams.get(i).isPartOfBody())
											pa += "<" + allParams.get(i).getNameOfParameter() + ">" + escapeXml(value.getValue()) + "</"
													+ allParams.get(i).getNameOfParameter() + ">";
										if (allParams.get(i).isPartOfHeader())
											header += "<test:" + allParams.get(i).getNameOfParameter() + ">" + escapeXml(value.getValue())
													+ "</test:" + allParams.get(i).getNameOfParameter() + ">";
									}
									if (header.length() > 2)
										header = "<S:Header>" + header + "</S:Header>";
									s = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:test=\"" + namespace
									+ "\">" + header + " <S:Body> <test:" + methodName + ">" + pa + "</test:" + methodName +
									"> </S:Body></S:Envelope>";
								} else {
									s = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:test=\"" + namespace +
									"\"> <S:Body> <test:" + methodName + ">" + "</test:" + methodName +
									"> </S:Body></S:Envelope>";

								}
								System.out.println(s);
								HttpPost post = new HttpPost(properties.getProperty("Link"));
								try {
									post.setEntity(new StringEntity(s));
								} catch (UnsupportedEncodingException ex) {
									ex.printStackTrace();
								}
								post.setHeader("Accept", "text/xml, multipart/related");
								post.setHeader("Content-Type", "text/xml; charset=utf-8");

								post.setHeader("SOAPAction", pop.getSoapAction());
								try {
									HttpResponse response = httpclient.execute(post);

									BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
									// Handle the response
									String line = "";

									while ((line = rd.readLine()) != null) {
										result += line;
									}

									System.out.println(result);
								} catch (IOException e) {
									e.printStackTrace();
								}

								// The condition value is recorded so it is later added to the
								// individuals of the property's domain.
								constantDataProperyties.put(name, value.getValue().toString());
							}
						}
						if (!contained) // look out for an value free request
						{
							if (allPop.contains(popPropertyName)) {
								// A value-free property sends an empty method element.
								if (!pop.isIsAValueRequired()) {
									isInserted = true;
									String namespace = "";
									String shortenedMethodname = methodName.substring(methodName.lastIndexOf("/") + 1);
									ArrayList<Parameter> allParams = extractor.getAllParamters().get(shortenedMethodname);
									if (extractor.getAllMethodNameSpaces().containsKey(shortenedMethodname)) {
										namespace = extractor.getAllMethodNameSpaces().get(shortenedMethodname);
									} else
										namespace = extractor.getAllMethodNameSpaces().get(methodName);
									// wenn kein Namespace vorhanden, dann nehme den des ersten Attributes
									if ((namespace == null || namespace.length() < 2) && allParams.size() > 0)
									{
										namespace = allParams.get(0).getNamespace();
									}

									String s = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:test=\"" + namespace +
									"\"> <S:Body> <test:" + methodName + ">" + "</test:" + methodName +
									"> </S:Body></S:Envelope>";
									HttpPost post = new HttpPost(properties.getProperty("Link"));
									try {
										post.setEntity(new StringEntity(s));
									} catch (UnsupportedEncodingException ex) {
										ex.printStackTrace();
									}
									post.setHeader("Accept", "text/xml, multipart/related");
									post.setHeader("Content-Type", "text/xml; charset=utf-8");

									post.setHeader("SOAPAction", pop.getSoapAction());

									try {
										HttpResponse response = httpclient.execute(post);

										BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
										// Handle the response
										String line = "";

										while ((line = rd.readLine()) != null) {
											result += line;
										}
									} catch (IOException e) {
										e.printStackTrace();
									}

								} else// check if it is refering to an already generated Indi or generate new ones
								{
									List<String> propertyList = new ArrayList<String>();
									for (DataProperNames prop2 : pop.getDataProperNames()) {
										String p = prop2.getDataProperName();
										propertyList.add(p);
									}
									List<String> inputParaemeter = null;
									for (String propertyName : propertyList) {
										for (DatatypePropertyMapping dMapping : mapping.m.getDatatypePropertyMapping()) {
											if (dMapping.getPopPropertyName().get(0).equals(propertyName)) {
												inputParaemeter = dMapping.getInputRequirements().getInputPropertyName();
												break;
											}
										}
										for (String inputName : inputParaemeter) {
											propertyName = extendPropertyNameToUrl(inputName, mapping.m.getNamespace());
											List<String> allValues = generateAllValues(ont, propertyName);
											if (allValues == null || allValues.size() == 0) {
												continue;
											}
											for (String str : allValues) {
												isInserted = true;
												String shortenedMethodname = methodName.substring(methodName.lastIndexOf("/") + 1);
												ArrayList<Parameter> allParams = extractor.getAllParamters().get(shortenedMethodname);
												String namespace = "";
												if (extractor.getAllMethodNameSpaces().containsKey(shortenedMethodname)) {
													namespace = extractor.getAllMethodNameSpaces().get(shortenedMethodname);
												} else
													namespace = extractor.getAllMethodNameSpaces().get(methodName);
												// wenn kein Namespace vorhanden, dann nehme den des ersten Attributes
												if ((namespace == null || namespace.length() < 2) && allParams.size() > 0)
												{
													namespace = allParams.get(0).getNamespace();
												}
												String prefix = "";
												if (extractor.getAllNameSpacesInvers().containsKey(namespace)) {
													prefix = extractor.getAllNameSpacesInvers().get(namespace);
												}
												String s = "";
												if (allParams.size() != 0) {
													String pa = "";
													String header = "";
													for (int i = 0; i < allParams.size(); i++) {
														if (allParams.get(i).isPartOfBody())
															pa += "<" + allParams.get(i).getNameOfParameter() + ">" + escapeXml(str) + "</"
															+ allParams.get(i).getNameOfParameter() + ">";
														if (allParams.get(i).isPartOfHeader())
															header += "<test:" + allParams.get(i).getNameOfParameter() + ">" + escapeXml(str)
															+ "</test:" + allParams.get(i).getNameOfParameter() + ">";
													}
													if (header.length() > 2)
														header = "<S:Header>" + header + "</S:Header>";
													s = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:test=\"" +
													namespace + "\">" + header + " <S:Body> <test:" + methodName + ">" + pa + "</test:" +
													methodName + "> </S:Body></S:Envelope>";
												} else {

													s = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:test=\"" +
													namespace + "\"> <S:Body> <test:" + methodName + ">" + "</test:" + methodName +
													"> </S:Body></S:Envelope>";

												}
												System.out.println(s);
												HttpPost post = new HttpPost(properties.getProperty("Link"));
												try {
													post.setEntity(new StringEntity(s));
												} catch (UnsupportedEncodingException ex) {
													ex.printStackTrace();
												}
												post.setHeader("Accept", "text/xml, multipart/related");
												post.setHeader("Content-Type", "text/xml; charset=utf-8");

												post.setHeader("SOAPAction", pop.getSoapAction());

												try {
													HttpResponse response = httpclient.execute(post);

													BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity()
															.getContent()));
													// Handle the response
													String line = "";
													String result2 = "";
													while ((line = rd.readLine()) != null) {
														result2 += line;
													}
													allResults.add(result2);
												} catch (IOException e) {
													e.printStackTrace();
												}
											}
										}
									}
								}
							}
						}
					}
					System.out.println(result);
					// Only pop mappings that sent a condition or value-free request and got more
					// than 3 characters back add the concatenated result.
					if (isInserted && result != null && result.length() > 3) {
						allResults.add(result);
					}
				}
			}
			return allResults;
		}
		return new ArrayList<>();

	}

	/**
	 * Builds a single GET URL from the first pop mapping group only, with the key always before
	 * the parameters. Each pop mapping adds its header and its condition values with a comma after
	 * each, then loses its last character. Example: header "p/", values 1 and 2 give "p/1,2,"
	 * trimmed to "p/1,2". Without values the last character of the header is cut instead.
	 */
	private String generateLink(DataSourceQuery pDsc) {
		String result = properties.getProperty("Link");
		result += properties.getProperty("KeyPrefix");
		result += properties.getProperty("Key");
		String additionalParameter = "";
		for (PopMapping pop : mapping.m.getPopMappingGroup().get(0).getPopMapping()) {
			additionalParameter += pop.getHeaderProperty();
			for (DataProperNames props : pop.getDataProperNames()) {
				String pro = props.getDataProperName();
				pro = extendPropertyNameToUrl(pro, mapping.m.getNamespace());
				for (PropertyWithValue value : pDsc.getPropertiesWithValues()) {
					String name = value.getPropertyName();
					if (name.equals(pro)) {
						additionalParameter += value.getValue() + ",";
						constantDataProperyties.put(name, value.getValue().toString());
					}
				}
			}
			additionalParameter = additionalParameter.substring(0, additionalParameter.length() - 1);
		}
		result += additionalParameter;
		result += properties.getProperty("Format");
		System.out.println(result);

		return result;
	}

	/**
	 * Adds every property a unique naming rule needs to the query's requested names, so the
	 * responses are read for the values the name is built from; pDsc is changed in place and
	 * nothing is added twice.
	 */
	private void insertPropertiesForUniqueMapping(DataSourceQuery pDsc) {
		if (mapping.m.getUniqueNaming() == null) {
			return;
		}
		for (int i = 0; i < mapping.m.getUniqueNaming().size(); i++) {
			UniqueNaming naming = mapping.m.getUniqueNaming().get(i);
			// insert all properties which are needed for the generation of the
			// unique name
			for (String str : naming.getDataProperName()) {
				String dataProperty = extendPropertyNameToUrl(str, mapping.m.getNamespace());
				boolean contained = false;
				for (String requestedProperty : pDsc.getPropertyNames()) {
					if (dataProperty.equals(requestedProperty)) {
						contained = true;
						break;
					}
				}
				if (!contained) {
					pDsc.getPropertyNames().add(dataProperty);
				}
			}
		}
	}

	/**
	 * Sends one fixed SOAP request to a fixed test endpoint and prints each response line.
	 */
	private void exampleForAPostRequest() {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		String s = " <S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"> <S:Body> <ns2:helloSingle xmlns:ns2=\"http://test.httpWrapper.wrapper.example/\"/></S:Body></S:Envelope>";
		System.out.println(s);
		HttpPost post = new HttpPost("http://203.0.113.10:8050/services/TestWebServices");
		try {
			post.setEntity(new StringEntity(s));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		post.setHeader("Accept", "text/xml, multipart/related");

		post.setHeader("Content-Type", "text/xml; charset=utf-8");
		post.setHeader("SOAPAction", "http://test.httpWrapper.wrapper.example/TestWebServices/helloSingleRequest");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("SOAPAction", "http://test.httpWrapper.wrapper.example/TestWebServices/helloSingleRequest"));
			HttpResponse response = httpclient.execute(post);

			BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			// Handle the response
			String line = "";
			while ((line = rd.readLine()) != null) {
				System.out.println(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the query's requested properties to the service-side pop property names to ask for. For
	 * each property known to mapping.dm, all pop names of its mappings are candidates. When
	 * conditions name some of those pop names, only those are kept. Names already taken by an
	 * earlier property are dropped, and the lists are flattened in order. Example without
	 * conditions: A maps to [x, y], B to [y, z], giving [x, y, z].
	 */
	private List<String> generateListofPopProperties(DataSourceQuery pDsc) {
		List<ArrayList<String>> requestedProperties = new ArrayList<>();

		for (String str : pDsc.getPropertyNames()) {
			if (mapping.dm.get(str) == null) {
				continue;
			}
			ArrayList<String> allPopPropertyNames = new ArrayList<>();
			for (DatatypePropertyMapping d : mapping.dm.get(str)) {
				for (String poppropertyname : d.getPopPropertyName()) {
					allPopPropertyNames.add(poppropertyname);
				}
			}

			ArrayList<String> allReleveantPropertis = new ArrayList<>();
			for (PropertyWithValue prop : pDsc.getPropertiesWithValues()) {
				String name = prop.getPropertyName();
				// Conditions are compared by local name; a name without '#' is kept whole because
				// indexOf returns -1.
				name = name.substring(name.indexOf("#") + 1);
				if (allPopPropertyNames.contains(name)) {
					allReleveantPropertis.add(name);
				}
			}

			for (DatatypePropertyMapping d : mapping.dm.get(str)) {
				if (d != null) {
					ArrayList<String> actualDP = new ArrayList<>();
					for (String poppropertyname : d.getPopPropertyName()) {
						if (actualDP.contains(poppropertyname)) {
							continue;
						}
						if (allReleveantPropertis.size() > 0) {
							if (allReleveantPropertis.contains(poppropertyname)) {
								actualDP.add(poppropertyname);
							}
						} else {
							actualDP.add(poppropertyname);
						}
					}

					// Search for doubles
					for (int x = 0; x < actualDP.size(); x++) {
						boolean decrease = false;
						for (int p = 0; p < requestedProperties.size(); p++) {
							for (int t = 0; t < requestedProperties.get(p).size(); t++) {
								// The size check is needed because an element can be removed
								// inside the inner loops; decrementing x below re-examines the
								// element that moved into the removed slot.
								if (actualDP.size() > x &&
									actualDP.get(x).equals(requestedProperties.get(p).get(t))) {
									actualDP.remove(x);
									decrease = true;
								}
							}
						}
						if (decrease) {
							x--;
						}
					}

					if (actualDP.size() > 0) {
						requestedProperties.add(actualDP);
					}
				} else {
					System.err.println("No  property found for: " + str +
									   "in the mapping file");
				}

			}
		}
		List<String> allPopProperties = new ArrayList<>();
		for (List<String> lis : requestedProperties) {
			for (String str : lis) {
				allPopProperties.add(str);
			}
		}
		return allPopProperties;
	}

	/**
	 * Removes later duplicates in place and keeps the first occurrence; i is stepped back after a
	 * removal so the element that moved into that slot is checked too.
	 */
	private void deleteDoubleEntries(List<String> stringList) {
		for (int outer = 0; outer < stringList.size(); outer++) {
			for (int i = outer + 1; i < stringList.size(); i++) {
				if (stringList.get(i).equals(stringList.get(outer))) {
					stringList.remove(i);
					i--;
					System.out.println("Found a double entry: " + stringList.get(outer));
				}
			}
		}
	}

	/**
	 * Fetches the WSDL text; a null link means Link plus "?wsdl". BasicResponseHandler throws for
	 * status codes of 300 and above, and any exception is printed and gives "".
	 */
	public String getWsdlAsString(String link) {
		if (link == null)
			link = properties.getProperty("Link") + "?wsdl";
		try {
			HttpGet httpGet = new HttpGet(link);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			return httpclient.execute(httpGet, responseHandler);
		} catch (Exception e) {
			System.err.println(e);
		}
		return "";
	}

	/**
	 * Returns the original query first and then one deep clone per position up to the longest
	 * statement list among the requested properties found in the query's ABox. In clone i, the
	 * i-th statement of each such property becomes a condition and that property leaves the
	 * requested names, unless it already is a condition. Example: P has [v1, v2] and Q has [w1],
	 * giving the original, a clone with P=v1 and Q=w1, and a clone with P=v2 that still requests
	 * Q.
	 */
	private List<DataSourceQuery> insertDatapropertyStatementAsConditionBasedProperties(DataSourceQuery pDsc) {
		List<DataSourceQuery> result = new ArrayList<>();
		result.add(pDsc);
		ArrayList<List<DatatypePropertyStatement>> allData = new ArrayList<>();
		ArrayList<String> relevantProperties = new ArrayList<String>();
		for (int i = 0; i < pDsc.getPropertyNames().size(); i++) {
			String str = pDsc.getPropertyNames().get(i);
			// A query without ABox statements adds nothing, so only the original query is
			// returned.
			if (pDsc.getAbox() == null || pDsc.getAbox().dtProperties == null || pDsc.getAbox().dtProperties.keySet() == null) {
				continue;
			}
			for (String key : pDsc.getAbox().dtProperties.keySet()) {
				int pos = key.lastIndexOf("#");
				String shortKey = key.substring(pos + 1);
				if (key.equals(str)) {
					List<DatatypePropertyStatement> list = pDsc.getAbox().dtProperties.get(key);
					// relevantProperties and allData are filled in step, so the same index
					// addresses a property and its statement list below.
					relevantProperties.add(key);
					allData.add(list);
				}
			}
		}
		if (relevantProperties.size() > 0) {
			int max = -1;
			// Give me the longest list
			for (List<DatatypePropertyStatement> dList : allData) {
				if (dList.size() > max)
					max = dList.size();
			}
			// for all list do
			for (int i = 0; i < max; i++) {
				Cloner cloner = new Cloner();
				// Cloning keeps every clone's conditions and name lists separate from the original
				// and from each other.
				DataSourceQuery current = cloner.deepClone(pDsc);
				result.add(current);
				int index = 0;
				for (List<DatatypePropertyStatement> allStats : allData) {
					if (allStats.size() > i) {
						DatatypePropertyStatement st = allStats.get(i);
						// Orders values by their string form; two nulls are equal, and a single
						// null always compares as greater.
						Comparator<Datatype> op = new Comparator<Datatype>() {

							@Override
							public int compare(Datatype o1, Datatype o2) {

								if (o1 == null && o2 == null) {
									return 0;
								} else {
									if (o1 == null || o2 == null) {
										return 1;
									} else {
										return o1.getString().compareTo(o2.getString());
									}
								}
							}
						};
						boolean isContained = false;
						for (PropertyWithValue p : current.getPropertiesWithValues()) {
							if (p.getPropertyName().equals(relevantProperties.get(index))) {
								isContained = true;
							}
						}
						if (!isContained) {
							current.getPropertiesWithValues().add(current.new PropertyWithValue(relevantProperties.get(index), st.object, op));
							current.getPropertyNames().remove(relevantProperties.get(index));
						}

					}
					index++;
				}
			}
			return result;
		}

		return result;
	}

	/**
	 * Runs the whole pipeline and returns a new model. The first requested property name must
	 * contain '#'; the part before it becomes the namespace for the inverse functional lookup and
	 * for link domains.
	 */
	public OntModel queryData(DataSourceQuery query) {
		OntModel result = new OntModel();
		String namespace = query.getPropertyNames().get(0);
		namespace = namespace.substring(0, namespace.indexOf('#'));

		// Rebuilt each call from baseModel, so ontology changes between queries are picked up.
		initializeAllInversalproperties(namespace);
		List<DataSourceQuery> allQueries = insertDatapropertyStatementAsConditionBasedProperties(query);

		for ( // one cycle for each query created from the requested data property statements
				DataSourceQuery pDsc : allQueries) {
			// Each expanded query starts with only its own conditions as constants.
			constantDataProperyties.clear();
			for (PropertyWithValue prop : pDsc.getPropertiesWithValues()) {
				constantDataProperyties.put(prop.getPropertyName(), prop.getValue().getString());
			}

			List<String> responses = new ArrayList<String>();
			// Cleared so the position-based reuse of individuals starts over for each expanded
			// query.
			allAlreadyExistedIndis.clear();
			ArrayList<String> allTagPathes = new ArrayList<String>();
			insertPropertiesForUniqueMapping(pDsc);

			SequencePlaning planing = new SequencePlaning();
			// Each group is requested and parsed in turn, so values produced by an earlier group
			// are already in result when a later group's requests need them.
			ArrayList<ArrayList<String>> propertyGroups = planing.orderSequenceByDependencies(pDsc, mapping);

			for (ArrayList<String> currentProps : propertyGroups) // iterates over each conceptinstanz which is mapped to
			// the property
			{
				// Holds only the names and conditions that belong to the current group.
				DataSourceQuery groupQuery = new DataSourceQuery();

				for (String str : currentProps) // copies only the contained properties of the original data source query
				{
					for (String k : pDsc.getPropertyNames()) {
						if (str.equals(k)) {
							groupQuery.getPropertyNames().add(k);
						}
					}
					for (PropertyWithValue k : pDsc.getPropertiesWithValues()) {
						if (str.equals(k.getPropertyName())) {
							groupQuery.getPropertiesWithValues().add(k);
						}
					}

				}

				List<String> requestedProperties = generateListofPopProperties(groupQuery);
				String accessMethod = "";
				if (properties.get("RequestType") != null) {
					accessMethod = (String) properties.get("RequestType");
					accessMethod = accessMethod.replaceAll(" ", "");
				}
				if (accessMethod.equals("POST")) {
					// In POST mode the response list is replaced for each group; in GET mode new
					// bodies are appended to it.
					responses = generatePostAndSend2(groupQuery, requestedProperties, result);
					ArrayList<String> allRequestedProperties = new ArrayList<String>();
					allRequestedProperties.addAll(groupQuery.getPropertyNames());
					for (PropertyWithValue prop : groupQuery.getPropertiesWithValues()) {
						if (allRequestedProperties.contains(prop.getPropertyName())) {
							continue;
						} else {
							allRequestedProperties.add(prop.getPropertyName());
						}
					}
					// The XML tag paths of every requested and condition property tell the reader
					// what to extract; this branch adds them without filtering duplicates.
					for (String str : allRequestedProperties) {
						if (mapping.dm.containsKey(str)) {
							for (DatatypePropertyMapping d : mapping.dm.get(str)) {
								String tagPath = d.getXMLTag();
								allTagPathes.add(tagPath);
							}
						}
					}
				} else {

					DefaultHttpClient httpclient = new DefaultHttpClient();
					try {
						List<String> allRequests = generateLinks(groupQuery, requestedProperties);
						for (int i = 0; i < allRequests.size(); i++) {
							// Spaces are removed because condition values are copied into the URL
							// unencoded.
							String urlWithoutSpaces = allRequests.get(i).replace(" ", "");
							HttpGet httpGet = new HttpGet(urlWithoutSpaces);
							ArrayList<String> allRequestedProperties = new ArrayList<String>();
							allRequestedProperties.addAll(groupQuery.getPropertyNames());
							for (PropertyWithValue prop : groupQuery.getPropertiesWithValues()) {
								if (allRequestedProperties.contains(prop.getPropertyName())) {
									continue;
								} else {
									allRequestedProperties.add(prop.getPropertyName());
								}
							}
							for (String str : allRequestedProperties) {
								if (mapping.dm.containsKey(str)) {
									for (DatatypePropertyMapping d : mapping.dm.get(str)) {
										String tagPath = d.getXMLTag();
										if (allTagPathes.contains(tagPath)) {
											continue;
										} else {
											allTagPathes.add(tagPath);
										}
									}
								}
							}
							try {
								// BasicResponseHandler throws for status codes of 300 and above;
								// the catch below then ends the remaining GET requests of this
								// group.
								ResponseHandler<String> responseHandler = new BasicResponseHandler();
								String responseBody = httpclient.execute(httpGet, responseHandler);
								System.out.println(responseBody);
								responses.add(responseBody);

							} finally {
								// Releases the connection whether or not the call succeeded, so
								// the shared client can reuse it.
								httpGet.releaseConnection();
							}
						}
					} catch (Exception e) {
						System.out.println(e);
					}
				}
				// find all mapped popproperties and remove them from the query
				for (PopMappingGroup group : mapping.m.getPopMappingGroup()) {
					for (PopMapping pop : group.getPopMapping()) {
						for (DataProperNames props : pop.getDataProperNames()) {
							String dataProperName = props.getDataProperName();
							for (int i = 0; i < groupQuery.getPropertiesWithValues().size(); i++) {
								PropertyWithValue v = groupQuery.getPropertiesWithValues().get(i);
								String str = v.getPropertyName();
								int index = str.indexOf("#");
								str = str.substring(index + 1);
								if (str.equals(dataProperName)) {
									groupQuery.getPropertiesWithValues().remove(i);
									i--;
								}
							}

						}
					}

				}
				// The remaining conditions become requested names of the group query.
				for (int i = 0; i < groupQuery.getPropertiesWithValues().size(); i++) {
					groupQuery.getPropertyNames().add(groupQuery.getPropertiesWithValues().get(i).getPropertyName());

				}

				// Identical bodies, such as the same GET URL answered twice, are parsed only once.
				deleteDoubleEntries(responses);

				// Creators are built from the full query and the model so far, not from the group
				// subset groupQuery.
				Collection<IndidividualCreator> creators = mapping.generateDataCreators(pDsc, result, baseModel);
				ArrayList<ObjectPropertyLinkingObject> allObjectPropertiesRefrences = new ArrayList<ObjectPropertyLinkingObject>();
				HashMap<String, Individual> allSortedIndis = new HashMap<String, Individual>();
				// Counts records within one response starting at 1; it restarts for every
				// response.
				int currentIndex = 0;
				if (creators.size() != 0) {
					for (int i = 0; i < responses.size(); i++) {
						currentIndex = 1;
						// The XML reader gets tag paths for the query plus every inverse
						// functional property, so key values for linking are read too; other
						// readers only get the collected tag paths.
						if (reader instanceof StringReader) {
							((StringReader) reader).setText(responses.get(i), collectAllTagPathes(query, inversalFunctionPropertyByConceptName.values()));
						} else {
							reader.setText(responses.get(i), allTagPathes);
						}
						try {
							while (reader.next()) // each response can result into multiple concept indis
							{
								// The links a record asks for start at this position of the list.
								int firstLinkOfRecord = allObjectPropertiesRefrences.size();
								List<Individual> indisOfRecord = new ArrayList<Individual>();
								for (IndidividualCreator ic : creators)
								{
									// Finds the currentIndex-th existing individual of this
									// creator's class, so the creator fills that individual
									// instead of making a new one. Example: record 2 with existing
									// [A1, B1, A2] of classes A, B, A: the counter goes 2 to 1 at
									// A1, stays at B1, and reaches 0 at A2, so A2 is reused.
									int runIndex = currentIndex;
									Individual found = null;
									for (IndividualType t : allAlreadyExistedIndis) {
										if (t.getClassName().equals(ic.getOc().getUri())) {
											runIndex--;
										}
										if (runIndex == 0) {
											found = t.getIndi();
											break;
										}
									}
									if (found == null) {
										indisOfRecord.add(ic.createIndividual(baseModel, result, reader, allObjectPropertiesRefrences, allSortedIndis, null,
															allAlreadyExistedIndis));
									} else {
										indisOfRecord.add(ic.createIndividual(baseModel, result, reader, allObjectPropertiesRefrences, allSortedIndis, found,
															allAlreadyExistedIndis));
									}

								}
								// Readers without an element tree (JSON) link within the record.
								if (!(reader instanceof StringReader)) {
									insertObjectPropertyMappingOfARecord(result, allObjectPropertiesRefrences.subList(firstLinkOfRecord,
											allObjectPropertiesRefrences.size()), indisOfRecord);
								}
								currentIndex++;
							}
							// The XML reader's individual-to-element map is kept so
							// insertObjectPropertyMapping can test nesting after all responses are
							// read.
							if (reader instanceof StringReader) {
								allIndisAndCorrespondingSourceElement.putAll(((StringReader) reader).getAllIndiviuals());
							}
							// Resets the reader before the next response; it is reset once more
							// after the group.
							reader.reset();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}

					// Adds each constant value to every individual of each domain class of its
					// property; a domain class without individuals is skipped with a message. The
					// value is looked up by the property URI, so the constant's key must equal
					// that URI.
					for (String str : constantDataProperyties.keySet()) {
						if (baseModel.getDatatypeProperty(str) != null) {
							DatatypeProperty prop = baseModel.getDatatypeProperty(str);
							Set<String> domains = prop.getDomain();
							for (String className : domains) {
								className = extendPropertyNameToUrl(className, mapping.m.getNamespace());
								if (result.getAbox().individuals.get(className) == null) {
									System.err.println("Habe keine Individuen zu der Klasse: " + className + " gefunden");
									continue;
								}

								List<Individual> inds = result.getAbox().individuals.get(className);
								for (Individual indi : inds) {
									StringDatatype d = new StringDatatype(constantDataProperyties.get(prop.getUri()));
									if (result.abox.dtProperties.get(prop.getUri()) != null) {
										// Skipped when the property already has as many statements
										// as the class has individuals. Example: 3 individuals and
										// 3 statements give only a warning; 2 statements add the
										// constant to all 3.
										if (result.abox.dtProperties.get(prop.getUri()).size() != result.getAbox().individuals.get(className).size()) {
											// this condition is used to avoid that the same value is inserted several times
											result.addProperty(indi, prop, d);
										} else {
											Logger.getAnonymousLogger().log(Level.WARNING,
																			"Insert NO constant value for: " + prop.getUri() +
																			" because there is  additional value value available:" +
																			d.toString());
										}
									} else {
										result.addProperty(indi, prop, d);
									}
								}
							}
						}
					}
					// Runs after the constants, so unique names can be built from constant values.
					extendABoxforUniqueNaming(result);
					if (reader instanceof StringReader) {
						// XML links are resolved once all responses of the group are read; JSON
						// records were already linked one by one.
						insertObjectPropertyMapping(result, allObjectPropertiesRefrences, namespace);
					}
					reader.reset(); // reset the reader
				}
			} // end of the Conceptinstances
		}
		return result;

	}

	/**
	 * Links the subject of each open link of one record to the individuals of the property's range
	 * that were made from the same record.
	 */
	private void insertObjectPropertyMappingOfARecord(OntModel result, List<ObjectPropertyLinkingObject> linksOfRecord, List<Individual> indisOfRecord) {
		for (ObjectPropertyLinkingObject obMapping : linksOfRecord) {
			// Range names without '#' get the mapping namespace; only individuals of this record
			// that are typed with the range class are linked.
			for (String range : obMapping.getOb().getRange()) {
				if (!range.contains("#")) {
					range = mapping.namespace + '#' + range;
				}
				List<Individual> allLocalIndis = result.getAbox().individuals.get(range);
				for (Individual ind : indisOfRecord) {
					if (allLocalIndis != null && allLocalIndis.contains(ind)) {
						result.addProperty(obMapping.getIndi(), obMapping.getOb(), ind);
					}
				}
			}
		}
	}

	/**
	 * Resolves the pending object property links for XML responses. For each link it reads the
	 * subject's key from the inverse functional property of its domain and asks the reader for the
	 * subject's linking information. When the reader holds key information for the range key
	 * property, find returns the range keys, and every individual with a matching key value is
	 * linked. Otherwise every range individual whose source element lies inside the subject's
	 * element is linked.
	 */
	private void insertObjectPropertyMapping(OntModel result, List<ObjectPropertyLinkingObject> allObjectPropertiesRefrences, String namespace) {
		for (ObjectPropertyLinkingObject obMapping : allObjectPropertiesRefrences) {
			System.out.println(obMapping);
			String domain = obMapping.getSpecificDomain();
			// A domain without '#' gets the namespace of the current query.
			if (!domain.contains("#")) {
				domain = namespace + "#" + domain;
			}
			String dataProp = inversalFunctionPropertyByConceptName.get(domain);
			String value = "";
			List<DatatypePropertyStatement> allStats = result.abox.dtProperties.get(dataProp);
			for (DatatypePropertyStatement st : allStats) {
				// The subject is compared by identity, so only the exact individual the creator
				// produced matches.
				if (st.subject == obMapping.getIndi()) {
					value = st.object.getString();
					break;
				}
			}
			// up to here we know the identifier regarding the domain, now for each range

			for (String range : obMapping.getOb().getRange()) {
				if (!range.contains("#")) {
					range = namespace + "#" + range;
				}
				String dataPropRange = inversalFunctionPropertyByConceptName.get(range);
				AdditionalLinkingInforamtion subject = ((StringReader) reader).getSpecificAdditionalInformation(dataProp, value);
				// A subject missing from the reader's linking information gets no links for this
				// range.
				if (subject == null)
					continue;
				List<AdditionalLinkingInforamtion> objects = ((StringReader) reader).getAdditionalInformation(dataPropRange);
				List<String> allRangeIndis = null;
				if (objects == null) {
					Logger.getAnonymousLogger().log(Level.INFO, "Couldn't find primary key of object propoerty range indi in the xml structure");
					List<Individual> allIndis = new ArrayList<Individual>();
					for (String concept : obMapping.getOb().getRange()) {
						if (!concept.contains("#")) {
							concept = mapping.namespace + '#' + concept;
						}
						List<Individual> allLocalIndis = result.getAbox().individuals.get(concept);
						// add all additional elements
						if (allLocalIndis != null) {
							allIndis.addAll(allLocalIndis);
						}
					}
					// get a source element for each indi
					List<Element> allSourceElements = new ArrayList<Element>();
					for (Individual ind : allIndis) {
						if (allIndisAndCorrespondingSourceElement.containsKey(ind)) {
							Object source = allIndisAndCorrespondingSourceElement.get(ind);
							if (source != null)
								allSourceElements.add((Element) source);
							else {
								Logger.getAnonymousLogger().log(Level.SEVERE, "XML element is zweo at: " + ind);
							}
						} else {
							Logger.getAnonymousLogger().log(Level.SEVERE, "Warning for indi: " + ind);
						}
					}
					// look for all elements which are children of the subject
					for (int i = 0; i < allSourceElements.size(); i++) {
						if (allSourceElements.get(i) != null) {
							boolean isContained = ((StringReader) reader).checkIfItIsAChildren(subject.getElement(), allSourceElements.get(i));
							if (isContained) {
								result.addProperty(obMapping.getIndi(), obMapping.getOb(), allIndis.get(i));
							}
						}
					}
				} else {
					allRangeIndis = ((StringReader) reader).find(subject, objects);
				}

				List<DatatypePropertyStatement> allStatsRanges = result.abox.dtProperties.get(dataPropRange);
				// allRangeIndis stays null after the nesting fallback, so the key matching below
				// is skipped.
				if (allRangeIndis == null) {
					// no primary keys found
					continue;
				}
				for (String str : allRangeIndis) {
					if (allStatsRanges == null)
						continue;
					for (DatatypePropertyStatement st : allStatsRanges) {
						// Keys are compared as strings, so the response key and the stored value
						// must have the same text form.
						if (st.object.toString().equals(str)) {
							result.addProperty(obMapping.getIndi(), obMapping.getOb(), st.subject);
						}
					}
				}
			}
		}
	}

	/**
	 * Compares by local name, e.g. "ns#Person" is searched as "Person" in the domains. The first
	 * inverse functional datatype property found in map iteration order wins, and null means none.
	 */
	private DatatypeProperty getInverseFunctionalPropertyForAClass(OntModel ont, String className) {
		DatatypeProperty result = null;
		int index = className.indexOf("#") + 1;
		className = className.substring(index);

		for (String dP : ont.tbox.datatypeProperties.keySet()) {
			DatatypeProperty data = ont.tbox.datatypeProperties.get(dP);
			if (data.isInverseFunctional()) {
				if (data.getDomain().contains(className)) {
					result = data;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Gives each individual of a unique naming class a generated value for that class's inverse
	 * functional property. The values of the listed properties are joined, each followed by the
	 * Delimiter; then either the constants, joined by the delimiter, are appended, or the last
	 * character is removed. Example with "_": values "A" and "7" give "A_7"; with constant "X"
	 * they give "A_7_X". Empty names are not added.
	 */
	private void extendABoxforUniqueNaming(OntModel ont) {
		String delimeter = properties.getProperty("Delimiter");
		if (delimeter == null) {
			delimeter = "";
		}
		if (mapping.m.getUniqueNaming().size() <= 0) {
			return;
		}
		for (UniqueNaming naming : mapping.m.getUniqueNaming()) {
			String className = extendPropertyNameToUrl(naming.getClassName(), mapping.m.getNamespace());
			// The key property comes from the loaded base ontology, not from the result model.
			DatatypeProperty inversDataP = getInverseFunctionalPropertyForAClass(baseModel, className);
			if (inversDataP == null) {
				System.err.println("Found no inverse functional property for: " + className);
				continue;
			}

			List<Individual> allIndisByType = ont.abox.individuals.get(className);
			if (allIndisByType == null || allIndisByType.size() == 0) {
				System.err.println("Error, found no indis by the type of " + className);
				continue;
			}
			for (Individual in : allIndisByType) {
				String result = "";
				for (String propertyName : naming.getDataProperName()) {
					propertyName = extendPropertyNameToUrl(propertyName, mapping.m.getNamespace());
					List<DatatypePropertyStatement> allStats = ont.abox.dtProperties.get(propertyName);
					if (allStats == null || allStats.size() == 0) {
						continue;
					}
					for (DatatypePropertyStatement dST : allStats) {
						// Only statements about this individual contribute, in the order of the
						// property's statement list.
						if (dST.subject.equals(in)) {
							result += dST.object.getString() + delimeter;
						}
					}
				}
				// insert an constant string
				if (naming.getConstantValue().size() > 0) {
					for (int con = 0; con < naming.getConstantValue().size(); con++) {
						result += naming.getConstantValue().get(con);
						if (con < naming.getConstantValue().size() - 1) {
							result += delimeter;
						}
					}
				} else// reduce the string
				{
					if (result != null && result.length() > 0) {
						result = result.substring(0, result.length() - 1);
					}
				}
				if (result == null || result.length() <= 0) {
					continue;
				}
				// add individual
				StringDatatype d = new StringDatatype(result);
				ont.addProperty(in, inversDataP, d);
			}
		}
	}

	/**
	 * Loads the properties from the given path, or from the classpath when no such file exists; a
	 * failure in the classpath branch is only printed. Afterwards the cache folder is prepared and
	 * the static extractor is built from Link plus "?wsdl", which needs the properties loaded
	 * first.
	 */
	public void initialize(String pPropertyFile) throws IOException, XPathExpressionException, ParserConfigurationException, SAXException {
		properties = new Properties();
		this.pPropertyFile = pPropertyFile;
		File f = new File(pPropertyFile);
		if (!f.exists()) {
			try {
				InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(pPropertyFile);
				properties.load(in);
				initialize(properties);
			} catch (Exception e) {
				System.err.println("Error while reading configuration file: " + f.getAbsolutePath());
			}
		} else {
			FileReader fr = new FileReader(pPropertyFile);
			properties.load(fr);
			initialize(properties);
			fr.close();
		}
		initializeProjectFolder(pPropertyFile);
		extractor = new WSDLExtractorV2(properties.getProperty("Link") + "?wsdl", this);
	}

	/**
	 * Uses '/' when the path contains one, else '\\'. The part before the last separator becomes
	 * the working directory, which gets a "Cache" subfolder and its configuration file. Example:
	 * "conf/app.properties" gives working directory "conf" and cache folder "conf/Cache".
	 */
	private void initializeProjectFolder(String pPropertyFile) {
		String character = "";
		if (pPropertyFile.contains("\\"))
			character = "\\";
		if (pPropertyFile.contains("/"))
			character = "/";
		separatorForDirectory = character;
		int index = pPropertyFile.lastIndexOf(character);
		if (index >= 0) {
			String path = pPropertyFile.substring(0, index);
			workingDirectory = path;
			File f = new File(path + character + NAMEOFCACHE);
			if (!f.exists()) {
				final boolean success = f.mkdir();
				if (!success) {
					System.err.println("Error while creating folder for caching");
				}
			}
			createInitFile();
		}
	}

	/**
	 * Creates the configuration file of the cache if it does not exist yet.
	 */
	private void createInitFile() {
		// Writes an empty cache description only when the file is missing, so existing cache
		// information survives initialization; any JAXB or I/O error is only printed.
		try {
			JAXBContext context = JAXBContext.newInstance("de.selrator.wrapper.httpWraper.cache");
			File configFile = new File(getWorkingDirectory() + getSeparatorForDirectory() + getNAMEOFCACHE() + getSeparatorForDirectory() +
								getCONFIGFILE());
			Marshaller marshaller = context.createMarshaller();
			if (!configFile.exists()) {
				Cache cache = new Cache();
				marshaller.marshal(cache, configFile);
			}
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	/**
	 * The ontology is loaded before the mapping. The Result property must be present, because
	 * contains is called on it directly. A Result naming neither xml nor json leaves the reader
	 * unset.
	 */
	private void initialize(Properties properties) throws IOException, XPathExpressionException, ParserConfigurationException, SAXException {
		this.properties = properties;

		// Reads in the ontology model, aka all information in the tBox
		String ontologyFile = properties.getProperty("OntologyFile");

		loadModel(ontologyFile);
		// Reads in the mapping information
		String mappingFile = properties.getProperty("MappingFile");
		String mappingSchema = properties.getProperty("MappingSchema");
		if (properties.getProperty("Result").contains("xml")) {
			reader = new StringReader();
		}
		if (properties.getProperty("Result").contains("json")) {
			reader = new JsonReader();
		}

		initialized = true;
		mapping = new Mapping();

		mapping.loadMapping(mappingSchema, mappingFile);

		System.out.println("After it is initalized: " + ManagementFactory.getMemoryMXBean().getHeapMemoryUsage());
	}

	/**
	 * Absolute paths, with a drive letter (second character ':') or beginning with '/', only get
	 * forward slashes. Other paths are put under the current directory, whose absolute path ends
	 * in a separator and '.', hence the 2 removed characters. Example: working directory "C:\w"
	 * gives "C:\w\." and then "C:\w"; "data\o.owl" becomes "C:/w/data/o.owl". Input needs at
	 * least 2 characters.
	 */
	private String makeRelativePathToAbsolute(String str) {
		if (str.charAt(1) == ':' || str.charAt(0) == '/') {
			return str.replace("\\", "/");
		}

		File f = new File(".");
		String path = f.getAbsolutePath();
		path = path.substring(0, path.length() - 2);
		if (str.charAt(0) == '/' || str.charAt(0) == '\\') {
			str = path + str;
			str = str.replace("\\", "/");
		} else {
			str = path + '/' + str;
			str = str.replace("\\", "/");
		}
		return str;
	}

	/**
	 * Starts as inconsistent and becomes consistent only when the OntologyFile and MappingFile
	 * paths equal the .owl and .xml files found next to the config file. The folder is located by
	 * the last separator of the system's absolute path. Each missing required key overwrites the
	 * message, so only the last one is reported.
	 */
	private ValidationReport checkConfigurationFile(String source, ValidationReport result) throws IOException {
		result.setConsistent(false);
		File f = new File(source);
		if (f.exists()) {
			System.out.println(f.getAbsolutePath());

			int index = f.getAbsoluteFile().toString().lastIndexOf(File.separator);
			if (index != -1) {
				String ordner = f.getAbsolutePath().substring(0, index);
				File folder = new File(ordner);
				System.out.println(folder.getAbsolutePath());
				File[] files = folder.listFiles();
				String owlDatei = null;
				String mappingDatei = null;
				String csvDatei = null;
				if (files != null) {
					for (int i = 0; i < files.length; i++) {

						String fileName = files[i].getAbsolutePath();
						// When the folder holds several .owl or .xml files, the last one listed
						// wins, and File.listFiles gives no fixed order.
						if (fileName.endsWith("owl")) {
							owlDatei = makeRelativePathToAbsolute(fileName);
						}
						if (fileName.endsWith("xml")) {
							mappingDatei = makeRelativePathToAbsolute(fileName);
						}
					}
				}
				FileReader fr = new FileReader(source);
				Properties properties = new Properties();
				properties.load(fr);
				String ontM = properties.getProperty("OntologyFile");

				// Paths.get turns the configured paths into the platform's form before they are
				// made absolute and compared with the files found.
				String ontologyFile = makeRelativePathToAbsolute(Paths.get(ontM).toString());

				String mappingF = properties.getProperty("MappingFile");
				String mappingFile = makeRelativePathToAbsolute(Paths.get(mappingF).toString());
				if (!(ontologyFile.equals(owlDatei) && mappingFile.equals(mappingDatei))) {
					result.setErrorMessage("The pathes( " + ontologyFile + ";" + owlDatei + ")within the config file is different to the file system");

				} else {
					result.setConsistent(true);
				}

				// Each missing key overwrites the message, so only the last missing key is
				// reported.
				if (!properties.containsKey("Key")) {
					result.setErrorMessage("No Key property in the file");
					result.setConsistent(false);
				}
				if (!properties.containsKey("KeyPrefix")) {
					result.setErrorMessage("No KeyPrefix property in the file");
					result.setConsistent(false);
				}
				if (!properties.containsKey("Format")) {
					result.setErrorMessage("No Format property in the file");
					result.setConsistent(false);
				}
				if (!properties.containsKey("Result")) {
					result.setErrorMessage("No Result property in the file");
					result.setConsistent(false);
				}

			}
		}

		return result;
	}

	/**
	 * Parses the ontology from file and checks the mapping against it in four stages. Every class
	 * mapping must name an ontology class, with the error kept and checking continued. Every
	 * mapped class needs an inverse functional property, fed either by a datatype property mapping
	 * or by a unique naming rule. Every datatype and object property mapping must exist in the
	 * ontology and have its SubClass in the property's domain. Apart from the first stage, the
	 * first failure returns at once; any exception marks the report inconsistent with its message.
	 */
	private ValidationReport testMappingAgainstOntology(String mappingFile, String ontologyFile, ValidationReport result) {
		result.setConsistent(true);
		try {

			OWLParser parser = new OWLParser();
			OntModel baseModel = parser.parse(ontologyFile);
			Set<String> allClasses = baseModel.tbox.getSimpleClasses().keySet();
			Set<String> allDataProperties = baseModel.tbox.datatypeProperties.keySet();
			Set<String> allobProperties = baseModel.tbox.objectProperties.keySet();
			ArrayList<String> classesOfMapping = new ArrayList<String>();

			// Checks if all classes in the mapping are definied in the ontology

			InputStream is = new FileInputStream(mappingFile);
			JAXBContext jc = JAXBContext.newInstance("de.selrator.wrapper.httpWraper.dataTypes");
			Unmarshaller u = jc.createUnmarshaller();
			de.selrator.wrapper.httpWraper.dataTypes.Mapping m = (de.selrator.wrapper.httpWraper.dataTypes.Mapping) u.unmarshal(is);
			for (int i = 0; i < m.getClassMapping().size(); i++) {
				de.selrator.wrapper.httpWraper.dataTypes.ClassMapping mapping = m.getClassMapping().get(i);
				String nameofClass = extendPropertyNameToUrl(mapping.getClassName(), m.getNamespace());
				boolean found = false;
				classesOfMapping.add(nameofClass);
				if (!allClasses.contains(nameofClass)) {
					result.setErrorMessage("I can't find: " + nameofClass + " in the ontology: " + allClasses);
					result.setConsistent(false);
				}
			}
			// Checks if there ist an inverse functional property for each class and if each inverse functional property has an assigend function

			ArrayList<String> allInverseProperties = new ArrayList<String>();
			for (String str : allDataProperties) {
				DatatypeProperty dP = baseModel.tbox.datatypeProperties.get(str);
				if (dP.isInverseFunctional()) {
					allInverseProperties.add(str);
				}
			}

			// für jede klasse muss es ein inverse property geben
			String namespace = "";
			// Namespace including '#', taken from the first mapped class, e.g. "ns#Person" gives
			// "ns#".
			if (classesOfMapping.size() > 0) {
				namespace = classesOfMapping.get(0).substring(0, classesOfMapping.get(0).indexOf("#") + 1);
			}
			for (String str : classesOfMapping) {

				int pos = str.lastIndexOf("#");
				str = str.substring(pos + 1);
				boolean isContained = false;
				for (String dataprop : allDataProperties) {
					DatatypeProperty d = baseModel.getDatatypeProperty(dataprop);

					Set<String> domain = d.getDomain();
					if (domain.contains(str) && d.isInverseFunctional()) {
						isContained = true;
					}
				}
				if (!isContained) {
					result.setConsistent(false);
					result.setErrorMessage("There is no inverse functional property to: " + str + " missing");
					return result;
				} else {
					isContained = false;
					// Once a datatype property mapping or a unique naming rule supplies the key,
					// isContained stays true for the rest of the loop.
					for (int i = 0; i < m.getDatatypePropertyMapping().size(); i++) {
						DatatypePropertyMapping ma = m.getDatatypePropertyMapping().get(i);
						if (ma.getSubClass().equals(str)) {
							// Mapping property names are joined directly to the namespace, so they
							// need to be local names for the match to succeed.
							String propertyName = namespace + ma.getPropertyName();
							if (allInverseProperties.contains(propertyName)) {
								isContained = true;
							}
						}
						if (isContained) {
							continue;
						}
						for (UniqueNaming naming : m.getUniqueNaming()) {
							if (naming.getClassName().equals(str)) {
								isContained = true;
								break;
							}
						}
					}
					if (!isContained) {
						result.setErrorMessage("There is no inverse functional property (mapping) to: " + str +
											   " in the mapping file");
						result.setConsistent(false);
						return result;
					}
				}
			}

			// Test for each datatype and objectpropret all the data (domain etc) against the ontology data
			for (int i = 0; i < m.getDatatypePropertyMapping().size(); i++) {
				DatatypePropertyMapping mapping = m.getDatatypePropertyMapping().get(i);
				String propertyUri = extendPropertyNameToUrl(mapping.getPropertyName(), m.getNamespace());
				String correspondingClass = mapping.getSubClass();
				boolean found = false;
				if (!allDataProperties.contains(propertyUri)) {
					result.setErrorMessage("I can't find : " + propertyUri + " in the ontology: " + allDataProperties);
					result.setConsistent(false);
					return result;
				} else {
					DatatypeProperty d = baseModel.getTbox().getDatatypeProperties().get(propertyUri);
					Set<String> correspondingOntologyClass = d.getDomain();
					String nameofClassinMapping = mapping.getSubClass();
					if (!correspondingOntologyClass.contains(nameofClassinMapping))
					{
						result.setErrorMessage("The data property: " + propertyUri + " has a SubID which isn't the Domain in the ontology");
						result.setConsistent(false);
						return result;
					}
				}
			}
			for (int i = 0; i < m.getObjectPropertyMapping().size(); i++) {
				ObjectPropertyMapping mapping = m.getObjectPropertyMapping().get(i);
				String propertyUri = extendPropertyNameToUrl(mapping.getPropertyName(), m.getNamespace());
				boolean found = false;
				if (!allobProperties.contains(propertyUri)) {
					result.setErrorMessage("I can't find: " + propertyUri + " in the ontology: " + allobProperties);
					result.setConsistent(false);
					return result;
				} else {
					ObjectProperty d = baseModel.getTbox().getObjectProperties().get(propertyUri);
					Set<String> correspondingOntologyClass = d.getDomain();
					String nameofClassinMapping = mapping.getSubClass();
					if (!correspondingOntologyClass.contains(nameofClassinMapping))
					{
						result.setErrorMessage("The object property: " + propertyUri + " has a SubID which isn't the Domain in the ontology");
						result.setConsistent(false);
						return result;
					}
				}
			}
		} catch (Exception e) {
			result.setConsistent(false);
			result.setErrorMessage(e.getMessage());
			return result;
		}
		if (!result.isConsistent()) {
			System.err.println("There are problems between the mapping file: " + mappingFile + " and " + ontologyFile);
		}
		return result;
	}

	/**
	 * This method checks the consistency of the mapping file. Dont check the correspondence between the mapped elements and the ontology model
	 * 
	 * @param mappingFile
	 * @param result
	 * @return the given report
	 */
	private ValidationReport testConsistencyOfMapping(String mappingFile, ValidationReport result) {
		result.setConsistent(true);
		try {
			InputStream is = new FileInputStream(mappingFile);
			JAXBContext jc = JAXBContext.newInstance("de.selrator.wrapper.httpWraper.dataTypes");
			Unmarshaller u = jc.createUnmarshaller();
			de.selrator.wrapper.httpWraper.dataTypes.Mapping m = (de.selrator.wrapper.httpWraper.dataTypes.Mapping) u.unmarshal(is);
			int max = 0;
			HashMap<String, Integer> allClassesIndex = new HashMap<String, Integer>();
			HashMap<Integer, String> allIndexByClasses = new HashMap<Integer, String>();
			int index = -1;
			String ontClass = "";
			// Class IDs must be unique by class name: a duplicate name is reported and checking
			// continues. Each datatype property mapping's SubClass must be a mapped class whose ID
			// equals the mapping's SubID, and the first failure returns at once.
			for (int i = 0; i < m.getClassMapping().size(); i++) {
				index = m.getClassMapping().get(i).getID();
				if (index > max) {
					max = index;
				}
				ontClass = m.getClassMapping().get(i).getClassName();
				if (allClassesIndex.containsKey(ontClass)) {
					result.setErrorMessage("Sorry, but the class is defined more than once");
					result.setConsistent(false);
				} else {
					allClassesIndex.put(ontClass, index);
					allIndexByClasses.put(index, ontClass);
				}
			}
			for (int i = 0; i < m.getDatatypePropertyMapping().size(); i++) {
				DatatypePropertyMapping mapping = m.getDatatypePropertyMapping().get(i);
				int id = mapping.getSubID();
				String myClass = mapping.getSubClass();
				if (!allClassesIndex.containsKey(myClass)) {
					result.setErrorMessage("Sorry, the data type property: " + mapping.getPropertyName() + " has an unkwown class. The class: " +
										   myClass + " and the known class list: " + allClassesIndex.keySet().toString());
					result.setConsistent(false);
					return result;
				}
				if (!allClassesIndex.get(myClass).equals(id)) {
					result.setErrorMessage("Sorry, the data type property: " + mapping.getPropertyName() +
										   " has a failure regarding SubID/SubClass");
					result.setConsistent(false);
					return result;
				}
			}

		} catch (Exception e) {
			// An exception while reading returns the report in its state at that moment.
			return result;
		}
		return result;
	}

	/**
	 * Runs the config file check, the mapping-against-ontology check and the mapping consistency
	 * check in that order and returns at the first inconsistent result. initialize must have run,
	 * since the config path and the MappingFile and OntologyFile properties come from it.
	 */
	public ValidationReport validateConfiguration() {
		ValidationReport result = new ValidationReport(true, true);
		try {

			result = checkConfigurationFile(pPropertyFile, result);
			if (!result.isConsistent()) {
				result.setConsistent(false);
				return result;
			}
			result = testMappingAgainstOntology(properties.getProperty("MappingFile"), properties.getProperty("OntologyFile"), result);
			if (!result.isConsistent()) {
				result.setConsistent(false);
				return result;
			}
			result = testConsistencyOfMapping(properties.getProperty("MappingFile"), result);
			if (!result.isConsistent()) {
				result.setConsistent(false);
				return result;
			}
		} catch (Exception e) {
			System.err.println(e);
			result.setConsistent(false);
		}
		return result;

	}

	/**
	 * Name of cache container which has contains a configuration file
	 * 
	 * @return
	 */
	public String getNAMEOFCACHE() {
		return NAMEOFCACHE;
	}

	/**
	 * Empty until initializeProjectFolder finds a separator in the config path.
	 */
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public String getSeparatorForDirectory() {
		return separatorForDirectory;
	}

	public String getCONFIGFILE() {
		return CONFIGFILE;
	}

	public static void main(String[] args) {

	}

	public String getPathOfConfigurationFile() {
		return pPropertyFile;
	}

	/**
	 * Maps namespace#domain to the property URI for every inverse functional datatype property of
	 * the base ontology; domains are taken as local names, and a later property with the same
	 * domain replaces an earlier one.
	 */
	private void initializeAllInversalproperties(String namespace) {
		inversalFunctionPropertyByConceptName = new HashMap<String, String>();
		for (DatatypeProperty property : baseModel.tbox.datatypeProperties.values()) {
			if (property.isInverseFunctional()) {
				for (String domain : property.getDomain()) {
					domain = namespace + "#" + domain;
					inversalFunctionPropertyByConceptName.put(domain, property.getUri());
				}
			}
		}
	}

	/**
	 * Delegates to the mapping, which picks the tag paths for the query's properties plus the
	 * given key properties.
	 */
	private List<XMLTagExctrationInformation> collectAllTagPathes(DataSourceQuery dsg, Collection<String> collection) {
		return this.mapping.collectAllTagPathes(dsg, collection);
	}
}
