/*
 * Keeps only the items whose label ends with the filter value, ignoring case: with "an", "Cyan"
 * stays and "Red" goes.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

import java.util.Iterator;
import java.util.List;

public class TestComboboxFilter implements ComboboxFilter {
	
	public List filterComboboxItems(List comboboxItems, String filterValue) {
		Iterator iterator = comboboxItems.iterator();
		while (iterator.hasNext()) {
			ComboboxItem comboboxItem = (ComboboxItem) iterator.next();
			// A null filter value removes nothing; the input list itself is modified and returned.
			if ((filterValue != null) && (!comboboxItem.getLabel().toLowerCase().endsWith(filterValue.toLowerCase()))) {
				iterator.remove();
			}
		}
		return comboboxItems;
	}
}
