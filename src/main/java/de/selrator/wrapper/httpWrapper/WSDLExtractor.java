/*
 * Reads a WSDL document given as text and fills lookup tables: action names to parameters,
 * namespace prefixes to URIs and back, and input message names to namespaces. The constructor
 * parses the text, records the namespaces declared on a definitions root, then walks the document
 * breadth first, level by level. Schemas referenced from the types section and imported documents
 * are fetched over HTTP and walked the same way, and each fetched document adds to the same shared
 * maps. Body parameters come from complexType sequences in fetched schemas, and header parameters
 * come from literal soap header bindings of operations. The getters return the live internal maps,
 * filled by the time the constructor returns.
 */
package de.selrator.wrapper.httpWrapper;

import de.selrator.wrapper.httpWraper.dataTypes.InformationOfAction;
import de.selrator.wrapper.httpWraper.dataTypes.Parameter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Analyse WSDL files. Read all action names with their parameters and namespaces.
 *
 */
public class WSDLExtractor {
	
	/**
	 * The raw WSDL text handed to the constructor; only init parses it.
	 */
	private String xmlContentOfWSDL = "";
	
	/**
	 * One parser is shared by every parse in this class, so the entity and DTD settings made in
	 * init also apply to the fetched schemas and imports parsed later.
	 */
	private SAXBuilder builder = new SAXBuilder();
	private Document doc = null;
	private Document docTypes = null;
	
	private boolean thereAreAdditionalParamter = false;
	
	/**
	 * Parameters keyed by action: body parameters sit under the schema element name, and header
	 * parameters under both the operation's soapAction and its input name. Once a key is present
	 * its list only grows.
	 */
	private HashMap<String, ArrayList<Parameter>> allParamters = new HashMap<String, ArrayList<Parameter>>();
	/**
	 * Maps a namespace prefix to its URI from the root's declarations; the inverse map below keeps
	 * only the later prefix when two prefixes share one URI.
	 */
	private HashMap<String, String> allNameSpaces = new HashMap<String, String>(); 
	private HashMap<String, String> allNameSpacesInvers = new HashMap<String, String>();
	/**
	 * Maps an input message's local name (prefix removed) to the URI of its prefix, or to the
	 * message attribute's own namespace when the value has no prefix.
	 */
	private HashMap<String, String> allMethodNameSpaces = new HashMap<String, String>();
	/**
	 * Locations of the imported documents read so far.
	 */
	private HashSet<String> allLoadedLocations = new HashSet<String>();
	
	
	
	
	
	public HashMap<String, String> getAllMethodNameSpaces() {
		return allMethodNameSpaces;
	}

	public HashMap<String, String> getAllNameSpaces() {
		return allNameSpaces;
	}

	

	public HashMap<String, String> getAllNameSpacesInvers() {
		return allNameSpacesInvers;
	}

