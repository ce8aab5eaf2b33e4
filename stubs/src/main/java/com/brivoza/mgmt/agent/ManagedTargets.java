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
 * STAND-IN for the management agent's list of managed instances (host program), registered by {@link Server} as
 * {@code jde:targetType=ManagedTargets}. Targets call its {@code changeInstanceProperty} to keep a changed instance
 * property (admin password, component name, SSL stores...) in the agent's targets.xml
 * ({@code /Targets/Target[@NAME]/Property[@NAME,@VALUE]}).
 */
public class ManagedTargets implements ManagedTargetsMBean {

    public static final String OBJECT_NAME = "jde:targetType=ManagedTargets";

    static void register(MBeanServer mBeanServer) {
        try {
            ObjectName name = new ObjectName(OBJECT_NAME);
            if (!mBeanServer.isRegistered(name)) {
                mBeanServer.registerMBean(new ManagedTargets(), name);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to register " + OBJECT_NAME, e);
        }
    }

    public void changeInstanceProperty(String instanceName, String propertyName, String value) throws Exception {
        synchronized (ManagedTargets.class) {
            File repository = E1Agent.getAgent().getTargetInstanceRepository();
            Document doc = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(repository);
            Element target = null;
            NodeList targets = doc.getDocumentElement().getElementsByTagName("Target");
            for (int i = 0; i < targets.getLength() && target == null; i++) {
                if (instanceName.equals(((Element) targets.item(i)).getAttribute("NAME"))) {
                    target = (Element) targets.item(i);
                }
            }
            if (target == null) {
                target = doc.createElement("Target");
                target.setAttribute("NAME", instanceName);
                doc.getDocumentElement().appendChild(target);
            }
            Element property = null;
            NodeList properties = target.getElementsByTagName("Property");
            for (int i = 0; i < properties.getLength() && property == null; i++) {
                if (propertyName.equals(((Element) properties.item(i)).getAttribute("NAME"))) {
                    property = (Element) properties.item(i);
                }
            }
            if (property == null) {
                property = doc.createElement("Property");
                property.setAttribute("NAME", propertyName);
                target.appendChild(property);
            }
            property.setAttribute("VALUE", value == null ? "" : value);
            TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(repository));
        }
    }
}
