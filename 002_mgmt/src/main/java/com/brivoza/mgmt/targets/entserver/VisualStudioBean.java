/*
 * Reports which compiler releases are installed on a Windows host and, when one is chosen,
 * rewrites the compiler-related INI settings of an enterprise server. Detection reads install
 * directories from the Windows registry by exporting a key with regedit to a temp file and
 * scanning the text. setVisualStudioRelease validates the release and resolves the product and SDK
 * directories. It then fills ${...} placeholders in field templates from this bean's own
 * managed-bean description. Finally it writes the results to two sibling config MBeans, which it
 * finds by querying the same MBean server. The bean must be registered first, because preRegister
 * supplies the server and object name that reconfiguration uses.
 */
package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.modeler.ManagedBean;

public class VisualStudioBean implements MBeanRegistration
{
  private static final Logger logger = Logger.getLogger(VisualStudioBean.class.getName());

  /**
   * The owning enterprise server. Its target directory holds the temp export files, and its
   * instance name and target type key every object name built here.
   */
  EnterpriseServer parentServer = null;
  /**
   * Set only after a reconfiguration fully succeeds; while it is null or blank,
   * getVisualStudioRelease reports the detected releases instead.
   */
  private String visualStudioRelease=null;

  private MBeanServer mBeanServer=null;
  private ObjectName objectName=null;
  private String metricName=null;

  public VisualStudioBean(ManagedTarget entServerTarget, String metricName)
  {
    // Construction fails with IllegalStateException on any platform other than windows, so the
    // registry reads below are only attempted on that platform.
    if (!("windows".equals(E1Agent.getAgent().getPlatform()))) {
        logger.log(Level.WARNING,"The visual studio bean is only applicable to Windows based operating systems.  It will be ignored on the current platform.");
        throw new IllegalStateException("The visual studio bean is only applicable to Windows based operating systems.  It will be ignored on the current platform.");
        }
    // The cast requires the target to be an EnterpriseServer; any other ManagedTarget fails here
    // with ClassCastException.
    this.parentServer = ((EnterpriseServer)entServerTarget);
    this.metricName=metricName;
  }

  public String getDetectedVisualStudio60Location()
  {
    // A trailing backslash is trimmed, e.g. C:\VC98\ becomes C:\VC98, so later code can append
    // \PlatformSDK or take the parent directory cleanly. null means the value was not found or
    // could not be read.
    String visualStudio60Location = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\6.0\\Setup\\Microsoft Visual C++", "ProductDir");
    if ((visualStudio60Location != null) && (visualStudio60Location.endsWith("\\")))
     visualStudio60Location = visualStudio60Location.substring(0, visualStudio60Location.length()-1);
    return visualStudio60Location;
  }

  public String getDetectedVisualStudio2003Location()
  {
    String visualStudio2003Location = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\VisualStudio\\7.1\\Setup\\VC", "ProductDir");
    if ((visualStudio2003Location != null) && (visualStudio2003Location.endsWith("\\")))
    visualStudio2003Location = visualStudio2003Location.substring(0, visualStudio2003Location.length()-1);
    return visualStudio2003Location;
  }

  public String getDetectedVisualStudio2005Location()
  {
    // From 2005 on, the install directory is read under the Wow6432Node branch of the registry,
    // unlike 6.0 and 2003.
    String visualStudio2005Location = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\8.0\\Setup\\VC", "ProductDir");
    if ((visualStudio2005Location != null) && (visualStudio2005Location.endsWith("\\")))
    visualStudio2005Location = visualStudio2005Location.substring(0, visualStudio2005Location.length()-1);
    return visualStudio2005Location;
  }

  public String getDetectedVisualStudio2008Location()
  {
    String visualStudio2008Location = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\9.0\\Setup\\VC", "ProductDir");
    if ((visualStudio2008Location != null) && (visualStudio2008Location.endsWith("\\")))
    visualStudio2008Location = visualStudio2008Location.substring(0, visualStudio2008Location.length()-1);
    return visualStudio2008Location;
  }

