/*
 * Defines three register modes as shared constants, each pairing an int code with a lowercase
 * name; toString and valueOf convert between a mode and its name.
 */
package com.syveno.accountlogic.entity;

public class RegisterMode {
    public static final int CODE_NEVER = 0;
    public static final int CODE_OPTIONAL = 1;
    public static final int CODE_ALWAYS = 2;
    

    public static final RegisterMode NEVER = new RegisterMode(CODE_NEVER, "never");
    public static final RegisterMode OPTIONAL = new RegisterMode(CODE_OPTIONAL, "optional");
    public static final RegisterMode ALWAYS = new RegisterMode(CODE_ALWAYS, "always");

    private int code;
    private String description;

    /**
     * Private, so the three constants are the only instances and modes can be compared with ==.
     */
    private RegisterMode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int ordinal() {
        return code;
    }

    public String toString() {
        return description;
    }

    public static RegisterMode valueOf(String description) {
        RegisterMode res;
        
        if ("always".equals(description)) {
            res = ALWAYS;
        }
        else if ("never".equals(description)) {
            res = NEVER;
        }
        else if ("optional".equals(description)) {
            res = OPTIONAL;
        }
        else {
            // Matching is exact and case sensitive, so "Always" or a null name ends up here.
            throw new IllegalArgumentException("Unknown type " + description);
        }

        return res;
    }
}
