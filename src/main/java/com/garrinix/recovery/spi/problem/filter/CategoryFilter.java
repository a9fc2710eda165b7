package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.AbstractProblem;
import com.calebtech.recovery.model.ProblemListItem;
import com.garrinix.recovery.spi.api.ProblemUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * Category filter helper class.
 */
public abstract class CategoryFilter extends ProblemFilter
{
    private Set<String> filterCategorySet = null;

    public CategoryFilter(Set<String> categorySet)
    {
        // Tokens are trimmed, and null or blank ones are dropped, so "A " and "A" count as one
        // category.
        this.filterCategorySet = new HashSet<String>();

        if (categorySet != null)
        {
            for (String token : categorySet)
            {
                addStringToSet(token, filterCategorySet);
            }
        }
    }

    /**
     * Problem and filter tokens go through the same trimming, so comparisons line up regardless of
     * surrounding whitespace.
     */
    private void addStringToSet(String token, Set<String> dest)
    {
        if (dest == null || token == null || token.trim().length() == 0)
            return;

        dest.add(token.trim());
    }


    /**
     * Returns set of categories found in the given problem list item.
     * 
     * @param item problem list item
     * @return set of category tokens
     */
    protected Set<String> getProblemCategorySet(ProblemListItem item)
    {
        HashSet<String> problemCategorySet = new HashSet<String>();

        if (item == null)
            return problemCategorySet;

        AbstractProblem problem = ProblemUtility.extractProblem(item);

        if (problem == null)
            return problemCategorySet;

        String[] problemCategoryList = problem.getCategoryTokens();

        if (problemCategoryList == null)
            return problemCategorySet;

        for (String token : problemCategoryList)
        {
            addStringToSet(token, problemCategorySet);
        }

        return problemCategorySet;
    }


    /**
     * Returns set of categories provided to this filter.
     * 
     * @return set of category tokens
     */
    protected Set<String> getFilterCategorySet()
    {
        // Returns a copy, so callers can modify the result without changing the filter's own
        // categories.
        return new HashSet<String>(filterCategorySet);
    }
}
