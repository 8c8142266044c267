package de.selrator.wrapper.httpWrapper;

import de.selrator.wrapper.httpWraper.cache.Cache;
import de.selrator.wrapper.httpWraper.cache.Source;
import de.selrator.wrapper.httpWraper.dataTypes.InformationOfAction;
import de.selrator.wrapper.httpWraper.dataTypes.Message;
import de.selrator.wrapper.httpWraper.dataTypes.Operation;
import de.selrator.wrapper.httpWraper.dataTypes.Parameter;
import de.selrator.wrapper.httpWraper.dataTypes.SoapOperation;
import de.selrator.wrapper.httpWraper.dataTypes.TagInformation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class WSDLExtractorV2 {

	/**
	 * String to store the xml content from a wsdl file which will be transfered via HTTP
	 */
	private String xmlContentOfWSDL = "";
	private SAXBuilder builder = new SAXBuilder();
	private Document docTypes = null;

	private boolean thereAreAdditionalParamter = false;
	private HashMap<String, ArrayList<Parameter>> allParamters = new HashMap<String, ArrayList<Parameter>>();
	/**
	 * Stores the name of the prefix which is used to specify parameter namespaces
	 * as key and the namespaces as value.
	 */
	private HashMap<String, String> allNameSpaces = new HashMap<String, String>();

	/**
	 * Stores the namespace as key and the name of the prefixes as values
	 */
	private HashMap<String, String> allNameSpacesInvers = new HashMap<String, String>();

	/**
	 * Stores the method name as key and its namespace
	 * as value
	 */
	private HashMap<String, String> allMethodNameSpaces = new HashMap<String, String>();

	private Cache cache = null;

	private String wsdlBindingNamespacePrefix = "";

	private JAXBContext context = null;

	private String soapAdressLoccation = "";
	
	



	/**
	 * Returns the value of the "location" attribute of the tag wsdl:address
	 * 
	 * <xxx:service>
	 *   <xxx:port>
	 *   	<xxx:address location="">
	 *    </xxx:port>
	 * </xxx:service>
	 */
	public String getSoapAdressLoccation() {
		return soapAdressLoccation;
	}

	private ArrayList<Document> allReferencedDocuments = new ArrayList<Document>();

	/**
	 * Links of the documents read so far, each read once.
	 */
	private ArrayList<String> allReferencedLinks = new ArrayList<String>();

	private HashMap<String, Operation> allOperations = new HashMap<String, Operation>();
	private HashMap<String, Message> allMessages = new HashMap<String, Message>();

	private HashMap<String, ArrayList<Parameter>> allParamtersComplete = new HashMap<String, ArrayList<Parameter>>();

	private SimpleHttpWrapper wrapper;

	private File configFile = null;

	/**
	 * Runs the whole extraction once, in a fixed order. Documents are collected first, because
	 * every later step walks allReferencedDocuments. Namespaces come next, because addAParam
	 * resolves prefixes through allNameSpaces. PortType operations must exist before
	 * extractSoapOperations, which attaches each SOAP operation only to an operation already in
	 * allOperations. Messages must be read before extractAllParametersOfAllOperations, which looks
	 * them up in allMessages.
	 */
	public WSDLExtractorV2(String link, SimpleHttpWrapper wrapper) {
		this.wrapper = wrapper;
		// Do not resolve external entities or DTDs of the downloaded documents
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {

			// The context is kept in a field because saveAXMLFile reuses it to marshal the updated
			// cache back into configFile.
			context = JAXBContext
					.newInstance("de.selrator.wrapper.httpWraper.cache");
			Unmarshaller unmarshaller = context.createUnmarshaller();
			configFile = new File(this.wrapper.getWorkingDirectory()
					+ this.wrapper.getSeparatorForDirectory()
					+ this.wrapper.getNAMEOFCACHE()
					+ this.wrapper.getSeparatorForDirectory()
					+ this.wrapper.getCONFIGFILE());
			if (configFile.exists()) {
				cache = (Cache) unmarshaller.unmarshal(configFile);

			} else {
				System.err.println("Configuration File: "
						+ configFile.getAbsolutePath() + "can't be found");
				// Without the cache configuration no document is loaded, so every map stays empty
				// and every getter returns empty results.
				return;
			}

			// Every exception from the steps below is only printed. A failure part way through
			// leaves the maps filled up to the step that failed.
			findAllReferencedXMLFiles(link);
			
			extractNamespaces();
	    	extractSoapLink();
	    	extractAllOperations();
	    	extractSoapOperations();
	    	extractAllMessages();
	    	
	    extractAllParametersOfAllOperations();
	    	extractAllMethodsAndAttributeInformation();
			
			System.out.println(allParamters);
			System.out.println("#######################");
			System.out.println(allParamtersComplete);
		} catch (Exception e) {
			System.err.println("Constructor: " + e);
		}
	}

	
	
	public HashMap<String, ArrayList<Parameter>> getAllParamtersComplete() {
		return allParamtersComplete;
	}



	private List<String> extractAllParametersForaComplexType(
			String complexTypenName, String prefixOfNamespace,
			List<Document> allForbiddenDocuments,
			List<String> allToSearchingComplexTypes) {
		ArrayList<String> result = new ArrayList<String>();

		// This is the end of the recursion. Once every document has been added to the forbidden
		// list, an empty result is returned.
		if (allForbiddenDocuments.size() == allReferencedDocuments.size()) {
			System.err.println("Sorry, but I couldn't resolve: "
					+ complexTypenName);
			return new ArrayList<String>();
		} else {
			for (Document doc : allReferencedDocuments) {
				if (!allForbiddenDocuments.contains(doc)) {

					ArrayList<Element> actualElemes = new ArrayList<Element>();
					ArrayList<Element> actualElemesNew = new ArrayList<Element>();
					Element root = doc.getRootElement();
					actualElemes.add(root);

					while (actualElemes.size() > 0) {
						actualElemesNew.clear();

						for (Element element : actualElemes) {
							if (element.getName().equals("element")) {
								// ### Find Elements in complexTypes
								String name = element.getAttributeValue("name");
								if (name != null && name.length() >= 2) {

									if (name.equals(complexTypenName)) {
										/**
										 * If an operation have subtags,
										 * extract them (not for every tag but
										 * that's not needed)
										 */
										if (element.getChildren().size() > 0) {
											for (Element el : element
													.getChildren()) {
												if (el.getName().equals(
														"complexType")) {
													/**
													 * Gehe alle Elemente innerhalb der sequence Elementen durch Und suche nach primitiven
													 * Elementen
													 */
													if (el.getChildren().size() > 0 && el.getChildren().get(0)
															.getName()
															.equals("sequence")) {

														for (Element primitiveElement : el
																.getChildren()
																.get(0)
																.getChildren()) {
															String type = primitiveElement
																	.getAttributeValue("type");
															if (type != null) {
																// Both branches add the field name, so an element
																// that refers to another type is still reported as a
																// single name and is not expanded.
																if (type.contains("xs:")) {
																	result.add(primitiveElement
																			.getAttributeValue("name"));
																} else {
																	// ### Relativ zu diesem
																	// Namespace
																	// ODER zu einem relativen...
																	result.add(primitiveElement
																			.getAttributeValue("name"));
																}

															}

														}

													}
												} else {
													System.err
															.println("Error, heir solltets du nie reinlaufen");
													result.add(element
															.getAttributeValue("name"));
												}
											}
										} else {
											/**
											 * Es ist ein primititver Datentyp
											 */

											String type = element
													.getAttributeValue("type");
											if (type.contains("xs:")) {
												result.add(element
														.getAttributeValue("name"));

											} else {
												int index = -1;
												// For example, "tns:Address" gives "Address". A type
												// without a colon is used whole.
												if (type.contains(":")) {
													index = type.indexOf(":");
												}
												String nameOfComplexType = type
														.substring(index + 1);

												allToSearchingComplexTypes
														.add(nameOfComplexType);
											}

										}
									}
								} else

								{
									System.err
											.println("Complex datatype has no name: "
													+ element.toString());
								}
							}

							// ##### Find complex data types

							if (element.getName().equals("complexType")) {
								String name = element.getAttributeValue("name");

								if (name != null && name.length() >= 2) {
									if (allToSearchingComplexTypes
											.contains(name)) {

										// The type is resolved only after its element has queued
										// it in allToSearchingComplexTypes. Both can be found in
										// the same pass, because elements come before types in
										// document order.
										if (element.getChildren().size() > 0 && element.getChildren().get(0)
												.getName().equals("sequence")) {

											for (Element primitiveElement : element
													.getChildren().get(0)
													.getChildren()) {
												String type = primitiveElement
														.getAttributeValue("type");
												if (type != null) {
													if (type.contains("xs:")) {
														// ### Primitiv so add
														result.add(primitiveElement
																.getAttributeValue("name"));
														// ## Dies wurde jetzt
														// abgearbeitet => Lösche
														// ihn uns Suchset
														allToSearchingComplexTypes
																.remove(name);
													} else {
														result.add(primitiveElement
																.getAttributeValue("name"));
														System.err
																.println("Error: The follwoing csd:element is not a primitive "
																		+ "but will be handeld as such one"
																		+ primitiveElement
																				.getAttributeValue("name"));
													}

												}

											}

											if (element.getChildren().get(0)
													.getChildren().size() == 0) {
												allToSearchingComplexTypes
														.remove(name);
											}

										}

									}

								} else {
									System.err
											.println("Complex datatype has no name: "
													+ element.toString());
								}
							}

							actualElemesNew.addAll(element.getChildren());

						}

						actualElemes.clear();
						actualElemes.addAll(actualElemesNew);

					}
				}
				// The document just searched is excluded and the search repeats over the rest.
				// Names found there are appended to this result.
				if (allToSearchingComplexTypes.size() > 0 && !allForbiddenDocuments.contains(doc)) {
					allForbiddenDocuments.add(doc);
					result.addAll(extractAllParametersForaComplexType(
							complexTypenName, prefixOfNamespace,
							allForbiddenDocuments,
							allToSearchingComplexTypes));
				}
			}
			return result;
		}
	}

	/**
	 * Add a parameter p in a List if p does not exist there yet
	 * @param tags = list of tagInformation
	 * @param result = where should I try to store the parameter.
	 * @param isBody = Property of the Parameter if the function are part
	 * of the body or not
	 */
	private void addAParam(List<TagInformation> tags, List<Parameter> result, boolean isBody) { 
		
		if (tags != null) {
			
			for (TagInformation p : tags) {

				/**
				 * tag.name is the name from the corresponding soap body part
				 * 
				 * tag.Element is the name of the message. The name of the
				 * message is equal to the name of the complex datatype.
				 */
				if (p.isAreferenceToAComplexDataType()) {
					// A fresh forbidden list and search list are passed each time, so each
					// resolution starts over with all documents.
					List<String> list = extractAllParametersForaComplexType(
							p.getMessage(), p.getPrefixOfMessage(),
							new ArrayList<Document>(), new ArrayList<String>());

					for (String parameterName : list) {
						Parameter par = new Parameter();
						par.setNameOfParameter(parameterName);

						// The namespace comes from the prefix map. It is null if the prefix is
						// unknown or was never set.
						String namespace = allNameSpaces.get(p
								.getPrefixOfMessage());

						par.setNamespace(namespace);
						par.setPartOfBody(isBody);
						par.setPartOfHeader(!isBody);
						if (!result.contains(par)) {
							result.add(par);
						}
					}

				} else {

					String name = p.getPart();
					Parameter par = new Parameter();
					par.setNameOfParameter(name);
					String namespace = allNameSpaces.get(p
							.getPrefixOfMessage());

					par.setNamespace(namespace);
					par.setPartOfBody(isBody);
					par.setPartOfHeader(!isBody);
					if (!result.contains(par)) {
						result.add(par);
					}
				}
				
			}
		}
	}

	/**
	 * Analyze every available peration and add the available parameter
	 * to this method
	 */
	private void extractAllParametersOfAllOperations() {
		for (String operationName : allOperations.keySet()) {
			
			
			if (operationName.equals("getSpezial")) {
				System.out.println("lala");
			}
			
			Operation op = allOperations.get(operationName);
			extractAllParametersForAnOperation(operationName, op.getInputActionName());
		}
	}

	/**
	 * Extracts all Parameters for the operation. Mean the body parameters and
	 * the soap-header parameters
	 * 
	 * @param operationName
	 * @param action
	 */
	private void extractAllParametersForAnOperation(String operationName, String action) {

		ArrayList<Parameter> result = new ArrayList<Parameter>();

		if (allOperations.containsKey(operationName)) {

			Operation operation = allOperations.get(operationName);

			/**
			 * These Parameter are specified in the input tag
			 */
			String message = operation.getInputMessage();
			String prefixOfMessage = operation.getInputPrefix();

			// The message is registered by extractAllMessages only if it has parts. Without an entry
			// the operation has no body parameters.
			Message mBody = allMessages.get(message);

			// Body parts come first, header parts second. addAParam skips a parameter already in
			// the list, so a name appearing in both keeps its body flags.
			addAParam(mBody != null ? mBody.getAllParts() : null, result, true);

			if (operation.getSoapOperation() != null) {
				if (operation.getSoapOperation().getHeaderInput() != null) {
					addAParam(operation.getSoapOperation().getHeaderInput(), result,
							false);
				}
			}
			// The same list object is stored under the operation name and under its input action
			// name. A change through one key shows through the other. A null action name becomes a
			// null key.
			allParamtersComplete.put(operationName, result);
			allParamtersComplete.put(action, result);
		}
	}

	/**
	 * Dies sucht und extrahiert alle definieerten SOAP operationen
	 * 
	 * Diese Informationen gehören immer zu eienm Operation-Tag
	 */
	private void extractSoapOperations() {
		for (Document doc : allReferencedDocuments) {
			ArrayList<Element> actualElemes = new ArrayList<Element>();
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();
			Element root = doc.getRootElement();
			actualElemes.add(root);

			while (actualElemes.size() > 0) {
				actualElemesNew.clear();

				for (Element element : actualElemes) {

					/*
					 * Soap-operations will be specified like: <binding
					 * name="bindingName"> <operation name="nameOfOperation">
					 * <soap:operation soapAction="soapAction" /> ....
					 */
					if (element.getName().equals("operation")) {
						System.out.println(element.getParentElement().getName());
					}
					// The parent check separates the SOAP extension element from the binding
					// operation, because both have the local name "operation".
					if (element.getName().equals("operation")
							&& element.getParentElement().getName()
									.equals("operation")) {

						/*
						 * Es ist eien soap-operation Um die Soap-action zu
						 * erhalten: Erst wieder nachm Tag operation wg dna
						 * attribute 'name' suchen Finden Dann setze f gl. soap
						 * operation datensartuktur
						 */

						String prefix = element.getNamespacePrefix()
								.toLowerCase();
						// The prefix comparison ignores case. Elements bound to any other prefix,
						// such as "soap12", are skipped.
						if (!prefix.equals("soap")) {
							continue;
						}
						String name = element.getAttributeValue("soapAction");
						String nameOfParentOperation = element.getParentElement().getAttributeValue("name");
						
						// A soapAction shorter than two characters discards the whole element,
						// including its header and body parts.
						if (name != null && name.length() >= 2) {

							SoapOperation op = new SoapOperation();
							op.setName(name);
							if (element.getParentElement().getChildren().size() > 0) {
								for (Element el : element.getParentElement()
										.getChildren()) {

									if (el.getName().equals("input")) {
										if (el.getChildren().size() > 0) {
											for (Element childOfel : el
													.getChildren()) {

												if (childOfel.getName().equals(
														"header")) {

													TagInformation infos = new TagInformation();

													String message = childOfel
															.getAttributeValue("message");
													// The prefix is reset for every part, so a message
													// without a colon gets "" rather than the prefix of
													// the previous part.
													prefix = "";
													if (message != null
															&& message.length() > 2) {
														if (message
																.contains(":")) {
															int index = message
																	.indexOf(":");
															prefix = message
																	.substring(
																			0,
																			index);
															// This header branch sets the prefix only when a
															// colon is present. Otherwise the TagInformation
															// keeps its default value.
															infos.setPrefixOfMessage(prefix);
															message = message
																	.substring(index + 1);

														}
													}
													String part = childOfel
															.getAttributeValue("part");
													String use = childOfel
															.getAttributeValue("use");

													infos.setMessage(message);
													// The name stored is the one on the enclosing input
													// or output element, not the one on the header or
													// body element itself.
													infos.setName(el
															.getAttributeValue("name"));
													infos.setPart(part);
													infos.setUse(use);

													// Parts without a "part" attribute are dropped. See
													// canBeSaved.
													if (canBeSaved(infos)) {
														op.getHeaderInput()
																.add(infos);
													}

												}

												if (childOfel.getName().equals(
														"body")) {

													TagInformation infos = new TagInformation();

													String message = childOfel
															.getAttributeValue("message");
													prefix = "";
													if (message != null
															&& message.length() > 2) {
														if (message
																.contains(":")) {
															int index = message
																	.indexOf(":");
															prefix = message
																	.substring(
																			0,
																			index);
															infos.setPrefixOfMessage(prefix);
															message = message
																	.substring(index + 1);

														}
													}
													String part = childOfel
															.getAttributeValue("part");
													String use = childOfel
															.getAttributeValue("use");

													/**
													 * The name of the message
													 * is important for the "local
													 * Parameters
													 */

													infos.setMessage(message);
													infos.setPrefixOfMessage(prefix);
													infos.setName(el
															.getAttributeValue("name"));
													infos.setPart(part);
													infos.setUse(use);

													if (canBeSaved(infos)) {
														op.getBodyInput().add(
																infos);
													}
												}

											}
										}
									}

									if (el.getName().equals("output")) {
										if (el.getChildren().size() > 0) {
											for (Element childOfel : el
													.getChildren()) {

												if (childOfel.getName().equals(
														"header")) {

													TagInformation infos = new TagInformation();

													String message = childOfel
															.getAttributeValue("message");
													prefix = "";
													if (message != null
															&& message.length() > 2) {
														if (message
																.contains(":")) {
															int index = message
																	.indexOf(":");
															prefix = message
																	.substring(
																			0,
																			index);
															message = message
																	.substring(index + 1);

														}
													}
													String part = childOfel
															.getAttributeValue("part");
													String use = childOfel
															.getAttributeValue("use");

													infos.setMessage(message);
													infos.setPrefixOfMessage(prefix);
													infos.setName(el
															.getAttributeValue("name"));
													infos.setPart(part);
													infos.setUse(use);

													if (canBeSaved(infos)) {
														op.getHeaderOutput()
																.add(infos);
													}

												}

												if (childOfel.getName().equals(
														"body")) {

													TagInformation infos = new TagInformation();

													String message = childOfel
															.getAttributeValue("message");
													prefix = "";
													if (message != null
															&& message.length() > 2) {
														if (message
																.contains(":")) {
															int index = message
																	.indexOf(":");
															prefix = message
																	.substring(
																			0,
																			index);
															message = message
																	.substring(index + 1);

														}
													}
													String part = childOfel
															.getAttributeValue("part");
													String use = childOfel
															.getAttributeValue("use");

													/**
													 * The name of the message
													 * is important for the "local
													 * Parameters
													 */
													infos.setMessage(message);
													infos.setName(el
															.getAttributeValue("name"));
													infos.setPart(part);
													infos.setUse(use);
													infos.setPrefixOfMessage(prefix);

													if (canBeSaved(infos)) {
														op.getBodyOutput().add(
																infos);
													}
												}

											}
										}
									}
								}

								/**
								 * Attach the soap operation to its parent
								 * operation, if that one is known
								 */
								if (op.getName() != null) {
									// Parent names of two characters or fewer are not attached. An
									// unknown parent name leaves the SoapOperation unused.
									if (nameOfParentOperation != null && nameOfParentOperation.length() > 2) {
										Operation ops = allOperations.get(nameOfParentOperation);
										if (ops != null) {
											ops.setSoapOperation(op);
											System.out.println("Speichern war erfolgreich"
													+ "Speichere: " + name + ": --> " + op);
										}
									}
								} else {
									System.err
											.println("Speichere nicht operation: "
													+ name);
								}
							}

						} else {
							System.err
									.println("Operation has no name: "
											+ element.toString());
						}
					}
					actualElemesNew.addAll(element.getChildren());
				}
				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);
			}
		}

	}

	/**
	 * Return only the "wsdl:methode-name --> namspace" Mapping
	 * 
	 * @return HashMap
	 */

	public HashMap<String, String> getAllMethodNameSpaces() {
		return allMethodNameSpaces;
	}

	/**
	 * Returns all Namespaces of the wsdl file
	 * 
	 * @return
	 */
	public HashMap<String, String> getAllNameSpaces() {
		return allNameSpaces;
	}

	/**
	 * @return HashMap<String, String>: key is namespace, value the local part
	 *         of the namespace
	 */
	public HashMap<String, String> getAllNameSpacesInvers() {
		return allNameSpacesInvers;
	}

	private void searchAllOperations() {
	}

	/**
	 * 
	 * @return, HashMap, key= name of method; value = all exported properties
	 */
	public HashMap<String, ArrayList<Parameter>> getAllParamters() {
		return allParamters;
	}

	/**
	 * Do a Http-Get and returns the documents as string
	 * 
	 * @param schema
	 * @return
	 */
	private String getSchemaString(String schema) {
		// Any failure, including the non-2xx statuses that BasicResponseHandler turns into
		// exceptions, yields an empty string instead of an exception.
		try {

			HttpGet httpGet = new HttpGet(schema);
			DefaultHttpClient httpclient = new DefaultHttpClient();

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			return httpclient.execute(httpGet, responseHandler);

		} catch (Exception e) {
			System.err.println(e);
		}

		return "";

	}
	
	