  public String getDetectedVisualStudio2010Location()
  {
    String visualStudio2010Location = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\10.0\\Setup\\VC", "ProductDir");
    if ((visualStudio2010Location != null) && (visualStudio2010Location.endsWith("\\")))
    visualStudio2010Location = visualStudio2010Location.substring(0, visualStudio2010Location.length()-1);
    return visualStudio2010Location;
  }

  public String getDetectedVisualStudio2013Location()
  {
    String visualStudio2013Location = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\VisualStudio\\12.0\\Setup\\VC", "ProductDir");
    if ((visualStudio2013Location != null) && (visualStudio2013Location.endsWith("\\")))
    visualStudio2013Location = visualStudio2013Location.substring(0, visualStudio2013Location.length()-1);
    return visualStudio2013Location;
  }

  public String getSDKDirbeforeVS2008(String visualStudioLocation)
  {
    // Older releases keep the SDK inside the product directory, e.g. C:\VC98 gives
    // C:\VC98\PlatformSDK.
    String sdkDirVS = visualStudioLocation + "\\PlatformSDK";
    return sdkDirVS;
  }

  public String getSDKDirpostVS2008()
  {
    // For 2008 and 2010 the SDK directory comes from its own registry value rather than from the
    // product directory.
    String sdkDirVS = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SDKs\\Windows", "CurrentInstallFolder");
    if ((sdkDirVS != null) && (sdkDirVS.endsWith("\\")))
      sdkDirVS = sdkDirVS.substring(0, sdkDirVS.length()-1);
    return sdkDirVS;
  }

  public String getSDKDirpostVS2013()
  {
    // 2013 uses the KitsRoot81 root; setVisualStudioRelease then builds the um and shared include
    // paths and the winv6.3 x86 lib path under it.
    String sdkDirVS = getRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows Kits\\Installed Roots", "KitsRoot81");
    if ((sdkDirVS != null) && (sdkDirVS.endsWith("\\")))
      sdkDirVS = sdkDirVS.substring(0, sdkDirVS.length()-1);
    return sdkDirVS;
  }

  /**
   * Returns the named value under key as text, or null when no line matches or anything at all
   * fails; callers cannot tell these two cases apart.
   */
  private String getRegistryKey(String key, String valueName)
  {
    logger.log(Level.FINE, "Reading the Windows registry key {0} looking for value {1}", new Object[] {key, valueName});
    BufferedReader reader = null;
    File tempFile = null;

    try
    {
      // The temp file goes in the server's target directory; deleteOnExit is a fallback in case
      // the delete in finally is never reached or does not succeed.
      tempFile = File.createTempFile("tmp", "reg", this.parentServer.getScfTargetDirectory());
      logger.log(Level.FINER, "Using the temporary file {0} to read the Windows registry key {1} looking for value {2}", new Object[] { tempFile.getAbsolutePath(), key, valueName });

      tempFile.deleteOnExit();

      // /E exports the key to the file. The exit code is only logged, and the file is read
      // whatever that code was.
      E1AgentUtils.CommandLineReader commandLineReader = E1AgentUtils.CommandLineReader.getInstance(new String[] { "REGEDIT.EXE", "/E", tempFile.getAbsolutePath(), key });
      logger.log(Level.FINER, "The regedit application returned value {0} while reading the Windows registry key {1} looking for value {2}", new Object[] { new Integer(commandLineReader.getExitCode()), key, valueName });

      // regedit exports the key as UTF-16 text
      reader = new BufferedReader( new InputStreamReader(new FileInputStream(tempFile), "UTF-16"));

      String currentLine = reader.readLine();
      while (currentLine != null)
      {
        // Only a line that starts with the quoted value name followed by =, such as
        // "ProductDir"=..., matches; the first matching line in the export wins.
        if (!(currentLine.startsWith("\"" + valueName + "\"=")))
        {
          currentLine = reader.readLine();
        }
        else {
          // Takes the text after the first =, drops every quote and collapses each run of two or
          // more backslashes to one. For example, the exported line "ProductDir"="C:\\VC98\\"
          // yields C:\VC98\.
          String value = currentLine.substring(currentLine.indexOf("=") + 1).replaceAll("\"", "").replaceAll("\\\\\\\\+", "\\\\");
          logger.log(Level.FINE, "Reading the Windows registry key {0} looking for value {1} returned {2}", new Object[] { key, valueName, value });
          return value; }
      }
      logger.log(Level.FINE, "Reading the Windows registry key {0} looking for value {1} returned null;  the registry key was not found", new Object[] { key, valueName });
      return null;
    }
    catch (Throwable t)
    {
      // Any failure, including an Error, is logged and turned into null.
      logger.log(Level.WARNING, MessageFormat.format("Unable to read  Windows registry key {0} looking for value {1} ; an unexpected error occurred while retrieving the registry key", new Object[] { key, valueName }), t);

      return null;
    }
    finally
    {
      // The reader is closed before the delete so the file is no longer held open when it is
      // removed.
      if (reader != null) try {
          reader.close();
        }
        catch (Throwable ignored) {
        } if (tempFile != null)
        tempFile.delete();
    }

  }

