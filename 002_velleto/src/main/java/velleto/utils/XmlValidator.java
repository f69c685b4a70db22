package velleto.utils;

import java.io.File;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlValidator {

	private JAXBContext jc;
	private Unmarshaller u;
	private SchemaFactory sf;
	protected Vector<ValidatorMsgObj> validatorMsgObjs;

	/**
	 * Instantiates a new xml validator.
	 * 
	 * @param xjcPackage
	 *            the xjc package
	 * @param xsdPath
	 *            the xsd path
	 */
	public XmlValidator(final String xjcPackage, final String xsdPath) {
		try {
			jc = JAXBContext.newInstance(xjcPackage);
			u = jc.createUnmarshaller();
			sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
			try {
				Schema schema = sf.newSchema(new File(xsdPath));
				u.setSchema(schema);
				u.setEventHandler(new ValidationEventHandler() {
					public boolean handleEvent(ValidationEvent ve) {
						ValidationEventLocator vel = ve.getLocator();

						validatorMsgObjs.addElement(new ValidatorMsgObj(vel
								.getColumnNumber(), vel.getLineNumber(), "("
								+ vel.getLineNumber() + ", "
								+ vel.getColumnNumber() + ") "
								+ ve.getMessage()));

						return true;
					}
				});
			} catch(SAXException se) {
				se.printStackTrace();
				// senza schema nessun file risulta valido
				u = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
			u = null;
		}

	}

	/**
	 * Validate.
	 * 
	 * @param xmlFile
	 *            the xml file
	 * 
	 * @return true, if successful
	 */
	public boolean validate(String xmlFile) {
		try {
			validatorMsgObjs = new Vector<ValidatorMsgObj>();
			// parser senza risoluzione di entita' esterne
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLReader reader = spf.newSAXParser().getXMLReader();
			u.unmarshal(new SAXSource(reader, new InputSource(new File(xmlFile).toURI().toString())));
		} catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}

		for(ValidatorMsgObj o : validatorMsgObjs) {
			System.err.println(o.toString());
		}

		return validatorMsgObjs.isEmpty();
	}

	/**
	 * Gets the validator msg objs.
	 * 
	 * @return the validator msg objs
	 */
	public Vector<ValidatorMsgObj> getValidatorMsgObjs() {
		return validatorMsgObjs;
	}

	/**
	 * Sets the validator msg objs.
	 * 
	 * @param validatorMsgObjs
	 *            the new validator msg objs
	 */
	public void setValidatorMsgObjs(Vector<ValidatorMsgObj> validatorMsgObjs) {
		this.validatorMsgObjs = validatorMsgObjs;
	}
}
