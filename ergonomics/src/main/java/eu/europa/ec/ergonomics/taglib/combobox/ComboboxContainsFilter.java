/*
 * Filters the given list in place and returns that same list; a null list or a null value leaves
 * it as it is.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the items whose label contains the typed text, ignoring case.
 */
public class ComboboxContainsFilter implements ComboboxFilter {

    public List filterComboboxItems(List comboboxItems, String filterValue) {
        if (comboboxItems != null && filterValue != null) {
            for (Iterator iterator = comboboxItems.iterator(); iterator.hasNext();) {
                ComboboxItem comboboxItem = (ComboboxItem) iterator.next();
                // Case is ignored on both sides: typing bru keeps Brussels and Abruzzo, and an
                // empty value keeps every item.
                if (comboboxItem.getLabel().toLowerCase().indexOf(filterValue.toLowerCase()) < 0) {
                    iterator.remove();
                }
            }
        }
        return comboboxItems;
    }
}
