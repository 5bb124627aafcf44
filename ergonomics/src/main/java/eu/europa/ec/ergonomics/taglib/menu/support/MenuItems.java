/*
 * Callback for handing a MenuItem to a container such as the root menu of MenuTag.
 */
package eu.europa.ec.ergonomics.taglib.menu.support;

public interface MenuItems {

  public void addMenuItem(MenuItem menuItem);
}
