package eu.europa.ec.ergonomics.taglib.combobox;

import java.util.List;

/**
 * Chooses the combobox items that match what the user typed.
 */
public interface ComboboxFilter {

    /**
     * Removes the items that don't match from the list and returns it; a null filter value keeps
     * every item.
     */
    List filterComboboxItems(List comboboxItems, String filterValue);

}
