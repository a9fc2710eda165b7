/*
 * Walks a model graph as a visitor and, for each object-valued property with no ID set, turns a
 * Moniker value into a query tagged with the property's xpath. Queries accumulate in one list and
 * conversion failures in a RequestErrors; the caller reads both after the crawl. Neither
 * collection is ever cleared, so reusing an instance adds to what an earlier crawl collected.
 * SolutionRequestQueryResultSetter later fills the same properties from the query results in the
 * same order.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.ModelVisitor;
import com.calebtech.recovery.model.ModelVisitorData;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.Query;
import com.calebtech.recovery.model.QueryUtility;
import com.calebtech.recovery.model.introspect.ModelIntrospector;
import com.calebtech.recovery.util.MethodInvoker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SolutionRequestQueryCreator implements ModelVisitor {

    private static final Log LOG = Log.getLog(SolutionRequestQueryCreator.class);

    private static final String GET = "get";
    private static final String ID = "ID";

    private List<Query> requestQueries = new ArrayList<Query>();
    private RequestErrors errors = new RequestErrors();

    /**
     * For every object getter, first reads the matching ID getter, named as the getter name plus
     * "ID" (getFlight gives getFlightID). Only when that ID is null or empty is the property
     * itself read and considered for a query.
     */
    public void visit(ModelVisitorData mvd) throws Exception {

        Object object = mvd.getModel();
        if (object == null) {
            return;
        }

        Method[] getters = ModelIntrospector.filterObjectGetterMethods(object);
        for (Method getter : getters) {

            MethodInvoker idGetter = new MethodInvoker(object);
            String getterSingular = getter.getName();
            idGetter.createIdGetterMethod(getterSingular + ID);
            String key = (String) idGetter.invoke();

            // A property whose ID is already set needs no lookup and is skipped.
            if (key == null || key.isEmpty()) {

                MethodInvoker prop = new MethodInvoker(object);
                prop.createIdGetterMethod(getterSingular);
                Object value = prop.invoke();
                // Removes the "get" prefix, so the xpath segment follows the getter name.
                String classSingular = getterSingular.substring(GET.length());
                // A parent xpath of "/list" and a getter named "getFlight" give "/list/flight",
                // and this string becomes the query ID.
                String xPath = SolutionRequestValidator.createModelXpath(mvd.getXPath(), classSingular);

                // A null property is skipped silently, and a value that is not a Moniker is only
                // logged, not counted as an error.
                if (value != null) {
                    if (value instanceof Moniker) {
                        Query query = QueryUtility.buildQuery((Moniker) value);
                        // When no query can be built, the failure is recorded instead of thrown,
                        // so all bad properties are reported together.
                        if (query != null) {
                            query.setQueryID(xPath);
                            requestQueries.add(query);
                            LOG.info("Created query for " + xPath);
                        } else {
                            errors.add("Unable convert " + value.getClass().getSimpleName() + " from " + xPath  + " to a query.");
                        }
                    } else {
                        LOG.info("Unrecognized object set for " + xPath);
                    }
                }
            }
        }
    }

    public List<Query> getRequestQueries() {
        return requestQueries;
    }

    public RequestErrors getErrors() {
        return errors;
    }

}
