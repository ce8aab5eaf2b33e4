package com.brivoza.mgmt.agent;

import java.io.File;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * STAND-IN for the management agent's manager of its targets (host program), the MBean
 * {@code jde:targetType=ManagedTargets} that targets call to change a property of an instance in the agent's
 * targets.xml ({@code /Targets/Target[@NAME]/Property[@NAME,@VALUE]}). {@link Server} registers it.
 */
public class ManagedTargets implements ManagedTargetsMBean {

    public static final String OBJECT_NAME = "jde:targetType=ManagedTargets";

    static void register(MBeanServer server) {
        try {
            ObjectName name = new ObjectName(OBJECT_NAME);
            if (!server.isRegistered(name)) {
                server.registerMBean(new ManagedTargets(), name);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to register " + OBJECT_NAME, e);
        }
    }

    /** Sets (adds when missing) a property of a known instance; an unknown instance is refused. */
    public void changeInstanceProperty(String instanceName, String property, String value) throws Exception {
        synchronized (ManagedTargets.class) {
            File repository = E1Agent.getAgent().getTargetInstanceRepository();
            Document doc = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(repository);
            Element target = child(doc.getDocumentElement(), "Target", instanceName);
            if (target == null) {
                throw new IllegalArgumentException("No instance '" + instanceName + "' is managed by the agent.");
            }
            Element element = child(target, "Property", property);
            if (element == null) {
                element = doc.createElement("Property");
                element.setAttribute("NAME", property);
                target.appendChild(element);
            }
            element.setAttribute("VALUE", value == null ? "" : value);
            TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(repository));
        }
    }

    private static Element child(Element parent, String tag, String name) {
        NodeList children = parent.getElementsByTagName(tag);
        for (int i = 0; i < children.getLength(); i++) {
            Element child = (Element) children.item(i);
            if (child.getParentNode() == parent && name.equals(child.getAttribute("NAME"))) {
                return child;
            }
        }
        return null;
    }
}
