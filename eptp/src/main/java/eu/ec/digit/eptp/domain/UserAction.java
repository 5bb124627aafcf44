/*
 * Two user action kinds, plain and dialog, with no behaviour of their own.
 */
package eu.ec.digit.eptp.domain;

public enum UserAction
{
    USER_ACTION, USER_DIALOG_ACTION

}