/**
 * Parses a schema and records, per top-level element, the field names of its matching complexType
 * in allParamters. New names are merged into an existing list, and existing entries are never
 * removed.
 */
private void extractPropertyNamesForAMethod(
			String xmlDataTypes) {

		try {
			StringReader input = new StringReader(xmlDataTypes);

			Document docTypes = builder.build(input);

			ArrayList<InformationOfAction> allActions = new ArrayList<InformationOfAction>();
			
			
			// find all actions
			ArrayList<Element> actualElemes = new ArrayList<Element>();
			
			
			Element root = docTypes.getRootElement();
			actualElemes.add(root);
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();
			while (actualElemes.size() > 0) {
				actualElemesNew.clear();
				for (Element element : actualElemes) {

					// Elements inside a sequence are fields, not actions, so they are skipped.
					if ( (element.getName().equals("element") && !element.getParentElement().getName().equals("sequence"))) {

						if (element.getAttributeValue("type") != null && element.getAttributeValue("name") != null) {
							// For example, "tns:OrderType" gives "OrderType". Without a colon,
							// indexOf is -1 and the whole value is kept.
							String type = element.getAttributeValue("type").substring(element.getAttributeValue("type").indexOf(":") + 1);

							// Prefix of the complex datatype
							String prefix = element.getAttributeValue("type").substring(0, Math.max(0, element.getAttributeValue("type").indexOf(":")));
							InformationOfAction infos = new InformationOfAction();
							infos.setName(element.getAttributeValue("name"));
							infos.setType(type);
							allActions.add(infos);
						} else {
							System.out.println("Probleme bei Element: " + element.toString() );
						}
						
					}

					// An element with an inline complexType is an action too. It is added only if
					// no action with that name was recorded by the branch above.
					if (element.getName().equals("element")
							&& element.getChildren() != null
							&& element.getChildren().size() > 0
							&& element.getChildren().get(0).getName()
									.equals("complexType")

							&& element.getChildren().get(0).getChildren() != null
					) {
						if (element.getAttributeValue("name").equals(
								"TransactionRequest")) {
						}

						if (element.getAttributeValue("name") != null) {
							InformationOfAction infos = new InformationOfAction();
							infos.setName(element.getAttributeValue("name"));
							boolean contained = false;
							for (InformationOfAction action : allActions) {
								if (action.getName().equals(infos.getName())) {
									contained = true;
									break;
								}
							}

							if (!contained) {
								allActions.add(infos);
							}
						} else {
							System.out.println("Probleme bei Element: " + element.toString() );
						}
						
					}

					actualElemesNew.addAll(element.getChildren());
				}
				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);

			}

			// extract the property

			/*
			 * <elements> tag (Im Szenario 1 = Elements und diese haben keinen
			 * prefix): <elements ref="prefix:original element" name="so heißt
			 * die property" minOccurs="0" maxOccurs="unbounded">
			 * 
			 * 
			 * 
			 * Für diese steht in complexType(Grundsätzlich innerhalb von
			 * schema <element
			 * name="anuebernhmendes-element-name-wie-im-element-tag" )
			 */

			for (InformationOfAction action : allActions) {

				if (action.getName().equals("TransactionRequest")) {
				}

				actualElemes.clear();

				// Go though the complete document and collect everything
				root = docTypes.getRootElement();
				String namespace = root.getAttributeValue("targetNamespace", "");

				actualElemes.add(root);
				while (actualElemes.size() > 0) {
					actualElemesNew.clear();
					for (Element element : actualElemes) {

						if (element.getName().equals("complexType")) {

							/*
							 * Is there a name equals to the name or type of
							 * element tag
							 */

							String name = element.getParentElement()
									.getAttributeValue("name");
							if (name == null) {
							name = element.getAttributeValue("name");
							}
							if (name == null) {
							System.out.println("lala");
							}
							
							String toCompare = action.getType();

							// Elements without a usable type, meaning a type shorter than two
							// characters, are matched by their own name.
							if (toCompare == null || toCompare.length() < 2) {
								toCompare = action.getName();
							}

							if (name.equals(toCompare)) {

								ArrayList<Parameter> paramters = new ArrayList<Parameter>();
								Element sequence = null;
								
								
								if (element.getChildren() != null) {
									// Only the first sequence child is read.
									for (Element child : element.getChildren()) {
										if (child.getName().equals("sequence")) {
											sequence = child;
											break;
										}
									}
								} else {
									System.out.println(element.toString() + " hat keine Kinder???");
								}
								
								

								/**
								 * Jetzt sind dort einfache Paramater aufgelistet
								 */

								if (sequence != null) {
									for (Element parameterChild : sequence
											.getChildren()) {

										String nameOfPara = parameterChild
												.getAttributeValue("name");

										if (nameOfPara != null) {

											Parameter p = new Parameter();
											p.setNamespace(namespace);
											p.setNameOfParameter(nameOfPara);
											
											if (p.getNameOfParameter().equals("Partner")) {
												System.out.println(parameterChild);
											}
											
											p.setPartOfBody(true);
											

											// Names are unique within one complexType. When a name
											// appears twice, the first wins.
											boolean contained = false;
											for (Parameter existing : paramters) {
												if (existing
														.getNameOfParameter()
														.equals(p.getNameOfParameter())) {
													contained = true;
													break;
												}
											}

											if (!contained) {
												paramters.add(p);
											}

										} else {

											System.out.println(parameterChild.toString() + " hat kein Attribut name");
										}
									}

								}

								// Add the new Parameter to a global List
								if (allParamters.containsKey(action.getName())) {

									List<Parameter> list = allParamters
											.get(action.getName());
									ArrayList<String> allNames = new ArrayList<String>();
									for (Parameter p : list) {

										allNames.add(p.getNameOfParameter());
									}

									for (Parameter p : paramters) {
										if (!allNames.contains(p
												.getNameOfParameter())) {
											allParamters.get(action.getName())
													.add(p);
										}
									}
								} else {
									allParamters.put(action.getName(),
											paramters);
								}
							}

						}

						actualElemesNew.addAll(element.getChildren());
					}

					actualElemes.clear();
					actualElemes.addAll(actualElemesNew);

				}

			}

		} catch (Exception e) {

			System.err.println("Error2: " + e);
		}

	}

	/**
	 * Looks the binding prefix up first as a namespace prefix and then as a method name. Returns
	 * "" when neither map has it.
	 */
	public String getBindingNameSpace() {
		if (allNameSpaces.containsKey(wsdlBindingNamespacePrefix)) {
			return allNameSpaces.get(wsdlBindingNamespacePrefix);
		}

		if (allMethodNameSpaces.containsKey(wsdlBindingNamespacePrefix)) {
			return allMethodNameSpaces.get(wsdlBindingNamespacePrefix);
		}

		return "";
	}

	
	/**
	 * Extracts for wsdl file the namespace-prefixes and looks for the Prefix which will be used in the
	 * wsdl binding-tag
	 */
	private void extractNamespaces() {
		
		// Cleared so that the maps reflect only the current set of documents.
		allNameSpaces.clear();
		allNameSpacesInvers.clear();
		
		
		for (Document doc:allReferencedDocuments) {
			Element root = doc.getRootElement();
		
			
			
			
			
			/**
			 * Namespaces can occure in each wsdl tag
			 */
			if (root.getName().equals("wsdl:definitions") || root.getName().equals("definitions")) {
				for (Namespace additionalNamespace : root.getAdditionalNamespaces()) {
					
					String key = additionalNamespace.getPrefix();
					String value = additionalNamespace.getURI();
					allNameSpaces.put(key, value);
					allNameSpacesInvers.put(value, key);
				}
			}
			
			
			
			/**
			 * The binding is specified on one place
			 */
			List<Element> elements = root.getChildren();
			if (elements != null) {
				for (Element elment : elements) {
						// JDOM getName returns the local name, so the "wsdl:" alternatives here
						// and elsewhere never match, and the plain names do the work.
						if (elment.getName().equals("wsdl:binding") || elment.getName().equals("binding")) {
							Attribute typeAttribute = elment.getAttribute("type");
							String typeValue = typeAttribute.getValue();
							System.out.println(typeValue);
							if (typeValue.contains(":")) {
								// Keeps the part before the last colon. For example,
								// "tns:MyBinding" gives "tns". A type without a colon leaves the
								// prefix unchanged. If several bindings exist, the last one seen
								// wins.
								wsdlBindingNamespacePrefix = typeValue.substring(0, typeValue
										.lastIndexOf(":"));
							}
						}
				}

			}
		}
		
		
	}
	/**
	 * Extract the Link from the soap wsdl file where all the information
	 * are stored
	 * def -> wsdl:service -> wsdl:port -> wsdl:address
	 */
