// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.util;

import java.io.StringWriter;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.exolab.castor.xml.Marshaller;

/**
 * XML binding through Castor's introspecting marshaller, written into a JAXP TransformerHandler
 * (Castor's own serializer needs a JDK-internal class that Java 17 refuses).
 */
public class Bindings {

	public static String marshal(Object object) throws BindingException {
		try {
			StringWriter out = new StringWriter();
			TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
			handler.setResult(new StreamResult(out));
			new Marshaller(handler).marshal(object);
			return out.toString();
		} catch (Exception e) {
			throw new BindingException("Unable to marshal " + object + ": " + e.getMessage(), e);
		}
	}
}
