package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Utility class for loading {@link com.brivoza.base.util.IniFile} instances.
 * The class also provides methods for loading configuration files using
 * the search order of absolute file name, relative file name, and classpath,
 * optionally overriding via a system property.
 */
public class IniFileLoader {

 
   /**
    * Name of the configuration file system property [value=config_file].
    * If you define this system property, you can specify the absolute filename / path.
    */
   private static final String CONFIG_FILE_PROPERTY = "config_file";

   /**
    * Name of the default relative path system property [value=default_path].
    * If you define this system property, then the configuration file will be
    * loaded relative to the value of the property, before looking in the classpath for
    * the configuration file.
    */
   private static final String DEFAULT_PATH_PROPERTY = "default_path";

   private static E1Logger sE1Logger = JdeLog.getE1Logger(IniFileLoader.class.getName());

   private static String defaultPath = null;
   private static boolean defaultPathInitialized = false;

   private static String getDefaultPath() {
      if (! defaultPathInitialized) {
         defaultPath = System.getProperty(DEFAULT_PATH_PROPERTY);
         defaultPathInitialized = true;
      }
      return defaultPath;
   }

   /**
    * Load an IniFile from a file.
    * <br>
    * If the {@link #CONFIG_FILE_PROPERTY} system property exists, its value will be used as the 
    * fully qualified file name of the config file.
    * <br>
    * If the {@link #CONFIG_FILE_PROPERTY} system property does not exist,
    * the file will be attempted to be loaded using the following methods:
    * <ol>
    * <li>Relative to the {@link #DEFAULT_PATH_PROPERTY} system property, or as given when it is not set.</li>
    * <li>If (1) fails, then the configuration file is searched for in the classpath.</li>
    * </ol>
    * @return IniFile referencing the file as described above.
    * @throws IOException file cannot be found by using any of the above methods.
    */
   public static IniFile load(String filename) throws IOException {
       String fileAbs = getAbsoluteFileName(filename);
       InputStream inputStream = getInputStream(filename, fileAbs);
       if (inputStream == null)
        throw new IOException("Unable to find the configure file " + fileAbs);
       InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
       return new IniFile(inputStreamReader);
   }

   /**
    * Access the config file in the following ways:
    * <ol>
    * <li>If the {@link #CONFIG_FILE_PROPERTY} system property exists and <code>filename</code> is not
    * tnsnames.ora, its value will be used as the fully qualified file name of the config file.</li>
    * <li>Otherwise the file is looked up relative to the {@link #DEFAULT_PATH_PROPERTY} system property,
    * or as given when it is not set.</li>
    * <li>If that fails, then the configuration file is searched for in the classpath.</li>
    * </ol>
    * @return String which is the fully qualified file name of the config file.  
    * @throws IOException file cannot be found by using any of the above methods.
   */
   public static String getAbsoluteFileName(String filename) throws IOException {
	   String fileAbs = "";
	   String configFileProp = System.getProperty(CONFIG_FILE_PROPERTY);
       if (configFileProp != null && configFileProp.length() > 0 && !filename.equalsIgnoreCase("tnsnames.ora") ) {
          fileAbs = configFileProp.trim();
          log("Loading config from file " + configFileProp + " per the "
        		                + CONFIG_FILE_PROPERTY + " system property.");
       }
       else {
          String defaultPath = System.getProperty(DEFAULT_PATH_PROPERTY);
          File file;
          if (defaultPath == null || defaultPath.length() == 0)
           file = new File(filename);
          else {
        	  file = new File(defaultPath.trim(), filename);
       }
	   if (file.exists()) {
	     	        fileAbs =  file.getAbsolutePath();
	     	        
	                String defaultPathOrCurrencyDir = "";
	                if (defaultPath != null)
	                 defaultPathOrCurrencyDir = "default_path system property";
	                else
	                 defaultPathOrCurrencyDir = " default (currency directory)";
	                log("Loading config from file " + file.getPath() + " per the " + defaultPathOrCurrencyDir);   
	           	 }
	           	 else {
	    	          // it's not in the current directory or defaultPath, attempt to load as a resource
	                ClassLoader loader = IniFileLoader.class.getClassLoader();
                    if (loader == null)
                     loader = ClassLoader.getSystemClassLoader();
                    URL fileurl = null;
                    if (loader != null)
                      fileurl = loader.getResource(filename);

                    if (fileurl == null)
                	 throw new IOException("Unable to find the configure file " + filename);

                    fileAbs = fileurl.getFile().trim();
	                log("Loading config " + filename + " from classpath:" + fileurl.getPath());
	           	 }
	       }
	  return fileAbs;
   }

