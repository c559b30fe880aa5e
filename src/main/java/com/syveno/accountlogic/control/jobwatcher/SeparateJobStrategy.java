package com.syveno.accountlogic.control.jobwatcher;

/**
 * The account data of a print job comes in a separate account job, named after the print job
 * with the account prefix in front.
 */
public class SeparateJobStrategy extends TwoJobStrategy {
    public static final String NAME = "SeparateJob";

    public SeparateJobStrategy(String prefix, TicketExtractor extractor) {
        super(prefix, extractor);
    }

    public String getName() {
        return NAME;
    }
}
