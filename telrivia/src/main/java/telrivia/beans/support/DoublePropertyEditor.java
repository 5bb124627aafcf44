/*
 * Converts text to a Double for Spring binding. setAsText rejects text that
 * RegexUtil.matchRegexDoublePattern does not accept, then turns the format's grouping separator
 * into its decimal separator, and only then lets CustomNumberEditor parse the result.
 */
package telrivia.beans.support;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.springframework.beans.propertyeditors.CustomNumberEditor;

import telrivia.util.RegexUtil;

public class DoublePropertyEditor extends CustomNumberEditor {
	
	/**
	 * Kept so that setAsText can read the separator symbols of the same format that the superclass
	 * parses with.
	 */
	private NumberFormat numberFormat		= null;

	public DoublePropertyEditor(NumberFormat numberFormat, boolean allowEmpty)
		throws IllegalArgumentException {
      	super(Double.class, numberFormat, allowEmpty);
      	this.numberFormat = numberFormat;
	}

	public void setAsText(String text) throws IllegalArgumentException {
		if (!RegexUtil.matchRegexDoublePattern(text)) {
			throw new IllegalArgumentException("String \"" + text + "\" does not match the pattern \"" + "[0-9]*[,.]?[0-9]+" + "\"");
		}
		//das Gruppierungszeichen wird vor dem Parsen durch das Dezimalzeichen ersetzt
		if ((text != null) && (numberFormat instanceof DecimalFormat)) {
			DecimalFormat decimalFormat = (DecimalFormat)numberFormat;
			// With German symbols (grouping '.', decimal ','), "3.5" becomes "3,5" and parses as
			// 3.5 instead of reading the dot as grouping.
			text = text.replace(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator(), decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
		}
		super.setAsText(text);
	}



   public DoublePropertyEditor(String pattern, Locale locale, boolean allowEmpty)
      throws IllegalArgumentException {
      // this(...) sets numberFormat first, so the pattern is applied to the instance that was
      // handed to the superclass.
      this(NumberFormat.getInstance(locale), allowEmpty);
      if (numberFormat instanceof DecimalFormat) {
         ((DecimalFormat) numberFormat).applyPattern(pattern);
      }
   }

}
