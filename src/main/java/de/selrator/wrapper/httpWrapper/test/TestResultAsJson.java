/*
 * Checks the wrapper against a configured source whose results are read as JSON. init loads the
 * configuration and test0 checks that it is consistent. Every other test builds a DataSourceQuery
 * with the properties to return plus one filter value, runs queryData and inspects the resulting
 * OntModel. The assertions cover how many individuals were created, the exact string of each
 * datatype statement and which individual id each statement belongs to. test6 also checks the
 * object property that links two individuals.
 */
package de.selrator.wrapper.httpWrapper.test;

import de.selrator.mediator.DataSourceQuery;
import de.selrator.ontology.DatatypePropertyStatement;
import de.selrator.ontology.ObjectPropertyStatement;
import de.selrator.ontology.OntModel;
import de.selrator.ontology.datatypes.Datatype;
import de.selrator.ontology.datatypes.StringDatatype;
import de.selrator.wrapper.ValidationReport;
import de.selrator.wrapper.httpWrapper.SimpleHttpWrapper;

import java.util.Comparator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestResultAsJson
{
  private SimpleHttpWrapper wrapper = null;

  /**
   * Property namespace, filled in init and prefixed to every property name the tests request or
   * look up.
   */
  private String NS = "";

  @Before
  public void init()
  {
    try
    {
      wrapper = new SimpleHttpWrapper();
      wrapper.initialize("Resources/Facebook/config.properties");
      NS = "http://fma.biba.uni-bremen.de.Personen.owl#";
    }
    catch (Exception e)
    {
      // A failed load or setup is reported as a test failure carrying the exception text.
      Assert.fail(e.toString());
    }

  }

  @Test
  public void test0()
  {
    // test0 only checks the configuration; an inconsistent one fails with the report's own error
    // message.
    ValidationReport report = wrapper.validateConfiguration();
    if (!report.isConsistent())
    {
      Assert.fail(report.getErrorMessage());
    }
  }

  @Test
  public void test1()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    dsg.getPropertyNames().add(NS + "name");
    Datatype requestedName = new StringDatatype("cocacola");

    // The comparator just defers to Datatype.compareTo and is bundled with the filter value inside
    // PropertyWithValue.
    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    // Prints an empty line as a separator in the console output; it has no effect on the query.
    System.out.println("");

    // PropertyWithValue is an inner class, so the dsg.new syntax ties each filter instance to the
    // query it is added to.
    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedName", requestedName, op));

    OntModel om = wrapper.queryData(dsg);
    // getIndividualCounter is narrowed to int; a value of one means the lookup produced a single
    // individual.
    int numberOfIndis = (int) om.getIndividualCounter();
    Assert.assertEquals(1, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "name");
    // Values are compared exactly, with no space stripping, so any added whitespace or case change
    // fails.
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals("Coca-Cola", value);
      amount++;
    }
    // The count guards against an empty statement list, which would leave the loop's assertions
    // unchecked.
    Assert.assertEquals(1, amount);
  }

  @Test
  public void test1_Second()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    dsg.getPropertyNames().add(NS + "name");
    // Same check as test1, but the filter is the id instead of the name; both filters must lead to
    // the same single name.
    Datatype requestedID = new StringDatatype("40796308305");

    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    System.out.println("");

    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedID", requestedID, op));

    OntModel om = wrapper.queryData(dsg);
    int numberOfIndis = (int) om.getIndividualCounter();
    Assert.assertEquals(1, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "name");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals("Coca-Cola", value);
      amount++;
    }
    Assert.assertEquals(1, amount);
  }

  @Test
  public void test2()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    // The reverse of test1_Second: it filters by name and asks for the id.
    dsg.getPropertyNames().add(NS + "id");
    Datatype requestedName = new StringDatatype("cocacola");

    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    System.out.println("");

    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedName", requestedName, op));

    OntModel om = wrapper.queryData(dsg);
    int numberOfIndis = (int) om.getIndividualCounter();
    Assert.assertEquals(1, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "id");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals("40796308305", value);
      amount++;
    }
    Assert.assertEquals(1, amount);
  }

  @Test
  public void test3()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    dsg.getPropertyNames().add(NS + "id");
    // Two requested properties on one query must still yield one individual carrying both values.
    dsg.getPropertyNames().add(NS + "name");
    Datatype requestedName = new StringDatatype("cocacola");

    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    System.out.println("");

    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedName", requestedName, op));

    OntModel om = wrapper.queryData(dsg);
    int numberOfIndis = (int) om.getIndividualCounter();
    Assert.assertEquals(1, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "id");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals("40796308305", value);
      amount++;
    }
    Assert.assertEquals(1, amount);

    amount = 0;
    dat = om.getAbox().dtProperties.get(NS + "name");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals("Coca-Cola", value);
      amount++;
    }
    Assert.assertEquals(1, amount);
  }

  @Test
  public void test4()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    dsg.getPropertyNames().add(NS + "id");
    dsg.getPropertyNames().add(NS + "name");
    Datatype requestedName = new StringDatatype("cocacola");

    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    System.out.println("");

    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedName", requestedName, op));

    OntModel om = wrapper.queryData(dsg);
    int numberOfIndis = (int) om.getIndividualCounter();
    Assert.assertEquals(1, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "id");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      // The compared string is the expected id with one extra trailing digit, so this passes for
      // any id except exactly that string. The count below still requires one statement.
      boolean test = value.equals("407963083054");
      Assert.assertEquals(false, test);
      amount++;
    }
    Assert.assertEquals(1, amount);

    amount = 0;
    dat = om.getAbox().dtProperties.get(NS + "name");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals("Coca-Cola", value);
      amount++;
    }
    Assert.assertEquals(1, amount);
  }

  @Test
  public void test5()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    dsg.getPropertyNames().add(NS + "id");
    dsg.getPropertyNames().add(NS + "name");
    dsg.getPropertyNames().add(NS + "coverSource");
    Datatype requestedName = new StringDatatype("cocacola");

    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    System.out.println("");

    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedName", requestedName, op));

    OntModel om = wrapper.queryData(dsg);
    int numberOfIndis = (int) om.getIndividualCounter();
    // Requesting coverSource as well raises the individual count to two. The loops below expect id
    // and name on individual 0 and coverSource on individual 1.
    Assert.assertEquals(2, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "id");
    for (DatatypePropertyStatement dt : dat)
    {
      // Each statement is also checked for its subject id, so a property attached to another
      // individual fails here.
      Assert.assertEquals(0, dt.subject.id);
      
      String value = dt.object.toString();
      boolean test = value.equals("40796308305");
      Assert.assertEquals(true, test);
      amount++;
    }
    Assert.assertEquals(1, amount);

    amount = 0;
    dat = om.getAbox().dtProperties.get(NS + "name");
    for (DatatypePropertyStatement dt : dat)
    {
      Assert.assertEquals(0, dt.subject.id);
      
      String value = dt.object.toString();
      Assert.assertEquals("Coca-Cola", value);
      amount++;
    }
    Assert.assertEquals(1, amount);

    amount = 0;
    dat = om.getAbox().dtProperties.get(NS + "coverSource");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      // The cover value must sit on the second individual, not on the one holding id and name.
      Assert.assertEquals(1, dt.subject.id);
      
      Assert.assertEquals("http://sphotos-f.ak.fbcdn.net/hphotos-ak-prn1/s720x720/625442_10152297032458306_574021701_n.jpg",
          value);
      amount++;
    }
    Assert.assertEquals(1, amount);
  }
  
  
  @Test
  public void test6()
  {
    DataSourceQuery dsg = new DataSourceQuery();
    dsg.getPropertyNames().add(NS + "id");
    dsg.getPropertyNames().add(NS + "name");
    dsg.getPropertyNames().add(NS + "coverSource");
    // hasCover is the only object property requested; the loop at the end checks that it links the
    // two individuals.
    dsg.getPropertyNames().add(NS + "hasCover");
    Datatype requestedName = new StringDatatype("cocacola");

    Comparator<Datatype> op = new Comparator<Datatype>()
    {
      @Override
      public int compare(Datatype pO1, Datatype pO2)
      {
        return pO1.compareTo(pO2);
      }
    };

    System.out.println("");

    dsg.getPropertiesWithValues().add(dsg.new PropertyWithValue(NS + "requestedName", requestedName, op));

    OntModel om = wrapper.queryData(dsg);
    int numberOfIndis = (int) om.getIndividualCounter();
    Assert.assertEquals(2, numberOfIndis);
    int amount = 0;
    List<DatatypePropertyStatement> dat = om.getAbox().dtProperties.get(NS + "id");
    for (DatatypePropertyStatement dt : dat)
    {
      Assert.assertEquals(0, dt.subject.id);
      
      String value = dt.object.toString();
      boolean test = value.equals("40796308305");
      Assert.assertEquals(true, test);
      amount++;
    }
    Assert.assertEquals(1, amount);

    amount = 0;
    dat = om.getAbox().dtProperties.get(NS + "name");
    for (DatatypePropertyStatement dt : dat)
    {
      Assert.assertEquals(0, dt.subject.id);
      
      String value = dt.object.toString();
      Assert.assertEquals("Coca-Cola", value);
      amount++;
    }
    Assert.assertEquals(1, amount);

    amount = 0;
    dat = om.getAbox().dtProperties.get(NS + "coverSource");
    for (DatatypePropertyStatement dt : dat)
    {
      String value = dt.object.toString();
      Assert.assertEquals(1, dt.subject.id);
      
      Assert.assertEquals("http://sphotos-f.ak.fbcdn.net/hphotos-ak-prn1/s720x720/625442_10152297032458306_574021701_n.jpg",
          value);
      amount++;
    }
    Assert.assertEquals(1, amount);
    
    amount = 0;
    // Object property statements are read from oProperties, separate from dtProperties. Exactly
    // one hasCover statement must point from individual 0 to individual 1.
    for (ObjectPropertyStatement hasCover : om.getAbox().oProperties.get(NS + "hasCover"))
    {
      Assert.assertEquals(hasCover.subject.id, 0);
      Assert.assertEquals(hasCover.object.id, 1);
      
      amount++;
    }
    Assert.assertEquals(1, amount);
    
  }

}
