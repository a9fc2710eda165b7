package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.ProblemListItem;

import java.util.Set;

/**
 * AnyCategoriesFilter tests given problem list item for *any* matching
 * categories from a given set of problem categories.
 */
public class AnyCategoriesFilter extends CategoryFilter
{
    public AnyCategoriesFilter(Set<String> categoryTokens)
    {
        super(categoryTokens);
    }

    @Override
    public boolean isMatch(ProblemListItem item)
    {
        Set<String> problemCategories = getProblemCategorySet(item);
        Set<String> filterCategories = getFilterCategorySet();

        // An empty filter set never enters the loop, so it matches nothing, the same result as the
        // all-categories filter.
        for (String filterCategory : filterCategories) {
            if (problemCategories.contains(filterCategory)) {
                return true;
            }
        }

        return false;
    }
}
