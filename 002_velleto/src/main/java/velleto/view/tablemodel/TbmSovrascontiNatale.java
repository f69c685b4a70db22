/*
 * Shows ModNumeri rows with an addon label, titolo, netto sovrasconto, prezzo netto and a delta
 * column. Columns 0 to 3 are plain getter reads. Column 4 is computed on every call and is not
 * stored in the row. All three BigDecimal columns use a right-aligned BigDecimalRenderer.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.BigDecimalRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

public class TbmSovrascontiNatale extends AbstractCmpTableModel<ModNumeri> {

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row outside 0 to getRowCount()-1 returns null.
		if (rowIndex < 0 || rowIndex >= getRowCount()) {
			return null;
		} else {
			ModNumeri modNumeri = this.getData().elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				return modNumeri.getAddon();
			case 1:
				return modNumeri.getTitolo();
			case 2:
				return modNumeri.getNettoSovrasconto();
			case 3:
				return modNumeri.getPrzNetto();
			case 4:
				// Delta is getPrzNetto minus getNettoSovrasconto. For example, 1.50 minus 1.20
				// gives 0.30, and subtract keeps the larger scale, 2 here. A null in either value
				// throws NullPointerException instead of returning null.
				return modNumeri.getPrzNetto().subtract(modNumeri.getNettoSovrasconto());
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
			return BigDecimal.class;
		case 3:
			return BigDecimal.class;
		case 4:
			return BigDecimal.class;
		default:
			return String.class;
		}
	}

	@Override
	public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
		List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
		p.add(new CmpTableColumnProperties(90, "addon", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(220, "titolo", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(90, "netto sovrasconto", new BigDecimalRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(90, "netto", new BigDecimalRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(90, "delta", new BigDecimalRenderer(SwingConstants.RIGHT)));
		return p;
	}

}
