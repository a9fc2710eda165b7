// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class TrainingProblemToFixList implements Serializable {
	private List<TrainingProblemToFix> items = new ArrayList<>();

	public void addTrainingProblemToFix(TrainingProblemToFix x) { items.add(x); }
	public TrainingProblemToFix getTrainingProblemToFix(int i) { return items.get(i); }
	public TrainingProblemToFix[] getTrainingProblemToFix() { return items.toArray(new TrainingProblemToFix[0]); }
	public void setTrainingProblemToFix(TrainingProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<TrainingProblemToFix> enumerateTrainingProblemToFix() { return Collections.enumeration(items); }
}
