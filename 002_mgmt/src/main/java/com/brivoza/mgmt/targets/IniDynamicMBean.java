/*
 * Exposes the entries of one INI configuration file as JMX attributes, using a commons-modeler
 * managed bean definition to map each attribute name to an INI section and a stored entry name.
 * Reads go through getAttribute, which re-parses the file when its modification time is newer than
 * the last read and then masks or decodes values marked secure. Writes go through
 * setAttributeWithUserName, which re-encodes secure values, writes the entry through the parser
 * and, once registered, records a history event and sends an "Ini.Attribute.Changed" notification.
 * The nested INIFileParser keeps one instance per lower-cased file path, and every bean on the
 * same file shares that instance and synchronizes on it. preRegister builds the ObjectName that
 * history recording and getAllAttributes rely on, so those only work after the bean is registered.
 */
package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.depserver.DeploymentServer;
import com.brivoza.mgmt.targets.entserver.EnterpriseServer;
import com.brivoza.mgmt.targets.mgmtconsole.ManagementConsole;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.modeler.AttributeInfo;
import org.apache.commons.modeler.ManagedBean;

/**
 * Extends NotificationBroadcasterSupport so attribute changes can be broadcast; postRegister
 * attaches the parent target as a listener when it implements NotificationListener.
 */
public class IniDynamicMBean extends NotificationBroadcasterSupport implements DynamicMBean, MBeanRegistration
{

  // ----------------------------------------------------------- DynamicMBean Implementation
	/**
	 * This value is set by derived classes to allow us to access 
	 * iniSections that differ from the annotation/modeler definitions.
	 * 
	 * The derived class sets the value to the new Section name.
	 */
	protected String iniSectionOverride = null;
	/**
	 * The ObjectName for the bean
	 */
	protected ObjectName objectName;
	/**
	 * The filename.
	 */
	protected String filename;
	/**
	 * This is the actual INI file reader.
	 */
	private INIFileParser parser;
   /**
    * The ModelMBean that corresponds to this class.
    */
   private ManagedBean mb = null;
   /**
    * Stored by preRegister and cleared by postDeregister.
    */
   private MBeanServer mBeanServer = null;
 /**
  * The parent that manages us.
  */
  protected ManagedTarget parent = null;
   /**
    * Target type - used in the Object Name of the Metric Bean
    */
   protected String targetType = null;
   /**
    * Instance name - used in the Object Name of the Metric Bean
    */
   protected String instanceName = null;

   /**
    * The last time this INI file was read.
    */
   protected long lastReadTime = 0;

   /**
    * The configuration file.
    */
   protected File configFile = null;
   /**
    * When aggregating servers, this is the group name that is
    * used.
    */
   protected String serverGroupName = null;
   /**
    * The logger to use.
    */
   private static Logger logger = Logger.getLogger(IniDynamicMBean.class.getName());
   
   /**
    * getAttribute returns this text in place of a secure value the newer decoder can read, and
    * setAttribute treats an incoming value equal to it as "no change" and returns without writing.
    */
   public final String PASSWORD_MASK="**********"; 
   /**
    * Stored secure values shorter than this many characters are left as they are rather than being
    * tried against the decoders.
    */
   public final int MIN_3DES_PASS = 12;
   /**
    * When the newer decode yields nothing, an '='-terminated stored value no longer than this is
    * treated as the older agent-encrypted form and decrypted by the agent.
    */
   public final int MAX_3DES_10_CHAR_ENC_BYTES=32;

	/**
	 * The "hardcoded" list of jde.ini entries to be removed.  MUST be in the format
	 * File : Section : Entry
	 */
	String iniEntriesToBeCleanedUp[] = {
   		"jde.ini" + ":" + "UBE" + ":" + "ubeSendMessage", 
       	"jde.ini" + ":" + "UBE" + ":" + "UbeDBOutputlocation"
       };
   
   /**
    * The configuration file is located in the parent's configuration directory.
    * @param parent
    * @param beanName
    * @throws Exception
    */
   public IniDynamicMBean(ManagedTarget parent, String beanName) throws Exception {

      // Fails fast because the parent supplies the registry, the configuration directory, the
      // history document and the install path used for version checks.
      if(parent==null)
         throw new IllegalArgumentException("The ManagedTarget parent must be set.");
      
      this.parent = parent;
      
	   // Instance name and target type become keys of the ObjectName built in preRegister.
	   this.instanceName = parent.getInstanceName();
	   this.targetType = parent.getTargetType();

      // See if we can find the managed bean...
      mb = parent.getRegistry().findManagedBean(beanName);
      
      // findManagedBean yields null for an unknown bean name, which is turned into a checked
      // exception here so no bean exists without a definition.
      if(mb==null)
      {
    	  throw new Exception("Unable to find the commons modeler managed bean for metric with name '" + beanName + ".");
      }

      // Create our INI File parser/locator
      String configDir = parent.getConfigDir();
      // Path is the parent's configuration directory plus the bean's "configFile" field, e.g.
      // directory "/cfg" and field "jde.ini" give "/cfg/jde.ini".
      this.filename = configDir + File.separatorChar + E1AgentUtils.getField(mb.getFields(),"configFile");
      this.configFile = new File(filename);
       
      // getInstance returns the parser shared by every bean on this path, creating the file and
      // its parent directories when missing; saveOnChange true makes each setValue rewrite the
      // whole file.
      parser = INIFileParser.getInstance(this.filename, true);

   }
   
   /**
    * Variant with an explicit file path and no parent; the bean definition comes from the global
    * server registry, and with parent left null setAttribute records no history and postRegister
    * attaches no listener.
    */
   public IniDynamicMBean( String instanceName, String targetType, String filename,
			String beanName ) throws Exception {
		this.instanceName = instanceName;
		this.targetType = targetType;

		// See if we can find the managed bean...
		mb = Server.getServer().getRegistry().findManagedBean(beanName);

		if (mb == null) {
			throw new Exception(
					"Unable to find the commons modeler managed bean for metric with name '"
							+ beanName + ".");
		}

		// Create our INI File parser/locator
		this.filename = filename;
		this.configFile = new File(filename);

		parser = INIFileParser.getInstance(this.filename, true);
	}  
   /**
    * @param serverGroupName if not null, the serverGroupName is 
    * set as well.
    * @param instanceName
    * @param targetType
    * @param filename
    * @param beanName
    * @param managedBean
    * @throws Exception
    */

   public IniDynamicMBean(String serverGroupName, String instanceName, String targetType, String filename, 
            String beanName, ManagedBean managedBean) throws Exception {

      // A non-null group name adds a quoted "groupName" key to the ObjectName in preRegister.
      this.serverGroupName = serverGroupName;
      this.instanceName = instanceName;
      this.targetType = targetType;

      // The managed bean is supplied directly instead of being looked up, so beanName is only used
      // in the error message.
      this.mb = managedBean;
      if(mb==null)
         throw new Exception("Unable to find the commons modeler managed bean for metric with name '" + beanName + ".");
      
      // History events and notifications for this variant go to the management console singleton.
      this.parent = ManagementConsole.getInstance();
      
      // Create our INI File parser/locator
      this.filename = filename;
      this.configFile = new File(filename);
       
      parser = INIFileParser.getInstance(this.filename, true);
   }   
   
   /**
    * The configuration file is named directory/prefix_configFile.
    * @param parent
    * @param instanceName
    * @param beanName
    * @param directory
    * @param prefix
    * @throws Exception
    */
   public IniDynamicMBean(ManagedTarget parent, String instanceName, String beanName, String directory, String prefix) throws Exception {

      // Same contract as the first constructor, but the instance name is passed in and the file
      // name gets a prefix.
      if(parent==null)
         throw new IllegalArgumentException("The ManagedTarget parent must be set.");
      
      this.parent = parent;

	   this.instanceName = instanceName;
	   this.targetType = parent.getTargetType();

      // See if we can find the managed bean...
      mb = parent.getRegistry().findManagedBean(beanName);
      
      if(mb==null)
      {
    	  throw new Exception("Unable to find the commons modeler managed bean for metric with name '" + beanName + ".");
      }

	  // Create our INI File parser/locator.
      this.filename = directory + File.separatorChar + prefix + "_" + E1AgentUtils.getField(mb.getFields(),"configFile");
      this.configFile = new File(filename);
       
      parser = INIFileParser.getInstance(this.filename, true);
   }

   /**
    * Reloads the configuration file if necessary.
    */
   private void reload()
   {
      // See if we need to re-read...
      if(configFile.lastModified()>lastReadTime)
      {
         // The file is re-read only when its modification time is newer than the last successful
         // read; File.lastModified returns 0 for a missing file, so a missing file is never
         // re-read.
         try
         {
            // Locks the shared parser so another bean on the same file cannot read the vectors
            // between loadFile clearing them and parseLines refilling them.
            synchronized(parser)
            {
            	// loadFile replaces all four vectors with empty ones and reloads the raw lines, so
            	// parseLines must run after it to rebuild the section, variable and value vectors.
            	parser.loadFile();
            	parser.parseLines();
            }
            // lastReadTime moves forward only after both steps succeed, so a failed read is
            // retried on the next call.
            lastReadTime = configFile.lastModified();
         }
         catch(IOException ioe)
         {
            // loadFile has already emptied the vectors when opening or reading fails, so lookups
            // return empty strings until a later reload succeeds.
            logger.log(Level.WARNING, "Caught an exception while reloading the " +
                  "contents of the INI file '" + filename + "' (" + ioe.getLocalizedMessage() + ")");
         }
      }
   }

