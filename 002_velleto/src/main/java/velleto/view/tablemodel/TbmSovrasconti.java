/*
 * Holds Sovrasconti.SovrascontiRecord rows for a sovrasconti table. Per titolo, it shows the copy
 * number, fornito and reso counts, and the cessation price and sconto. It also shows the
 * sovrasconto as a percentage and as an amount, the net price, the corrected net price and their
 * delta. Unlike the other models in this document, it overrides setValueAt, so a cell value is
 * written back into the record through the setter for that position. Reading, writing, typing and
 * column properties all use the same eleven positions. The casts in setValueAt rely on
 * getColumnClass staying in step with them.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.CmpDecimal;
import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableEditor.MetaDataManagerEditor;
import selrobex.view.cmplib.util.tableRenderer.DecimalRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.schema.sovrasconti.Sovrasconti;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

public class TbmSovrasconti extends AbstractCmpTableModel<Sovrasconti.SovrascontiRecord> {

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Reads guard the row range and return null when it is outside.
		if (rowIndex < 0 || rowIndex >= getRowCount()) {
			return null;
		} else {
			Sovrasconti.SovrascontiRecord sovrascontiRecord = this.getData().elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				return sovrascontiRecord.getTitolo();
			case 1:
				return sovrascontiRecord.getNumCopert();
			case 2:
				return sovrascontiRecord.getFornitodl();
			case 3:
				return sovrascontiRecord.getResopv();
			case 4:
				return sovrascontiRecord.getPrzCess();
			case 5:
				return sovrascontiRecord.getScontoRiv();
			case 6:
				return sovrascontiRecord.getSovrascontoPercentuale();
			case 7:
				return sovrascontiRecord.getSovrasconto();
			case 8:
				return sovrascontiRecord.getPrzNetto();
			case 9:
				return sovrascontiRecord.getPrzNettoCorretto();
			case 10:
				return sovrascontiRecord.getDeltaNetto();
			default:
				return null;
			}
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// The row is taken without a range check, so rowIndex must be a valid row here. The value
		// must be an instance of the class getColumnClass reports for the column, or the cast
		// throws ClassCastException. A null value passes every cast.
		Sovrasconti.SovrascontiRecord sovrascontiRecord = this.getData().elementAt(rowIndex);
		switch (columnIndex) {
		case 0:
			sovrascontiRecord.setTitolo((String)value);
			break;
		case 1:
			sovrascontiRecord.setNumCopert((String)value);
			break;
		case 2:
			sovrascontiRecord.setFornitodl((Integer) value);
			break;
		case 3:
			sovrascontiRecord.setResopv((Integer) value);
			break;
		case 4:
			sovrascontiRecord.setPrzCess((BigDecimal) value);
			break;
		case 5:
			sovrascontiRecord.setScontoRiv((BigDecimal) value);
			break;
		case 6:
			sovrascontiRecord.setSovrascontoPercentuale((BigDecimal) value);
			break;
		case 7:
			sovrascontiRecord.setSovrasconto((BigDecimal) value);
			break;
		case 8:
			sovrascontiRecord.setPrzNetto((BigDecimal) value);
			break;
		case 9:
			sovrascontiRecord.setPrzNettoCorretto((BigDecimal) value);
			break;
		case 10:
			sovrascontiRecord.setDeltaNetto((BigDecimal) value);
			break;
		// Positions outside 0 to 10 are ignored and the record is left unchanged.
		default:
			break;
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Integer.class;
		case 3:
			return Integer.class;
		case 4:
			return BigDecimal.class;
		case 5:
			return BigDecimal.class;
		case 6:
			return BigDecimal.class;
		case 7:
			return BigDecimal.class;
		case 8:
			return BigDecimal.class;
		case 9:
			return BigDecimal.class;
		case 10:
			return BigDecimal.class;
		default:
			return String.class;
		}
	}

	@Override
	public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
		// A CmpDecimal limited to two fraction digits becomes the cell editor of the sovrasconto
		// percentage column, in line with the 2, 2 arguments of that column's DecimalRenderer.
		CmpDecimal cmpPercSovrasconto = new CmpDecimal();
		cmpPercSovrasconto.setFractionDigits(2);

		List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
		p.add(new CmpTableColumnProperties(230, "titolo", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(70, "n.ro cop.", new StringRenderer(SwingConstants.CENTER)));
		p.add(new CmpTableColumnProperties(60, "fornito", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(60, "reso", new IntegerRenderer(SwingConstants.RIGHT)));
		// Price and amount columns use DecimalRenderer with 4, 4, while the two percentage columns
		// use 2, 2.
		p.add(new CmpTableColumnProperties(80, "prz. cessazione", new DecimalRenderer(SwingConstants.RIGHT, 4, 4)));
		p.add(new CmpTableColumnProperties(70, "sconto (%)", new DecimalRenderer(SwingConstants.RIGHT, 2, 2)));
		// This is the only column given a background colour and an editor. The colour is
		// translucent, with alpha 100 of 255. The other ten columns pass no editor.
		p.add(new CmpTableColumnProperties(80, "sovrasconto (%)", new DecimalRenderer(SwingConstants.RIGHT, new Color(205, 200, 255, 100), 2, 2), 
				new MetaDataManagerEditor(cmpPercSovrasconto)));
		p.add(new CmpTableColumnProperties(80, "sovrasconto ", new DecimalRenderer(SwingConstants.RIGHT, 4, 4)));
		p.add(new CmpTableColumnProperties(80, "prz. netto", new DecimalRenderer(SwingConstants.RIGHT, 4, 4)));
		p.add(new CmpTableColumnProperties(80, "prz. netto corretto", new DecimalRenderer(SwingConstants.RIGHT, 4, 4)));
		p.add(new CmpTableColumnProperties(80, "delta netto", new DecimalRenderer(SwingConstants.RIGHT, 4, 4)));
		return p;
	}

}
