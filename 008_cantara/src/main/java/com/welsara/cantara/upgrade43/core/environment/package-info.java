/**
 * Puts every JAXB type in this package into one namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://vendor.example/cantara/schema/environment", elementFormDefault = XmlNsForm.QUALIFIED)
package com.welsara.cantara.upgrade43.core.environment;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
