/*
 * Holds an ordered list of menu items, the menu id and the item this menu hangs under, if any.
 */
package eu.europa.ec.ergonomics.taglib.menu.support;

import java.util.ArrayList;
import java.util.List;

public class Menu {

  private String menuId;
  private MenuItem parentItem;
  /**
   * setMenuItems swaps this list out, after which add and isEmpty act on the new one.
   */
  private List menuItems = new ArrayList();

  public Menu() {
    super();
  }

  public String getMenuId() {
    return menuId;
  }

  public void setMenuId(String menuId) {
    this.menuId = menuId;
  }

  public MenuItem getParentItem() {
    return parentItem;
  }

  public void setParentItem(MenuItem parentItem) {
    this.parentItem = parentItem;
  }

  public List getMenuItems() {
    return menuItems;
  }

  public void setMenuItems(List menuItems) {
    this.menuItems = menuItems;
  }

  public void add(MenuItem menuItem) {
    menuItems.add(menuItem);
  }

  public boolean isEmpty() {
    return menuItems.isEmpty();
  }
}
