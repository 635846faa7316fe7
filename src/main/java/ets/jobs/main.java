/*
 * Each public method forwards to a function looked up by name in the ets.jobs.main namespace, and
 * falls back to Object's behaviour (or, for main, throws) when that function is absent. The static
 * initializer loads the namespace first, so the shared static vars can be bound before any method
 * reads them.
 */
package ets.jobs;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Entry point class whose methods delegate to functions in the ets.jobs.main
 * namespace.
 */
public class main {

	/**
	 * internPrivate creates the var if absent, so it may stay unbound until the namespace defines
	 * the function.
	 */
	private static final Var mainVar = Var.internPrivate("ets.jobs.main",
			"-main");
	private static final Var equalsVar = Var.internPrivate("ets.jobs.main",
			"-equals");
	private static final Var toStringVar = Var.internPrivate("ets.jobs.main",
			"-toString");
	private static final Var hashCodeVar = Var.internPrivate("ets.jobs.main",
			"-hashCode");
	private static final Var cloneVar = Var.internPrivate("ets.jobs.main",
			"-clone");

	static {
		try {
			// Any failure while loading is rethrown unchecked and makes class initialization fail.
			Util.loadWithClass("/ets/jobs/main", main.class);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Re-define function of Object#equals
	 */
	@Override
	public boolean equals(Object obj) {
		// A var that is unbound, or bound to nil, falls back to identity equality.
		final Object fn = equalsVar.isBound() ? equalsVar.get() : null;
		if (fn != null)
			return (Boolean) ((IFn) fn).invoke(this, obj);
		return super.equals(obj);
	}

	/**
	 * Re-define function of Object#toString
	 */
	@Override
	public String toString() {
		final Object fn = toStringVar.isBound() ? toStringVar.get() : null;
		if (fn != null)
			return (String) ((IFn) fn).invoke(this);
		return super.toString();
	}

	/**
	 * Re-define function of Object#hashCode
	 */
	@Override
	public int hashCode() {
		final Object fn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
		if (fn != null)
			return ((Number) ((IFn) fn).invoke(this)).intValue();
		return super.hashCode();
	}

	/**
	 * Re-define function of Object#clone
	 * 
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		final Object fn = cloneVar.isBound() ? cloneVar.get() : null;
		if (fn != null)
			return ((IFn) fn).invoke(this);
		return super.clone();
	}

	public static void main(String args[]) {
		// An empty or null args array gives a nil seq, so the function is called with no
		// arguments.
		final Object fn = mainVar.isBound() ? mainVar.get() : null;
		if (fn != null)
			((IFn) fn).applyTo(RT.seq(args));
		else
			throw new java.lang.UnsupportedOperationException(
					"ets.jobs.main/-main not defined");
	}

	// Rethrows any throwable unchecked, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(
			Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so checked exceptions escape without being declared.
		throw (T) thrown;
	}
}
