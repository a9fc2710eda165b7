/*
 * Collects error messages as plain strings, optionally tagged with an id, and joins them into one
 * newline-separated text for reporting.
 */
package com.garrinix.recovery.spi.solution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestErrors {

    List<String> errors = null;

    public RequestErrors() {
        errors = new ArrayList<String>();
    }

    public void add(String error) {
        errors.add(error);
    }

    /**
     * Appends the numeric id in brackets after a space; for example, "Bad leg" with id 7 becomes
     * "Bad leg [7].".
     */
    public void add(String error, int id) {
        StringBuilder sb = new StringBuilder();
        sb.append(error); sb.append(" [");
        sb.append(id); sb.append("].");
        errors.add(sb.toString());
    }

    /**
     * Unlike the int form, no space goes before the bracket; for example, "Bad leg" with "A1"
     * becomes "Bad leg[A1].".
     */
    public void add(String error, String id) {
        StringBuilder sb = new StringBuilder();
        sb.append(error); sb.append("[");
        sb.append(id); sb.append("].");
        errors.add(sb.toString());
    }

    public int getCount() {
        return errors.size();
    }

    /**
     * Each message is followed by a newline, including the last one, in the order the messages
     * were added.
     */
    public String getErrors() {
        Iterator<String> it = errors.iterator();
        StringBuilder error = new StringBuilder();
        while (it.hasNext()) {
            error.append(it.next()); error.append("\n");
        }
        return error.toString();
    }
}
