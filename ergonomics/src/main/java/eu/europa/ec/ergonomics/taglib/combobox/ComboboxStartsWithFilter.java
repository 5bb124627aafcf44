/*
 * Filters the given list in place and returns it; a null list or a null value leaves it unchanged.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the items whose label starts with the typed text, ignoring case.
 */
public class ComboboxStartsWithFilter implements ComboboxFilter {

    public List filterComboboxItems(List comboboxItems, String filterValue) {
        if (comboboxItems != null && filterValue != null) {
            for (Iterator iterator = comboboxItems.iterator(); iterator.hasNext();) {
                ComboboxItem comboboxItem = (ComboboxItem) iterator.next();
                // Example: typing an keeps Antwerp and ANKARA but drops Gent; an empty value keeps
                // every item.
                if (!comboboxItem.getLabel().toLowerCase().startsWith(filterValue.toLowerCase())) {
                    iterator.remove();
                }
            }
        }
        return comboboxItems;
    }
}
