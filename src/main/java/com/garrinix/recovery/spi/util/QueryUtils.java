package com.garrinix.recovery.spi.util;

import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.MonikerBuilder;
import com.calebtech.recovery.model.MonikerChoice;
import com.calebtech.recovery.model.MonikerException;
import com.calebtech.recovery.model.MonikerPool;
import com.calebtech.recovery.model.TopLevelObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for queries.
 * 
 * 
 */
public class QueryUtils {

    /**
     * Converts a MonikerPool to a List of Moniker objects.
     * 
     * @param monikerPool The MonikerPool to convert.
     * @return The corresponding list of Moniker objects.
     */
    public static List<Moniker> monikerPoolToMonikerList(MonikerPool monikerPool) throws MonikerException {
        List<Moniker> list = new ArrayList<Moniker>();
        // A null pool or null choice array throws here; the list keeps the pool's order.
        MonikerChoice[] itemChoices = monikerPool.getMonikerChoice();
        for (MonikerChoice mc : itemChoices) {
            list.add(MonikerBuilder.buildMonikerFromChoice(mc));
        }
        return list;
    }

    /**
     * Sums the sizes of all inner lists; a null inner list throws and an empty outer list gives 0.
     */
    public static <T extends TopLevelObject> int getTotalResultsCount(List<List<T>> results) {
        int ttl = 0;
        for (List<T> result : results) {
            ttl += result.size();
        }
        return ttl;
    }

}
