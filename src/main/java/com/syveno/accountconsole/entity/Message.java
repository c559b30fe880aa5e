/*
 * Holds a bundle name, message key and argument array, and renders them through MessageFormat
 * using the text found for the key in the given or default locale. When the key cannot be found it
 * returns an @bundle:key@ marker instead.
 */
package com.syveno.accountconsole.entity;

import com.syveno.accounting.util.I18NUtils;
import com.syveno.accounting.util.MessageException;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

@Deprecated
public class Message implements Serializable {
	
	/* Members */
	static final long serialVersionUID = 8822485516330959774L;
	/**
	 * Set only by the four-argument constructor and null otherwise.
	 */
	private String fieldId;
	private String bundle;
	
	private String key;
	private Object[] params;
	
	public String getFieldId() {
		return fieldId;
	}
	
	public Message(String bundle,String key) {
		// The cast selects the single-parameter constructor, which turns a null argument into an
		// empty parameter list.
		this(bundle,key,(Object)null);
	}
	
	public Message(String bundle,String key,Object param1) {
		this(bundle,key,param1 != null ? new Object[]{param1} : null);
	}
	
	public Message(String fieldId,String bundle,String key,Object param1) {
		this(bundle,key,param1 != null ? new Object[]{param1} : null);
		this.fieldId = fieldId;
	}

	public Message(MessageException me) {
		this(me.getBundle(),me.getKey(),me.getParams());
	}

	public Message(String bundle,String key,Object[] params) {
		this.bundle = bundle;
		this.key = key;
		// A null array becomes an empty one, so getParams and format never see null.
		this.params = params != null ? params : new Object[] {};
	}

	public String getBundle() {
		return bundle;
	}
	
	public String getKey() {
		return key;
	}
	
	public Object[] getParams() {
		return params;
	}
	
	public String format() {
		return format(Locale.getDefault());
	}
	
	public String format(Locale locale) {
		try {
			String fmt = I18NUtils.getLocalizedString(key,locale);
			return MessageFormat.format(fmt,params);
		} catch (MissingResourceException e) {
			// For example, bundle "errors" and key "a.b" give "@errors:a.b@".
			return "@" + bundle + ":" + key + "@";
		}
	}
	
	public String getMsg() {
		return format();
	}
}
