// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class CrewLegalityWarning extends CrewLegalityProblem {
}
