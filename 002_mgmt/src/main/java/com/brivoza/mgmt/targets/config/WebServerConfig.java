/*
 * Exposes one named section of a web server configuration file as a dynamic MBean built on
 * IniDynamicMBean. The constructors record the section in iniSectionOverride and then set the
 * filename attribute. Registration extends the superclass's object name with metricType=config and
 * configName set to the section, under the jde domain. It then attaches the parent target as a
 * notification listener when the parent can listen. Every attribute resolves to that one section,
 * because getSectionName ignores the attribute it is given.
 */
package com.brivoza.mgmt.targets.config;

import com.brivoza.mgmt.targets.IniDynamicMBean;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.modeler.AttributeInfo;

/**
 * This class is a dynamic mbean representing a single section of a web server configuration file.
 */
public class WebServerConfig extends IniDynamicMBean implements MBeanRegistration {
    private static Logger logger = Logger.getLogger(WebServerConfig.class.getName());
    private MBeanServer mBeanServer  = null;

    Map managedConfigFiles = new Hashtable();


    /** Constructor. */
    public WebServerConfig(String instance, String targetType, String section, String fileName) throws Exception {
        // The superclass receives the shared configuration properties file constant alongside the
        // managed file name.
        super(instance, targetType, fileName, ConfigPropertiesManager.CONFIG_PROP_FILE_NAME);
        logger.log(
            Level.FINE,
            new StringBuilder().append("Creating a new WebServerConfig object for instance '").append(instanceName).append("'").append(" of type ").
                append("'").append(targetType).append("' for the section named '").
                append(section).append("' in the file '").
                append(fileName).append("'.").
                toString());

        // The section override is stored before the filename attribute is set, so it is already in
        // place when setAttribute runs.
        this.iniSectionOverride = section;
        setAttribute(new Attribute("filename", fileName));
        }
    /** Constructor. */
    public WebServerConfig(ManagedTarget target, String section, String fileName) throws Exception {
        this(target.getInstanceName(), target.getTargetType(), section, fileName);
        // parent is assigned only after the delegated constructor returns, so it is still unset
        // while that constructor runs; postRegister depends on it being set here.
        parent = target;
        }
     // --------------------------------------------------------------
   // MBeanRegistration --> preRegister
	// --------------------------------------------------------------
   public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
       // Starts from the key properties of the name the superclass chose, then adds the two config
       // keys; a key of the same name from the superclass is replaced.
       Hashtable nameTable=super.preRegister(server, name).getKeyPropertyList();
       nameTable.put("metricType", "config");
       nameTable.put("configName", iniSectionOverride);
       mBeanServer = server;
       // The name always uses the jde domain, whatever domain the caller's name had, and it is the
       // value getObjectName returns afterwards.
       objectName = ObjectName.getInstance("jde",nameTable);
       return objectName;
       }
   	// --------------------------------------------------------------
   // MBeanRegistration --> postRegister
	// --------------------------------------------------------------
   public void postRegister (Boolean registrationDone) {
       // The null filter and handback subscribe the parent to every notification this bean emits;
       // a parent that is not a listener is not subscribed.
       if (parent != null && (parent instanceof NotificationListener)) {
           addNotificationListener((NotificationListener) parent,null,null);
           }

       }
    /** Returns my object name registered with the MBeanServer. */
    public ObjectName getObjectName() { return objectName; }

    /**
     * Returns the value of the named attribute; configName is answered locally.
     */
    public Object getAttribute(String attr) throws MBeanException,
      MBeanException, AttributeNotFoundException {
      // configName is not passed to the superclass; it is answered from the section given at
      // construction.
      if ("configName".equals(attr)) {
          return getConfigName();
          }
      return super.getAttribute(attr);
      }
    /** Returns the name of the managed configuration section. */
    public String getConfigName() {
        return iniSectionOverride;
        }

    /**
     * Returns the section name of the mbean being managed, regardless of the attribute.
     */
    protected String getSectionName(AttributeInfo ai) {
        // Every attribute maps to the same section, so whatever the AttributeInfo holds is ignored
        // here.
        return getConfigName();
        }
    }
