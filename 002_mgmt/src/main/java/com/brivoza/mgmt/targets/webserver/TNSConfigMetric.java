package com.brivoza.mgmt.targets.webserver;

import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.IniDynamicMBean;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.Notification;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfo;

import org.apache.commons.modeler.ManagedBean;

/**
 * This is the TNSNAMES.ORA config file, which is a variant of the INI file with
 * just a few properties in it.
 * 
 * 
 */
public class TNSConfigMetric extends IniDynamicMBean {

	/**
	 * Logger instance
	 */
	private static final Logger logger = Logger.getLogger(TNSConfigMetric.class.getName());

	/**
	 * Create a new TNSConfigMetric.
	 * 
	 * @param parent
	 *            the managed target owning this metric
	 * @param serverOrGroupName
	 *            the server or server group name
	 * @exception Exception
	 *                if the metric cannot be created
	 */
	public TNSConfigMetric(ManagedTarget parent, String serverOrGroupName) throws Exception {
		super(parent, serverOrGroupName);
	}

	public TNSConfigMetric(String uuid, String name, String group, String schedule) throws Exception {
		super(uuid, name, group, schedule);

	}

	public TNSConfigMetric(String uuid, String name, String group, String executable, String schedule, ManagedBean bean) throws Exception {
		super(uuid, name, group, executable, schedule, bean);

	}

	public TNSConfigMetric(ManagedTarget parent, String uuid, String name, String group, String schedule) throws Exception {
		super(parent, uuid, name, group, schedule);

	}

	/**
	 * Returns the viewable attributes keyed by INI section and stored name.
	 */
	public TreeMap<String, Attribute> getAllAttributes(boolean ignorePermissions, String[] grantedPermissions) {

		// Keyed "iniSection:storedName" and sorted. Two attributes with the same pair leave only
		// the later one. Each entry is an Attribute named "name:metricGroup:messageID", e.g.
		// "content:g:m", holding the current value.
		TreeMap<String, Attribute> attrs = new TreeMap<String, Attribute>();
		MBeanInfo info = null;
		try {
			info = Server.getServer().getMBeanServer().getMBeanInfo(objectName);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unexpected error accessing MBean server (" + e.getMessage() + ")", e);
			// Any failure reading the MBean info yields an empty map rather than an exception.
			return attrs;
		}
		ModelMBeanAttributeInfo[] array = (ModelMBeanAttributeInfo[]) info.getAttributes();
		if (array == null)
			return attrs;

		String metricGroup = null;
		Boolean groupIgnore = Boolean.valueOf(false);
		try {
			metricGroup = (String) ((ModelMBeanInfo) info).getMBeanDescriptor().getFieldValue("metricGroup");
			String strGroupIgnore = (String) ((ModelMBeanInfo) info).getMBeanDescriptor()
					.getFieldValue("serverGroupConfigIgnore");
			// A missing field gives Boolean.valueOf(null), which is false.
			groupIgnore = Boolean.valueOf(strGroupIgnore);
		} catch (MBeanException e) {
			return attrs;
		}

		for (int loop = 0; loop < array.length; loop++) {
			if ("modelerType".equals(array[loop].getName()))
				continue; // Ignore modelerType attribute
			if (array[loop].getName() == null)
				continue;

			String viewPermission = (String) array[loop].getDescriptor().getFieldValue("viewPermission");
			// Only attributes declaring a viewPermission are filtered, and none are when
			// ignorePermissions is true.
			if (!ignorePermissions && viewPermission != null && !hasPermission(grantedPermissions, viewPermission)) {
				// If the user cannot "view" the attribute, then skip it
				continue;
			}

			// The MBean-level flag marks every attribute as local; otherwise the attribute's own
			// descriptor decides.
			Boolean propLocal = groupIgnore.booleanValue() || Boolean.valueOf((String) array[loop].getDescriptor().getFieldValue("serverGroupConfigIgnore")).booleanValue();
			String messageId = (String) array[loop].getDescriptor().getFieldValue("messageID");
			String section = (String) array[loop].getDescriptor().getFieldValue("iniSection");
			String key = (String) array[loop].getDescriptor().getFieldValue("storedName");
			String value;
			try {
				value = (String) getAttribute(array[loop].getName());
			} catch (Exception e) {
				// An unreadable attribute is still listed, with an empty value.
				value = "";
			}
			
			// The prefix marks attributes excluded from server group configuration, e.g.
			// "serverGroupConfigIgnorecontent".
			String fieldName = propLocal.booleanValue() ? "serverGroupConfigIgnore" + array[loop].getName() : array[loop].getName();
			attrs.put(section + ":" + key, new Attribute(fieldName + ":" + metricGroup + ":" + messageId, value));
		}		

		return (attrs);
	}

