/*
 * Performs the second pass of Moniker resolution. It visits the same model graph and replaces each
 * unresolved Moniker property with the next query result, setting both the property's ID and the
 * object itself. Results are taken from the front of the list passed to the constructor, which is
 * changed in place. The pairing therefore depends on the results being in the same order as the
 * Monikers found by SolutionRequestQueryCreator.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.ModelVisitor;
import com.calebtech.recovery.model.ModelVisitorData;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.TopLevelObjectMap;
import com.calebtech.recovery.model.introspect.ModelIntrospector;
import com.calebtech.recovery.util.MethodInvoker;

import java.lang.reflect.Method;
import java.util.List;

public class SolutionRequestQueryResultSetter implements ModelVisitor {

    private static final Log LOG = Log.getLog(SolutionRequestQueryResultSetter.class);

    private static final String GET = "get";
    private static final String ID = "ID";

    /**
     * The list is owned by the caller, and each assignment removes its first element, so after a
     * full crawl one entry per replaced Moniker is gone.
     */
    private List<TopLevelObject> queryResults = null;

    public SolutionRequestQueryResultSetter(List<TopLevelObject> queryResults) {
        this.queryResults = queryResults;
    }

    public void visit(ModelVisitorData mvd) throws Exception {

        Object nestedObj = mvd.getModel();
        if (nestedObj == null) {
            return;
        }

        Method[] objGetters = ModelIntrospector.filterObjectGetterMethods(nestedObj);
        for (Method objGetter : objGetters) {

            MethodInvoker idGetter = new MethodInvoker(nestedObj);
            String objGetterName = objGetter.getName();
            idGetter.createIdGetterMethod(objGetterName + ID);
            String id = (String) idGetter.invoke();

            // Uses the same selection rule as the query creator: only properties whose ID getter
            // yields null or empty are candidates.
            if (id == null || id.isEmpty()) {

                // Only a Moniker value is replaced with the next query result.
                MethodInvoker prop = new MethodInvoker(nestedObj);
                String classSingular = objGetterName.substring(GET.length());
                prop.createIdGetterMethod(objGetterName);
                Object value = prop.invoke();

                if (value != null && value instanceof Moniker) {
                    MethodInvoker idSetter = new MethodInvoker(nestedObj);

                    // When the results run out, any remaining Monikers are left as they are and no
                    // error is raised.
                    if (queryResults != null && queryResults.size() > 0) {
                        // The element is removed even when it is null, so a null entry still uses
                        // up a position and leaves that Moniker unchanged.
                        TopLevelObject tlo = queryResults.remove(0);
                        if (tlo != null) {
                            LOG.info("Setting " + TopLevelObjectMap.getID(tlo) + " to " + SolutionRequestValidator.createModelXpath(mvd.getXPath(), classSingular));
                            // The ID is set before the object, each through a setter that
                            // MethodInvoker derives from the getter name.
                            idSetter.createIdSetterFromGetterMethod(objGetterName);
                            idSetter.invoke(TopLevelObjectMap.getID(tlo));

                            MethodInvoker objSetter = new MethodInvoker(nestedObj);
                            objSetter.createSetterFromGetterMethod(objGetterName);
                            objSetter.invoke(tlo);
                        }
                    }
                }
            }
        }
    }
}
