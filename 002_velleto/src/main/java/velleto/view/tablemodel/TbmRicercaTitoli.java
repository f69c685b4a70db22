/*
 * Table model for title search results over ModNumeri rows, with thirteen columns. They run from
 * titolo, cover number and uscita date, through fornito, reso, venduto and giacenza counts, to net
 * price, net and gross giacenza values and the isContoDeposito flag. Each position is handled in
 * three places: the getter switch, the type switch and the properties list. All three must stay
 * aligned when a column changes.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.CheckBoxRenderer;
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

public class TbmRicercaTitoli extends AbstractCmpTableModel<ModNumeri> {

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Out-of-range rows return null instead of throwing.
		if (rowIndex < 0 || rowIndex >= getRowCount()) {
			return null;
		} else {
			ModNumeri modNumeri = this.getData().elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				return modNumeri.getTitolo();
			case 1:
				// The cover number is a String, not an Integer, so it is typed String and drawn as
				// text by a left-aligned StringRenderer.
				return modNumeri.getNumCopert();
			case 2:
				return modNumeri.getDatUscita();
			case 3:
				return modNumeri.getPrzCopert();
			case 4:
				return modNumeri.getFornito();
			case 5:
				return modNumeri.getResopv();
			case 6:
				return modNumeri.getVenduto();
			case 7:
				return modNumeri.getPeriodic();
			case 8:
				return modNumeri.getGiacenza();
			case 9:
				// Columns 9 to 11 are BigDecimal amounts (net price, then net and gross value of
				// the giacenza), each drawn by a CurrencyRenderer.
				return modNumeri.getPrzNetto();
			case 10:
				return modNumeri.getNettoInGiacenza();
			case 11:
				return modNumeri.getLordoInGiacenza();
			case 12:
				// isContoDeposito feeds the only Boolean column, shown by the CheckBoxRenderer at
				// position 12.
				return modNumeri.isContoDeposito();
			default:
				return null;
			}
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
			return Date.class;
		case 3:
			return BigDecimal.class;
		// Fall-through cases group positions that share a type: 4 to 6 are Integer counts, and 10
		// and 11 are BigDecimal amounts.
		case 4:
		case 5:
		case 6:
			return Integer.class;
		case 7:
			return String.class;
		case 8:
			return Integer.class;
		case 9:
			return BigDecimal.class;
		case 10:
		case 11:
			return BigDecimal.class;
		case 12:
			return Boolean.class;
		// Any position outside 0 to 12 falls back to String.
		default:
			return String.class;
		}
	}

	@Override
	public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
		List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
		// Widths and renderers follow the same thirteen positions as getValueAt, ending with the
		// narrow C/D checkbox column.
		p.add(new CmpTableColumnProperties(140, "titolo", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(80, "num. copertina", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(100, "data uscita", new DateRenderer(SwingConstants.CENTER)));
		p.add(new CmpTableColumnProperties(80, "prz. copertina", new CurrencyRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "fornito", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "reso", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "venduto", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "periodico", new StringRenderer(SwingConstants.CENTER)));
		p.add(new CmpTableColumnProperties(80, "giacenza", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "prz. netto", new CurrencyRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(100, "netto giacenza", new CurrencyRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(100, "lordo giacenza", new CurrencyRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(40, "C/D", new CheckBoxRenderer(Boolean.TRUE)));
		return p;
	}

}
