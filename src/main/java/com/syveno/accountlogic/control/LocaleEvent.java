/*
 * Carries the two locales configured on the PLC plus a flag saying which of them is active.
 */
package com.syveno.accountlogic.control;

import java.util.EventObject;
import java.util.Locale;

/**
 * An event for the locale change listener.
 */
public class LocaleEvent extends EventObject{
    private Locale locale1;
    private Locale locale2;
    private boolean firstSelected;
	public LocaleEvent(Object source, Locale locale1, Locale locale2, boolean firstSelected) {
		super(source);
		this.locale1 = locale1;
		this.locale2 = locale2;
		this.firstSelected = firstSelected;
	}

	public Locale getLocale1(){
		return this.locale1;
	}
	public Locale getLocale2(){
		return this.locale2;
	}
	/**
	 * Returns locale1 when firstSelected is true, otherwise locale2.
	 */
	public Locale getActiveLocale(){
		return (this.firstSelected ? this.locale1 : this.locale2);
	}
	public boolean getFirstSelected(){
		return this.firstSelected;
	}
}