	/**
	 * The order matters: doc must be parsed before its root's namespaces are read, and the prefix
	 * table must be filled before the walk, because the walk resolves message and header prefixes
	 * through it.
	 */
	public WSDLExtractor(String xmlContentOfWSDL) {
		this.xmlContentOfWSDL = xmlContentOfWSDL;
		
		init();
		extractNamespaces();
		searchTypesInformation(xmlContentOfWSDL);
		
	}
	
	
	/**
	 * Parses the WSDL text into doc; on a parse error only a message is printed and doc stays
	 * null.
	 */
	private void init() {
		StringReader input;
		try {
			// do not resolve external entities or DTDs of the parsed documents
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			input = new StringReader(xmlContentOfWSDL);
			doc = builder.build(input);
			
			

		} catch (Exception e) {
			System.err.println("Error1: " + e);
		}
	}
	public HashMap<String, ArrayList<Parameter>> getAllParamters()
	{
		return allParamters;
	}
	/**
	 * Fetches the document at the given URL with a plain GET and returns the response body.
	 * BasicResponseHandler throws for error statuses, so any failure, like a connection error,
	 * yields the empty string, which the later parse rejects with a printed error.
	 */
	private String getSchemaString(String schema)
	{
		try
		{
			HttpGet httpGet = new HttpGet(schema);

			DefaultHttpClient httpclient = new DefaultHttpClient();

			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			
			
			return httpclient.execute(httpGet, responseHandler);
		}
		catch (Exception e)
		{
			System.err.println(e);
			
		}
		return "";
	}

	
	/**
	 * Parses one fetched schema and turns it into parameter lists in two passes. The first pass
	 * collects actions (top-level typed elements and elements wrapping a complexType) while
	 * following imports. The second pass, for each action, searches the schema again for the
	 * complexType describing it and records that type's sequence children as body parameters.
	 */
	private void extractPropertyNamesForAMethod(String xmlDataTypes) {

		StringReader input;
		try {
			
			input = new StringReader(xmlDataTypes);
			Document docTypes = builder.build(input);
			
			ArrayList<InformationOfAction> allActions = new ArrayList<InformationOfAction>();
			
			ArrayList<Element> actualElemes = new ArrayList<Element>(); 
	    	Element root = docTypes.getRootElement();
	    	actualElemes.add(root);
	    	ArrayList<Element> actualElemesNew = new ArrayList<Element>();   
	    	// Breadth-first walk: each round handles all elements of one depth and gathers their
	    	// children for the next round, ending when a depth has no elements.
	    	while (actualElemes.size() > 0)
			{
				actualElemesNew.clear();

	        	for (Element element : actualElemes) {
	        		
	        		if (element.getName().equals("wsdl:import") || element.getName().equals("import")) {

						String schemaLocation = element.getAttributeValue("location");
						// each location is read once, so documents that import each other end the search
						if(schemaLocation != null && schemaLocation.length() > 2 && allLoadedLocations.add(schemaLocation))
						{
							String newXMLFile = getSchemaString(schemaLocation);
							if(newXMLFile != null)
							{
								searchTypesInformation(newXMLFile);
							}
						}
					}
	        		
	        		// A named, typed element outside a sequence is an action whose payload is a
	        		// named type elsewhere in the schema; elements inside a sequence are
	        		// parameters and are skipped here.
	        		if(element.getName().equals("element") && !element.getParentElement().getName().equals("sequence"))
	        		{
	        			if(element.getAttributeValue("type") != null && element.getAttributeValue("name") != null)
	        			{
	        			// The prefix is cut from the type: for "tns:LoginRequest" indexOf returns
	        			// 3, giving type "LoginRequest"; without a colon indexOf is -1, so the
	        			// type is the whole value and the namespace part is empty.
	        			String type = element.getAttributeValue("type").substring(element.getAttributeValue("type").indexOf(":") + 1);
	        			String namespace = element.getAttributeValue("type").substring(0,Math.max(0, element.getAttributeValue("type").indexOf(":")));
	        			InformationOfAction infos = new InformationOfAction();
	        			infos.setName(element.getAttributeValue("name"));
	        			infos.setType(type);
	        			allActions.add(infos);
	        			}
	        			else
	        			{
	        				System.out.println("Probleme bei Element: " + element.toString() );
	        			}
	        		}
	        		// An element whose first child is a complexType carries its type inline; it
	        		// becomes an action with no type, added only if no action of that name was
	        		// found already.
	        		if(element.getName().equals("element") && element.getChildren() != null && element.getChildren().size() > 0 && (element.getChildren().get(0).getName().equals("complexType") && element.getChildren().get(0).getChildren() != null))
	        		{
	        			if(element.getAttributeValue("name").equals("TransactionRequest"))
	        			{
	        				
	        				
	        			}
	        			if(element.getAttributeValue("name") != null)
	        			{
	        				InformationOfAction infos = new InformationOfAction();
	    					infos.setName(element.getAttributeValue("name"));
	    					
	    					boolean contained = false;
	    					for(InformationOfAction action: allActions)
	    					{
	    						if(action.getName().equals(infos.getName()))
	    						{
	    							contained = true;
	    							break;
	    						}
	    					}
	    					if(contained == false)
	    					{
	    						allActions.add(infos);
	    						
	    						
	    					}
	        			}
	        			else
	        			{
	        				System.out.println("Probleme bei Element: " + element.toString() );
	        			}
	        		}
	        		
	        		actualElemesNew.addAll(element.getChildren());
	        	}
	        	actualElemes.clear();
	        	actualElemes.addAll(actualElemesNew);
			}			
	    	
	    	// Second pass, repeated per action: the whole schema is walked again from the root, so
	    	// the work grows with the number of actions times the schema size.
	    	for(InformationOfAction action: allActions)
	    	{   
	    		
	    		
	    		if(action.getName().equals("TransactionRequest"))
	    		{
	    			
	    		}
	    		
	    		actualElemes.clear();
	        	root = docTypes.getRootElement();
	        	// The schema root's targetNamespace, or an empty string if absent, becomes the
	        	// namespace of every body parameter found in this schema.
	        	String namespace = root.getAttributeValue("targetNamespace", "");
	        	
	        	
	        	actualElemes.add(root);
	        	while (actualElemes.size() > 0)
				{
					actualElemesNew.clear();

		        	for (Element element : actualElemes) {
		        		if(element.getName().equals("complexType"))
		        		{
		        			// An inline complexType is named by its enclosing element; otherwise
		        			// its own name attribute is used.
		        			String name = element.getParentElement().getAttributeValue("name");
		        			if(name == null)
		        			{
		        				name = element.getAttributeValue("name");
		        			}
		        			if(name == null)
		        			{
		        				System.out.println("lala");
		        			}
		        			// Actions from inline types have no type, so they are matched by name;
		        			// a type shorter than two characters is treated the same way.
		        			String toCompare = action.getType();
	    					if(toCompare == null || toCompare.length() < 2)
	    					{
	    						toCompare = action.getName();
	    					}
		        			if(name.equals(toCompare))
		        			{
		        				// We have found the correct element, now collect all parameters
		        				ArrayList<Parameter> paramters = new ArrayList<Parameter>();
		        				// Only the first sequence child is used; a complexType without one
		        				// still stores an empty list for the action.
		        				Element sequence = null;
		        				if(element.getChildren() != null)
		        				{
		        					for(Element child: element.getChildren())
		        					{
		        						if(child.getName().equals("sequence"))
		        						{
		        							sequence = child;
		        							break;
		        						}	        				
		        					}
		        				}
		        				else
		        				{
		        					System.out.println(element.toString() + " hat keine Kinder???");
		        				}
		        				
		        				if(sequence != null)
		        				{
		        					for(Element parameterChild: sequence.getChildren())
		        					{
		        						String nameOfPara = parameterChild.getAttributeValue("name");
		        						if(nameOfPara != null) {
		        							Parameter p = new Parameter();
		        							p.setNamespace(namespace);
		        							p.setNameOfParameter(nameOfPara);
		        							if(p.getNameOfParameter().equals("Partner"))
			        						{
			        							System.out.println(parameterChild);
			        						}
		        							p.setPartOfBody(true);
		        							// Among duplicate names within one sequence, only the
		        							// first parameter is kept.
		        							boolean contained = false;
		        							for(Parameter p2: paramters) {
		        								if(p2.getNameOfParameter().equals(p.getNameOfParameter())) {
		        									contained = true;
		        								}
		        							}
		        							if(contained == false)
		        							{
		        								paramters.add(p);
		        							}
		        						} else {
		        							System.out.println(parameterChild.toString() + " hat kein Attribut name");
		        						}
		        					}
		        				}
		        				// When an earlier schema or header already listed parameters for
		        				// this action, only names not yet present are appended, so
		        				// repeated matches never duplicate a name.
		        				if(allParamters.containsKey(action.getName()))
		        				{
		        					List<Parameter> list = allParamters.get(action.getName());
		        					ArrayList<String> allNames = new ArrayList<String>();
		        					for(Parameter p: list)
		        					{
		        						allNames.add(p.getNameOfParameter());
		        					}
		        					for(Parameter p: paramters)
		        					{
		        						if(allNames.contains(p.getNameOfParameter()) == false)
		        						{
		        							allParamters.get(action.getName()).add(p);
		        						}
		        					}
		        				}
		        				else
		        				{	        					
		        					allParamters.put(action.getName(), paramters);
		        				}
		        			}
		        			
		        		}
		        			
			        	actualElemesNew.addAll(element.getChildren());
		        	}
		        	actualElemes.clear();
		        	actualElemes.addAll(actualElemesNew);
				}	
	        	
	    		
	    	}
			
			return;
		} catch (Exception e) {
			System.err.println("Error2: " + e);
		}
	}
	
	
	/**
	 * Copies the namespace declarations of a definitions root into both prefix tables; a root with
	 * another name leaves both empty.
	 */
	private void extractNamespaces()
	{
		allNameSpaces.clear();
		allNameSpacesInvers.clear();
		Element root = doc.getRootElement();
		if (root.getName().equals("wsdl:definitions")
				|| root.getName().equals("definitions")) {
			for (Namespace additionalNamespace : root.getAdditionalNamespaces()) {
				String key = additionalNamespace.getPrefix();
				String value = additionalNamespace.getURI();
				allNameSpaces.put(key, value);
				allNameSpacesInvers.put(value, key);
			
				
			}
		}
	}
	
