package com.valbedor.render2;

/**
 * Text fields describing a document.
 */
public class DocumentInfo {
	/**
	 * All fields start empty rather than null.
	 */
	public String title = "";
	public String author = "";
	public String subject = "";
	public String keywords = "";
}
