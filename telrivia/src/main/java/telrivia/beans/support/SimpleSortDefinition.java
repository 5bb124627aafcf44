package telrivia.beans.support;

import org.springframework.beans.support.SortDefinition;

/**
 * A simple implementation of {@link SortDefinition} interface.
 * 
 */
public class SimpleSortDefinition implements SortDefinition {
	private final String property;

	private boolean ignoreCase = false;

	private boolean ascending = true;

	/**
	 * Creates a new instance of a {@link SimpleSortDefinition}.
	 * 
	 * @param property
	 *            the property to sort, a bean property path
	 * 
	 */
	public SimpleSortDefinition(final String property) {

		// Property is never null after construction, so hashCode and equals can dereference it
		// directly.
		if (property == null) {
			throw new NullPointerException("property must not be null");
		}

		this.property = property;
	}

	/**
	 * Creates a new instance of a {@link SimpleSortDefinition}.
	 * 
	 * @param property
	 *            the property to sort, a bean property path
	 * @param ascending
	 *            <code>true</code> if sorting is ascending,
	 *            <code>false</code> if sorting is descending
	 * 
	 */
	public SimpleSortDefinition(final String property,
			final boolean ascending) {

		this(property);
		setAscending(ascending);
	}

	/**
	 * Creates a new instance of a {@link SimpleSortDefinition}.
	 * 
	 * @param property
	 *            the property to sort, a bean property path
	 * @param ignoreCase
	 *            <code>true</code>, if sorting is ignoring case
	 * @param ascending
	 *            <code>true</code> if sorting is ascending,
	 *            <code>false</code> if sorting is descending
	 * 
	 */
	public SimpleSortDefinition(final String property,
			final boolean ignoreCase, final boolean ascending) {

		this(property, ascending);
		setIgnoreCase(ignoreCase);
	}

	/**
	 * Keeps the property and ignoreCase but reverses the direction; a null source or a null
	 * property throws.
	 */
	public static SimpleSortDefinition fromSortDefinitionToggleAscending(
			final SortDefinition source) {

		return new SimpleSortDefinition(source.getProperty(), source
				.isIgnoreCase(), !source.isAscending());
	}

	/**
	 * @see org.springframework.beans.support.SortDefinition#getProperty()
	 */
	public String getProperty() {
		return this.property;
	}

	/**
	 * @see org.springframework.beans.support.SortDefinition#isIgnoreCase()
	 */
	public boolean isIgnoreCase() {
		return this.ignoreCase;
	}

	/**
	 * Set whether sorting case should be ignored.
	 * 
	 * @param ignoreCase
	 *            <code>true</code>, if sorting is ignoring case
	 */
	public final void setIgnoreCase(final boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	/**
	 * @see org.springframework.beans.support.SortDefinition#isAscending()
	 */
	public boolean isAscending() {
		return this.ascending;
	}

	/**
	 * Set whether default sort order should be ascending.
	 * 
	 * @param ascending
	 *            <code>true</code>, if default sort order is ascending,
	 *            else default sort order is descending
	 */
	public final void setAscending(final boolean ascending) {
		this.ascending = ascending;
	}

	public int hashCode() {
		int result = 307;
		// Only the property and the two flags take part, matching the fields that equals compares.
		result = 29 * result + this.property.hashCode();
		result = 29 * result + (this.ignoreCase ? 1 : 0);
		result = 29 * result + (this.ascending ? 1 : 0);
		return result;
	}

	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		// Any SortDefinition with the same property, ignoreCase and ascending counts as equal, not
		// only this class.
		if (!(obj instanceof SortDefinition)) {
			return false;
		}
		SortDefinition other = (SortDefinition) obj;
		if (this.property.equals(other.getProperty())
				&& this.ascending == other.isAscending()
				&& this.ignoreCase == other.isIgnoreCase()) {
			return true;
		}
		return false;
	}

	public String toString() {
		return "property=[" + this.property + "];ignoreCase=["
				+ this.ignoreCase + "];ascending=[" + this.ascending + "]";
	}
    
}