  public void setVisualStudioRelease(String release)
    throws SCFException
  {
    // Only the six listed release strings pass; anything else, including null, is rejected before
    // the registry is read.
    if (!(("6.0".equals(release)) || ("2003".equals(release)) || ("2005".equals(release)) || ("2008".equals(release)) || ("2010".equals(release)) || ("2013".equals(release)))) {
      String message = MessageFormat.format("An invalid visual studio release level {0} specified;  only 6.0, 2003,2005,2008,2010,2013 is supported", new Object[] { release });

      logger.log(Level.WARNING, message);
      throw new SCFException(30001L, message);
    }

    logger.log(Level.FINE, "Reconfiguring the visual studio release to {0}", release);

    String productDir = null;

    String sdkDirVS = null;
    String sdkAddInclude = null;
    String sdkAddLib = null;

    // Each branch picks the registry lookup for its release. 6.0 through 2005 derive the SDK from
    // the product directory, 2008 and 2010 share one SDK registry value, and 2013 uses its own.
    if ("6.0".equals(release)) {
      productDir = getDetectedVisualStudio60Location();
      sdkDirVS = getSDKDirbeforeVS2008(productDir);
    }
    else if ("2003".equals(release)) {
      productDir = getDetectedVisualStudio2003Location();
      sdkDirVS = getSDKDirbeforeVS2008(productDir);
    }
    else if ("2005".equals(release)) {
      productDir = getDetectedVisualStudio2005Location();
      sdkDirVS = getSDKDirbeforeVS2008(productDir);
    }
    else if ("2008".equals(release)) {
      productDir = getDetectedVisualStudio2008Location();
      sdkDirVS = getSDKDirpostVS2008();
    }
    else if ("2010".equals(release)) {
      productDir = getDetectedVisualStudio2010Location();
      sdkDirVS = getSDKDirpostVS2008();
    }
    else if ("2013".equals(release)) {
      productDir = getDetectedVisualStudio2013Location();
      sdkDirVS = getSDKDirpostVS2013();
    }

    // 2013 needs two include directories joined by ; and an architecture-specific lib path. Other
    // releases use \Include and \lib directly, e.g. C:\VC98\PlatformSDK\Include.
    if ("2013".equals(release)) {
      sdkAddInclude = sdkDirVS + "\\Include\\um;" + sdkDirVS + "\\Include\\shared";
      sdkAddLib = sdkDirVS + "\\Lib\\winv6.3\\um\\x86";
    }
    else {
      sdkAddInclude = sdkDirVS + "\\Include";
      sdkAddLib = sdkDirVS + "\\lib";
    }
    // This check comes after the SDK paths are built, but nothing has been written yet, so a
    // release missing from the registry changes no settings.
    if (productDir == null) {
      String message = MessageFormat.format("An invalid visual studio release level {0} specified;  the selected release could not be detected in the Windows registry", new Object[] { release });

      logger.log(Level.WARNING, message);
      throw new SCFException(30001L, message);
    }

    logger.log(Level.FINE, "Attempting to change the visual studio compiler level to {0} for managed instance {1}", new Object[] { release, this.parentServer.getInstanceName() });

    logger.log(Level.FINE, "Detected an installation of visual studio version {0} in directory {1}", new Object[] { release, productDir });

    ObjectName jdeCgObjectName = null;
    ObjectName bsfnBuildObjectName = null;
    try
    {
      // findMetric throws NoSuchElementException when no MBean matches. Before registration
      // mBeanServer is null and the query itself fails. Either case ends in the catch below,
      // before any write.
      jdeCgObjectName = findMetric("entserver_jde_cg");
      bsfnBuildObjectName = findMetric("entserver_bsfn_build");
    }
    catch (Exception e)
    {
      String message = MessageFormat.format("Unable to reconfigure the enterprise server to use visual studio release {0};  the configuration metric containing the JDE_CG INI settings could not be found", new Object[] { release });

      logger.log(Level.WARNING, message);
      throw new SCFException(30002L, message);
    }

    logger.log(Level.FINER, "Found the configuration metric entserver_jde_cg with object name {0}", jdeCgObjectName.toString());
    logger.log(Level.FINER, "Found the configuration metric entserver_bsfn_build with object name {0}", bsfnBuildObjectName.toString());

    logger.log(Level.FINE, "Configuring the JDE_CG related INI sectiosn to use the new compiler release for instance {0}", new Object[] { this.parentServer.getInstanceName() });

    // The templates come from the managed-bean description named by this bean's own metricName
    // key, which preRegister fixes.
    ManagedBean metric = this.parentServer.getRegistry().findManagedBean(this.objectName.getKeyProperty("metricName"));

    String template = E1AgentUtils.getField(metric.getFields(), "includes");
    try
    {
      // Placeholders are matched literally as ${name}; each replacement passes through
      // escapeForRegexReplacement so backslashes in paths survive replaceAll.
      template = template.replaceAll("\\$\\{productdir}", escapeForRegexReplacement(productDir)).replaceAll("\\$\\{sdkdir}", escapeForRegexReplacement(sdkDirVS)).replaceAll("\\$\\{sdkAddInclude}", escapeForRegexReplacement(sdkAddInclude));

      AttributeList attributes = new AttributeList();
      logger.log(Level.FINE, "Configuring the includes attribute of the entserver_jde_cg metric with new value {0}", template);

      Attribute attribute = new Attribute("includes", template);
      attributes.add(attribute);

      String attrValue = E1AgentUtils.getField(metric.getFields(), "libs");
      attrValue = attrValue.replaceAll("\\$\\{productdir}", escapeForRegexReplacement(productDir)).replaceAll("\\$\\{sdkdir}", escapeForRegexReplacement(sdkDirVS)).replaceAll("\\$\\{sdkAddLib}", escapeForRegexReplacement(sdkAddLib));

      logger.log(Level.FINE, "Configuring the libs attribute of the entserver_jde_cg metric with new value {0}", attrValue);
      attribute = new Attribute("libs", attrValue);
      attributes.add(attribute);

      attrValue = E1AgentUtils.getField(metric.getFields(), "stdlibdir");
      attrValue = attrValue.replaceAll("\\$\\{productdir}", escapeForRegexReplacement(productDir)).replaceAll("\\$\\{sdkdir}", escapeForRegexReplacement(sdkDirVS)).replaceAll("\\$\\{sdkAddLib}", escapeForRegexReplacement(sdkAddLib));

      logger.log(Level.FINE, "Configuring the stdlibdir attribute of the entserver_jde_cg metric with new value {0}", attrValue);
      attribute = new Attribute("stdlibdir", attrValue);
      attributes.add(attribute);

      // the make directory is resolved against the parent of the product directory
      attrValue = E1AgentUtils.getField(metric.getFields(), new StringBuilder().append("makedir").append(release).toString());
      // makedir is read from a per-release field such as makedir2010, and its ${productdir}
      // becomes the parent of the product directory, e.g. C:\VS\VC gives C:\VS.
      attrValue = attrValue.replaceAll("\\$\\{productdir}", escapeForRegexReplacement(new File(productDir).getParentFile().getAbsolutePath())).replaceAll("\\$\\{sdkdir}", escapeForRegexReplacement(sdkDirVS));

      logger.log(Level.FINE, "Configuring the makedir attribute of the entserver_jde_cg metric with new value {0}", attrValue);

      attribute = new Attribute("makedir", attrValue);
      attributes.add(attribute);

      // The jde_cg settings are written first; if a later step fails, they stay applied while
      // visualStudioRelease keeps its old value.
      this.mBeanServer.setAttributes(jdeCgObjectName, attributes);
      logger.log(Level.FINE, "Successfully configured the JDE_CG related INI sectiosn to use the new compiler release for instance {0}", new Object[] { this.parentServer.getInstanceName() });

      // Build flags likewise come from per-release fields such as optimizationFlags2013 and
      // debugFlags2013. They are copied as they are, with no placeholder substitution.
      attrValue = E1AgentUtils.getField(metric.getFields(), new StringBuilder().append("optimizationFlags").append(release).toString());
      attributes = new AttributeList();
      logger.log(Level.FINE, "Configuring the optimizationflags attribute of the entserver_bsfn_build metric with new value {0}", attrValue);

      attribute = new Attribute("optimizationflags", attrValue);
      attributes.add(attribute);

      attrValue = E1AgentUtils.getField(metric.getFields(), new StringBuilder().append("debugFlags").append(release).toString());

      logger.log(Level.FINE, "Configuring the debugflags attribute of the entserver_bsfn_build metric with new value {0}", attrValue);

      attribute = new Attribute("debugflags", attrValue);
      attributes.add(attribute);

      this.mBeanServer.setAttributes(bsfnBuildObjectName, attributes);

      logger.log(Level.FINE, "Successfully configured the BSFN BUILD related INI sectiosn to use the new compiler release for instance {0}", new Object[] { this.parentServer.getInstanceName() });
    }
    catch (Throwable t)
    {
      // Any failure while templating or writing is wrapped into one SCFException naming the
      // instance and the requested release.
      String message = MessageFormat.format("Caught an unexpected exception while attempting to reconfigure the compiler for managed instance {0} to visual studio release {1}", new Object[] { this.parentServer.getInstanceName(), release });

      logger.log(Level.WARNING, message, t);
      throw new SCFException(30003L, message, t);
    }

    // Reached only when both attribute writes succeeded.
    this.visualStudioRelease = release;
  }

