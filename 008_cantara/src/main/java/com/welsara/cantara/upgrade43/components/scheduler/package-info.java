/**
 * Places every JAXB-bound type in this package in one XML namespace with qualified element names.
 */
@XmlSchema(namespace = "http://vendor.example/cantara/schema/scheduler", elementFormDefault = XmlNsForm.QUALIFIED)
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
