/*
 * Lowercase constants for attachment file kinds, so name() yields lowercase text.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum AttachmentFileType {
	doc, rtf, xls, ppt, pdf, xml, html, txt, tiff, bmp, gif, jpg, peg, png, msg
}
