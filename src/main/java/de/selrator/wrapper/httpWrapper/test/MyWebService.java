/*
 * Exposes a document-style SOAP service whose operations return fixed or simply derived values, so
 * a client can be tested against known answers. The answers are strings, a string array, lists,
 * instances of A and a computed double. No operation keeps state between calls: each result is
 * built fresh from its parameters or from constants.
 */
package de.selrator.wrapper.httpWrapper.test;

import java.util.ArrayList;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Endpoint;

@WebService(name = "TestWebServices")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT)
public class MyWebService

{

  @WebMethod
  public String hello(String name)
  {
    return "Hello " + name + "!";
  }
  
  
  @WebMethod
  public String getNachname()
  {
    return "Mustermann";
    
  }
  
  @WebMethod
  public String getSpezial(String name)
  {
    // Uses name.equals, so a null name throws NullPointerException. Three exact, case-sensitive
    // names each get their own code, and every other input gets "no".
    if (name.equals("Lukas"))
    {
      return "yesM";
    }
    else if (name.equals("Ida"))
    {
      return "yesN";
    }
    else if (name.equals("Greta"))
    {
      return "yesR";
    }
    else
    {
      return "no";
    }
    
  }
  
  @WebMethod
  public String getKonka(String s1, String s2)
  {
    // Plain string concatenation, so a null argument appears as the text "null": (null, "x") gives
    // "nullx".
    return s1 + s2;
    
  }

  /**
   * String with preprocessing
   */
  @WebMethod
  public String getVorname()
  {
    return "Lukas";
    
  }
  
  
  /**
   * Array of Strings
   */
  @WebMethod
  public String[] getVornamen()
  {
    String[] result = {"Lukas","Ida"};
    return result;
    
  }
  
  
  /**
   * List of Strings
   */
  @WebMethod
  public ArrayList<String> getVornamenAsList()
  {
    ArrayList<String> result = new ArrayList<>();
    result.add("Lukas");
    result.add("Ida");
    result.add("Greta");
    return result;
  }
  
  
  /**
   * Single Instance of a Class
   */
  @WebMethod
  public A getVornamenAsClass()
  {
    A result = new A();
    result.setVorname("Test1");
    result.setAlter(-100000000);
    return result;
  }
  
  
  /**
   * List of a Instance of the Class A
   */
  @WebMethod
  public ArrayList<A> getVornamenAsClassAsList()
  {
    ArrayList<A> allResults = new ArrayList<>();
    // Builds five objects, Test0 to Test4, with ages 100000000 to 100000004 in the same order.
    for (int i = 0; i < 5; i++) 
    {
        A result = new A();
        result.setVorname("Test" + i);
        result.setAlter(100000000 + i);
        allResults.add(result);
    }
    
    return allResults;
    
  }
  
  
  @WebMethod
  public String getAlter()
  {
    return "10";
    
  }
  
  @WebMethod
  public String getStrasse()
  {
    return "Lindenweg.3";
    
  }
  
  @WebMethod
  public String getBLZ(String name)
  {
    // The name argument is ignored, so every call gets the same string.
    return "245678";
    
  }
  
  @WebMethod
  public String helloSingle()
  {
    return "Hello ";
  }
   
  /**
   * The annotations replace the Java names in the SOAP contract, so clients call body-mass-index,
   * pass height and weight elements and read your-bmi.
   */
  @WebMethod(operationName="body-mass-index")
  @WebResult(name = "your-bmi")
  public double bmi(@WebParam(name="height")double height,
      @WebParam(name="weight")double weight)
  {
    // Treats height as centimetres: height*height/10000 is the squared height in metres, so 180
    // and 81 give 81/3.24 = 25.0. A height of 0 yields Infinity, or NaN when the weight is also 0.
    return weight/(height*height/10000);
  }
  
	
  public static void main(String[] arg)
	{
	  // This runs the service standalone at the address that the SOAP configurations under
	  // Resources/ and the tests call.
	  Endpoint.publish("http://localhost:8050/services/TestWebServices", new MyWebService());
	}
}