   /**
    * Returns the absolute file name for the filename that is passed in by checking 
    * the default_path system property, then the classpath.
    */
   public static String getAbsoluteFileName_NoConfigLocation(String filename) throws IOException {
   	String fileAbs = "";

   	String defaultPath = System.getProperty(DEFAULT_PATH_PROPERTY);
   	File file;
   	if (defaultPath == null || defaultPath.length() == 0)
   	 file = new File(filename);
   	else
   	 file = new File(defaultPath.trim(), filename);
   	 if (file.exists()) {
   	        fileAbs =  file.getAbsolutePath();
   	 }
   	 else {
    	          // it's not in the current directory or defaultPath, attempt to load as a resource
                ClassLoader loader = IniFileLoader.class.getClassLoader();
                if (loader == null)
                 loader = ClassLoader.getSystemClassLoader();
                URL fileurl = null;
                if (loader != null)
                  fileurl = loader.getResource(filename);

                if (fileurl == null)
               	 throw new IOException("Unable to find the configure file " + filename);

               	 fileAbs = fileurl.toString();
   	}
   	return fileAbs;
   }

   public static BufferedReader getAbsoluteFileName_NoConfig(String filename) throws IOException {
   	BufferedReader fileReader = null;


   	String defaultPath = System.getProperty(DEFAULT_PATH_PROPERTY);
   	File file;
   	if (defaultPath == null || defaultPath.length() == 0)
   	 file = new File(filename);
   	else
   	 file = new File(defaultPath.trim(), filename);

     if (file.exists()) {
   	 	String fileAbs =  file.getAbsolutePath();
		    
	    FileInputStream fis = new FileInputStream(fileAbs);
        fileReader = new BufferedReader(new InputStreamReader(fis));
        		
      String defaultPathOrCurrencyDir = "";
      if (defaultPath != null)
      defaultPathOrCurrencyDir = "default_path system property";
      else
      defaultPathOrCurrencyDir = " default (currency directory)";
      log("Loading config from file " + file.getPath() + " per the " + defaultPathOrCurrencyDir);   
     	      }
     	      else {
     	    	          // it's not in the current directory or defaultPath, attempt to load as a resource
     	          ClassLoader loader = IniFileLoader.class.getClassLoader();  
     	          if (null == loader)  
     	           loader = ClassLoader.getSystemClassLoader();  
     	          if (null == loader)  
     	           throw new IOException("Unable to acquire a ClassLoader to load the file, " + filename);
     	          URL fileurl = loader.getResource(filename);
     	          if (fileurl == null)
     	           throw new IOException("Unable to find the configure file " + filename);
					      fileReader = new BufferedReader(new InputStreamReader(fileurl.openStream()));
     	          log("Loading config " + filename + " from classpath:" + fileurl.getPath());
     	        }

   	    return fileReader;
   }

   /**
    * Returns the input stream for the given fully qualified file name.
    *
    * If the file cannot be opened, the file name is looked up in the classpath
    * as a resource and the resource stream is returned instead.
    * @param filename    name used to look up the resource in the classpath and for logging
    * @param  fileAbs   the file name as returned by getAbsoluteFileName
    * @return an inputstream built from the file name passed, or null if the resource is not found either.
    * @throws java.io.IOException if an I/O error occurs.
    */
   public static InputStream getInputStream(String filename, String fileAbs) throws IOException {
      
      InputStream fileReader = null;
      try {
         fileReader = new FileInputStream(fileAbs);
      } catch (FileNotFoundException fe) {
         StringBuffer sb = new StringBuffer(286);
         sb.append("Loading ");
         sb.append(filename);
         sb.append(" from classpath using classLoader.getResourceAsStream");
         log(sb.toString());

         //  If still not found, attempt to load as a resource
         ClassLoader loader = IniFileLoader.class.getClassLoader();  
         if (loader == null)
          loader = ClassLoader.getSystemClassLoader();
         fileReader = loader.getResourceAsStream(filename);
      }
      return fileReader;
   }

   private static void log(String message) {
      if (sE1Logger != null && sE1Logger.isApp()) {
         sE1Logger.app(22, message, null, null, null);
      }
   }    

	/**
	 * Resolves the relative path given against the default_path.
	 * 
	 * When the file name given is fully qualified, the default_path is ignored.
	 * 
	 * @return the possibly absolute path of the file.
	 */
	public static File resolve(String filename) {
		File file = new File(filename);
		if (!file.isAbsolute()) {
			String defaultPath = getDefaultPath();
			file = new File(defaultPath, filename);
		}
		return file;
	}

}
