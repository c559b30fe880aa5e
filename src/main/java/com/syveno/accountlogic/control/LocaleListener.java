package com.syveno.accountlogic.control;

import java.util.EventListener;

/**
 * listener for change in locale selected by user on plc.
 */
public interface LocaleListener extends EventListener {
	/**
	 * Called synchronously from readPLCLocale on every read, including repeats with unchanged
	 * values.
	 */
	public void localeChanged(LocaleEvent evt);
}
