/*
 * Static helpers that turn an arbitrary model value into a List and create MenuRender levels and
 * MenuRenderItems, each stamped with a new random id.
 */
package eu.europa.ec.ergonomics.taglib.menu.support;

import eu.europa.ec.ergonomics.taglib.support.UUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MenuUtils {

  /**
   * Null stays null. A List is returned as is, so changes write through. Other collections are
   * copied. A Map becomes a list of its Map.Entry objects. An object array is wrapped by
   * Arrays.asList. Any other object, such as a String, becomes a one-element list.
   */
  public static List getList(Object object) {
    List result = null;

    if (object == null) {
      result = null;
    } else {
      if (object instanceof List) {
        result = (List) object;
      } else if (object instanceof Collection) {
        result = new ArrayList((Collection) object);
      } else if (object instanceof Map) {
        result = new ArrayList(((Map) object).entrySet());
      } else if (object.getClass().isArray()) {
        result = Arrays.asList((Object[]) object);
      } else {
        result = new ArrayList(1);
        result.add(object);
      }
    }

    return result;
  }

  public static MenuRender createMenu(
      Object menuObject, int level, MenuRenderItem parentMenuItem) {
    MenuRender menu = new MenuRender();
    menu.setId(UUID.randomUUID().toString());
    menu.setLevel(level);
    menu.setObject(menuObject);
    // Each new level starts vertical with inactive items hidden; callers switch these flags
    // afterwards if needed.
    menu.setHorizontal(false);
    menu.setShowInactive(false);
    menu.setParentItem(parentMenuItem);
    return menu;
  }
  
  public static MenuRenderItem createMenuItem(Object menuItemObject) {
    MenuRenderItem menuItem = new MenuRenderItem();
    menuItem.setId(UUID.randomUUID().toString());
    menuItem.setObject(menuItemObject);
    return menuItem;
  }
}
