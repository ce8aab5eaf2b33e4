package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1AgentUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for parsing and accessing an INI file.
 */
public class IniFile {

   private static E1Logger sE1Logger = JdeLog.getE1Logger(IniFile.class.getName()); 
   
   private Map sections = new HashMap();

   /**
    * Create a new IniFile from the specified reader.
    * 
    * @param reader reader for the specified ini file 
    * @throws IOException if an error occurs while reading the file
    */
   public IniFile(Reader reader) throws IOException {
      parse(reader);
   }
   
   /**
    * Get the collection of name-values pairs for a section.
    * 
    * @param sectionName name of the section
    * @return map of name-value pairs for the section
    */
   public Map getSection(String sectionName) {
      if (sectionName == null)
         throw new NullPointerException("sectionName");

      return (Map)sections.get(sectionName);
   }

   /**
    * Get a map containing all sections and name-value pairs from the file.  The map keys
    * are the section names, and the values are a map containing the name-value pairs for the section.
    * 
    * @return a map.
    */
   public Map getAllSections() {
      return sections;
   }
   
   /**
    * Test whether a section exists.
    * 
    * @param sectionName name of the section
    * @return true if the section exists, otherwise false
    */
   public boolean sectionExists(String sectionName) {
      if (sectionName == null)
         throw new NullPointerException("sectionName");

      return sections.containsKey(sectionName);
   }
   
   /**
    * Write the contents of this file to a passed output stream.
    * 
    * @param out stream to be written
    */
   public void write(PrintStream out) {
      for (Iterator i = sections.keySet().iterator(); i.hasNext(); ) {
         String sectionName = (String)i.next();
         out.println("[" + sectionName + "]");
         Map section = (Map)sections.get(sectionName);
         for (Iterator j = section.keySet().iterator(); j.hasNext(); ) {
            String name = (String)j.next();
            out.println(name + "=" + section.get(name));
         }
         out.println();         
      }
   }

   /**
    * Get the value of the specified key from the specified section.
    * 
    * @param sectionName name of the section
    * @param key key name
    * @return value of the key, or null if it doesn't exist
    */
   public String getValue(String sectionName, String key) {
      return getValue(sectionName, key, null);
   }
   
