/*
 * Declares three abstract operations over types defined elsewhere; implementations supply all the
 * behaviour.
 */
package app.net.api;

import Ab.d_2;

import Eb.j_2;

public interface RequestHandler
{
	public abstract Object execute(A2.b_2 source);
	
	public abstract void apply(j_2 target, Object value);
	
	public abstract d_2 getSettings();
}
