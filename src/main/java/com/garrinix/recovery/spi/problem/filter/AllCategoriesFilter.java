package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.ProblemListItem;

import java.util.Set;

/**
 * AllCategoriesFilter tests given problem list item for *all* matching
 * categories from a given set of problem categories.
 */
public class AllCategoriesFilter extends CategoryFilter
{
    public AllCategoriesFilter(Set<String> categoryTokens)
    {
        super(categoryTokens);
    }

    @Override
    public boolean isMatch(ProblemListItem item)
    {
        Set<String> problemCategories = getProblemCategorySet(item);
        Set<String> filterCategories = getFilterCategorySet();

        // An empty filter set would make containsAll true for every item, so it is rejected
        // explicitly; this filter then matches nothing.
        if (filterCategories.isEmpty())
            return false;

        return problemCategories.containsAll(filterCategories);
    }
}
