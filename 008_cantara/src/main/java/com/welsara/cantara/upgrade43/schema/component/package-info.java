/**
 * Places the package's XML elements in one namespace, with local child elements qualified by it.
 */
@XmlSchema(namespace = "http://vendor.example/cantara/schema/component", elementFormDefault = XmlNsForm.QUALIFIED)
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
