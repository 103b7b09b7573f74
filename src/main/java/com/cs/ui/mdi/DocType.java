package com.cs.ui.mdi;

/**
 * A document type: the file extension (without the dot) and the description shown for it.
 */
public class DocType
{
	public String extension;
	public String description;

	public DocType(String extension, String description)
	{
		this.extension = extension;
		this.description = description;
	}
};
