package selrobex.grant;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

import selrobex.controller.AbstractController;
import selrobex.grant.schema.Grant;
import selrobex.grant.schema.ObjectFactory;
import selrobex.grant.view.tablemodel.ClassTableModel;
import selrobex.grant.viewmodel.ClassViewModel;
import selrobex.grant.viewmodel.MethodViewModel;
import selrobex.view.AbstractViewPanel;

class GrantSchemaTest {

	/** A caller's controller: the classes of a grant file as rows of the class table. */
	static class ClassiController extends AbstractController<ClassViewModel, AbstractViewPanel<ClassViewModel, Void>> {
		final ClassTableModel tableModel = new ClassTableModel();
		final List<MethodViewModel> metodi = new ArrayList<MethodViewModel>();
		final Grant grant;

		ClassiController(Grant grant) {
			this.grant = grant;
		}

		public void initModel() {
			try {
				for (Grant.Record record : grant.getRecord()) {
					for (Grant.Record.AClass aClass : record.getAClass()) {
						Class<?> c = Class.forName(aClass.getName());
						tableModel.addElement(new ClassViewModel(c));
						for (Grant.Record.AClass.AField.AMethod aMethod : aClass.getAField().get(0).getAMethod()) {
							metodi.add(new MethodViewModel(c.getMethod(aMethod.getName())));
						}
					}
				}
				setViewModel(tableModel.getElementAtRow(0));
			} catch (Exception e) {
				fail(e);
			}
		}

		public ClassViewModel getViewModel() {
			return viewModel;
		}
	}

	@Test
	void grantFileWrittenAndReadFillsTheClassTable() throws Exception {
		ObjectFactory factory = new ObjectFactory();
		Grant grant = factory.createGrant();
		Grant.Record record = factory.createGrantRecord();
		record.setGroup("edicola");
		record.setUser("mario");
		Grant.Record.AClass aClass = factory.createGrantRecordAClass();
		aClass.setName("java.lang.StringBuilder");
		Grant.Record.AClass.AField aField = factory.createGrantRecordAClassAField();
		aField.setName("count");
		Grant.Record.AClass.AField.AMethod aMethod = factory.createGrantRecordAClassAFieldAMethod();
		aMethod.setName("reverse");
		aField.getAMethod().add(aMethod);
		aClass.getAField().add(aField);
		record.getAClass().add(aClass);
		grant.getRecord().add(record);

		JAXBContext context = JAXBContext.newInstance(Grant.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(grant, xml);
		assertTrue(xml.toString().contains("<Record><Group>edicola</Group><User>mario</User><AClass><Name>java.lang.StringBuilder</Name>"));

		ClassiController controller = new ClassiController((Grant) context.createUnmarshaller().unmarshal(new StringReader(xml.toString())));
		controller.initModel();
		assertEquals(1, controller.tableModel.getRowCount());
		assertEquals("java.lang", controller.tableModel.getValueAt(0, 0));
		assertEquals("StringBuilder", controller.tableModel.getValueAt(0, 1));
		assertEquals(StringBuilder.class, controller.getViewModel().getTheClass());
		assertEquals("reverse", controller.metodi.get(0).getTheMethod().getName());
	}
}
