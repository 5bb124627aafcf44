/*
 * Returns the given list untouched, null included, whatever the typed value.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

import java.util.List;

/**
 * Keeps every item.
 */
public class ComboboxNoFilter implements ComboboxFilter {

    public List filterComboboxItems(List comboboxItems, String filterValue) {
        return comboboxItems;
    }
}
