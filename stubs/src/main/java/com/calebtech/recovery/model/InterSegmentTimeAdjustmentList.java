// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.introspect.ModelIntrospector;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.exolab.castor.xml.ValidationException;

public class InterSegmentTimeAdjustmentList implements Serializable {
	private List<InterSegmentTimeAdjustment> items = new ArrayList<>();

	public void addInterSegmentTimeAdjustment(InterSegmentTimeAdjustment x) { items.add(x); }
	public InterSegmentTimeAdjustment getInterSegmentTimeAdjustment(int i) { return items.get(i); }
	public InterSegmentTimeAdjustment[] getInterSegmentTimeAdjustment() { return items.toArray(new InterSegmentTimeAdjustment[0]); }
	public void setInterSegmentTimeAdjustment(InterSegmentTimeAdjustment[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<InterSegmentTimeAdjustment> enumerateInterSegmentTimeAdjustment() { return Collections.enumeration(items); }

	public void validate() throws ValidationException {
		ModelIntrospector.validateReferences(this);
	}
}