   /**
    * The attribute value will be read from the INI file.
    */
   public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException, MBeanException 
   {
	   // Return the filename if that is what they are asking for.
	   if("filename".equals(attributeName))
	   {
		   // The "filename" pseudo-attribute is answered from the field without reloading or
		   // touching the parser.
		   return filename;
	   }
	   // Return the class name.
	   else if("modelerType".equals(attributeName))
	   {
		   // "modelerType" reports the runtime class, so subclasses report their own name.
		   return getClass().getName();
	   }
	   else
	   {
		   // Linear search over the modeler attribute definitions by exact, case-sensitive name.
		   AttributeInfo ai = null;
		   
		   // Loop through and find the resource...
		   for(int x=0; x < mb.getAttributes().length; x++)
		   {
			   if(mb.getAttributes()[x].getName().equals(attributeName))
			   {
				   ai = mb.getAttributes()[x];
				   break;
			   }
		   }

		   // Unknown names throw before any reload, so a failed lookup never touches the file.
		   if(ai==null)
			   throw new javax.management.AttributeNotFoundException("Unable to find attribute named '" + 
					   attributeName + "' in managed bean '" + mb.getName() + ".");

		   // Refreshes the parsed contents when the file changed on disk since the last read.
		   reload();
		   
		   String value = null;
		   
		   // The value will now come from storedValue and not the default value.  The storedValue
		   // comes from the INI file...
		   synchronized(parser)
		   {
			   // The section is iniSectionOverride when a subclass set it, otherwise the
			   // attribute's "iniSection" field; the parser returns "" rather than null for a
			   // missing section or entry.
			   value = parser.getValue(
					(iniSectionOverride!=null)?(iniSectionOverride):(E1AgentUtils.getField(ai, "iniSection")), 
					E1AgentUtils.getField(ai, "storedName"));
		   }
		   
		   // Only non-empty, Base64-looking values of attributes whose "secure" field is "true"
		   // are decoded or masked; everything else passes straight to the type cast.
		   if(value!=null && value.length() > 0 && Base64.isBase64(value.getBytes()) && "true".equals(E1AgentUtils.getField(ai.getFields(),"secure")))
		   {
			   try
			   {
				   // With tools that support the newer encoding, a secure value is masked when the
				   // newer decode succeeds, and also when it fails but the stored text is at least
				   // 12 characters; shorter undecodable text is returned as stored.
				   if(CanSupportEncryptedPassword())
				   {
					   String decryptedValue = E1AgentUtils.DecodeBufferV1(value);
					   if(decryptedValue.length() == 0)
					   {
							if(value.length() >= MIN_3DES_PASS)
							{
								value = PASSWORD_MASK;
							}
					   }
					   else
					   {
						   value = PASSWORD_MASK;
					   }
				   }
				   else
				   {
					   // With older tools the stored text is Base64-decoded and decrypted by the
					   // agent, and the plain text is returned.
					   E1Agent agent = (E1Agent)E1Agent.getAgent();
					   value = new String(agent.decrypt(Base64.decodeBase64(value.getBytes())));
				   }
			   }
			   catch(Exception e)
			   {
				   // A decode failure leaves value as the stored text, which is then cast and
				   // returned.
				   logger.log(Level.WARNING, "Unable to decrypt the attribute '" + getEntryName(ai) + "' to INI file '" + filename, e);
			   }
		   }

		   // Otherwise we will return the correct type of object.
		   // Huge hack because we KNOW the value is a string...
		   return E1AgentUtils.castToObject(value, ai.getType());
	   }
   }
   
   /**
    * Plain JMX entry point: no user name, and history is recorded.
    */
   public void setAttribute(Attribute attribute )
		throws AttributeNotFoundException, MBeanException, MBeanException {
	   setAttributeWithUserName(attribute, null);
   }

