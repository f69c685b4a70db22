/*
 * Backs an eleven-column table of ModNumeri rows showing, for each issue, its ids, titolo, cover
 * price, uscita date, periodico value, rifornimento, fornito and reso counts, and the resa and
 * ultima dates. getValueAt maps each column position to one getter, and getColumnClass gives the
 * Java type of that position. getCmpTableColumnProperies gives the width, header and renderer for
 * the same positions. All three must keep one shared order, or values end up under the wrong
 * header or renderer.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.CurrencyRenderer;
import selrobex.view.cmplib.util.tableRenderer.DateRenderer;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.SwingConstants;

public class TbmResaZeroConRifo extends AbstractCmpTableModel<ModNumeri> {

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row index below zero, or at or past getRowCount(), yields null rather than an
		// exception.
		if (rowIndex < 0 || rowIndex >= getRowCount()) {
			return null;
		} else {
			ModNumeri modNumeri = this.getData().elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				// Columns 0 and 1 hold the title id and the issue id as integers, matching the
				// Integer types and the IntegerRenderers at those positions.
				return modNumeri.getIdTitolo();
			case 1:
				return modNumeri.getIdNumero();
			case 2:
				return modNumeri.getTitolo();
			case 3:
				// The cover price is read as a BigDecimal and drawn right-aligned by the
				// CurrencyRenderer at position 3.
				return modNumeri.getPrzCopert();
			case 4:
				return modNumeri.getDatUscita();
			case 5:
				return modNumeri.getPeriodic();
			case 6:
				// Columns 6 to 8 read getRifornimen, getFornitodl and getResopv; all three are
				// typed Integer and use IntegerRenderer.
				return modNumeri.getRifornimen();
			case 7:
				return modNumeri.getFornitodl();
			case 8:
				return modNumeri.getResopv();
			case 9:
				// Columns 9 and 10 are both dates and use a centred DateRenderer.
				return modNumeri.getDatResa();
			case 10:
				return modNumeri.getDatUltima();
			default:
				return null;
			}
		}
	}


	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Integer.class;
		case 1:
			return Integer.class;
		case 2:
			return String.class;
		case 3:
			return BigDecimal.class;
		case 4:
			return Date.class;
		case 5:
			return String.class;
		case 6:
			return Integer.class;
		case 7:
			return Integer.class;
		case 8:
			return Integer.class;
		case 9:
			return Date.class;
		case 10:
			return Date.class;
		case 11:
			return Date.class;
		default:
			return String.class;
		}
	}

	@Override
	public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
		List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
		// Each add call fixes one position: the n-th entry describes what getValueAt returns for
		// columnIndex n.
		p.add(new CmpTableColumnProperties(80, "id. titolo", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "numero", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(80, "prz. copertina", new CurrencyRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(100, "data uscita", new DateRenderer(SwingConstants.CENTER)));
		p.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(SwingConstants.CENTER)));
		p.add(new CmpTableColumnProperties(80, "rifornimento", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "fornito", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "reso", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(100, "data resa", new DateRenderer(SwingConstants.CENTER)));
		p.add(new CmpTableColumnProperties(100, "data ultima", new DateRenderer(SwingConstants.CENTER)));
		return p;
	}
}
