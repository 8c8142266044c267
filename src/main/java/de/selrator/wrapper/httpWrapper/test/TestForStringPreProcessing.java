/*
 * Runs the wrapper end to end against a locally published MyWebService. Before each test the
 * service is published and a SimpleHttpWrapper is configured from a properties file. Each test
 * asks for one property and checks the single value that comes back, and afterwards the endpoint
 * is stopped. The expected values depend on the preprocessing that the configuration applies to
 * the service answers.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.OntModel;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestForStringPreProcessing
{
  private SimpleHttpWrapper wrapper = null;
  
  private Endpoint endpoint = null;

  
  @Before
  public void init()
  {
    try
    {
      endpoint = Endpoint.publish("http://localhost:8050/services", new MyWebService());
      wrapper = new SimpleHttpWrapper();
      wrapper.initialize("Resources/EigenerWebService2/config.properties");
      
    }
    catch (Exception e)
    {
      // Any setup exception becomes a test failure that carries the exception's text.
      Assert.fail(e.toString());
    }
    
  }
  
  // frees the port so the next test can publish the service again
  @After
  public void cleanUp()
  {
    if (endpoint != null)
    {
      endpoint.stop();
      endpoint = null;
    }
  }
  
  @Test
  public void test1()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
    dsg.getPropertyNames().add(NS + "name");
    OntModel ont = wrapper.queryData(dsg);
    System.out.println(ont.toString());
    int amount = 0;
    List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "name");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      // Spaces are stripped before comparing, so only the remaining characters must match the
      // expected text.
      value = value.replace(" ", "");
      Assert.assertEquals("Hekkk",value);
      amount++;
    }
    // Exactly one statement must come back; an empty list would skip the loop and fail only here.
    Assert.assertEquals(1, amount);
  }
  
  
  @Test
  public void test2()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    String NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
    dsg.getPropertyNames().add(NS + "vorname");
    OntModel ont = wrapper.queryData(dsg);
    System.out.println(ont.toString());
    int amount = 0;
    List<DatatypePropertyStatement> dat = ont.getAbox().dtProperties.get(NS + "vorname");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      value = value.replace(" ", "");
      // Same pattern as test1 for a second property, so it checks a separate preprocessing rule
      // from the same configuration.
      Assert.assertEquals("ukas",value);
      amount++;
    }
    Assert.assertEquals(1, amount);
  }
  
  

}
