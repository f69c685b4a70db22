package velleto.utils;

/**
 * The Interface SovrascontiPane.
 */
public interface SovrascontiPane {

	/**
	 * Gets the sovrasconti xml path.
	 * 
	 * @return the sovrasconti xml path
	 */
	public String getSovrascontiXMLPath();

}
