/*
 * Three folder constants with no per-constant data; ordinals follow the declaration order.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum FolderType {

	INBOX,SENT,INPROGRESS

}