	/**
	 * Parses one WSDL or imported document and walks it breadth first, fetching type schemas,
	 * following imports recursively, and collecting message namespaces and header parameters from
	 * operations. Any exception, including a parse failure on an empty fetched body, prints an
	 * error and stops the walk for this document only.
	 */
	private void searchTypesInformation(String xml) {
		ArrayList<Element> actualElemes = new ArrayList<Element>();
		
		// This local document shadows the field, which keeps the main parsed WSDL.
		Document doc = null;
		try {
			StringReader input = new StringReader(xml);
			doc = builder.build(input);
			Element root = doc.getRootElement();
			
			actualElemes.add(root);
			ArrayList<Element> actualElemesNew = new ArrayList<Element>();   
			while (actualElemes.size() > 0)
			{
				actualElemesNew.clear();

				for (Element element : actualElemes) {
					
					if (element.getName().equals("wsdl:types") || element.getName().equals("types")) {
		
						if (element.getChildren().size() != 0) {
							// size not null --> there are additional
							// members?
		
							for (Element el : element.getChildren()) {
		
								// Each child of a schema that has a schemaLocation attribute, such
								// as an include or import, is fetched and handed to the schema
								// pass.
								if (el.getName().equals("schema")) {
		
									for (Element schemaChild : el.getChildren()) {
										if (schemaChild.getAttributeValue("schemaLocation") != null) {
											String schemaLocation = schemaChild.getAttributeValue("schemaLocation");
											// get the schema at schemaLocation as XML
											String dataTypes = getSchemaString(schemaLocation);
											extractPropertyNamesForAMethod(dataTypes);
		
										}
								
		
									}
		
								}
							}
					
						} else
							thereAreAdditionalParamter = false;
					}					
		
					// An import with a location is fetched and walked recursively at once, before
					// the rest of the current level. Locations already in allLoadedLocations, or
					// of two characters or fewer, are skipped.
					if ((element.getName().equals("wsdl:import") || element.getName().equals("import")) && element.hasAttributes()) {

						String schemaLocation = element.getAttributeValue("location");
						if(schemaLocation != null)
						{
							
							System.out.println("Lade: " + schemaLocation);
							if(schemaLocation != null && schemaLocation.length() > 2 && allLoadedLocations.add(schemaLocation))
							{
								String newXMLFile = getSchemaString(schemaLocation);
								searchTypesInformation(newXMLFile);
							}
						}
					}
						
					// Each named operation element gives the soapAction from its soap operation
					// child; its input and that input's headers are read in the second loop over
					// the children.
					if ((element.getName().equals("wsdl:operation") || element.getName().equals("operation")) && element.getAttribute("name") != null) {
					
						
						String soapAction = null;
						String alternateName = null;
						for (Element subElement : element.getChildren()) {
		
							if ((subElement.getName().equals("soap:operation") || subElement
									.getName().equals("operation"))
									&& subElement.getAttribute("soapAction") != null) {
								soapAction = subElement.getAttribute("soapAction").getValue();
							}
		
						}
		
						for (Element subElement : element.getChildren()) {
		
							if (subElement.getName().equals("wsdl:input") || subElement.getName().equals("input"))
							{
								
								if(subElement.getAttribute("message") != null)
								{
									String namespace = subElement.getAttribute("message").getNamespaceURI();
									String value = subElement.getAttribute("message").getValue();
									// A prefixed value such as "tns:LoginIn" is split into the
									// prefix "tns", looked up in the prefix table, and the local
									// name "LoginIn"; an unknown prefix stores a null namespace.
									if(value.contains(":"))
									{
										String prefix = value.substring(0,value.indexOf(":"));
										namespace = allNameSpaces.get(prefix);
										value = value.substring(value.indexOf(":") + 1);
										
									}
									
									allMethodNameSpaces.put(value, namespace);
								}
								alternateName = subElement.getAttributeValue("name");
								boolean isSoapHeader = false;
								for (Element subsubElement : subElement.getChildren()) {
		
									
									if ((subsubElement.getName().equals("soap:header") || subsubElement
											.getName().equals("header"))) {
										// The header's namespace comes from the prefix of its
										// message attribute. It falls back to the header element's
										// own namespace URI when the prefix is unknown or the
										// attribute is missing, while a message without a prefix
										// is kept unchanged as the namespace text.
										String namespace = subsubElement.getAttributeValue("message");
										if(namespace != null && namespace.contains(":"))
										{
											String prefix = namespace.substring(0,namespace.indexOf(":"));
											namespace = allNameSpaces.get(prefix);
										}
										
										if(namespace == null)
										{
											namespace = subsubElement.getNamespaceURI();
										}
										String useAttribute = subsubElement.getAttribute("use").getValue();
										if(useAttribute != null && useAttribute.equals("literal"))
										{
											// The header's part attribute names the parameter,
											// which is marked as header only.
											String nameOfParameter = subsubElement.getAttribute("part").getValue();
											Parameter p = new Parameter();
											p.setNameOfParameter(nameOfParameter);
											p.setNamespace(namespace);
											p.setPartOfBody(false);
											p.setPartOfHeader(true);
											// The parameter is filed under soapAction and again
											// under the input name, so a lookup by either key
											// finds it; a missing soapAction or input name becomes
											// the HashMap null key.
											if (allParamters.containsKey(soapAction)) {
												List<Parameter> list = allParamters.get(soapAction);
												ArrayList<String> allNames = new ArrayList<String>();
												for (Parameter p2 : list) {
													// Adding a header to an existing list also
													// overwrites the namespace of every parameter
													// already in it when the header namespace is longer
													// than three characters.
													if (namespace != null && namespace.length() > 3) {
														p2.setNamespace(namespace);
													}
													allNames.add(p2.getNameOfParameter());
		
												}
												if (!allNames.contains(p.getNameOfParameter())) {
													allParamters.get(soapAction).add(p);
												}
											} else {
												ArrayList<Parameter> allParams = new ArrayList<Parameter>();
												allParams.add(p);
												allParamters.put(soapAction, allParams);
											}
											if (allParamters.containsKey(alternateName)) {
												List<Parameter> list = allParamters.get(alternateName);
												ArrayList<String> allNames = new ArrayList<String>();
												for (Parameter p2 : list) {
													allNames.add(p2.getNameOfParameter());
		
												}
												if (!allNames.contains(p.getNameOfParameter())) {
													allParamters.get(alternateName).add(p);
												}
		
											} else {
												ArrayList<Parameter> allParams = new ArrayList<Parameter>();
												allParams.add(p);
												allParamters.put(alternateName, allParams);
											}
									
										}
										
									
		
									}
		
								}
								
							}
							else
							{
								continue;
							}						
		
						}
		
					}
					
					
					// Children are queued even for elements handled above, so nested types,
					// imports and operations at any depth are still visited.
					actualElemesNew.addAll(element.getChildren());
				}
				actualElemes.clear();
				actualElemes.addAll(actualElemesNew);
			}
			
			return;
			
		} catch (Exception e) {
			
			System.err.println("Error3: " + e);
		}
	}	

}