  public String getVisualStudioRelease() {
    logger.log(Level.FINEST, "Entering VisualStudioBean.getVisualStudioRelease");
    // With no release chosen yet, the detected releases are reported as a | separated list
    // instead.
    if ((this.visualStudioRelease == null) || (this.visualStudioRelease.trim().equals(""))) {
      String[] compilerDetected = null;
      try {
        compilerDetected = getAvailableCompilerReleases();
      } catch (Exception e) {
        logger.log(Level.WARNING, "Exception in retrieving list of installed compilers.", e);

        // When detection throws, every supported release is returned without a trailing separator;
        // the same string is returned below when nothing is detected.
        return new String("6.0|2003|2005|2008|2010|2013"); } if ((compilerDetected == null) || (compilerDetected.length == 0))
      {
        logger.log(Level.WARNING, "No supported compiler installations detected.");
        logger.log(Level.FINEST, "Exiting VisualStudioBean.getVisualStudioRelease");
        return new String("6.0|2003|2005|2008|2010|2013");
      }

      // Each detected release is followed by |, so detecting 2008 and 2010 gives 2008|2010| with a
      // trailing separator.
      StringBuffer allReleases = new StringBuffer(23);
      for (int i = 0; i < compilerDetected.length; i++)
      {
        allReleases.append(compilerDetected[i]);
        allReleases.append("|");
      }
      logger.log(Level.INFO, "Following compilers detected and being returned " + allReleases.toString());
      logger.log(Level.FINEST, "Exiting VisualStudioBean.getVisualStudioRelease");

      return allReleases.toString();
    }

    logger.log(Level.INFO, "Compiler already set to " + this.visualStudioRelease);
    logger.log(Level.FINEST, "Exiting VisualStudioBean.getVisualStudioRelease");
    return this.visualStudioRelease;
  }