	/**
	 * The "content" attribute is read from the tnsnames.ora file itself; all
	 * other attributes are handled by the parent class.
	 */
	public Object getAttribute(String name) throws AttributeNotFoundException, MBeanException, AttributeNotFoundException {

		if ("content".equals(name)) {
			File tnsFile = null;
			String path = (String) super.getAttribute("tnsnames");
			if (path == null && this.serverGroupName == null) {
				return null;
			}

			// if this is a member of a server group, then go
			// to the parent directory and look for tnsnames.ora
			// file and use that directly
			if (this.serverGroupName != null) {
				// For a group member the configured "tnsnames" path is ignored; the file is always
				// tnsnames.ora beside the config file.
				tnsFile = new File(this.configFile.getParentFile(), "tnsnames.ora");
			} else {
				tnsFile = new File(path);

			}
			if (!tnsFile.exists()) {
				return (null);
			}
			FileInputStream in = null;
			String value = null;
			try {
				in = new FileInputStream(tnsFile);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				E1AgentUtils.copy(in, bos);
				// Decodes with the platform default charset, as does the FileWriter used when
				// saving.
				value = new String(bos.toByteArray());
				return (value);
			} catch (Throwable t) {
				String message = "Unable to read the contents of the tnsnames.ora file '" + tnsFile.getAbsolutePath() + "'.";
				logger.log(Level.WARNING, message, t);
				throw new MBeanException(new Exception(message, t));
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Throwable t) {
						// ignore
					}
				}
			}
		} else
			return super.getAttribute(name);
	}

	public void setAttribute(Attribute attr) throws AttributeNotFoundException, MBeanException, AttributeNotFoundException {
		// No user name is passed on this path.
		setAttributeWithUserName(attr, null);
	}

	/**
	 * Synchronized so writes to the file through this instance do not interleave.
	 */
	public synchronized void setAttributeWithUserName(Attribute attr, String user) throws AttributeNotFoundException, MBeanException, AttributeNotFoundException {

		// If we are setting a non-"content" attribute,
		// then just call super
		if ("content".equals(attr.getName())) {

			File tnsFile = null;
			String path = (String) super.getAttribute("tnsnames");
			if (path == null && this.serverGroupName == null) {
				return;
			}
			// if this is a member of a server group, then go
			// to the parent directory and look for tnsnames.ora
			// file and use that directly
			if (this.serverGroupName != null) {
				tnsFile = new File(this.configFile.getParentFile(), "tnsnames.ora");
			} else {
				tnsFile = new File(path);
			}

			String contents = (String) attr.getValue();
			if (!tnsFile.exists()) {
				try {
					if (!tnsFile.createNewFile()) {
						String message = "Unable to create the file '" + tnsFile.getAbsolutePath() + ";  the tnsnames.ora contents will not be saved.";
						logger.log(Level.WARNING, message);
						throw new MBeanException(new Exception(message));
					}
				} catch (Throwable t) {
					String message = "Unable to create the file '" + tnsFile.getAbsolutePath() + ";  the tnsnames.ora contents will not be saved.";
					logger.log(Level.WARNING, message);
					throw new MBeanException(new Exception(message, t));
				}
			} else if (contents == null || "".equals(contents)) {
				contents = (String) getAttribute(attr.getName());
			}

			try {
				FileWriter writer = new FileWriter(tnsFile);
				writer.write((contents != null ? contents : ""));
				writer.close();

				// We will use reflection to reload the contents
				try {
					// Loaded by name so this class has no compile-time dependency on the TNS
					// loader. The file is already written, so a failed reload does not undo the
					// save.
					Class clazz = Class.forName("com.brivoza.database.impl.oracle.OracleTNS");
					Method method = clazz.getMethod("loadTNS", new Class[] { String.class });
					method.invoke(null, new Object[] { tnsFile.getAbsolutePath() });
					logger.log(Level.INFO, "Successfully reloaded the contents of the TNSNAMES.ORA file '" + tnsFile.getAbsolutePath() + "'.");
				} catch (Throwable t) {
					// Reloading is best effort; errors are ignored
				}

			} catch (Throwable t) {
				String message = "Unable to write the content of the tnsnames.ora to the file '" + tnsFile.getAbsolutePath() + ";  the tnsnames.ora contents will not be saved.";
				logger.log(Level.WARNING, message);
				throw new MBeanException(new Exception(message, t));
			}
			// Sent only after a successful write; the notification message is the file's absolute
			// path.
			this
					.sendNotification(new Notification("Ini.Attribute.Changed", this.objectName, System.currentTimeMillis(), tnsFile
							.getAbsolutePath()));
			return;
		} else {
			super.setAttributeWithUserName(attr, user);
		}
	}

	public void performDefaultConfig(String performMode) {

		try {
			if (this.parent != null) {
				File file = new File(this.parent.getConfigDir(), "tnsnames.ora");
				// Points "tnsnames" at the parent's config directory before the parent class
				// applies its defaults. With no parent the setting is left unchanged, and a
				// failure here still lets the defaults run.
				setAttribute(new Attribute("tnsnames", file.getAbsolutePath()));
			}
		} catch (Throwable t) {
			// Errors are ignored; the default configuration continues
		}

		super.performDefaultConfig(performMode);

	}

}
