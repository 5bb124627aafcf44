/*
 * Describes one level of a menu being rendered: a random id, its depth, the MenuRenderItem it
 * opens from, display flags and the source object it was built from. MenuUtils.createMenu fills
 * these with defaults, and callers adjust the flags and items afterwards.
 */
package eu.europa.ec.ergonomics.taglib.menu.support;

import java.util.ArrayList;
import java.util.List;

public class MenuRender {

  private String id;
  private int level;
  private MenuRenderItem parentItem;
  /**
   * add appends to this list and isEmpty checks it; setMenuItems replaces it entirely.
   */
  private List menuItems = new ArrayList();
  private boolean horizontal;
  private boolean showInactive;
  private boolean activateOnMouseOver;
  /**
   * The model object this level was built from, as passed to MenuUtils.createMenu.
   */
  private Object object;

  public MenuRender() {
    super();
  }

  public MenuRenderItem getParentItem() {
    return parentItem;
  }

  public void setParentItem(MenuRenderItem parentItem) {
    this.parentItem = parentItem;
  }

  public boolean isHorizontal() {
    return horizontal;
  }

  public void setHorizontal(boolean horizontal) {
    this.horizontal = horizontal;
  }

  public boolean isShowInactive() {
    return showInactive;
  }

  public void setShowInactive(boolean showInactive) {
    this.showInactive = showInactive;
  }

  public Object getObject() {
    return object;
  }

  public void setObject(Object object) {
    this.object = object;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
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

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public boolean isActivateOnMouseOver() {
    return activateOnMouseOver;
  }

  public void setActivateOnMouseOver(boolean activateOnMouseOver) {
    this.activateOnMouseOver = activateOnMouseOver;
  }

  /**
   * Null for a top-level menu with no parent item, so callers need no separate null check on
   * parentItem.
   */
  public String getParentItemId() {
    if (parentItem != null) {
      return parentItem.getId();
    } else {
      return null;
    }
  }
}