  public ObjectName preRegister(MBeanServer server, ObjectName name)
    throws MalformedObjectNameException
  {
    this.mBeanServer = server;
    // The name passed in is ignored. The bean always registers with metricName
    // entserver_visual_studio under the parent's instance and target type, and
    // setVisualStudioRelease reads that metricName key back.
    this.objectName = ObjectName.getInstance(new StringBuilder().append("jde:instanceName=").append(this.parentServer.getInstanceName()).append(",targetType=").append(this.parentServer.getTargetType()).append(",metricName=entserver_visual_studio,metricType=config,metricGroup=Package Builds").toString());

    return this.objectName;
  }

  public void postRegister(Boolean registrationDone)
  {
  }

  public void preDeregister()
  {
  }

  public void postDeregister()
  {
    // Cleared so a deregistered bean no longer reaches the server; a later reconfiguration then
    // fails in the metric lookup.
    this.mBeanServer = null;
    this.objectName = null;
  }

  private ObjectName findMetric(String name)
    throws MalformedObjectNameException, NoSuchElementException
  {
    // The trailing ,* lets matching names carry further key properties. When several names match,
    // which one the set's iterator yields first is unspecified.
    Set names = this.mBeanServer.queryNames(ObjectName.getInstance(new StringBuilder().append("jde:metricType=config,metricName=").append(name).append(",instanceName=").append(this.parentServer.getInstanceName()).append(",targetType=").append(this.parentServer.getTargetType()).append(",*").toString()), null);

    return ((ObjectName)names.iterator().next());
  }