   /**
    * Lets a caller turn history recording off; performDefaultConfig passes false in its
    * "noHistory" mode.
    */
   public void setAttribute(Attribute attribute, boolean recordChange )
         throws AttributeNotFoundException, MBeanException, MBeanException {
	   setAttributeWithUserName(attribute, null, recordChange);
   }
   /**
    * Entry point reached through invoke, so a management client can attach its user name to the
    * history record.
    */
   public void setAttributeWithUserName(Attribute attribute, String userName)
         throws AttributeNotFoundException, MBeanException, MBeanException {
	   setAttributeWithUserName(attribute, userName, true);
   }
   /**
    * Resolves the attribute, works out the plain text of the stored value, encodes the new value
    * for secure attributes, writes it, and records history only when the value changed.
    */
   public void setAttributeWithUserName(Attribute attribute, String userName, boolean recordChange)
         throws AttributeNotFoundException, MBeanException, MBeanException 
   {
	   // We will RELOAD the file, to ensure we are still up to date...
	   if("filename".equals(attribute.getName()))
	   {
		   // Only the filename field changes; reload still checks configFile and the same parser,
		   // and no history is recorded.
		   filename = attribute.getValue().toString();
		   reload();
		   return;
	   }
     if("modelerType".equals(attribute.getName()))
     {
       // Writes to "modelerType" are silently ignored.
       return;
     }
     else
	   {
		   // Same exact-name search as getAttribute.
		   AttributeInfo ai = null;
		   
		   // Loop through and find the resource...
		   for(int x=0; x < mb.getAttributes().length; x++)
		   {
			   if(mb.getAttributes()[x].getName().equals(attribute.getName()))
			   {
				   ai = mb.getAttributes()[x];
				   break;
			   }
		   }

		   // Unknown names throw AttributeNotFoundException before the file is read or written.
		   if(ai==null)
			   throw new javax.management.AttributeNotFoundException("Unable to find attribute named '" + 
					   attribute.getName() + "' in managed bean '" + mb.getName() + ".");

		   String oldValue = null;
		   // Driven by the descriptor's "secure" field; anything other than the exact text "true"
		   // counts as not secure.
		   boolean isSecure = "true".equals(E1AgentUtils.getField(ai.getFields(), "secure" ));
		   
       // Only non-secure values reach the log, so secure plain text stays out of the FINER output.
       if(!isSecure)
         logger.log(Level.FINER, "Setting the attribute '" + attribute.getName() +
           "' to value '" +attribute.getValue() + "' in INI file '" + filename + "'.");

		   try
		   {
			   // Reload and the read of the current value share one lock so the old value matches
			   // the file as it is now.
			   synchronized(parser)
			   {
				   reload();
				   // getValue returns "" for a missing entry, so oldValue is an empty string
				   // rather than null for a first write.
				   oldValue = parser.getValue(
						   getSectionName(ai), getEntryName(ai));
         }
			   
         // All later comparisons and encodings work on the string form of the incoming value.
         String newValue = attribute.getValue().toString();
         String fixedOldValue = oldValue;
         
     		// Two cases write nothing and record no history: the incoming value is the mask that
     		// getAttribute hands out, or it is the ENCODEDECODE marker while nothing is stored
     		// yet.
     		if(PASSWORD_MASK.equals(newValue) || ((newValue.equals(";;**<ENCODEDECODE>**;;")) && (oldValue.length() == 0)))
     		{
     			logger.log(Level.FINE, "Ignoring new Value");
     			return;
     		}
     		
     		//Decode if required...
     		if(oldValue!=null && oldValue.length() > 0 && isSecure && true == Base64.isBase64(oldValue.getBytes()))
     		{
  			   try
  			   {	
        			// Stored text shorter than 12 characters is left undecoded.
        			if(oldValue.length() >= MIN_3DES_PASS)
        			{
  				   if(CanSupportEncryptedPassword())
  				   {
  					   // A non-empty result means the newer decoder recognised the stored text.
  					   String decodedValue = E1AgentUtils.DecodeBufferV1(oldValue);
  					   if(decodedValue.length() != 0)
  					   {
  						   logger.log(Level.FINE, "Encoded using new AES");
  						   // The marker on a value the newer decoder already reads leaves the file
  						   // untouched and records nothing.
  						   if(newValue.equals(";;**<ENCODEDECODE>**;;"))
  						   {
  	       				//already encoded with AES, nothing to do
  		      			return;
  						   }
  						   fixedOldValue = decodedValue;
  					   }
  					   else if(oldValue.endsWith("=") && oldValue.length() <= MAX_3DES_10_CHAR_ENC_BYTES)
  					   {
     						// Example: a 24-character stored value ending in "=" that the newer
     						// decoder rejects is decrypted by the agent; a 40-character one keeps
     						// its stored text.
     						logger.log(Level.FINE, "Encoded using 3DES");
  						   	E1Agent agent = (E1Agent)E1Agent.getAgent();
  						   	fixedOldValue = new String(agent.decrypt(Base64.decodeBase64(oldValue.getBytes())));
  					   }
  				   }
  				   else if(oldValue.endsWith("="))
  				   {
 						// Older tools decrypt any '='-terminated stored value of at least 12
 						// characters with the agent.
 						logger.log(Level.FINE, "Encoded using 3DES");

  					   E1Agent agent = (E1Agent)E1Agent.getAgent();
  					   fixedOldValue = new String(agent.decrypt(Base64.decodeBase64(oldValue.getBytes())));
  				   }
        			}
  			   }
  			   catch(Exception e)
  			   {
  				   // On a decode failure fixedOldValue stays equal to the stored text.
  				   logger.log(Level.WARNING, "Unable to decrypt the attribute '" + attribute.getName() + "' to INI file '" + filename, e);
  			   }
     		 }
     		
         // Encodes a new secure plain value; the mask and the marker are excluded because they
         // never carry a new secret.
         if(newValue!=null && newValue.length() > 0 && isSecure && (false ==  PASSWORD_MASK.equals(newValue)) && (false ==  newValue.equals(";;**<ENCODEDECODE>**;;")))
 			   {
 				   try
 				   {
					   // Newer tools use the site-key encoder (V3) when the tools version is at
					   // least 9.2, otherwise the V1 encoder.
					   if(CanSupportEncryptedPassword())
					   {
						   String encryptedValue = "";
						   if(CanSupportSiteKey())
						   {
							   logger.log(Level.FINE, "Encode using SiteKey");
							   encryptedValue = E1AgentUtils.EncodeBufferV3(newValue);
							   // An empty result from the V3 encoder is only logged; newValue then
							   // keeps its incoming text because of the length check below.
							   if(encryptedValue == "" || encryptedValue.length() == 0)
							   {
								   logger.log(Level.WARNING,
										   "V3 Encoding Failed. Issue with SiteKey Encryption. Password will not be encrypted");
							   }
						   }
						   else
						   {
							   logger.log(Level.FINE, "Encode using AES");
							   encryptedValue = E1AgentUtils.EncodeBufferV1(newValue);
						   }
						   // The encoded form replaces newValue only when encoding produced
						   // something.
						   if(encryptedValue.length() != 0)
						   {
		        			   newValue = encryptedValue;
						   }
					   }
					   else
					   {
						   // Older tools: the agent encrypts the bytes and the result is stored
						   // Base64-encoded.
						   logger.log(Level.FINE, "Encode using 3DES");
						   E1Agent agent = (E1Agent)E1Agent.getAgent();
						   newValue = new String(Base64.encodeBase64(agent.encrypt(newValue.getBytes())));
					   }
				   }
				   catch(Exception e)
				   {
					   // On failure newValue keeps the text it had before this block.
					   logger.log(Level.WARNING, "Unable to encrypt the attribute '" + attribute.getName() + "' to INI file '" + filename + "', the changes will be lost.",e);
				   }
			   }
         // The marker asks for the current stored value to be rewritten in the encoding the tools
         // version calls for; it needs a non-empty plain old value from the decode step.
         if(newValue!=null && newValue.equals(";;**<ENCODEDECODE>**;;") && fixedOldValue!=null && fixedOldValue.length() > 0)
         {
			   try
			   {
				   //Test for form Encoding on Save/Apply
             	   newValue = oldValue;
             	   // Newer tools with a secure attribute re-encode the plain old value with the
             	   // site-key or V1 encoder, falling back to the plain text when encoding yields
             	   // nothing.
             	   if(CanSupportEncryptedPassword() && isSecure)
             	   {
			      		   String encryptedValue = "";
			      		   if(CanSupportSiteKey())
			      		   {
							   logger.log(Level.FINE, "Encode using SiteKey");

                     	  encryptedValue = E1AgentUtils.EncodeBufferV3(fixedOldValue);
								// An empty V3 result is only logged; the fallback below then
								// writes fixedOldValue.
								if(encryptedValue == "" || encryptedValue.length() == 0)
								{
									logger.log(Level.WARNING,
											"V3 Encoding Failed. Issue with SiteKey Encryption. Password will not be encrypted");
								}
			      		   }
			      		   else
			      		   {
							   logger.log(Level.FINE, "Encode using AES");
			      			   encryptedValue = E1AgentUtils.EncodeBufferV1(fixedOldValue);
			      		   }
		                   if(encryptedValue.length() != 0){
		                	   newValue = encryptedValue;
							   logger.log(Level.FINE, "Encrypting '" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
						}
						else
						{
	                	   newValue = fixedOldValue;
	                	   logger.log(Level.FINE, "Error Encrypting'" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
						}
                 	   }
          		   else
          		   {
          		   // Older tools with a secure attribute re-encrypt the plain old value with the
          		   // agent.
          		   if(isSecure)
          		   {
          			   //Save in pre-9.1.4 tools
					   E1Agent agent = (E1Agent)E1Agent.getAgent();
					   newValue = new String(Base64.encodeBase64(agent.encrypt(fixedOldValue.getBytes())));
					   logger.log(Level.FINE, "Pre 9.1.4 tools, Encoding (3DES) '" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
                 	   }
                 	   // For non-secure attributes a Base64-looking stored value is decoded back
                 	   // to plain text before writing.
                 	   if(false == isSecure && Base64.isBase64(oldValue.getBytes()))
                 	   {
						   // At least 12 characters: try the V1 decoder, and when it returns
						   // nothing for '='-terminated text, fall back to the agent's decryption.
						   if(oldValue.length() >= MIN_3DES_PASS)
						   {
						      	newValue = E1AgentUtils.DecodeBufferV1(oldValue);
						      	if(newValue.length() == 0 && oldValue.endsWith("="))
								{
									logger.log(Level.FINE, "Pre 9.1.4 tools, Decoding (3DES) '" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
								   	E1Agent agent = (E1Agent)E1Agent.getAgent();
								   	newValue = new String(agent.decrypt(Base64.decodeBase64(oldValue.getBytes())));
						      	}
						      	else
								{
									logger.log(Level.FINE, "Pre 9.1.4 tools, Decoding (AES) '" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
								}
						   }
						   else
						   {
								// Shorter stored text is written back as it is.
								logger.log(Level.FINE, "Pre 9.1.4 tools, Pass Len > 11,No Decoding '" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
						  		newValue = oldValue;
						   }
                 	   }
                 	   else
                 	   {
	                   	// Any remaining case writes the stored text back unchanged.
	                   	logger.log(Level.FINE, "Pre 9.1.4 tools, No Decoding '" + filename + "'->[" + getSectionName(ai) + "]," + getEntryName(ai));
                 	   	newValue = oldValue;
                 	   }
          		   }
				}
				catch(Exception e)
				{
					// Failures are logged and the write below still runs with newValue as set so
					// far.
					logger.log(Level.WARNING, "Unable to encrypt/decrypt the attribute '" + attribute.getName() + "' to INI file '" + filename + "', the changes will be lost.",e);
				}
         }
			   // setValue updates the parsed vectors and the raw lines and, with saveOnChange
			   // true, rewrites the whole file; an IOException goes to the catch below and becomes
			   // an MBeanException.
			   synchronized(parser)
			   {
			      parser.setValue(
					   getSectionName(ai), getEntryName(ai), newValue);
			   }
		   	   // Forces a history record for a secure value when the incoming text equals the
		   	   // stored text and a site key exists, even though the plain-text comparison below
		   	   // would see no change.
		   	   boolean sameValueMasked = false;
		   	   if(isSecure && oldValue.equals(attribute.getValue().toString()) && E1AgentUtils.doesSiteKeyExist())
		   		   {
		   				   sameValueMasked = true;
		   		   }
		   // History and notification need a parent, recording switched on and an ObjectName,
		   // which exists only between preRegister and postDeregister.
		   if(parent!=null && recordChange && objectName!=null) {
		    	   // A change is recorded when the plain old value differs from the incoming text,
		    	   // e.g. old "5" and new "5" record nothing unless sameValueMasked is set.
		    	   if((fixedOldValue==null && attribute.getValue()!=null) ||
		    			   !fixedOldValue.equals(attribute.getValue().toString()) || sameValueMasked) {
		    		   // Make an entry into the history...
		    		   XMLElement e = parent.recordHistoricalEvent("configMetricChanged");
		    		   // The ObjectName ties the history record to this bean.
		    		   e.setAttribute("objectName",objectName.toString());
		    		   
		    		   // Secure attributes record the placeholder "<encrypted>" for both old and
		    		   // new values.
		    		   if(isSecure)
		    			   e.setAttribute("oldValue",  "<encrypted>");
		    		   else
                     e.setAttribute("oldValue", (oldValue!=null)?oldValue:"[null]");
		    		   
		    		   if(isSecure)
		    			   e.setAttribute("newValue",  "<encrypted>");
		    		   else
		    			   e.setAttribute("newValue", (newValue!=null)?newValue:"[null]");
		    		   // The modeler attribute name is recorded, not the INI entry name.
		    		   e.setAttribute("name", ai.getName());
		    		   if(userName!=null)
		    			   e.setAttribute("userName", userName);
		    		   // The attribute-level messageID and the bean-level messageID (as
		    		   // parentMessageID) are each added only when present.
		    		   String messageID = E1AgentUtils.getField(ai, "messageID");
		    		   if(messageID!=null)
		    			   e.setAttribute("messageID", messageID);
		    		   messageID = E1AgentUtils.getField(mb.getFields(), "messageID");
		    		   // Try to get the groups id as well.
		    		   if(messageID!=null)
		    			   e.setAttribute("parentMessageID", messageID);
		    		   
		    		   // Commit the change to disk...
		    		   parent.saveHistoryDocument();
		    		   // Notification type "Ini.Attribute.Changed", source objectName, message
		    		   // text the file path; the parent receives it when postRegister attached it
		    		   // as a listener.
		    		   sendNotification(new Notification(
		    				   "Ini.Attribute.Changed",
		    				   objectName, System.currentTimeMillis(), filename));
		    	   }
		     }
		   }
		   catch(IOException ioe)
		   {
			   // Reached when reading, writing or saving the INI file fails.
			   logger.log(Level.WARNING, "Unable to save the attribute '" + attribute.getName() + "' to INI file '" + filename + "', the changes will be lost.", ioe);
			   // Wraps the I/O error so JMX clients see the failure instead of a silent loss.
			   throw new MBeanException(ioe);
		   }
	   }
   }
   
 	/**
	 * This fetches the ini section where we store the attribute value
	 */
	protected String getSectionName(AttributeInfo resource) {
		// Reads only the attribute's "iniSection" field; iniSectionOverride is applied separately
		// in getAttribute, getAllAttributes and performDefaultConfig.
		return E1AgentUtils.getField(resource, "iniSection");
	}
	
	/**
	 * This fetches the resource key where we store the attribute value 
	 */
	protected String getEntryName(AttributeInfo resource) {
		// The "storedName" field is the INI entry (key) name.
		return E1AgentUtils.getField(resource, "storedName");
	}

	/**
	 * This is used to obtain the list of all attributes, keyed by
	 * "section:entry".
	 */
	public TreeMap<String, Attribute> getAllAttributes(boolean ignorePermissions, String[] grantedPermissions ) {

		// TreeMap keeps the result ordered by its "section:entry" keys.
		TreeMap<String, Attribute> al = new TreeMap<String, Attribute>();
		MBeanInfo mbi = null;

		// First get the attributes...
		try {
			// Reads the metadata back from the agent's MBean server by objectName, so the bean
			// must be registered; any failure yields an empty map.
			mbi = Server.getServer().getMBeanServer().getMBeanInfo(objectName);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected error accessing MBean server (" + e.getMessage() + ")", e);
			return al; // empty
		}

		// The cast relies on getMBeanInfo returning model MBean attribute infos.
		ModelMBeanAttributeInfo[] attr = (ModelMBeanAttributeInfo[]) mbi
				.getAttributes();
		if (attr == null) {
			return al;
		}

		// Bean-level flag; Boolean.valueOf of a null field gives false.
		Boolean serverGroupIgnore = false;

		// See if all of the attributes are marked as serverGroupConfigIgnore.
		String metricGroup = null;
		try {
			// metricGroup becomes part of each returned attribute name.
			metricGroup = (String) ((ModelMBeanInfo) mbi).getMBeanDescriptor().getFieldValue("metricGroup");
			serverGroupIgnore = Boolean.valueOf((String) ((ModelMBeanInfo) mbi)
					.getMBeanDescriptor()
					.getFieldValue(
							"serverGroupConfigIgnore"));
		} catch (MBeanException mbe) {
			// Without the bean descriptor nothing is reported.
			return al;
		}

		// Builds one map entry per readable attribute that has a stored name.
		for (int x = 0; x < attr.length; x++) {
			// Skip the modeler-type attribute.
			if("modelerType".equals(attr[x].getName()))
				continue;
			
			// Skip empty descriptions
			if (attr[x].getName() == null) {
				// Attributes without a name are skipped.
				continue;
			}

			// Get the EXPLICIT view permission.
			String vPerm = (String) attr[x].getDescriptor().getFieldValue(
					"viewPermission");

			// An attribute is included when permissions are ignored, when it has no
			// viewPermission, or when the granted list contains that permission.
			if (ignorePermissions == true || vPerm==null || hasPermission(grantedPermissions, vPerm)) {
				// Actually see if this is marked via server group config
				// ignored
				Boolean sgci = serverGroupIgnore
						|| Boolean
								.valueOf((String) attr[x].getDescriptor()
										.getFieldValue(
												"serverGroupConfigIgnore"));
				
				// messageID may be null, in which case "null" appears in the returned attribute
				// name.
				String mi = (String)attr[x].getDescriptor().getFieldValue("messageID");
				
				
				// Safe to add it as a modified value....
				String iniSection = (iniSectionOverride!=null)?(iniSectionOverride):(String)attr[x].getDescriptor().getFieldValue("iniSection");
				// Attributes without a storedName produce no entry.
				String entryName = (String)attr[x].getDescriptor().getFieldValue("storedName");

				// Normal keys from the name.
				String name = (sgci) ? ("serverGroupConfigIgnore" + attr[x].getName()) : attr[x].getName();

				// Example: section "DB", entry "Timeout", name "timeout", group "Net", message
				// "12" give key "DB:Timeout" and attribute name "timeout:Net:12"; the name is
				// prefixed "serverGroupConfigIgnore" when the flag is set.
				if(entryName!=null)
				{
					logger.finest("Creating map entry '" + iniSection + ":" + entryName + ", {" + name + ":" + metricGroup + ":" + mi + "," + parser.getValue(
							iniSection, entryName) + "}'");
					// The value is the stored text as parsed, without the reload, decoding or
					// masking that getAttribute applies.
					al.put(iniSection+":"+entryName, 
							new Attribute(name + ":" + metricGroup + ":" + mi, 
									parser.getValue(
							iniSection, entryName)));
				}
			}
		}
		// Entries with the same section and entry name overwrite each other in the map, so the
		// last such attribute wins.
		return al;
	}

	/**
	 * Determines if this subject has a particular permission.
	 * 
	 * @param permission
	 * @return
	 */
	protected boolean hasPermission(String[] grantedPermissions,
			String permission) {

		// No permission to check against is never granted.
		if(permission==null) {
			// A null permission is never granted.
			return false;
		}

		// Otherwise, run through...
		for (int x = 0; x < grantedPermissions.length; x++) {
			// Exact, case-sensitive match against each granted permission; grantedPermissions must
			// be non-null whenever permission is.
			if (permission.equals(grantedPermissions[x]))
				return true;
		}

		// If we get here, then we did not have it.
		return false;
	}
	
   /**
    * Reads each name through getAttribute, so each read may trigger a reload and secure values are
    * masked or decoded.
    */
   public AttributeList getAttributes(String[] names)
   {
      // Null or empty input returns null rather than an empty list.
      if(names==null || names.length==0)
         return null;

      // Return all attributes...
      AttributeList list = new AttributeList();
      for(int x=0; x < names.length; x++)
      {
    	  try
    	  {

    		  // Each entry pairs the requested name with the value getAttribute produced.
    		  list.add(new Attribute(names[x], getAttribute(names[x])));
    	  }
    	  catch(Exception e)
    	  {
    		  // Names that fail are logged and left out, so the list can be shorter than the
    		  // request.
    		  logger.log(Level.WARNING, "Error adding attribute '" + names[x] + "' to list. (" + e.getLocalizedMessage() + ")");
    	  }
      }
      // Order follows the requested names, minus the failures.
      return list;
   }

   
   public AttributeList setAttributes(AttributeList list)
   {
      // A null list throws NullPointerException here.
      Iterator<?> iEnum = list.iterator();
      
      while(iEnum.hasNext())
      {
    	  try
    	  {
    		  // Each entry goes through setAttribute with no user name and with history recorded;
    		  // a non-Attribute element fails the cast and is skipped by the catch.
    		  setAttribute((Attribute)iEnum.next());
    	  }
    	  catch(Exception e)
    	  {
    		  logger.log(Level.WARNING, "Error setting attribute. (" + e.getLocalizedMessage() + ")");
    	  }
      }
      
      // Returns the input list as given, including entries that failed.
      return list;
   }
   
   
   /**
    * Dispatches by operation name and exact signature strings; anything unmatched returns null
    * without an error.
    */
   public Object invoke(String operationName, Object[] params, String[] signature)
		throws ReflectionException, MBeanException {
	// Check for the reload operation.  This will reload the file.
	if("reload".equals(operationName) && (params==null || params.length==0)) {
		// "reload" is accepted only with null or empty parameters.
		reload(); 
	// Check for the performDefaultConfig operation.  This will populate the configuration file.
	} else if("performDefaultConfig".equals(operationName) &&
			signature!=null && signature.length==1 && "java.lang.String".equals(signature[0])) {
		// Needs exactly one java.lang.String in the signature; the mode decides whether existing
		// values are overwritten and whether history is recorded.
		performDefaultConfig((String)params[0]);
	} else if("getAllAttributes".equals(operationName) &&
			signature!=null && signature.length==2 && "boolean".equals(signature[0]) &&
			"[Ljava.lang.String;".equals(signature[1])) {
		// The boolean arrives boxed and the String array under its JVM name "[Ljava.lang.String;".
		return getAllAttributes(((Boolean) params[0]).booleanValue(), (String[]) params[1]);
		
	}   else if("setAttributeWithUserName".equals(operationName) &&
			signature!=null && signature.length==2 && "javax.management.Attribute".equals(signature[0]) && 
			"java.lang.String".equals(signature[1])) {
		try {
			// The two-argument setter added by getMBeanInfo ends up here, with history recorded.
			setAttributeWithUserName((Attribute)params[0], (String)params[1]);
		} catch (AttributeNotFoundException anfe) {
			// AttributeNotFoundException is not in invoke's throws list, so it is wrapped.
			throw new MBeanException(anfe);
		}
	} 
	// Every matched operation except getAllAttributes also returns null.
	return null;
   }
   
  
   /**
    * Builds fresh metadata from the modeler definition on each call and appends a
    * setAttributeWithUserName operation so clients can invoke it.
    */
   public MBeanInfo getMBeanInfo()
   {
		// Get the current mbean info, then create a new object.  This will create a new object
		// whereby we can inject the set operation with a user name.
		ModelMBeanInfo sourceBean = mb.createMBeanInfo();
		// One extra slot at the end for the added operation.
		ModelMBeanOperationInfo[] newOps = new ModelMBeanOperationInfo[sourceBean.getOperations().length + 1];

		// Copy the old operations over...
		System.arraycopy(sourceBean.getOperations(), 0, newOps, 0, sourceBean.getOperations().length);

		try {
			// The added operation takes an Attribute and a user name, matching the signature
			// invoke checks for.
			newOps[sourceBean.getOperations().length] = new ModelMBeanOperationInfo(
					"setAttributeWithUserName",
					"Sets Attribute With User Name",
					new MBeanParameterInfo[] {
							new MBeanParameterInfo("attribute", "javax.management.Attribute", "Attribute"),
							new MBeanParameterInfo("userName", "java.lang.String", "User Name") 
					}, 
					"java.lang.Object", MBeanOperationInfo.ACTION);
			
			// The casts rely on the modeler creating model MBean infos for every section.
			return new ModelMBeanInfoSupport(sourceBean.getClassName(), sourceBean.getDescription(), 
							(ModelMBeanAttributeInfo[]) sourceBean.getAttributes(), 
							(ModelMBeanConstructorInfo[]) sourceBean.getConstructors(), 
							newOps, 
							(ModelMBeanNotificationInfo[]) sourceBean.getNotifications());
		}
		catch(Throwable e)
		{
		}
		   // If building the extended info fails, the modeler's own info is returned without the
		   // extra operation.
		   return (MBeanInfo) sourceBean;
   }

   // ----------------------------------------------------------------- MBeanRegistration Implementation
   public ObjectName preRegister(MBeanServer mBeanServer, ObjectName oName) throws Exception
   {
	   // The oName suggested by the caller is ignored; this bean always names itself.
	   this.mBeanServer = mBeanServer;

      // Hashtable rejects null values, so instanceName and targetType must be set before
      // registration.
      java.util.Hashtable<String, String> properties = new java.util.Hashtable<String, String>();

      properties.put("instanceName", instanceName);
      properties.put("targetType", targetType);
      // Marks this as a configuration metric, as opposed to other metric types sharing the domain.
      properties.put("metricType", "config");
      // Quoted because group names may contain characters that are not allowed in an unquoted
      // ObjectName value.
      if(serverGroupName!=null)
         properties.put("groupName", javax.management.ObjectName.quote(serverGroupName));
		 // Add metric group
			 if(mb!=null && mb.createMBeanInfo()!=null) {				 
				 // The metric group comes from the bean descriptor and is added only when
				 // non-empty.
				 Object metricGroup = mb.createMBeanInfo().getMBeanDescriptor().getFieldValue("metricGroup");
				 // Add the metric group if we have it...
				 if(metricGroup!=null && metricGroup.toString().length() > 0)
				 {
					 properties.put("metricGroup", metricGroup.toString());
				 }
			 }

      // The modeler bean name distinguishes the configuration beans of one target.
      properties.put("metricName", mb.getName());

      // Create the object name...
      objectName = new ObjectName("jde", properties);
      // The returned name is the one the server registers and the one setAttribute and
      // getAllAttributes later use.
      return objectName;
   }

   /**
    * The parent is attached as a listener whatever registrationDone says.
    */
   public void postRegister(Boolean registrationDone)
   {
	   // Only parents that implement NotificationListener receive the change notifications.
	   if(parent!=null && parent instanceof NotificationListener)
	   {
		   this.addNotificationListener((NotificationListener)parent, null, null);
	   }
   }

   /**
    * Detaches the parent listener; a failure is only logged so deregistration continues.
    */
   public void preDeregister()
   {
	   if(parent!=null && parent instanceof NotificationListener)
	   {
		   try { removeNotificationListener((NotificationListener)parent); } catch(Exception e) { logger.fine("Could not remove the notification listener for bean"); }
	   }
   }

   /**
    * Runs after the bean leaves the server.
    */
   public void postDeregister()
   {
         // Ensure we clear our resources for the configuration files...
         mBeanServer = null;
         // With objectName null, setAttribute stops recording history and getAllAttributes can no
         // longer look up the metadata.
         objectName = null;
   }

   /**
    * Fills INI entries from descriptor defaults: mode "resetData" overwrites existing values,
    * "noHistory" writes without history, and any other mode only fills empty entries or those
    * marked replaceOnChangeComponent.
    */
   public void performDefaultConfig(String performMode) {
		// Obtain the metadata...
		ModelMBeanAttributeInfo[] attrs = (ModelMBeanAttributeInfo[]) getMBeanInfo().getAttributes();

		// Just return if we do not have any...
		if (attrs == null) {
			// No attributes means nothing to configure.
			return;
		}

		// Run through each attribute...
		for (int x = 0; x < attrs.length; x++) {
			// The synthetic modeler-type attribute has no INI entry.
			if("modelerType".equals(attrs[x].getName()))
				continue;
			
			// The section and
			// entry are used...
			String iniSection = (String) attrs[x]
					.getDescriptor()
					.getFieldValue("iniSection");
			// Attributes missing either the section or the stored name are skipped by the check
			// below.
			String iniEntry = (String) attrs[x].getDescriptor().getFieldValue("storedName");

			// Just skip it if we are missing either value.
			String platforms = (String) attrs[x].getDescriptor().getFieldValue("platforms");
			// The agent's platform selects both the platform filter and platform-specific
			// descriptor fields.
			String currentPlatform = E1Agent.getAgent().getPlatform();
			// A null "platforms" field means every platform; otherwise the current platform must
			// appear as a substring of it.
			if((platforms == null || platforms.indexOf(currentPlatform)!=-1) && iniSection != null && iniEntry != null) {
				logger.log(Level.FINEST, "Determing the default value for attribute '" +attrs[x].getName() +
						"' for ini section '" + iniSection + "', entry '" + iniEntry + "'.");
				
			// Runs once for each qualifying attribute; deleteValue returns early once the listed
			// entries are gone, so repeats only cost lookups.
			cleanupIniEntries();
			
				// A "default.<platform>" field takes precedence over the plain "default" field.
				String defaultValue = (String)attrs[x].getDescriptor().
					getFieldValue("default." + E1Agent.getAgent().getPlatform());
				if(defaultValue == null)
					defaultValue = (String)attrs[x].getDescriptor().getFieldValue("default");
				else
					logger.log(Level.FINER, "Using platform specfic value of '" + defaultValue + "'.");
				
				// Without a default nothing is written for this attribute, but the must-contain
				// step below still runs.
				if(defaultValue==null) {
					logger.log(Level.FINEST, "There is no default value for attribute '" + attrs[x].getName() +
							"' for ini section '" + iniSection + "', entry '" + iniEntry + "', ignoring.");
				} else {
				// A non-empty existing value (read from the override section when set) is kept
				// unless the mode is "resetData".
				if (!"resetData".equals(performMode) &&
						!"".equals(parser.getValue((iniSectionOverride!=null)?(iniSectionOverride):(iniSection), iniEntry))) {

						// Only the exact text "true" lets a default replace an existing value.
						String replaceOnChange = (String)attrs[x].getDescriptor().getFieldValue("replaceOnChangeComponent");

						// An existing value is only replaced when the attribute asks for it.
						if (replaceOnChange!=null && replaceOnChange.equals("true")) {
							logger.log(Level.FINEST, "replaceOnChangeComponent is set, Setting the default value for attribute '" + attrs[x].getName() + "' to value '" + defaultValue + "'");
							try {
								// Every mode except "noHistory" records the change in history.
								boolean recordHistory = !"noHistory".equals(performMode);
								// Going through setAttribute applies secure-value encoding and
								// change detection to defaults as well.
								setAttribute(new Attribute(attrs[x].getName(), E1AgentUtils.castToObject(defaultValue, attrs[x].getType())), recordHistory);
							}
							catch(Exception e) {
								// Failures for one attribute are logged and the loop moves on.
								logger.log(Level.FINE, "Unable to set the default value for object '" + objectName.toString()+ "', attribute '" + attrs[x].getName() + "' to value '" + defaultValue + "' (" + e.getMessage() + ")");
							}
						}
				} else  {
					// Reached for an empty entry or in "resetData" mode.
					logger.log(Level.FINEST, "Setting the default value for attribute '" + attrs[x].getName() + "' to value '" + defaultValue + "'");
					try {
						boolean recordHistory = !"noHistory".equals(performMode);
						// Same write path as above, so secure defaults are encoded before they are
						// stored.
						setAttribute(new Attribute(attrs[x].getName(), E1AgentUtils.castToObject(defaultValue, attrs[x].getType())), recordHistory);
					}
					catch(Exception e) {
						logger.log(Level.FINE, "Unable to set the default value for object '" + objectName.toString()+ "', attribute '" + attrs[x].getName() + "' to value '" + defaultValue + "' (" + e.getMessage() + ")");
					}
				}
			}
			// Ensures list-style values contain a required fragment, even when a default was not
			// written.
			logger.log(Level.FINER, "Determing the defaultEntryMustContain value for attribute '" +attrs[x].getName() +
					"' for ini section '" + iniSection + "', entry '" + iniEntry + "'.");
			// A platform-specific "defaultEntryMustContain.<platform>" field takes precedence over
			// the plain one.
			String mustContain = (String)attrs[x].getDescriptor().
						getFieldValue("defaultEntryMustContain." + E1Agent.getAgent().getPlatform());
			if(mustContain == null)
				mustContain = (String)attrs[x].getDescriptor().getFieldValue("defaultEntryMustContain");
			else
				logger.log(Level.FINER, "Using platform specfic value for defaultEntryMustContain of '" + mustContain + "'.");
			
			if(mustContain==null) {
				logger.log(Level.FINEST, "There is no defaultEntryMustContain value for attribute '" + attrs[x].getName() +
						"' for ini section '" + iniSection + "', entry '" + iniEntry + "', ignoring.");
			} else {
				try {
					// The current value comes through getAttribute, so it reflects a reload and
					// secure values come back masked or decoded.
					String oldValue = getAttribute(attrs[x].getName()).toString();
					// Only values that lack the fragment as a substring are changed.
					if(oldValue.indexOf(mustContain)==-1) {
					   StringBuffer newValue = new StringBuffer(oldValue);
					   
						logger.log(Level.FINEST, "Determing the defaultEntryMustContainAndBeBefore value for attribute '" +attrs[x].getName() +
								"' for ini section '" + iniSection + "', entry '" + iniEntry + "'.");
						// A platform-specific "defaultEntryMustContainAndBeBefore" field takes
						// precedence over the plain one.
						String mustContainAndBeBefore = (String)attrs[x].getDescriptor().
						getFieldValue("defaultEntryMustContainAndBeBefore." + E1Agent.getAgent().getPlatform());
						if(mustContainAndBeBefore == null)
							mustContainAndBeBefore = (String)attrs[x].getDescriptor().getFieldValue("defaultEntryMustContainAndBeBefore");

						if (mustContainAndBeBefore==null)
						{
							logger.log(Level.FINEST, "There is no defaultEntryMustContainAndBeBefore value for attribute '" +attrs[x].getName() +
									"' for ini section '" + iniSection + "', entry '" + iniEntry + "', ignoring.");
							// Without an ordering constraint the fragment is appended to the end.
							newValue.append(mustContain);
						}
						else
						{

							logger.log(Level.FINE, "Updating the value for object '" + objectName.toString() + "' to have additional value '" + mustContain + "' but that value shall not come before '" + mustContainAndBeBefore + "' in the list of values.");
							// The position of the text the fragment must precede decides where it
							// goes.
							int beforeIndex = newValue.indexOf(mustContainAndBeBefore);
							if(beforeIndex==-1) {
								logger.log(Level.FINE, mustContainAndBeBefore + " not in the list of values.  Appending '" + mustContain + "' to the end.");
								newValue.append(mustContain);
							} else {
								// Inserted one character before the found text, e.g. value
								// "a,b,c", fragment ",x" and before-text "c" at index 4 give an
								// insert at 3, producing "a,b,x,c".
								newValue.insert(beforeIndex-1, mustContain);
							}
						}

						// Written through setAttribute with history recorded, whatever the mode.
						setAttribute(new Attribute(attrs[x].getName(), E1AgentUtils.castToObject(newValue.toString(), attrs[x].getType())));
					} else {
						// A value already containing the fragment is left alone.
						logger.log(Level.FINER, mustContain + " for attribute '" +attrs[x].getName() + "' for ini section '" + iniSection + "', entry '" + iniEntry + "' already exists.  Ignoring");
					}
				}
				catch(Exception e) {
					// Any failure for this attribute is logged and the loop continues with the
					// next one.
					logger.log(Level.FINE, "Unable to set the defaultEntryMustContain value for object '" + objectName.toString()+ "', attribute '" + attrs[x].getName() + "' with value '" + mustContain);
				}
			}
		}
		}
	}
   
	/**
	 * This method determines if the Server Version is one which can 
	 * support 2 way encrypted ini passwords 
	 * @return 
	 * 		true - if supported,  
	 * 		false - if not supported. 
	 */
	public boolean CanSupportEncryptedPassword()
	{
		// Four target types always qualify, types outside the listed server types never do, and
		// the listed types qualify when their tools version is at least 9.1.4.
		String version="";
		if("dadriver".equalsIgnoreCase(targetType))
		{
			return true;
		}
		if("oradb".equalsIgnoreCase(targetType))
		{
			return true;
		}
		if("mgmtconsole".equalsIgnoreCase(targetType))
		{
			return true;
		}
		if("mssqldb".equalsIgnoreCase(targetType))
		{
			return true;
		}		
		
		// Any target type not named here, including null, gets false.
		if(!("sbfserver".equalsIgnoreCase(targetType) ||
			"webserver".equalsIgnoreCase(targetType) ||
			"rteserver".equalsIgnoreCase(targetType) ||
			"entserver".equalsIgnoreCase(targetType) ||
			"restserver".equalsIgnoreCase(targetType) ||
			"adfserver".equalsIgnoreCase(targetType) ||
      "orchestratorstudio".equalsIgnoreCase(targetType) ||
			"collabportal".equalsIgnoreCase(targetType) ||
			"depserver".equalsIgnoreCase(targetType))
		)
		{
			return false;
		}
		try 
		{
			// Enterprise and deployment server parents report their version directly; exact-case
			// type names are required for this shortcut.
			if("entserver".equals(targetType) && parent instanceof EnterpriseServer) 
			{
				version = ((EnterpriseServer)parent).getVersion();
			}
			else if("depserver".equals(targetType) && parent instanceof DeploymentServer) 
			{
				version = ((DeploymentServer)parent).getVersion();
			}
      
			if(version == null || version.length() == 0)
			{
				// Fallback reads the version attribute of scf-manifest.xml in the parent's install
				// path.
				version = (String) E1AgentUtils.extractXMLValue(parent.getInstallPath() + File.separatorChar + "scf-manifest.xml", "/scf-manifest/@version", "java.lang.String", null);
			}
			if(version == null || version.length() == 0)
			{
				logger.log(Level.FINE, "CanSupportEncryptedPassword()-> Version is null in scf-manifest.xml");
				// An unknown version counts as unsupported.
				return false;
			}
			version = version.trim();
			// The threshold is compared through the tools version class rather than as plain
			// strings.
			E1AgentUtils.E1ToolsVersion supportedVersion= new E1AgentUtils.E1ToolsVersion("9.1.4");
			E1AgentUtils.E1ToolsVersion installedVersion=new E1AgentUtils.E1ToolsVersion(version);
			if(installedVersion.compareTo(supportedVersion) < 0)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch(Exception e)
		{
			// Any exception, including one from a missing parent, counts as unsupported.
			logger.log(Level.WARNING, "CanSupportEncryptedPassword()->Caught an exception while retrieving the Tools Version", e);
			return false;
		}
	}
	
	/**
	 * This method determines if the Server Version is one which can 
	 * support siteKey 
	 * @return 
	 * 		true - if supported,  
	 * 		false - if not supported. 
	 */
	public boolean CanSupportSiteKey()
	{
		// Unlike CanSupportEncryptedPassword there is no target-type filter; only the tools
		// version decides.
		String version="";
		try 
		{
			if("entserver".equals(targetType) && parent instanceof EnterpriseServer) 
			{
				version = ((EnterpriseServer)parent).getVersion();
			}
			else if("depserver".equals(targetType) && parent instanceof DeploymentServer) 
			{
				version = ((DeploymentServer)parent).getVersion();
			}
      
			if(version == null || version.length() == 0)
			{
				// Same manifest fallback as in CanSupportEncryptedPassword.
				version = (String) E1AgentUtils.extractXMLValue(parent.getInstallPath() + File.separatorChar + "scf-manifest.xml", "/scf-manifest/@version", "java.lang.String", null);
			}
			if(version == null || version.length() == 0)
			{
				// An unknown version counts as unsupported.
				logger.log(Level.FINE, "CanSupportSiteKey()-> Version is null in scf-manifest.xml");
				return false;
			}
			version = version.trim();
			// Site-key encoding requires tools version 9.2 or later.
			E1AgentUtils.E1ToolsVersion supportedVersion= new E1AgentUtils.E1ToolsVersion("9.2");
			E1AgentUtils.E1ToolsVersion installedVersion=new E1AgentUtils.E1ToolsVersion(version);
			if(installedVersion.compareTo(supportedVersion) < 0)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch(Exception e)
		{
			// Any exception counts as unsupported.
			logger.log(Level.WARNING, "CanSupportSiteKey()->Caught an exception while retrieving the Tools Version", e);
			return false;
		}
	}
	
   /**
    * Removes the hardcoded entries listed in iniEntriesToBeCleanedUp
    * when this bean's file matches the entry's file name.
    */
	public void cleanupIniEntries()
	{
		// Each entry must have exactly three parts separated by ':', as "file:section:entry".
		for(String jdeIniEntry:iniEntriesToBeCleanedUp)
		{
				// Fewer than three parts would make nextToken throw NoSuchElementException.
				StringTokenizer entryTokens = new StringTokenizer(jdeIniEntry,":");
				String splitFileName = entryTokens.nextToken();
				String splitSectionName = entryTokens.nextToken();
				String splitEntryName = entryTokens.nextToken();
				
				// Case-insensitive suffix match on the parser's path, e.g. "/cfg/JDE.INI" matches
				// "jde.ini".
				if(parser.fileName.toLowerCase().endsWith(splitFileName.toLowerCase()))
				{
					try 
					{
						// deleteValue does nothing when the entry is absent, drops the whole
						// section when its last entry goes, and saves the file.
						parser.deleteValue(splitSectionName, splitEntryName);
					} 
					catch (IOException e) 
					{
						// A failed save is logged and the remaining entries are still processed.
						logger.log(Level.SEVERE, "Unable to remove " + splitEntryName + " from [" + splitSectionName + "] manual cleanup maybe required.");
					}
				}
		}


	}

   
   
  // ------------------------------------------------------------------------ INNER CLASS TO HANDLE THE INI FILE PARSER...
	/**
	 * Simple INI file parser, one instance per file name.
	 */
	public static class INIFileParser {

		/**
		 * Raw trimmed file lines; this is what saveFile writes back, so edits must update it as
		 * well as the parsed vectors.
		 */
		protected Vector lines;
		/**
		 * Section names; index i here matches the per-section vectors at index i in variables and
		 * values.
		 */
		protected Vector subjects;
		/**
		 * Per-section vectors of entry names, parallel to the value vectors at the same positions.
		 */
		protected Vector variables;
		/**
		 * Per-section vectors of entry values.
		 */
		protected Vector values;
		/**
		 * The path as first given to getInstance, used for all reads and writes.
		 */
		protected String fileName;
		/**
		 * When true, each setValue, deleteValue and deleteSubject rewrites the file.
		 */
		protected boolean saveOnChange = false;
		/**
		 * Process-wide cache of parsers keyed by the lower-cased path.
		 */
		private static Hashtable parserTable = new Hashtable();

		/**
		 * Used to get an instance of the class.  Ensures there is only one
		 * object for a file.
		 * @param filename
		 * @param saveOnChange
		 * @return
		 * @throws IOException
		 */
		public static INIFileParser getInstance(String filename, boolean saveOnChange)
		throws IOException {

			// Class-level lock so two callers cannot create two parsers for the same file.
			synchronized (INIFileParser.class) {
				// Paths differing only in case share one parser, e.g. "/a/JDE.ini" and
				// "/a/jde.ini", which keeps the first caller's spelling and saveOnChange.
				if (parserTable
						.containsKey(filename.toLowerCase()) == false) {
					parserTable
							.put(filename.toLowerCase(), new INIFileParser(
									filename, saveOnChange));
				}

				// Later callers get the existing instance without reloading it.
				return (INIFileParser) parserTable
						.get(filename.toLowerCase());
			}
		}

		private INIFileParser(String fileStr, boolean changeSave)
		throws IOException {

			saveOnChange = changeSave;
			fileName = fileStr;

			// A missing file is created first; createFile either returns true or throws.
			if (new File(fileName).exists() == false && createFile() == false) {
				return;
			}
			// Initial load and parse; later refreshes happen through the outer class's reload.
			loadFile();
			parseLines();
		}

		/**
		 * Resets all four vectors, so the parsed data stays empty until parseLines runs.
		 */
		public synchronized void loadFile() throws IOException {

			synchronized (this) {

				// Create good containers to store the data in
				lines = new Vector();
				subjects = new Vector();
				variables = new Vector();
				values = new Vector();

				// use a buffered reader to load the lines of the file into our
				// lines
				// vector
				BufferedReader file = new BufferedReader(
						new InputStreamReader(new FileInputStream(fileName)));
				String line = "";

				while ((line = file.readLine()) != null) {
					// Lines are trimmed, so indentation is lost on the next save.
					lines.addElement(line.trim());
				}

				// close the file handle held by our buffered reader
				file.close();
			}
		}

		protected synchronized boolean createFile() throws IOException {

			File f = new File(fileName);
			// Missing parent directories are created; failure to create them aborts with an
			// IOException.
			if (f.getParentFile().exists() == false) {
				if (f.getParentFile().mkdirs() == false) {
					throw new java.io.IOException(
							"Unable to create the configuration file '"
									+ f.getAbsolutePath()
									+ "';  verify the operating system user has appropriate privelages.");
				}
			}

			synchronized (this) {
				// Writes a new file holding only a comment line naming the path.
				DataOutputStream file = new DataOutputStream(
						new FileOutputStream(f));

				// create the comment.
				file.writeBytes(";INI File: " + fileName
						+ System.getProperty("line.separator"));

				file.close();
			}

			// Reached only when the file was written.
			return true;
		}

		public synchronized void parseLines() throws IOException {

			String line = "";
			// Assignments before the first section header get a null subject and are dropped by
			// addValue.
			String currentSubject = null;

			// run through each line loaded earlier
			for (int i = 0; i < lines.size(); i++) {
				line = (String) lines.elementAt(i);

				// "[DB]" becomes subject "DB".
				if (isaSubject(line)) {
					// if we have a new subject then set current subject to it
					currentSubject = line.substring(1, line.length() - 1);
				} else if (isanAssignment(line)) {
					// Comment lines and lines without '=' are ignored.
					addAssignment(currentSubject, line);
				}
			}
		}

		protected synchronized boolean addAssignment(String subject, String line)
		throws IOException {

			// Splits at the first '=', e.g. "a=b=c" gives variable "a" and value "b=c"; neither
			// side is trimmed, so "k = v" gives variable "k ".
			int equalPos = line.indexOf("=");
			String variable = line.substring(0, equalPos);
			String value = line.substring(equalPos + 1, line.length());

			// dont add anything if there is no value or variable
			if (value.length() == 0 || variable.length() == 0) {
				// "Key=" lines are not stored, so getValue returns "" for them, the same as for an
				// absent key.
				return false;
			}

			// makeChange false keeps parsing from rewriting the lines being read.
			return addValue(subject, variable, value, false);
		}

		public synchronized boolean setValue(String subject, String variable,
				String value) throws IOException {

			// Updates the parsed data and the raw lines together.
			boolean valSet = addValue(subject, variable, value, true);
			// we have changed the file so we must save it
			if (saveOnChange == true) {
				// Writes the whole file on every change.
				saveFile();
			}

			return valSet;
		}

		protected synchronized boolean addValue(String subject, String variable,
				String value, boolean makeChange) throws IOException {

			// dont add anything if there is no subject or variable
			if (subject == null || subject.length() == 0) {
				// A null or empty section name is refused.
				return false;
			}

			if (variable == null || variable.length() == 0) {
				// A null or empty variable name is refused.
				return false;
			}

			// add the subject to our vector
			if (subjects.contains(subject) == false) {
				// A new section gets fresh variable and value vectors at the same index.
				subjects.addElement(subject);

				// create new element containers for each subject
				variables.addElement(new Vector());
				values.addElement(new Vector());
			}

			// Section names are matched exactly, including case.
			int subPos = subjects.indexOf(subject);

			// place holder for variables
			Vector v = (Vector) variables.elementAt(subPos);

			// value holder for values
			Vector va = (Vector) values.elementAt(subPos);

			// A new variable is appended; an existing one is updated in place below, so for
			// duplicate keys in a file the last one wins.
			if (!v.contains(variable)) {
				v.addElement(variable);
				va.addElement(value);
			}

			// set our variable to the passed value
			va.setElementAt(value, v.indexOf(variable));

			// Only setValue asks for the raw lines to change.
			if (makeChange == true) {
				setLine(subject, variable, value);
			}
			return true;
		}

		protected synchronized boolean isaSubject(String line) {
			// Works on trimmed lines, so "[X]" must be the whole line.
			return (line.startsWith("[") && line.endsWith("]"));

		}

		protected synchronized void setLine(String subject, String variable,
				String value) {

			// The header must match exactly, including case.
			int subjectIndex = findSubjectLine(subject);

			// A missing section is inserted in sorted position.
			if (subjectIndex == -1) {
				subjectIndex = insertNewSubjectInOrder(subject);
			}

			// The block runs from the header to one past its last assignment.
			int blockEnd = endOfSubject(subjectIndex);
			int assignmentIndex = findAssignmentBetween(variable, subjectIndex,
					blockEnd);

			// In this section only the variable name is written, without "=value".
			if ("SERVER COMPONENTS".equalsIgnoreCase(subject)) {
				if (assignmentIndex == -1)
					insertNewLineBetween(variable, subjectIndex + 1, blockEnd);
				else
					lines.setElementAt(variable, assignmentIndex);
			} else {
				// An existing "variable=" line is replaced in place; otherwise the new line is
				// inserted in sorted position within the block.
				if (assignmentIndex == -1)
					insertNewLineBetween(variable + "=" + value,
							subjectIndex + 1, blockEnd);
				else
					lines.setElementAt(variable + "=" + value, assignmentIndex);
			}
		}

		protected int insertNewSubjectInOrder(String subject) {

			// Returns the index of the new header line.
			String newSubjectLine = "[" + subject + "]";

			for (int lineNum = 0; lineNum < lines.size(); lineNum++) {
				String line = (String) lines.elementAt(lineNum);
				if (!isaSubject(line)) {
					continue;
				}

				// Example: headers "[A]" and "[C]" with new "[B]" put "[B]" and a blank line just
				// before "[C]".
				int cmp = newSubjectLine.compareToIgnoreCase(line);

				if (cmp < 0) {
					lines.insertElementAt(newSubjectLine, lineNum);
					lines.insertElementAt("", lineNum + 1);
					return lineNum;
				}
			}

			// When no existing header sorts after it, a blank line and the header go at the end.
			lines.addElement("");
			addSubjectLine(subject);
			// That is the index of the header just appended.
			return lines.size() - 1;
		}

		protected void insertNewLineBetween(String newLine, int lineIndex,
				int toLineIndex) {

			// Inserts before the first line in the range that sorts after the new line, ignoring
			// case; comments and blank lines in the range take part in the comparison.
			for (int i = lineIndex; i < toLineIndex; i++) {
				int cmp = newLine.compareToIgnoreCase((String) lines
						.elementAt(i));

				if (cmp < 0) {
					lines.insertElementAt(newLine, i);
					return;
				}
			}

			// Otherwise the new line goes at the end of the block.
			lines.insertElementAt(newLine, toLineIndex);
		}

		protected synchronized int findAssignmentLine(String subject,
				String variable) {

			// Looks up the header, then searches only within that section's block.
			int subjectIndex = findSubjectLine(subject);
			return findAssignmentBetween(variable, subjectIndex,
					endOfSubject(subjectIndex));
		}

		protected synchronized int findAssignmentBetween(String variable,
				int subjectIndex, int toLineIndex) {

			// Matches lines that start with "variable=", exact and case-sensitive; the search
			// begins at the header line itself.
			for (int lineNumber = subjectIndex; lineNumber < toLineIndex; lineNumber++) {
				String line = (String) lines.elementAt(lineNumber);

				if (line.startsWith(variable + "=")) {
					return lineNumber;
				}
			}
			// Returns -1 when no line in the range matches.
			return -1; // not found
		}

		protected synchronized void addSubjectLine(String subject) {

			// Appends the header at the end of the raw lines.
			lines.addElement("[" + subject + "]");
		}

		protected synchronized int findSubjectLine(String subject) {

			String line = "";
			String subjectLine = "[" + subject + "]";

			for (int lineNum = 0; lineNum < lines.size(); lineNum++) {
				line = (String) lines.elementAt(lineNum);

				// Exact, case-sensitive comparison against the trimmed line.
				if (subjectLine.equals(line)) {
					return lineNum;
				}
			}

			// Returns -1 when the header is not present.
			return -1; // not found
		}

		protected synchronized int endOfSubject(int subjectIndex) {

			// With no assignments the block is just the header.
			int endOfSubject = subjectIndex + 1;

			// handle where the subject was the last line in the file
			if (subjectIndex >= lines.size()) {
				// An index past the end yields the line count.
				return lines.size();
			}

			// the block ends after its last assignment before the next subject
			for (int lineNum = subjectIndex + 1; lineNum < lines.size(); lineNum++) {

				String line = (String) lines.elementAt(lineNum);
				if (this.isanAssignment(line)) {
					endOfSubject = lineNum + 1;
				}

				if (isaSubject(line)) {
					return endOfSubject;
				}
			}

			// Without a following header the block ends after the last assignment in the file.
			return endOfSubject;
		}

		protected synchronized boolean isanAssignment(String line) {

			// Any line containing '=' that does not start with ';' or '#' counts as an assignment.
			if ((line.indexOf("=") == -1) || (line.startsWith(";"))|| (line.startsWith("#"))) {
				return false;
			} else {
				return true;
			}
		}

		public synchronized Vector getLines() {
			// Returns a copy of the vector so callers cannot change the parser's lines.
			return (Vector) (lines.clone());
		}

		public synchronized String[] getVariables(String subject) {

			// Exact, case-sensitive section lookup.
			int subPos = subjects.indexOf(subject);

			if (subPos == -1) {
				// An unknown section yields an empty array, not null.
				return new String[0];
			}

			Vector v = (Vector) variables.elementAt(subPos);
			String[] a = new String[v.size()];
			// The order is the order of first appearance or insertion.
			v.copyInto(a);

			return a;
		}

		public synchronized String[] getSubjects() {

			String[] s = new String[subjects.size()];
			// Section names in order of first appearance.
			subjects.copyInto(s);

			return s;
		}

		public synchronized String getValue(String subject, String variable) {
			// Section and variable are both matched exactly, including case.
			int subPos = subjects.indexOf(subject);

			if (subPos == -1) {
				// "" for a missing section, so callers cannot tell an absent value from an empty
				// one.
				return "";
			}

			Vector va = (Vector) values.elementAt(subPos);

			Vector v = (Vector) variables.elementAt(subPos);
			int valPos = v.indexOf(variable);

			if (valPos != -1) {
				// The value at the same index as the variable name.
				return (String) va.elementAt(valPos);
			}

			// "" for a missing variable.
			return "";
		}

		public synchronized void deleteValue(String subject, String variable)
				throws IOException {

			// A missing section or variable makes this a no-op, with no save.
			int subPos = subjects.indexOf(subject);

			if (subPos == -1) {
				return;
			}

			Vector s = (Vector) values.elementAt(subPos);
			Vector v = (Vector) variables.elementAt(subPos);

			int valPos = v.indexOf(variable);

			if (valPos == -1) {
				return;
			}

			// Removes the same index from both parallel vectors.
			s.removeElementAt(valPos);
			v.removeElementAt(valPos);

			// The raw line is found through the lines themselves, so it does not matter that the
			// vectors are already updated.
			int lineIndex = findAssignmentLine(subject, variable);
			if (lineIndex != -1) {
				lines.removeElementAt(lineIndex);
			}

			// if variables don't have any more entries we will delete the whole
			// section
			if (v.size() == 0) {
				// Removing the last entry removes the whole section, which saves on its own as
				// well.
				deleteSubject(subject);
			}

			// The file is rewritten after the deletion.
			if (saveOnChange == true) {
				saveFile();
			}
		}

		public synchronized void deleteSubject(String subject)
				throws IOException {

			// A missing section makes this a no-op.
			int subPos = subjects.indexOf(subject);

			if (subPos == -1) {
				return;
			}

			// remove the subjects from the arrays..
			values.removeElementAt(subPos);
			variables.removeElementAt(subPos);
			subjects.removeElementAt(subPos);

			// find the offsets for the subject in the lines arrays
			int firstLine = findSubjectLine(subject);
			// The lines from the header to one past its last assignment are removed.
			int lastLine = endOfSubject(firstLine);

			// remove the indicated number of lines
			for (int lineNum = firstLine; lineNum < lastLine; lineNum++) {
				// Always removes at firstLine because each removal shifts the next line into that
				// position.
				lines.removeElementAt(firstLine);
			}

			// The file is rewritten after the section is removed.
			if (saveOnChange == true) {
				saveFile();
			}
		}

		public synchronized void saveFile() throws IOException {

			synchronized (this) {
				// Replaces the whole file from the raw lines, ending each line with the platform
				// line separator.
				DataOutputStream out = new DataOutputStream(
						new BufferedOutputStream(new FileOutputStream(fileName)));

				String line = "";
				for (int i = 0; i < lines.size(); i++) {
					line = (String) lines.elementAt(i);
					// DataOutputStream.writeBytes writes one byte per char, keeping only the low
					// eight bits.
					out.writeBytes(line + System.getProperty("line.separator"));
				}

				out.close();
			}
		}
	}
}
