package velleto.utils;

import java.io.File;

import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * The Interface QueryPane.
 */
public interface QueryPane {

	/**
	 * Search.
	 * 
	 * @return the swing worker
	 */
	public SwingWorker search();

	/**
	 * Export.
	 * 
	 * @param expo
	 *            the export file
	 * @return the swing worker
	 */
	public SwingWorker export(File expo);

	/**
	 * Gets the rows.
	 * 
	 * @return the rows
	 */
	public int getRows();

	/**
	 * Gets the jasper print.
	 * 
	 * @return the jasper print
	 * @throws JRException
	 *             the JR exception
	 */
	public JasperPrint getJasperPrint() throws JRException;

}
