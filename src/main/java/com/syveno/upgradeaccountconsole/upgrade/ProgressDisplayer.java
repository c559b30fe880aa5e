package com.syveno.upgradeaccountconsole.upgrade;

/**
 * The class ProgressDisplayer is responsible for displaying a stationary line
 * segment that spins when waiting.
 */
public class ProgressDisplayer	{
	private String[]	chars	= { "-",
							   "\\",
							   "|",
							   "/" };
	private static ProgressDisplayer displayer;
	private int	charNr	= 0;

	public static ProgressDisplayer createInstance()	{
		if ( displayer == null )	{
			displayer	= new ProgressDisplayer();
		}
		return displayer;
	}
	
	public String getNextSymbol()	{
		// The counter cycles through the four symbols, so calls 0 to 4 return -, \, |, / and then
		// - again.
		int	nr	= charNr % chars.length;
		charNr++;
		return chars[nr];
	}
}