   /**
    * Get the value of the specified key from the specified section.
    * 
    * @param sectionName name of the section
    * @param key key name
    * @param defaultValue default value to return if the key does not exist or its value is null
    * @return value of the key, or defaultValue if it doesn't exist
    */
   public String getValue(String sectionName, String key, String defaultValue) {
      if (sectionName == null)
         throw new NullPointerException("sectionName");
      if (key == null)
         throw new NullPointerException("key");

      Map section = getSection(sectionName);
      if (section != null) {
         String value = (String)section.get(key);
         if (value != null) {

            // password entries of these sections are stored encoded
            if ((sectionName.compareToIgnoreCase("JDBj-BOOTSTRAP SESSION") == 0) ||
            	(sectionName.compareToIgnoreCase("JDBj-SPEC DATA SOURCE") == 0) ||
                (sectionName.compareToIgnoreCase("MEDIAOBJECT") == 0) ||
                (sectionName.compareToIgnoreCase("OWWEB") == 0) ||
                (sectionName.compareToIgnoreCase("EVENTS") == 0) ||
                (sectionName.compareToIgnoreCase("KEYSTORE") == 0) ||
                (sectionName.compareToIgnoreCase("TRUST_STORE") == 0) ||
                (sectionName.compareToIgnoreCase("TOKENGEN") == 0) ||                
                (sectionName.compareToIgnoreCase("HTTPPROXY") == 0)) {
               if ((key.compareToIgnoreCase("password") == 0) ||
                   (key.compareToIgnoreCase("ftppwd") == 0) ||
                   (key.compareToIgnoreCase("jndiuser") == 0) ||
                   (key.compareToIgnoreCase("jndipassword") == 0) ||
                   (key.compareToIgnoreCase("keystorepasswd") == 0) ||
                   (key.compareToIgnoreCase("certificatepasswd") == 0) ||
                   (key.compareToIgnoreCase("truststorepasswd") == 0) ||
                   (key.compareToIgnoreCase("nodepwd") == 0) ||
                   (key.compareToIgnoreCase("proxyPassword") == 0) ||
                   (key.compareToIgnoreCase("httpsProxyPassword") == 0)) {
                  try {
                     String altValue = E1AgentUtils.DecodeBufferV1(value);
                     if (altValue.length() != 0) {
                         value = altValue;
                     } else {
                        sE1Logger.severe(22, "WARNING!!!! Password [" + sectionName + "][" + key + "] not encrypted", null, null, null);
                     }
                  }
                  catch (Exception e) {
                     e.printStackTrace(); 
                   }
         	}
         }
         
            return value;
         } else {
            return defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   /**
    * Get the value of the specified key from the specified section.  The value
    * is converted to a integer.
    * 
    * @param sectionName name of the section
    * @param key key name
    * @return value of the key, or 0 if it doesn't exist
    */
   public int getIntValue(String sectionName, String key) {
      return getIntValue(sectionName, key, 0);
   }
   
   /**
    * Get the value of the specified key from the specified section.  The value
    * is converted to a integer.
    * 
    * @param sectionName name of the section
    * @param key key name
    * @param defaultValue default value to return if the key does not exist or its value is null
    * @return value of the key, or defaultValue if it doesn't exist
    */
   public int getIntValue(String sectionName, String key, int defaultValue) {
      String value = getValue(sectionName, key);
      if (value != null)
         return Integer.parseInt(value);
      else
         return defaultValue;
   }

   /**
    * Get the value of the specified key from the specified section.  The value
    * is converted to a boolean, using the {@link com.brivoza.base.util.StringUtils#stringToBoolean(String)}
    * method to perform the conversion.
    * 
    * @param sectionName name of the section
    * @param key key name
    * @return value of the key, or false if it doesn't exist
    */
   public boolean getBooleanValue(String sectionName, String key) {
      return getBooleanValue(sectionName, key, false);
   }
   
   /**
    * Get the value of the specified key from the specified section.  The value
    * is converted to a boolean, using the {@link com.brivoza.base.util.StringUtils#stringToBoolean(String)}
    * method to perform the conversion.
    * 
    * @param sectionName name of the section
    * @param key key name
    * @param defaultValue default value to return if the key does not exist or its value is null
    * @return value of the key, or defaultValue if it doesn't exist
    */
   public boolean getBooleanValue(String sectionName, String key, boolean defaultValue) {
      String value = getValue(sectionName, key);
      if (value != null)
         return StringUtils.stringToBoolean(value);
      else
         return defaultValue;
   }

   /**
    * Program entry point for testing.
    */
   public static void main(String args[]) {
      if (args.length != 1) {
         System.out.println("Usage:  java " + IniFile.class.getName() + " <filename>");
         System.exit(1);
      }
      
      try {
         IniFile iniFile = new IniFile(new FileReader(args[0]));
         iniFile.write(System.out);
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void parse(Reader in) throws IOException {
      String sectionName = "";
      Map section = new HashMap();

      BufferedReader reader = new BufferedReader(in);
      String line = reader.readLine();
      while (line != null) {
         line = line.trim();         
         
         if (line.startsWith("[")) {
            sections.put(sectionName, Collections.unmodifiableMap(section));
            
            int posn = line.indexOf("]");
            if (posn < 0)
               posn = line.length();
                  
            sectionName = line.substring(1, posn);
            section = new HashMap();
         }
         else if (line.startsWith(";") || line.startsWith("#") || line.length() == 0) {
            // comment or blank line, ignore
         }
         else {
            int posn = line.indexOf("=");
            if (posn > 0) {
               String name = line.substring(0, posn);
               String value;
               if (posn < (line.length() - 1))
                  value = line.substring(posn+1);
               else
                  value = "";
               section.put(name, value);
            }
         }
         line = reader.readLine();
      }
      sections.put(sectionName, Collections.unmodifiableMap(section));

   }
}