  private String escapeForRegexReplacement(String path)
  {
    // null passes through as null.
    if (path == null) return null;
    StringBuffer r = new StringBuffer(path.length() + 20);
    StringCharacterIterator it = new StringCharacterIterator(path);
    // 65535 is CharacterIterator.DONE, which current and next return past the end, so an empty
    // path yields an empty result.
    for (char ch = it.current(); ch != 65535; ch = it.next())
    {
      // Backslash and $ are the two characters replaceAll treats specially in a replacement, so
      // C:\VS is escaped to C:\\VS and inserted as C:\VS.
      if (ch == '\\')
        r.append("\\\\");
      else if (ch == '$')
        r.append("\\$");
      else {
        r.append(ch);
      }
    }
    return r.toString();
  }

  public String[] getAvailableCompilerReleases()
  {
    // Each release whose registry lookup yields a directory is added, in ascending release order;
    // the result is an empty array, not null, when none is found.
    ArrayList list = new ArrayList();
    if (getDetectedVisualStudio60Location() != null)
      list.add("6.0");
    if (getDetectedVisualStudio2003Location() != null)
      list.add("2003");
    if (getDetectedVisualStudio2005Location() != null)
      list.add("2005");
    if (getDetectedVisualStudio2008Location() != null)
      list.add("2008");
    if (getDetectedVisualStudio2010Location() != null)
      list.add("2010");
    if (getDetectedVisualStudio2013Location() != null) {
      list.add("2013");
    }
    return (String[])list.toArray(new String[list.size()]);
  }
}
