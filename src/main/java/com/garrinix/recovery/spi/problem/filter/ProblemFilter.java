package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.ProblemListItem;

/**
 * Abstract parent class for all problem filters.
 *
 */
public abstract class ProblemFilter
{
    /**
     * Returns true when the item passes this filter. Implementations here treat a null item as no
     * match, or as an error where they dereference it.
     */
    public abstract boolean isMatch(ProblemListItem problemListItem);
}