private void extractSoapLink() {
		
		for (Document doc:allReferencedDocuments) {
			Element root = doc.getRootElement();
			
			
			List<Element> elements = root.getChildren();
			if (elements != null) {
				for (Element elment : elements) {
						if (elment.getName().equals("wsdl:service") || elment.getName().equals("service")) {
							
							// The SOAP 1.1 address of a port; documentation and other addresses are passed over.
							for (Element port : elment.getChildren()) {
								for (Element address : port.getChildren()) {
									if ((address.getName().equals("wsdl:address") || address.getName().equals("address"))
											&& address.getNamespacePrefix().toLowerCase().equals("soap")) {
										soapAdressLoccation = address.getAttribute("location").getValue();
									}
								}
							}
						}
				}

			}
		}
		
		
	}
	

	
	
	

	/**
	 * Stores a downloaded document as <id>.xml in the cache directory and records it in the cache
	 * configuration. Links are compared by exact string equality.
	 */
	private void saveAXMLFile(String name, String content) {

		try {

			boolean isContained = false;
			// The new id is the highest existing id plus one. With ids 0 and 3 recorded, the file
			// becomes 4.xml. With an empty cache, -1 becomes 0 and the first file is 0.xml.
			int lastIndex = -1;
			for (Source source : this.cache.getSource()) {
				if (source.getLink().equals(name)) {
					isContained = true;
					break;
				} else {
					if (source.getId() > lastIndex) {
						lastIndex = source.getId();
					}
				}
			}

			if (!isContained) {
				lastIndex++;
				String nameOfFile = lastIndex + ".xml";
				File cacheFile = new File(this.wrapper.getWorkingDirectory()
						+ this.wrapper.getSeparatorForDirectory()
						+ this.wrapper.getNAMEOFCACHE()
						+ this.wrapper.getSeparatorForDirectory() + nameOfFile);

				// An existing file with the same id is never overwritten, and in that case the
				// link is not recorded either.
				if (!cacheFile.exists()) {

					try {
						FileWriter fileWriter = new FileWriter(cacheFile);
						BufferedWriter bufferedWriter = new BufferedWriter(
								fileWriter);
						bufferedWriter.write(content);
						bufferedWriter.close();
						// Marschelling the object in the config-File
						Source newSource = new Source();
						newSource.setId(lastIndex);
						newSource.setLink(name);

						this.cache.getSource().add(newSource);

						// marshal the new configFile
						Marshaller marshaller = this.context.createMarshaller();
						// The whole cache object is written back, replacing the previous
						// configuration file.
						marshaller.marshal(this.cache, this.configFile);

					} catch (Exception e) {
						System.err
								.println("Error while store the files: "
										+ e.getLocalizedMessage());
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Erroe while store the files:"
					+ e.getLocalizedMessage());
		}

	}

	private boolean isContained(String file) {
		for (Source source : this.cache.getSource()) {
			if (source.getLink().equals(file)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Concatenates every matching cached file. readLine strips line terminators, so the returned
	 * XML has no line breaks. Markup still parses, but text that spanned lines is joined.
	 */
	private String loadFileFromHardDisk(String file) {
		String result = "";

		try {

			for (Source source : this.cache.getSource()) {
				if (source.getLink().equals(file)) {
					String toLoadingFile = this.wrapper.getWorkingDirectory()
							+ this.wrapper.getSeparatorForDirectory()
							+ this.wrapper.getNAMEOFCACHE()
							+ this.wrapper.getSeparatorForDirectory()
							+ source.getId() + ".xml";
					FileReader reader = new FileReader(new File(toLoadingFile));
					BufferedReader bfReader = new BufferedReader(reader);
					String line;
					while ((line = bfReader.readLine()) != null) {
						result += line;
					}
					bfReader.close();
				}
			}

			// An empty string comes back when the link is not recorded or reading fails. Parsing
			// it then fails in the caller's try block.
			return result;
		} catch (Exception e) {
			System.err.println("Erroe while loading a stored xml file:  " + e);
		}
		return result;
	}

	/**
	 * Traverse through the XML-Tags and search all "schemaLocation"
	 * attributings.
	 * 
	 * @param link
	 *            : The startpoint of the schema traversing
	 */
	private void findAllReferencedXMLFiles(String link) {
		// Recursive crawl. The given link is loaded from the cache if its link is recorded there,
		// otherwise fetched over HTTP. Then every schemaLocation under types/schema and every
		// location on an import element is followed the same way. Each call adds its parsed
		// document to allReferencedDocuments, so the start document comes first and imported ones
		// follow in discovery order.
		ArrayList<Element> actualElemes = new ArrayList<Element>();

		// A link read before is not followed again, so documents that import each other end the crawl.
		if (allReferencedLinks.contains(link)) {
			return;
		}
		allReferencedLinks.add(link);
		String xmlContent;
		if (isContained(link)) {
			xmlContent = loadFileFromHardDisk(link);
		} else {
			xmlContent = getSchemaString(link);
		}
		// Called for cached links too. saveAXMLFile finds the link already recorded and writes
		// nothing, so no duplicate entry is created. The empty text of a failed download is not
		// cached, so that the next initialization fetches the document again.
		if (xmlContent.length() > 0) {
			saveAXMLFile(link, xmlContent);
		}
		Document doc = null;
		try {
			StringReader input = new StringReader(xmlContent);

			// The entity and DTD features set in the constructor apply here, because this builder
			// instance is shared by every parse.
			doc = builder.build(input);

			allReferencedDocuments.add(doc);

			Element root = doc.getRootElement();
			actualElemes.add(root);
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();
			while (actualElemes.size() > 0) {
				actualElemesNew.clear();
				for (Element element : actualElemes) {

					// Search for a "types-tag" with "schema" as child
					if (element.getName().equals("types")) {
						if (element.getChildren().size() > 0) {
							for (Element el : element.getChildren()) {
								if (el.getName().equals("schema")) {

									for (Element schemaChild : el
											.getChildren()) {
										if (schemaChild.getAttributeValue("schemaLocation") != null) {
											String schemaLocation = schemaChild
													.getAttributeValue("schemaLocation");

											/**
											 * Recrusive solution to handle nested
											 * Multiple schemas references
											 */
											findAllReferencedXMLFiles(schemaLocation);

										}
									}
								}
							}
						}
					}

					if (element.getName().equals("import")
							&& element.hasAttributes()) {
						String schemaLocation = element
								.getAttributeValue("location");
						if (schemaLocation != null) {
							System.out.println("Lade: " + schemaLocation);
							// Locations of two characters or fewer are not followed.
							if (schemaLocation != null
									&& schemaLocation.length() > 2) {

								/**
								 * Recrusive solution to handle nested Multible
								 * schemas references
								 */
								findAllReferencedXMLFiles(schemaLocation);
							}
						}

					}

					actualElemesNew.addAll(element.getChildren());
				}
				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);
			}

		} catch (Exception e) {
			System.err.println("Error3: " + e);
		}

	}

	/**
	 * Search for the value of an attribute, the result is null if there is no
	 * attribute of the required name
	 * 
	 * @param element
	 *            , Element: Where to search the attribute
	 * @param attribute
	 *            , String: Name of the attribute
	 * @return
	 */
	private String getAttributeValueByLocalName(Element element, String attribute) {
		String result = null;
		List<Attribute> attr = element.getAttributes();
		if (attr != null) {

			for (Attribute candidate : attr) {
				String name = candidate.getName();
				if (name.equals(attribute)) {
					result = candidate.getValue();
				}
			}
		}

		return result;
	}

	/**
	 * Builds allOperations from operation elements directly under portType, across all documents.
	 * A later document with the same operation name replaces the earlier entry.
	 */
	private void extractAllOperations() {
		for (Document doc : allReferencedDocuments) {
			ArrayList<Element> actualElemes = new ArrayList<Element>();
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();
			Element root = doc.getRootElement();
			actualElemes.add(root);
			while (actualElemes.size() > 0) {
				actualElemesNew.clear();

				for (Element element : actualElemes) {

					if (element.getName().equals("operation")  && element.getParentElement().getName().equals("portType")) {

						Operation op = new Operation();
						String name = element.getAttributeValue("name");

						if (name != null && name.length() >= 2) {
							/**
							 * If an operation have subtags, extract them (not
							 * for every tag but that's not needed)
							 */
							if (element.getChildren().size() > 0) {
								for (Element el : element.getChildren()) {
									if (el.getName().equals("input")) {

										// Matches by local attribute name, so a namespaced Action
										// attribute such as wsam:Action is found.
										String action = getAttributeValueByLocalName(
												el, "Action");
										
										String actionName = getAttributeValueByLocalName(el, "name");
										String message = el
												.getAttributeValue("message");

										String prefix = "";

										// A message such as "tns:AddRequest" is split into prefix
										// "tns" and message "AddRequest". Values of two characters
										// or fewer keep prefix "".
										if (message != null
												&& message.length() > 2) {
											if (message.contains(":")) {
												int index = message.indexOf(":");
												prefix = message.substring(0,
														index);
												message = message
														.substring(index + 1);

											}
										}
										op.setInputActionName(actionName);
										op.setInputAction(action);
										op.setInputMessage(message);
										op.setInputPrefix(prefix);
									}

									if (el.getName().equals("output")) {
										String action = getAttributeValueByLocalName(
												el, "Action");
										String actionName = getAttributeValueByLocalName(el, "name");
										

										el.getAttributeValue("wsam:Action");
										String message = el
												.getAttributeValue("message");

										String prefix = "";
										if (message != null
												&& message.length() > 2) {
											if (message.contains(":")) {
												int index = message.indexOf(":");
												prefix = message.substring(0,
														index);
												message = message
														.substring(index + 1);

											}
										}

										op.setOutputAction(action);
										op.setOutputMessage(message);
										op.setOutputActionName(actionName);
										op.setOutputPrefix(prefix);
									}
								}
							}

							// Only operations whose input carries an Action attribute are stored.
							// The others are logged and dropped, so later steps never see them.
							if (op.getInputAction() != null) {
								op.setName(name);
								System.out.println("Speichere: " + name
										+ ": --> " + op);
								allOperations.put(name, op);

							} else {
								System.err
										.println("Speichere nicht operation: "
												+ name);
							}

						} else {
							System.err
									.println("Operation ha sno name: "
											+ element.toString());
						}

					}

					actualElemesNew.addAll(element.getChildren());

				}

				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);

			}
		}

	}

	/**
	 * Returns true if a specified TagInformation object can be saved
	 * 
	 * 
	 * @param info
	 *            TagInformation about the tag
	 */
	private boolean canBeSaved(TagInformation info) {
		if (info.getPart() == null || info.getPart().length() < 1) {
			return false;
		}

		return true;
	}

	/**
	 * Extracts all messages to them name of the message is a parameters or a
	 * set of parameters.
	 * 
	 * The name of a part element of a message tag represents the name of a
	 * complex datan type
	 */
	private void extractAllMessages() {
		for (Document doc : allReferencedDocuments) {
			ArrayList<Element> actualElemes = new ArrayList<Element>();
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();
			Element root = doc.getRootElement();
			actualElemes.add(root);
			while (actualElemes.size() > 0) {
				actualElemesNew.clear();

				for (Element element : actualElemes) {

					if (element.getName().equals("message")) {

						Message mes = new Message();

						String name = element.getAttributeValue("name");
						mes.setName(name);

						/**
						 * The name of the message specify the name of a
						 * complex...
						 */

						if (name != null && name.length() >= 2) {
							/**
							 * If an operation have subtags, extract them (not
							 * for every tag but that's not needed)
							 */
							if (element.getChildren().size() > 0) {
								for (Element el : element.getChildren()) {
									if (el.getName().equals("part")) {

										TagInformation p = new TagInformation();

										String namePart = getAttributeValueByLocalName(
												el, "name");

										// Part names of two characters or fewer are only logged,
										// and the message is still registered.
										if (namePart != null
												&& namePart.length() > 2) {
											String elementName = getAttributeValueByLocalName(
													el, "element");
											// An RPC-style part names its type instead of an element.
											if (elementName == null) {
												elementName = getAttributeValueByLocalName(el, "type");
											}

											// Prefix tag from e.g. cal:getXZ

											if (elementName.contains(":")) {
												String prefix = elementName
														.substring(
																0,
																(elementName
																		.indexOf(":")));
												/**
												 * Der Part Name respräsentiert
												 * eine Parameter
												 */

												p.setName(namePart);
												p.setPart(namePart);
												p.setPrefixOfMessage(prefix);

											}
											/**
											 * Der Element Name represent a
											 * complex datatype. Speichere uns
											 * das
											 */
											String complexDatatype = elementName
													.substring(elementName
															.indexOf(":") + 1);

											p.setMessage(complexDatatype);

											if (canBeSaved(p)) {
												mes.getAllParts().add(p);
											}

										} else

										{
											System.err
													.println("Message has no <Part>: "
															+ element
																	.toString());
										}

										// Runs once per part element, always with the same key and
										// Message object, so the map ends with one entry per
										// message.
										allMessages.put(name, mes);
									}
								}
							}

						} else {
							System.err
									.println("Message has no name: "
											+ element.toString());
						}

					}

					actualElemesNew.addAll(element.getChildren());

				}

				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);

			}
		}

	}

	private void extractAllMethodsAndAttributeInformation() {

		for (Document doc : allReferencedDocuments) {

			searchTypesInformation(doc);
		}

	}

	/**
	 * 
	 * Takes the Document doc and tries to find typical tags of a wsdl file.
	 * 
	 * @param doc
	 *            , Document: The document with the reflected properties or the
	 *            start point where to start in the algorithm.
	 */
	private void searchTypesInformation(Document doc) {
		ArrayList<Element> actualElemes = new ArrayList<Element>();

		try {

			Element root = doc.getRootElement();
			actualElemes.add(root);
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();
			while (actualElemes.size() > 0) {
				actualElemesNew.clear();
				for (Element element : actualElemes) {

					// Search for a "types-tag" with "schema" as child
					if (element.getName().equals("wsdl:types") || element.getName().equals("types")) {
						if (element.getChildren().size() != 0) {
							for (Element el : element.getChildren()) {
								if (el.getName().equals("schema")) {

									for (Element schemaChild : el
											.getChildren()) {
										if (schemaChild.getAttributeValue("schemaLocation") != null) {
											String schemaLocation = schemaChild
													.getAttributeValue("schemaLocation");

											// This fetch always goes over HTTP and does not use
											// the cache. A failure gives "", and parsing that is
											// caught inside extractPropertyNamesForAMethod.
											String dataTypes = getSchemaString(schemaLocation);
											extractPropertyNamesForAMethod(dataTypes);
										}
									}
								}
							}
						} else {
							/**
							 * Ohne schema zur Beschreibung eines datenTypes
							 * gibt es nur primitive Datentypen
							 */
							thereAreAdditionalParamter = false;
						}
					}

					if ((element.getName().equals("wsdl:operation") || element.getName().equals("operation"))
							&& element.getAttribute("name") != null) {
						/**
						 * Search for the SOAP-action to get the name of a
						 * operation
						 */
						String soapAction = null;
						String alternateName = null;

						for (Element subElement : element.getChildren()) {

							// With several soap:operation children, the last soapAction wins. It
							// stays null if none is present.
							if (subElement.getName().equals("soap:operation") || subElement.getName().equals("operation")) {
								if (subElement.getAttribute("soapAction") != null) {
									soapAction = subElement.getAttribute(
											"soapAction").getValue();

								}
							}
						}

						for (Element subElement : element.getChildren()) {

							if (subElement.getName().equals("wsdl:input") || subElement.getName().equals("input")) {
								if (subElement.getAttribute("message") != null) {
									String namespace = subElement.getAttribute(
											"message").getNamespaceURI();
									String value = subElement.getAttribute(
											"message").getValue();
									if (value.contains(":")) {
										String prefix = value.substring(0,
												value.indexOf(":"));

										namespace = allNameSpaces.get(prefix);
										// The namespace is resolved through the prefix map, so it
										// is null when the prefix is unknown. A value without a
										// colon keeps the attribute's own namespace URI, which for
										// an unprefixed attribute is "".
										value = value.substring(value
												.indexOf(":") + 1);
									}

									allMethodNameSpaces.put(value, namespace);
								}

								alternateName = subElement
										.getAttributeValue("name");

								boolean isSoapHeader = false;

								for (Element subsubElement : subElement
										.getChildren()) {

									String namespace = null;

									if (subsubElement.getName()
											.equals("soap:header") || subsubElement.getName().equals("header")) {

										namespace = subsubElement
												.getAttributeValue("message");

										/**
										 * Der namespace kann direkt sein...
										 * 
										 */
										if (namespace != null
												&& namespace.contains(":")) {
											String prefix = namespace
													.substring(
															0,
															namespace
																	.indexOf(":"));

											namespace = allNameSpaces
													.get(prefix);
										}

										/**
										 * ...oder definiert in einem prefix (=
										 * null)
										 */
										if (namespace == null) {

											namespace = subsubElement
													.getNamespaceURI();
										}

										// A header without a use attribute throws here, and the
										// exception ends the traversal of the whole document.
										String useAttribute = subsubElement
												.getAttribute("use").getValue();
										if (useAttribute != null
												&& useAttribute
														.equals("literal")) {
											String nameOfParameter = subsubElement
													.getAttribute("part")
													.getValue();
											Parameter p = new Parameter();
											p.setNameOfParameter(nameOfParameter);
											p.setNamespace(namespace);
											p.setPartOfBody(false);
											p.setPartOfHeader(true);
											// The same Parameter object goes into the list for the
											// soapAction and the list for the input name, and a
											// null key is possible for either.
											if (allParamters
													.containsKey(soapAction)) {
												List<Parameter> list = allParamters
														.get(soapAction);
												ArrayList<String> allNames = new ArrayList<String>();
												for (Parameter existing : list) {
													if (namespace != null
															&& namespace
																	.length() > 3) {
														// A usable header namespace, longer than three
														// characters, overwrites the namespace of every
														// parameter already listed for this soapAction,
														// including the body parameters found in the schema.
														existing.setNamespace(namespace);
													}

													allNames.add(existing
															.getNameOfParameter());
												}

												if (!allNames.contains(p
														.getNameOfParameter())) {
													allParamters.get(
															soapAction).add(p);
												}
											} else {
												ArrayList<Parameter> allParams = new ArrayList<Parameter>();
												allParams.add(p);
												allParamters.put(soapAction,
														allParams);
											}

											if (allParamters
													.containsKey(alternateName)) {
												List<Parameter> list = allParamters
														.get(alternateName);
												ArrayList<String> allNames = new ArrayList<String>();
												for (Parameter existing : list) {
													allNames.add(existing
															.getNameOfParameter());
												}

												if (!allNames.contains(p
														.getNameOfParameter())) {
													allParamters.get(
															alternateName)
															.add(p);
												}
											} else {
												ArrayList<Parameter> allParams = new ArrayList<Parameter>();
												allParams.add(p);
												allParamters.put(alternateName,
														allParams);
											}
										}
									}
								}
							}
						}
					}
					actualElemesNew.addAll(element.getChildren());
				}
				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);
			}

		} catch (Exception e) {
			System.err.println("Error3: " + e);
		}

	}

}
