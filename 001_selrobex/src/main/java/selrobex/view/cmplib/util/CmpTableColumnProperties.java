/*
 * Per-column settings for an AbstractCmpTableModel: an int size, header caption, renderer and an
 * optional cell editor, where a non-null editor makes the column editable.
 */
package selrobex.view.cmplib.util;

import selrobex.view.interfaces.CmpTableRendererInterface;

import java.io.Serializable;

import javax.swing.table.TableCellEditor;

/**
 * Serializing an instance also writes its renderer and editor, which must then be serializable
 * too.
 */
public class CmpTableColumnProperties implements Serializable {

	private int size;
	private String headerColumnCaption;

	private CmpTableRendererInterface cmpTableRendererInterface;
	/**
	 * Stays null with the three-argument constructor, leaving the column read-only in the table
	 * model.
	 */
	private TableCellEditor tableCellEditor;

	public CmpTableColumnProperties(int size, String headerColumnCaption, CmpTableRendererInterface cmpTableRendererInterface) {
		this.size = size;
		this.headerColumnCaption = headerColumnCaption;
		this.cmpTableRendererInterface = cmpTableRendererInterface;
	}

	public CmpTableColumnProperties(int size, String headerColumnCaption, CmpTableRendererInterface cmpTableRendererInterface, TableCellEditor metaDataManagerEditor) {
		this.size = size;
		this.headerColumnCaption = headerColumnCaption;
		this.cmpTableRendererInterface = cmpTableRendererInterface;
		this.tableCellEditor = metaDataManagerEditor;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getHeaderColumnCaption() {
		return headerColumnCaption;
	}

	public void setHeaderColumnCaption(String headerColumnCaption) {
		this.headerColumnCaption = headerColumnCaption;
	}

	public CmpTableRendererInterface getCmpTableRendererInterface() {
		return cmpTableRendererInterface;
	}

	public void setCmpTableRendererInterface(CmpTableRendererInterface cmpTableRendererInterface) {
		this.cmpTableRendererInterface = cmpTableRendererInterface;
	}

	/**
	 * Accessor names differ from the field: this pair reads and writes tableCellEditor.
	 */
	public TableCellEditor getMetaDataManagerEditor() {
		return tableCellEditor;
	}

	public void setMetaDataManagerEditor(TableCellEditor metaDataManagerEditor) {
		this.tableCellEditor = metaDataManagerEditor;
	}
}
