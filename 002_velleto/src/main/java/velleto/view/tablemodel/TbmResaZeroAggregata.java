/*
 * Builds a four-column table over ModNumeri rows, giving each titolo its count of uscite, its rese
 * zero and its percentuale resa. getValueAt, getColumnClass and getCmpTableColumnProperies all
 * address the same column positions. A column added or moved must therefore be changed in all
 * three, in the same order.
 */
package velleto.view.tablemodel;

import selrobex.view.cmplib.util.AbstractCmpTableModel;
import selrobex.view.cmplib.util.CmpTableColumnProperties;
import selrobex.view.cmplib.util.tableRenderer.IntegerRenderer;
import selrobex.view.cmplib.util.tableRenderer.PercentRenderer;
import selrobex.view.cmplib.util.tableRenderer.StringRenderer;

import velleto.model.ModNumeri;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

public class TbmResaZeroAggregata extends AbstractCmpTableModel<ModNumeri>{

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row index below zero, or at or past getRowCount(), returns null instead of throwing.
		if (rowIndex < 0 || rowIndex >= getRowCount()) {
			return null;
		} else {
			ModNumeri modNumeri = this.getData().elementAt(rowIndex);
			switch (columnIndex) {
			case 0:
				return modNumeri.getTitolo();
			case 1:
				return modNumeri.getNumeroUscite();
			case 2:
				return modNumeri.getReseZero();
			case 3:
				return modNumeri.getPercentualeResa();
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
			return Integer.class;
		case 2:
			return Integer.class;
		// Column 3 is typed BigDecimal, and the PercentRenderer registered at position 3 receives
		// that decimal value.
		case 3:
			return BigDecimal.class;
		default:
			return String.class;
		}
	}

	@Override
	public List<CmpTableColumnProperties> getCmpTableColumnProperies() {
		List<CmpTableColumnProperties> p = new ArrayList<CmpTableColumnProperties>();
		p.add(new CmpTableColumnProperties(240, "titolo", new StringRenderer(SwingConstants.LEFT)));
		p.add(new CmpTableColumnProperties(80, "numero uscite", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "rese zero", new IntegerRenderer(SwingConstants.RIGHT)));
		p.add(new CmpTableColumnProperties(80, "percentuale resa", new PercentRenderer(SwingConstants.RIGHT)));
		return p;
	}

}
