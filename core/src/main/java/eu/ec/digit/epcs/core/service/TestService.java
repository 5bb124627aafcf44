/*
 * Prints a fixed marker line to standard output when called.
 */
package eu.ec.digit.epcs.core.service;

public class TestService {
    public void testMethod() {
        System.out.println("+++++++++++++++++test++++++++++++++");
    }
}
