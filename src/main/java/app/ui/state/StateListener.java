/*
 * A two-method contract: a boolean isReady query and a refresh call with no arguments.
 */
package app.ui.state;

public abstract interface StateListener
{
    public abstract boolean isReady();
    
    public abstract void refresh();
}
