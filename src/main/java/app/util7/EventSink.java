/*
 * Callback contract: dispatch passes a counted item batch with two holders, and notifyValue passes
 * one value with its handler.
 */
package app.util7;

import app.dispatch4.MultiRoleHandler;

import java.util.ArrayList;

public interface EventSink {
    void dispatch(SupportResult dataHolder, int count, ArrayList items, SupportResult owner);

    void notifyValue(MultiRoleHandler handler, Object value);
}
