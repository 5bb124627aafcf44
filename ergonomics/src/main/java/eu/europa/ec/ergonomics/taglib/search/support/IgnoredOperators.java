/*
 * Builds, once at construction, the set of search operator codes a criterion should hide, and then
 * answers membership questions against it. The settings come either from a search criterion tag's
 * showOperator getters or from a map keyed by uppercase attribute names. Each of the twelve
 * switches is checked on its own. Only a value equal to "false", in any case, puts its operator
 * code in the set, so null, empty or any other value leaves that operator shown. The codes added
 * are the same strings as the OPERATOR_* constants in SearchTagConstants.
 */
package eu.europa.ec.ergonomics.taglib.search.support;

import eu.europa.ec.ergonomics.taglib.search.SearchCriterionTag;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IgnoredOperators
{
    /**
     * Raw set of operator code strings. Only the constructors fill it and nothing changes it
     * afterwards, so the query results stay fixed for the object's life.
     */
    private Set ignoredOperators;

    /**
     * Reads one getter per operator. equalsIgnoreCase is called on the literal, so a null getter
     * result is simply not "false" and cannot throw. For example, "FALSE" from
     * getShowOperatorBetween adds "between", while "true" or null adds nothing.
     */
    public IgnoredOperators(SearchCriterionTag searchCriterionTag)
    {
        ignoredOperators = new HashSet();

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorIs()))
        {
            ignoredOperators.add("is");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorIsNot()))
        {
            ignoredOperators.add("isNot");
        }

        // The code added for the empty operator is "isEmpty", matching
        // SearchTagConstants.OPERATOR_EMPTY.
        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorEmpty()))
        {
            ignoredOperators.add("isEmpty");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorLessThan()))
        {
            ignoredOperators.add("lessThan");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorGreaterThan()))
        {
            ignoredOperators.add("greaterThan");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorLessThanOrEqualTo()))
        {
            ignoredOperators.add("lessThanOrEqualTo");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorGreaterThanOrEqualTo()))
        {
            ignoredOperators.add("greaterThanOrEqualTo");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorBetween()))
        {
            ignoredOperators.add("between");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorIn()))
        {
            ignoredOperators.add("in");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorStartsWith()))
        {
            ignoredOperators.add("startsWith");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorEndsWith()))
        {
            ignoredOperators.add("endsWith");
        }

        if ("false".equalsIgnoreCase(searchCriterionTag.getShowOperatorContains()))
        {
            ignoredOperators.add("contains");
        }
    }

    /**
     * Same rules as the tag constructor, but each switch is looked up under an uppercase key such
     * as "SHOWOPERATORIS", so a key written in another case is not found and counts as shown. A
     * missing key gives null and leaves the operator shown. A non-String value under one of these
     * keys throws ClassCastException at the cast.
     */
    public IgnoredOperators(Map attributes)
    {
        ignoredOperators = new HashSet();

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORIS")))
        {
            ignoredOperators.add("is");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORISNOT")))
        {
            ignoredOperators.add("isNot");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATOREMPTY")))
        {
            ignoredOperators.add("isEmpty");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORLESSTHAN")))
        {
            ignoredOperators.add("lessThan");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORGREATERTHAN")))
        {
            ignoredOperators.add("greaterThan");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORLESSTHANOREQUALTO")))
        {
            ignoredOperators.add("lessThanOrEqualTo");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORGREATERTHANOREQUALTO")))
        {
            ignoredOperators.add("greaterThanOrEqualTo");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORBETWEEN")))
        {
            ignoredOperators.add("between");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORIN")))
        {
            ignoredOperators.add("in");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORSTARTSWITH")))
        {
            ignoredOperators.add("startsWith");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORENDSWITH")))
        {
            ignoredOperators.add("endsWith");
        }

        if ("false".equalsIgnoreCase((String)attributes.get("SHOWOPERATORCONTAINS")))
        {
            ignoredOperators.add("contains");
        }
    }

    /**
     * True only for an exact, case-sensitive match with a stored code: "between" matches but
     * "BETWEEN" does not.
     */
    public boolean operatorIsIgnored(String operatorCode) {
        return ignoredOperators.contains(operatorCode);
    }

    /**
     * Plain negation of operatorIsIgnored, so any code never added, unknown ones included, counts
     * as not ignored.
     */
    public boolean operatorIsNotIgnored(String operatorCode) {
        return !ignoredOperators.contains(operatorCode);
    }
}
