/*
 * Stand-in for the Account Console's entity of a field of the account dialog. The Account Console,
 * the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * A field of the dialog (table FIELD). A dependent field has a supplier field, on whose value
 * its enumeration ranges depend.
 */
public class Field {

	private Integer id;
	private Dialog dialog;
	private String code;
	private String caption;
	private DisplayType displayType;
	private RequiredType required;
	private ContentType contentType;
	private Field supplier;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	public void setDisplayType(DisplayType displayType) {
		this.displayType = displayType;
	}

	public RequiredType getRequired() {
		return required;
	}

	public void setRequired(RequiredType required) {
		this.required = required;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	public Field getSupplier() {
		return supplier;
	}

	public void setSupplier(Field supplier) {
		this.supplier = supplier;
	}

	public boolean isDependent() {
		return supplier != null;
	}

	// the enumerations as Hibernate stores them: by name
	private String getDisplayTypeName() {
		return displayType == null ? null : displayType.name();
	}

	private void setDisplayTypeName(String name) {
		displayType = name == null ? null : DisplayType.valueOf(name);
	}

	private String getRequiredName() {
		return required == null ? null : required.name();
	}

	private void setRequiredName(String name) {
		required = name == null ? null : RequiredType.valueOf(name);
	}

	private String getContentTypeName() {
		return contentType == null ? null : contentType.name();
	}

	private void setContentTypeName(String name) {
		contentType = name == null ? null : ContentType.valueOf(name);
	}
}
